/*
 * Runs the add-scale screen. It scans over Bluetooth LE for a scale reading from an address not
 * yet bound under attrId, shows the weight, and on the user's confirmation saves it through
 * UserManager as a named device. Scan results arrive through BleManager's ScanCallback, and
 * Bluetooth on/off changes arrive through the shared BluetoothBroadcastReceiver; onCreate sets
 * both listeners and onDestroy removes them. group1 (searching) and group2 (result) swap
 * visibility, and the Bluetooth callbacks act only while group1 is shown. deviceBean comes from
 * onScanResult, and the bind button's name dialog saves that object.
 */
package com.ixrivio.lightness.activity.main.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.activity.main.MainActivity;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.base.BaseActivity;
import com.ixrivio.lightness.ble.BleManager;
import com.ixrivio.lightness.ble.WeighData;
import com.ixrivio.lightness.bluetooth.BluetoothBroadcastReceiver;
import com.ixrivio.lightness.util.PermissionUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.widget.WeighNameDialog;

import com.ixrivio.lightness.data.UserManager;

import java.util.List;
import java.util.Locale;

import androidx.core.app.ActivityCompat;

/**
 * desc   : 绑定蓝牙
 */
public class AddDeviceActivity extends BaseActivity implements BleManager.ScanCallback,  BluetoothBroadcastReceiver.BluetoothStateListener {

    @BindView(R.id.group1)
    public Group group1;
    @BindView(R.id.group2)
    public Group group2;
    @BindView(R.id.tv_weigh)
    public TextView tvWeigh;
    @BindView(R.id.tv_weigh_unit)
    public TextView tvWeighUnit;
    @BindView(R.id.tv_on_bluetooth)
    public TextView tvOnBluetooth;
    @BindView(R.id.iv_wifi)
    public ImageView ivWifi;
    @BindView(R.id.tv_tips1)
    public TextView tvTips1;

    /**
     * Addresses already bound under attrId; onScanResult ignores results from any of them.
     */
    private List<String> boundAddresses;
    /**
     * Names already used under attrId; saveDeviceName rejects a trimmed name found here.
     */
    private List<String> deviceNames;
    /**
     * Picks where saveDeviceName goes after saving: 0 finishes with an update, 1 just finishes,
     * and any other value opens MainActivity first. 0 is also the default when no "type" extra is
     * passed, as from DeviceFragment.
     */
    private int addType;
    /**
     * Built by createDevice from the last accepted scan result; it stays null until one arrives.
     */
    private DeviceBean deviceBean;
    /**
     * User id read from the "attrId" extra, 0 if absent; it selects the bound lists and is stored
     * on the new device.
     */
    private int attrId;
    /**
     * Frame byte (5) of the last accepted scan record. While re-searching, a record with the same
     * byte is skipped.
     */
    private int lastScanCode;
    /**
     * Set by the re-search button and never cleared, so the frame-byte (5) check stays on for the rest of
     * the screen.
     */
    private boolean researching;
    private AnimationDrawable wifiAnimation;

    /**
     * 注册蓝牙接受器
     */
    private void registerStateReceiver() {
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BluetoothBroadcastReceiver.getInstance(), filter);
    }

    /**
     * Must run after ButterKnife.bind because it writes tvTips1. It also registers this activity
     * as BleManager's scan callback before startScan runs in onCreate.
     */
    private void initData() {
        attrId = getIntent().getIntExtra("attrId", 0);

        addType = getIntent().getIntExtra("type", 0);

        BleManager.getInstance().setScanCallback(this);

        boundAddresses = UserManager.getInstance().getBoundAddresses(attrId);

        deviceNames = UserManager.getInstance().getDeviceNames(attrId);

        // Location services are checked only once here; when they are off,
        // PermissionUtil.openLocation is called and setup continues.
        if (!PermissionUtil.isLocationEnable(this)) {
            PermissionUtil.openLocation(this);
        }

        // Html.fromHtml renders the markup inside the tip string rather than showing the tags.
        tvTips1.setText(Html.fromHtml(getString(R.string.words_search_tips1)));
        // The back arrow is hidden, so the not-bound buttons are the screen's own way out.
        findViewById(R.id.iv_back).setVisibility(View.GONE);
    }

    /**
     * 保存设备的名称
     */
    private void saveDeviceName(WeighNameDialog dialog, String name) {
        // Blank input only shows a toast and leaves the dialog open. The duplicate check trims
        // first, so " Home" clashes with an existing "Home".
        if (!StringUtil.isEmpty(name)) {
            if (deviceNames.contains(name.trim())) {
                showToast(getString(R.string.words_device_exist));
            } else {
                // Reached only when the name is non-blank and unused; the dialog is dismissed only
                // on this path.
                deviceBean.setDeviceName(name);
                dialog.dismiss();
                UserManager.getInstance().saveDevice(deviceBean, 0);
                if (addType == 0) {
                    finishWithUpdate();
                } else if (addType == 1) {
                    finish();
                } else {
                    startActivityByClass(MainActivity.class);
                    finish();
                }
            }
        } else {
            showToast(getString(R.string.words_not_empty));
        }
    }

    /**
     * 展示体重: the reading in kg, as WeighData reads the record.
     */
    private void showWeight(byte[] scanRecord) {
        // Hiding group1 also stops the Bluetooth callbacks from restarting the scan or showing the
        // turn-on prompt, since both check its visibility.
        group1.setVisibility(View.GONE);
        group2.setVisibility(View.VISIBLE);
        // Two decimals in the default locale: 65.3 becomes "65.30", or "65,30" where a comma is
        // the decimal mark.
        tvWeigh.setText(String.format(Locale.getDefault(), "%.2f", WeighData.parse(scanRecord).getWeight()));
        tvWeighUnit.setText("kg");
    }

    /**
     * 创建设备实体
     */
    private void createDevice(byte[] scanRecord, String address) {
        // showWeight touches views, so it is posted to the UI thread. The rest of this method runs
        // on the caller's thread, so deviceBean may be set before the weight appears.
        runOnUiThread(() -> showWeight(scanRecord));
        deviceBean = new DeviceBean();
        deviceBean.setProductBleAddress(address);
        deviceBean.setUserId(attrId);
        // Bit 3 of the flags byte becomes the device type, 0 or 1.
        deviceBean.setDeviceType(WeighData.deviceTypeOf(scanRecord));
        // Vendor, address and telephone start as empty strings, not null.
        deviceBean.setVendor("");
        deviceBean.setAddress("");
        deviceBean.setTelephone("");
    }

    /**
     * 开启Wi-Fi动画
     */
    private void startWifiAnimation() {
        // The cast expects ivWifi's drawable to be an AnimationDrawable; the reference is kept so
        // onDestroy can stop it.
        wifiAnimation = (AnimationDrawable) ivWifi.getDrawable();
        wifiAnimation.start();
    }

    /**
     * 开始扫描
     */
    private void startScan() {
        // When Bluetooth is off, the system enable dialog is shown instead. Scanning then resumes
        // from onTurningOn.
        if (BleManager.getInstance().bluetoothAdapter.isEnabled()) {
            // The scan runs on a new thread. If the location check fails, no scan starts here;
            // onRequestPermissionsResult starts one once the coarse-location request is granted.
            if (PermissionUtil.isLocationInfo(this)) {
                new Thread(() -> BleManager.getInstance().startScan()).start();
            }
        } else {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 10);
        }
    }

    // 蓝牙的开启和关闭的回调
    @Override
    public void onTurningOn() {
        // The turn-on prompt is hidden as soon as Bluetooth starts turning on.
        tvOnBluetooth.setVisibility(View.GONE);
        if (group1.getVisibility() == View.VISIBLE) {
            if (PermissionUtil.isLocationInfo(this)) {
                // Restarts only while the search group is showing. It runs on the main looper
                // after 1000 ms, not on a new thread as startScan does.
                new Handler(Looper.getMainLooper()).postDelayed(() -> BleManager.getInstance().startScan(), 1000);
            }
        }
    }

    @Override
    public void onTurnedOff() {
        if (group1.getVisibility() == View.VISIBLE) {
            // The prompt appears only in the search state; while a reading is shown it stays
            // hidden.
            tvOnBluetooth.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScanResult(ScanResult device) {
        // Byte 5 of these raw advertising bytes is the frame byte compared below.
        byte[] scanRecord = device.getScanRecord().getBytes();

        // After a re-search, the record already shown, matched by its frame byte, is not offered
        // again.
        if (researching) {
            // & 0xff turns the signed byte into 0..255. For example, byte -16 becomes 240, so it
            // can equal the stored lastScanCode.
            if (lastScanCode == (scanRecord[5] & 0xff)) {
                return;
            }
        }

        // Only finished readings of the scale (WeighData's checks) from unbound addresses are
        // accepted.
        if (!boundAddresses.contains(device.getDevice().getAddress()) && WeighData.isValid(scanRecord)) {
            lastScanCode = scanRecord[5] & 0xff;
            // 发现设备则停止扫描
            BleManager.getInstance().stopScan();
            // Each accepted result replaces any earlier deviceBean.
            createDevice(scanRecord, device.getDevice().getAddress());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app's settings screen the permission is rechecked; back from the location
        // settings the scan restarts from a clean state.
        if (requestCode == PermissionUtil.REQUEST_CODE_SET_LOCATION) {
            PermissionUtil.isLocationInfo(this);
        } else if (requestCode == PermissionUtil.REQUEST_CODE_LOCATION_STATUS) {
            BleManager.getInstance().stopScan();
            startScan();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        // Views must be bound before initData writes tvTips1 and before startWifiAnimation reads
        // ivWifi.
        ButterKnife.bind(this);
        initData();
        startScan();
        startWifiAnimation();
        // onTurningOn and onTurnedOff fire only after setListener below has run, which is after
        // the first scan attempt.
        registerStateReceiver();
        BluetoothBroadcastReceiver.getInstance().setListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wifiAnimation != null) {
            wifiAnimation.stop();
        }
        // Each step undoes one from onCreate: the scan and callback from initData and startScan,
        // and the receiver and listener from registerStateReceiver and setListener.
        BleManager.getInstance().stopScan();
        BleManager.getInstance().removeScanCallback(this);
        unregisterReceiver(BluetoothBroadcastReceiver.getInstance());
        BluetoothBroadcastReceiver.getInstance().removeListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtil.REQUEST_CODE_ACCESS_COARSE_LOCATION) {
            // An empty grantResults, as from a cancelled request, counts as denied.
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                new Thread(() -> BleManager.getInstance().startScan()).start();
            } else {
                // When denied and no rationale would be shown, as after the user chose not to be
                // asked again, location tips appear; any other denial closes the screen.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(AddDeviceActivity.this, permissions[0])) {
                    PermissionUtil.showLocationTips(this);
                } else {
                    finish();
                }
            }
        }
    }

    @OnClick({R.id.tv_not_bound, R.id.bt_not_bound, R.id.bt_research, R.id.bt_bound, R.id.tv_on_bluetooth})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_not_bound:
            case R.id.bt_not_bound:
                finish();
                break;
            case R.id.bt_research:
                researching = true;
                // Returning to the search state also lets the Bluetooth callbacks restart scanning
                // again.
                group1.setVisibility(View.VISIBLE);
                group2.setVisibility(View.GONE);
                startScan();
                break;
            case R.id.bt_bound:
                WeighNameDialog dialog = new WeighNameDialog(this);
                // Saving uses deviceBean from the last scan result, so binding relies on a reading
                // having been found first.
                dialog.setConfirmListener(name -> saveDeviceName(dialog, name));
                dialog.show();
                break;
            case R.id.tv_on_bluetooth:
                // Asks to enable Bluetooth only if it is still off; otherwise the tap does
                // nothing.
                if (!BleManager.getInstance().bluetoothAdapter.isEnabled()) {
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 10);
                }
                break;
            default:
                break;
        }
    }
}
