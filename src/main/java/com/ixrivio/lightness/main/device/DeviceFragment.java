/*
 * Lists the devices bound to the current user, lets the user add a scale through AddDeviceActivity
 * or remove one after confirmation, and runs an advert banner. Every change goes through
 * UserManager and is followed by refreshDevices, which rebuilds the list from it. A returned
 * DeviceBean is kept in selectedDevice and, when online, reported through the presenter. The
 * banner starts in initView when online, or later when the fragment is shown.
 */
package com.ixrivio.lightness.main.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.base.BaseMvpFragment;

import androidx.activity.result.ActivityResultLauncher;

import com.ixrivio.lightness.widget.MessageDialog;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.AdvertBean;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.NetUtil;
import com.ixrivio.lightness.util.ViewUtil;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import com.ixrivio.lightness.mvp.main.device.DeviceContract;
import com.ixrivio.lightness.mvp.main.device.DevicePresenter;

import java.util.ArrayList;
import java.util.List;

import com.ixrivio.lightness.adapter.DeviceListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ixrivio.lightness.data.UserManager;

import com.ixrivio.lightness.util.AdvertBannerTimer;

/**
 * 设备Fragment
 */
@SuppressLint("NonConstantResourceId")
public class DeviceFragment extends BaseMvpFragment<DevicePresenter> implements
        DeviceContract.DeviceView, OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    private final List<DeviceBean> deviceList = new ArrayList<>();
    private DeviceListAdapter deviceAdapter;
    private UseRecord useRecord;
    /**
     * Last device returned by AddDeviceActivity; onDeviceRefresh uses its address.
     */
    private DeviceBean selectedDevice;
    /**
     * True once initView has started the banner.
     */
    private boolean bannerStarted;
    /**
     * Registered as a field because AndroidX requires result launchers to be registered before the
     * fragment is created.
     */
    private final ActivityResultLauncher<Intent> addDeviceLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::onAddDeviceResult);

    public DeviceFragment() {
    }

    @Override
    public void initAdapter() {
        deviceAdapter = new DeviceListAdapter(R.layout.item_device, deviceList);
        recyclerView.setAdapter(deviceAdapter);
        // Shown when deviceList is empty; only the tv_unbound child of each row reports clicks.
        deviceAdapter.setEmptyView(R.layout.empty_device_item);
        deviceAdapter.addChildClickViewIds(R.id.tv_unbound);
        deviceAdapter.setOnItemChildClickListener(this);
        refreshDevices();
    }

    @OnClick(R.id.bt_add)
    public void onViewClick() {
        addDeviceLauncher.launch(new Intent(requireActivity(), AddDeviceActivity.class));
    }

    /**
     * The list is refreshed on every return, even when nothing was bound; only a result carrying
     * data, which bindDevice sets, leads to a report.
     */
    private void onAddDeviceResult(ActivityResult result) {
        refreshDevices();
        if (result.getData() != null) {
            selectedDevice = (DeviceBean) result.getData().getSerializableExtra("deviceBean");
            if (NetUtil.isNet() && selectedDevice != null) {
                presenter.reportDevice(selectedDevice.getDeviceName(),
                        selectedDevice.getProductBleAddress());
            }
        }
    }

    /**
     * A fast repeat tap is ignored so one confirmation removes one device.
     */
    private void unbindDevice(DeviceBean deviceBean) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        UserManager.getInstance().removeDevice(useRecord.getAttrId(), deviceBean.getProductBleAddress());
        refreshDevices();
    }

    public static DeviceFragment newInstance() {
        return new DeviceFragment();
    }

    /**
     * useRecord is assigned only here, so unbindDevice and onDeviceRefresh rely on this having run
     * first to know attrId.
     */
    @Override
    public void refreshDevices() {
        deviceList.clear();
        useRecord = UserManager.getInstance().getUseRecord();
        deviceList.addAll(UserManager.getInstance().getDeviceList(useRecord.getAttrId()));
        // The adapter holds this same list instance, so setList only redraws it.
        deviceAdapter.setList(deviceList);
    }

    @Override
    public void initView() {
        ViewUtil.initRecyclerView(getActivity(), recyclerView, 1, 0);
        // Offline, nothing starts here and onHiddenChanged starts the banner when the fragment is
        // shown.
        if (NetUtil.isNet()) {
            bannerStarted = true;
            AdvertBannerTimer advertBannerTimer = new AdvertBannerTimer(getActivity());
            advertBannerTimer.setInterval(4000);
            advertBannerTimer.start(viewPager);
            presenter.requestAdverts(1);
        }
    }

    @Override
    public DevicePresenter createPresenter() {
        return new DevicePresenter();
    }

    @Override
    public void showAdverts(List<AdvertBean> list) {
        if (list != null) {
            presenter.showAdvertPages(viewPager, getChildFragmentManager(), list);
        }
    }

    /**
     * Updates the state of selectedDevice under the current attrId.
     */
    @Override
    public void onDeviceRefresh(String msg) {
        UserManager.getInstance().updateDeviceState(useRecord.getAttrId(), selectedDevice.getProductBleAddress());
    }

    /**
     * The device is taken from the adapter when clicked, so the dialog removes the row that was
     * tapped.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        DeviceBean deviceBean = (DeviceBean) adapter.getItem(position);
        MessageDialog confirmDialog = new MessageDialog(requireActivity());
        confirmDialog.setMessage(getString(R.string.words_delete_device_tips));
        confirmDialog.setConfirmListener(() -> {
            confirmDialog.dismiss();
            unbindDevice(deviceBean);
        });
        confirmDialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Starts the banner when the fragment becomes visible and initView did not start it.
        if (!hidden && !bannerStarted) {
            bannerStarted = true;
            AdvertBannerTimer advertBannerTimer = new AdvertBannerTimer(getActivity());
            advertBannerTimer.setInterval(4000);
            advertBannerTimer.start(viewPager);
            presenter.requestAdverts(1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device;
    }
}
