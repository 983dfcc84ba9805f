/*
 * Searches for a scale over Bluetooth LE, shows the first new weight reading it hears, and on
 * confirmation stores the scale as a device of the current user, returning it to the caller.
 * initViews loads the user and the already-bound addresses, registers this activity for Bluetooth
 * state and scan callbacks, then starts the scan. onScanResult filters adverts through the
 * presenter, stops scanning at the first valid one, and remembers its address and, for type 1, a
 * BodyBean. The name entered in WeighNameDialog then goes to bindDevice, which saves the device and
 * finishes with result 102.
 */
package com.ixrivio.lightness.main.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.ble.BleManager;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.bluetooth.BluetoothBroadcastReceiver;
import com.ixrivio.lightness.util.AppConstants;
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.PermissionUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.util.TTSUtil;
import com.ixrivio.lightness.widget.WeighNameDialog;

import com.ixrivio.lightness.event.EventMessage;

import com.ixrivio.lightness.mvp.main.device.AddDeviceContract;
import com.ixrivio.lightness.mvp.main.device.AddDevicePresenter;

import java.util.List;

import com.ixrivio.lightness.ble.WeighData;

import com.ixrivio.lightness.data.UserManager;

import com.ixrivio.lightness.bus.RxBus;

/**
 * 搜索设备Activity
 */
@SuppressLint("NonConstantResourceId")
public class AddDeviceActivity extends BaseMvpActivity<AddDevicePresenter>
        implements AddDeviceContract.AddDeviceView, BluetoothBroadcastReceiver.BluetoothStateListener,
        BleManager.ScanCallback {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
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
    /**
     * Created and started by the presenter in initViews; stopped in onDestroy.
     */
    private AnimationDrawable wifiAnimation;
    /**
     * Hash of the last reading shown, used to drop repeats of the same advert; -1 means nothing
     * has been shown yet.
     */
    private int lastScanHash = -1;
    /**
     * Read from the "type" extra, default 0; only the value 1 makes a reading build a BodyBean and
     * save it on binding.
     */
    private int type;
    private UserBean.SubUserBean subUser;
    private BodyBean bodyBean;
    private DeviceBean deviceBean;
    private int attrId;
    private List<String> userNames;
    /**
     * Addresses already bound for attrId; adverts from these devices are ignored so the same scale
     * cannot be added twice.
     */
    private List<String> boundAddresses;
    /**
     * Address of the scale whose reading is on screen, set in onScanResult and stored by
     * bindDevice.
     */
    private String deviceAddress;

    /**
     * Visitors keep the measurement in shared preferences, signed-in users in UserManager; either
     * way an event with code 5 carries the weight to other listeners.
     */
    private void saveBodyBean(BodyBean bodyBean) {
        if (SharePreferenceUtil.getBoolean("isVisitor")) {
            SharePreferenceUtil.putBodyBean(bodyBean);
        } else {
            UserManager.getInstance().saveBody(bodyBean);
        }
        RxBus.getInstance().post(new EventMessage(5, bodyBean.getWeight()));
    }

    /**
     * Swaps the searching group for the result group. Any unit other than "kg" doubles the weight
     * and forces one decimal, so 60.5 with a non-kg unit shows as 121.0 formatted by
     * StringUtil.setDecimal, while kg keeps the reading's own digit count.
     */
    private void showWeight(WeighData weighData) {
        group1.setVisibility(View.GONE);
        group2.setVisibility(View.VISIBLE);
        String weightUnit = SharePreferenceUtil.getWeightUnit("weightUnit" + subUser.getAttrId());
        int unit = weightUnit.equals("kg") ? 1 : 2;
        tvWeigh.setText(StringUtil.setDecimal(weighData.getWeight() * unit,
                unit == 1 ? weighData.getDigits() : 1));
        tvWeighUnit.setText(weightUnit);
    }

    @OnClick({R.id.iv_back, R.id.bt_research, R.id.bt_bound, R.id.bt_not_bound, R.id.tv_on_bluetooth})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.bt_not_bound:
                finish();
                break;
            case R.id.bt_bound:
                // Drops a repeated fast tap so only one dialog opens.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                WeighNameDialog dialog = new WeighNameDialog(this);
                dialog.setConfirmListener(name -> bindDevice(dialog, name));
                dialog.show();
                break;
            case R.id.bt_research:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                group1.setVisibility(View.VISIBLE);
                group2.setVisibility(View.GONE);
                // Back to the searching view and scanning again; the reading already shown is
                // skipped by its hash.
                BleManager.getInstance().setScanCallback(this);
                startBleScan();
                break;
            case R.id.tv_on_bluetooth:
                if (!BleManager.getInstance().bluetoothAdapter.isEnabled()) {
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
                }
                break;
        }
    }

    /**
     * Runs with the name entered in the dialog. The device is built from attrId and the
     * address of the last shown reading, saved with 0, and put in the result intent under
     * "deviceBean", the key DeviceFragment reads back.
     */
    private void bindDevice(WeighNameDialog dialog, String name) {
        if (StringUtil.isEmpty(name.trim())) {
            showToast(getString(R.string.words_not_empty));
            return;
        }
        dialog.dismiss();
        if (type == 1 && bodyBean != null) {
            saveBodyBean(bodyBean);
        }
        deviceBean = presenter.createDeviceBean(attrId, name.trim(), deviceAddress);
        UserManager.getInstance().saveDevice(deviceBean, 0);
        setResult(AppConstants.SYNCHRONIZE_DATA, new Intent().putExtra("deviceBean", deviceBean));
        finish();
    }

    private void startBleScan() {
        // With Bluetooth off, the enable request is made with code 11 and no scan starts until a
        // later callback calls this again.
        if (!BleManager.getInstance().bluetoothAdapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 11);
            return;
        }
        if (PermissionUtil.requestLocationPermissions(this)) {
            // The scan starts on a new thread so the UI thread is not blocked; the task is static
            // and holds no reference to the activity.
            new Thread(AddDeviceActivity::startScanTask).start();
        }
    }

    private static void startScanTask() {
        BleManager.getInstance().startScan();
    }

    /**
     * Hides the Bluetooth tip and, only while the searching view is shown, scans again after 1000
     * ms on the main looper. The null check covers callbacks that arrive after the views were
     * unbound.
     */
    @Override
    public void onTurningOn() {
        if (tvOnBluetooth != null) {
            tvOnBluetooth.setVisibility(View.GONE);
            if (group1.getVisibility() == View.VISIBLE) {
                new Handler(Looper.getMainLooper()).postDelayed(this::startBleScan, 1000);
            }
        }
    }

    @Override
    public void onScanResult(ScanResult result) {
        byte[] scanData = result.getScanRecord().getBytes();
        // Same hash as the reading on screen: nothing new to show.
        if (lastScanHash == presenter.getScanHash(scanData)) {
            return;
        }
        if (!boundAddresses.contains(result.getDevice().getAddress())) {
            if (presenter.isValidScanRecord(scanData)) {
                // Scanning stops at the first valid advert, so only one scale is shown per search.
                BleManager.getInstance().stopScan();
                deviceAddress = result.getDevice().getAddress();
                WeighData weighData = presenter.parseWeighData(scanData);
                lastScanHash = weighData.getHash();
                // Scan callbacks do not come on the UI thread, so the views are updated through
                // runOnUiThread.
                runOnUiThread(() -> showWeight(weighData));
                // History records still show a weight but never replace the BodyBean or the stored
                // digit count.
                if (type == 1 && !presenter.isHistoryRecord(scanData)) {
                    SharePreferenceUtil.put("digits" + subUser.getAttrId(), weighData.getDigits());
                    bodyBean = presenter.createBodyBean(subUser, scanData, userNames, result.getDevice().getName());
                }
            }
        }
    }

    /**
     * Order matters: user, attrId and bound addresses must be loaded before startBleScan, because
     * onScanResult uses them.
     */
    @Override
    public void initViews() {
        tvTitle.setText("绑定设备");
        findViewById(R.id.tv_not_bound).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_tips1)).setText(Html.fromHtml(getString(R.string.words_search_tips1)));
        type = getIntent().getIntExtra("type", 0);
        UseRecord useRecord = UserManager.getInstance().getUseRecord();
        // A visitor's reading is worked out from the visitor's own profile.
        subUser = SharePreferenceUtil.getBoolean("isVisitor") ? SharePreferenceUtil.getUserBean()
                : UserManager.getInstance().getSubUser(useRecord.getUserId());
        attrId = useRecord.getAttrId();
        BluetoothBroadcastReceiver.getInstance().setListener(this);
        BleManager.getInstance().setScanCallback(this);
        userNames = UserManager.getInstance().getUserNames();
        boundAddresses = UserManager.getInstance().getBoundAddresses(attrId);
        wifiAnimation = presenter.startWifiAnimation(ivWifi);
        TTSUtil.getInstance().ttsPlay(getString(R.string.words_scale_tips));
        startBleScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 11 triggers a new scan attempt once the first permission is granted.
        if (requestCode == AppConstants.REQUEST_LOCATION_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startBleScan();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wifiAnimation != null) {
            wifiAnimation.stop();
        }
        // A screen that took the scan and the Bluetooth state over on resuming keeps them.
        BleManager.getInstance().removeScanCallback(this);
        BluetoothBroadcastReceiver.getInstance().removeListener(this);
    }

    @Override
    public AddDevicePresenter createPresenter() {
        return new AddDevicePresenter();
    }

    @Override
    public void onTurnedOff() {
        // The tip is shown only while searching, not over a shown reading.
        if (tvOnBluetooth != null && group1.getVisibility() == View.VISIBLE) {
            tvOnBluetooth.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device;
    }
}
