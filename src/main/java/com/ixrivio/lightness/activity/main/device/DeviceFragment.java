/*
 * Lists the devices stored for the current use record's attrId and lets the user add or unbind
 * them. initView reads the use record and inflates an empty view and a footer, each with an add
 * button; initAdapter needs those fields to load the list from UserManager and attach both views.
 * The add buttons open AddDeviceActivity for the same attrId with request code 1, and the list
 * reloads when that screen returns with data. Tapping a row's unbind view asks for confirmation,
 * then removes the device and reloads.
 */
package com.ixrivio.lightness.activity.main.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixrivio.lightness.mvp.main.device.DeviceContract;
import com.ixrivio.lightness.mvp.main.device.DevicePresenter;
import com.ixrivio.lightness.adapter.DeviceListAdapter;
import com.ixrivio.lightness.base.BaseMvpFragment;
import com.ixrivio.lightness.data.UserManager;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.widget.MessageDialog;

import java.util.List;

/**
 * desc   : 设备信息
 */
public class DeviceFragment extends BaseMvpFragment<DevicePresenter> implements DeviceContract.View, OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Created in initAdapter; its contents are replaced as a whole from UserManager, never edited
     * row by row.
     */
    private DeviceListAdapter deviceAdapter;

    private View emptyView;
    private View footView;
    /**
     * Read once in initView; its attrId keys every list load and the add-device intent.
     */
    private UseRecord useRecord;

    private void openAddDevice() {
        Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
        // No "type" extra is sent, so AddDeviceActivity takes type 0.
        intent.putExtra("attrId",useRecord.getAttrId());
        startActivityForResult(intent, 1);
    }

    private void onEmptyAddClick(View view) {
        openAddDevice();
    }

    private void onFootAddClick(View view) {
        openAddDevice();
    }

    /**
     * 删除设备
     */
    private void deleteDevice(MessageDialog dialog, BaseQuickAdapter adapter, int position) {
        dialog.dismiss();
        // position was captured when the dialog opened. The removal uses the device's own userId
        // and address, not useRecord.
        DeviceBean device = (DeviceBean) adapter.getItem(position);
        UserManager.getInstance().removeDevice(device.getUserId(), device.getProductBleAddress());
        // Reloading from UserManager keeps the list in step with what is stored, instead of
        // removing only the tapped row.
        List<DeviceBean> devices = UserManager.getInstance().getDeviceList(useRecord.getAttrId());
        deviceAdapter.setList(devices);
    }

    public static DeviceFragment newInstance() {
        return new DeviceFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device;
    }

    @Override
    public void initView() {
        useRecord = UserManager.getInstance().getUseRecord();
        // The layout's viewPager is hidden; only the list is used here.
        getView().findViewById(R.id.viewPager).setVisibility(View.GONE);
        // 禁止列表自身垂直滚动
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // Both views are inflated once here, and both add buttons lead to openAddDevice.
        emptyView = View.inflate(getActivity(), R.layout.item_select_device_empty,null);
        footView = View.inflate(getActivity(), R.layout.item_device_foot,null);
        emptyView.findViewById(R.id.bt_add_device).setOnClickListener(this::onEmptyAddClick);
        footView.findViewById(R.id.bt_add).setOnClickListener(this::onFootAddClick);
    }

    @Override
    public DevicePresenter createPresenter() {
        return new DevicePresenter();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setOkText(getString(R.string.words_unbind));
        dialog.setMessage(getString(R.string.words_delete_device_tips));
        dialog.setConfirmListener(() -> deleteDevice(dialog, adapter, position));
        dialog.show();
    }

    @Override
    public void onUserInfo(UserBean data) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any return carrying an Intent triggers a reload, and one
        // without data leaves the list as it is.
        if (requestCode == 1) {
            if (data != null) {
                // 刷新
                List<DeviceBean> devices = UserManager.getInstance().getDeviceList(useRecord.getAttrId());
                deviceAdapter.setList(devices);
            }
        }
    }

    @Override
    public void initAdapter() {
        List<DeviceBean> devices = UserManager.getInstance().getDeviceList(useRecord.getAttrId());
        deviceAdapter = new DeviceListAdapter(R.layout.item_device, devices);
        recyclerView.setAdapter(deviceAdapter);
        // emptyView is shown in place of rows when devices is empty; the footer holds the add
        // button.
        deviceAdapter.setEmptyView(emptyView);
        deviceAdapter.addFooterView(footView);
        // Only taps on the unbind view of a row reach onItemChildClick.
        deviceAdapter.addChildClickViewIds(R.id.tv_unbound);
        deviceAdapter.setOnItemChildClickListener(this);
    }
}
