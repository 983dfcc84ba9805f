/*
 * Lets the user pick a device type. The fat icon opens AddDeviceActivity with the caller's attrId
 * and type 2, the coffee icon only shows a not-available toast, and the not-bound text opens
 * MainActivity. Views are bound in onCreate with ButterKnife.
 */
package com.ixrivio.lightness.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.activity.main.device.AddDeviceActivity;
import com.ixrivio.lightness.base.BaseActivity;

/**
 * 功能描述: 选择设备类型
 */
public class SelectDeviceTypeActivity extends BaseActivity {
    private int attrId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_device_type);
        ButterKnife.bind(this);

        // A missing extra gives 0, which is passed on to AddDeviceActivity unchanged.
        attrId = getIntent().getIntExtra("attrId", 0);
    }

    /**
     * 功能描述: 处理点击事件
     *
     * @param view 被点击的view对象
     */
    @OnClick({R.id.iv_fat, R.id.iv_coffee, R.id.tv_not_bound})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fat:
                Intent fatIntent = new Intent(this, AddDeviceActivity.class);
                fatIntent.putExtra("attrId", attrId);
                fatIntent.putExtra("type", 2);
                startActivity(fatIntent);
                break;
            case R.id.iv_coffee:
                showToast(getString(R.string.words_function_not_open));
                break;
            case R.id.tv_not_bound:
                startActivityByClass(MainActivity.class);
                break;
        }
    }
}
