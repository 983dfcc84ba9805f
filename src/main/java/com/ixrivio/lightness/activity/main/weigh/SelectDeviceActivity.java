/*
 * Lets the user pick one of the devices stored for the current record's attribute and hands that
 * choice on to the weighing screen. onCreate sets up a three-column grid with an empty-state view
 * that holds an add-device button. It then loads the device list from UserManager, using the
 * attribute id of the UseRecord passed in the intent. Tapping a device starts WeighActivity with
 * request code 1, passing that device and the record. When that screen returns data, its result
 * code and intent go back to this screen's caller and this screen closes. The add button instead
 * opens AddDeviceActivity and closes this screen.
 */
package com.ixrivio.lightness.activity.main.weigh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivio.lightness.adapter.DeviceListAdapter;

import com.ixrivio.lightness.data.UserManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.activity.main.device.AddDeviceActivity;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.base.BaseActivity;
import com.ixrivio.lightness.main.weight.WeighActivity;

import java.util.List;

/**
 * 选择设备
 */
public class SelectDeviceActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    private int pendingRequest;
    /**
     * Record received in the intent and read in initDeviceList; startAddDevice and onItemClick
     * reuse it, so it must be non-null before either runs.
     */
    private UseRecord useRecord;
    /**
     * Built once in initEmptyView and handed to the adapter, which shows it in place of rows when
     * the device list is empty.
     */
    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_device);
        ButterKnife.bind(this);
        // initEmptyView must run first, because it sets the layout manager and creates the
        // emptyView that initDeviceList passes to the adapter.
        initEmptyView();
        initDeviceList();
    }

    private void initEmptyView() {
         GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        //获取设备为空时的视图
        emptyView = View.inflate(this, R.layout.item_select_device_empty, null);
        Button btAddDevice = emptyView.findViewById(R.id.bt_add_device);
        btAddDevice.setOnClickListener(SelectDeviceActivity.this::onAddDeviceClick);
    }

    /**
     * 初始化设备列表
     */
    private void initDeviceList() {
        useRecord = (UseRecord) getIntent().getSerializableExtra("useRecord");
        // The record extra is required, since a missing one makes getAttrId throw here. A null or
        // empty list leads to the plain device title and, through the adapter, to the empty view
        // with its add button.
        List<DeviceBean> deviceList = UserManager.getInstance().getDeviceList(useRecord.getAttrId());
        if (deviceList != null && deviceList.size()>0){
            tvTitle.setText(R.string.words_select_weigh_title);
        }else {
            tvTitle.setText(R.string.words_device);
        }
        BaseQuickAdapter<DeviceBean, BaseViewHolder> deviceListAdapter = new DeviceListAdapter(R.layout.item_select_device, deviceList);
        recyclerView.setAdapter(deviceListAdapter);
        deviceListAdapter.setEmptyView(emptyView);

        deviceListAdapter.setOnItemClickListener(this);
    }

    /**
     * 添加设备
     *
     * @param view 添加设备按钮
     */
    private void onAddDeviceClick(View view) {
        startAddDevice();
    }

    /**
     * 打开添加设备界面
     */
    private void startAddDevice() {
        Intent intent = new Intent(this, AddDeviceActivity.class);
        //将属性id传递进去
        intent.putExtra("attrId", useRecord.getAttrId());
        intent.putExtra("type", 1);

        startActivity(intent);
        // Closing here means this screen is not shown again when the add-device screen ends.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onItemClick uses for WeighActivity. Null data, as when the
        // weighing screen is left with its cancel button, leaves this screen open so another
        // device can be chosen.
        if (1 == requestCode && data != null) {
            //称重界面返回结果后: its result, with the weight, goes on to the caller
            setResult(resultCode, data);
            finish();
        }
    }

    @OnClick({R.id.iv_cancel})
    public void onViewClick() {
        finish();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View itemView, int position) {
        //点击列表项时进入秤界面
        DeviceBean deviceBean = (DeviceBean) adapter.getItem(position);
        Intent intent = new Intent(this, WeighActivity.class);
        intent.putExtra("deviceBean", deviceBean);
        //记录
        intent.putExtra("useRecord", useRecord);
        startActivityForResult(intent, 1);
    }
}
