/*
 * Fills one row per DeviceBean with its device name and its Bluetooth address.
 */
package com.ixrivio.lightness.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.DeviceBean;

import java.util.List;

/**
 * The account's scales: name and Bluetooth address of each.
 */
public class DeviceListAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    public DeviceListAdapter(int layoutResId, List<DeviceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DeviceBean item) {
        // Both strings are set as given; no formatting or null handling is done here.
        holder.setText(R.id.tv_device_name, item.getDeviceName());
        holder.setText(R.id.tv_device_address, item.getProductBleAddress());
    }
}
