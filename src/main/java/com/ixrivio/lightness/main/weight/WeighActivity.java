/*
 * Looks for a finished weight reading in Bluetooth LE advertisements from the user's bound scales
 * and stores it. initViews decides which scale addresses to accept, resolves the user being
 * weighed, registers for Bluetooth state changes and starts scanning. If Bluetooth is off or
 * location is unavailable, scanning waits for the enable request, the state listener or the
 * permission callback. onScanResult stops the scan on the first valid frame from an accepted
 * address, and the presenter builds a BodyBean from it. A reading far from the user's last one
 * asks for confirmation: accepting saves it and closes with RESULT_UPDATE_VIEW, while refusing
 * rescans and ignores the same frame.
 */
package com.ixrivio.lightness.main.weight;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.mvp.main.weigh.WeighContract;
import com.ixrivio.lightness.mvp.main.weigh.WeighPresenter;

import com.ixrivio.lightness.ble.BleManager;
import com.ixrivio.lightness.data.UserManager;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.bluetooth.BluetoothBroadcastReceiver;
import com.ixrivio.lightness.util.AppConstants;
import com.ixrivio.lightness.util.PermissionUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.bus.RxBus;
import com.ixrivio.lightness.event.EventMessage;
import com.ixrivio.lightness.widget.MessageDialog;

import java.util.Collections;
import java.util.List;

/**
 * 测重界面
 */
public class WeighActivity extends BaseMvpActivity<WeighPresenter> implements WeighContract.View, BleManager.ScanCallback, BluetoothBroadcastReceiver.BluetoothStateListener {

    @BindView(R.id.tv_on_bluetooth)
    public TextView tvOnBluetooth;
    @BindView(R.id.iv_wifi)
    public ImageView ivWifi;
    @BindView(R.id.tv_tips1)
    public TextView tvTips1;

    /**
     * Frame animation of ivWifi, started in initViews; onDestroy stops it only if it was set.
     */
    private AnimationDrawable wifiAnimation;
    private UserBean.SubUserBean subUser;
    /**
     * Reading built from the last accepted scan; saveResultAndFinish stores and returns this
     * value.
     */
    private BodyBean body;
    /**
     * 已绑定设备的地址
     */
    private List<String> boundAddresses;
    /**
     * Set once the user rejects a suspicious reading; from then on onScanResult compares frame
     * bytes against lastFrameId.
     */
    private boolean retrying;
    /**
     * Unsigned frame byte, at index 5, of the last accepted advertisement, in the range 0 to 255.
     */
    private int lastFrameId;

    @Override
    public WeighPresenter createPresenter() {
        return new WeighPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weigh;
    }

    @Override
    public void initData() {
        //检查定位是否开启
        if (!PermissionUtil.isLocationEnable(this)) {
            // Scanning still checks location separately through isLocationInfo before it starts.
            PermissionUtil.openLocation(this);
        }
    }

    @Override
    public void initViews() {
        //获取记录
        UseRecord useRecord = UserManager.getInstance().getUseRecord();
        //已绑定的设备; the one chosen in SelectDeviceActivity when it sends one
        DeviceBean device = (DeviceBean) getIntent().getSerializableExtra("deviceBean");
        // Without a device extra, every address that UserManager has bound to the record's
        // attribute is accepted.
        boundAddresses = device != null ? Collections.singletonList(device.getProductBleAddress())
                : UserManager.getInstance().getBoundAddresses(useRecord.getAttrId());
        // subUser must resolve to a user, because handleWeighData reads its id to find the last
        // weight; a visitor is weighed with the visitor profile.
        subUser = SharePreferenceUtil.getBoolean("isVisitor") ? SharePreferenceUtil.getUserBean()
                : UserManager.getInstance().getSubUser(useRecord.getUserId());

        //注册广播接收器
        registerBluetoothReceiver();

        //设置扫描回调
        BleManager.getInstance().setScanCallback(this);
        tvTips1.setText(Html.fromHtml(getString(R.string.words_search_tips1)));

        //添加监听
        BluetoothBroadcastReceiver.getInstance().setListener(this);
        // The receiver, scan callback and state listener are set before this, so results and
        // Bluetooth changes reach this screen from the first scan on.
        startScan();
        startWifiAnimation();
    }


    /**
     * 注册蓝牙广播
     */
    private void registerBluetoothReceiver() {
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The receiver is a shared instance that this screen hears through the listener set in
        // initViews; onDestroy unregisters it.
        registerReceiver(BluetoothBroadcastReceiver.getInstance(), filter);
    }


    @Override
    public void onTurningOn() {
        tvOnBluetooth.setVisibility(View.GONE);
        if (PermissionUtil.isLocationInfo(this)) {
            // The scan is posted to start 1000 ms after the turning-on notice, on the main thread;
            // without location access nothing starts here.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                BleManager.getInstance().startScan();
            }, 1000);
        }
    }

    @Override
    public void onTurnedOff() {
        // Shows the prompt that lets the user ask for Bluetooth again; scanning resumes only
        // through onTurningOn or a new start.
        tvOnBluetooth.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScanResult(ScanResult result) {
        //解析广播数据
        if (result.getScanRecord() == null) {
            return;
        }
        // getBytes returns the whole advertising payload, so index 5 and the 11-byte minimum below
        // count from its start.
        byte[] weightData = result.getScanRecord().getBytes();

        //判断是否为同一条数据
        if (retrying && weightData.length > 5) {
            // After a retry, a frame whose frame byte (5) matches the last accepted frame is
            // ignored, so the rejected measurement is not handled again.
            int frameId = weightData[5] & 0xff;
            // Masking with 0xff reads the byte as 0 to 255, so a frame byte of 0xF3 compares as
            // 243, the same form stored in lastFrameId.
            if (lastFrameId == frameId) {
                return;
            }
        }

        //是已绑定设备且测量完成时停止扫描并处理数据
        if (boundAddresses.contains(result.getDevice().getAddress())) {
            // Only a finished measurement of the scale (WeighData's checks) stops the scan.
            if (weightData.length >= 11) {
                if (presenter.isValidScanRecord(weightData)) {
                    // Scanning stops before the reading is handled, so repeated advertisements of
                    // the same measurement are not processed again.
                    BleManager.getInstance().stopScan();
                    lastFrameId = weightData[5] & 0xff;
                    // handleWeighData may show a dialog, so it runs on the UI thread.
                    runOnUiThread(() -> handleWeighData(weightData));
                }
            }
        }
    }

    /**
     * Compares the new reading with the user's last weight before its create time. For a last
     * weight of 60.0, a new 62.5 differs by 2.5 and raises the dialog, while 61.8 differs by 1.8
     * and is saved at once. A last weight of 0 or less skips the check.
     */
    private void handleWeighData(byte[] weightData) {
        body = presenter.createBody(subUser, weightData);
        //检查是否需要提示数据异常
        double lastWeight = UserManager.getInstance().getLastWeight(subUser.getId(), body.getCreateTime());
        if (lastWeight > 0 && Math.abs(body.getWeight() - lastWeight) > 2) {
            //显示提示数据异常
            showDataErrorDialogOnUi();
        } else {
            //保存数据
            saveResultAndFinish();
        }
    }

    /**
     * 显示数据异常提示
     */
    private void showDataErrorDialogOnUi() {
        // The dialog's two buttons then lead either to saving the reading or to a retry.
        runOnUiThread(this::showDataErrorDialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 is the Bluetooth enable request sent from startScan and from the Bluetooth
        // prompt; the location codes are PermissionUtil's constants.
        switch (requestCode) {
            case PermissionUtil.REQUEST_CODE_SET_LOCATION:
                PermissionUtil.isLocationInfo(this);
                break;
            case PermissionUtil.REQUEST_CODE_LOCATION_STATUS:
                //重新扫描蓝牙设备
                BleManager.getInstance().stopScan();
                startScan();
                break;
            case 10:
                // A refused or dismissed enable request leaves the prompt visible so the user can
                // ask again.
                if (resultCode != RESULT_OK) {
                    tvOnBluetooth.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开始无线动画
     */
    private void startWifiAnimation() {
        // The image's drawable must be an AnimationDrawable, or this cast throws.
        wifiAnimation = (AnimationDrawable) ivWifi.getDrawable();
        wifiAnimation.start();
    }

    @OnClick({R.id.iv_cancel, R.id.tv_on_bluetooth})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_on_bluetooth:
                //开启蓝牙
                if (!BleManager.getInstance().bluetoothAdapter.isEnabled()) {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, 10);
                }
                break;
            case R.id.iv_cancel:
                finish();
                break;
            default:
        }
    }

    /**
     * 开始扫描蓝牙设备
     */
    private void startScan() {
        // The scan runs on a new thread and only when location access checks out. With Bluetooth
        // off, the system enable request is shown instead, and its answer arrives in
        // onActivityResult as code 10.
        if (BleManager.getInstance().bluetoothAdapter.isEnabled()) {
            if (PermissionUtil.isLocationInfo(this)) {
                new Thread(() -> {
                    BleManager.getInstance().startScan();
                }).start();
            }
        } else {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 10);
        }
    }

    /**
     * 如果用户选择重新测量，则重新开始扫描并监测数据
     */
    private void retryWeigh() {
        // Makes onScanResult skip advertisements that still carry the rejected frame's byte, so
        // only a new measurement is taken.
        retrying = true;
        startScan();
    }

    /**
     * 保存结果并结束
     */
    private void saveResultAndFinish() {
        //保存体重数据: a visitor's in the preferences, a member's on the device, where MainActivity
        // uploads it on result 101 and home shows it; event 5 has the weight spoken.
        if (SharePreferenceUtil.getBoolean("isVisitor")) {
            SharePreferenceUtil.putBodyBean(body);
        } else {
            UserManager.getInstance().saveBody(body);
        }
        RxBus.getInstance().post(new EventMessage(5, body.getWeight()));
        // the other version's main screen speaks the "weight" it reads back
        setResult(AppConstants.RESULT_UPDATE_VIEW, new Intent().putExtra("update", true).putExtra("weight", body.getWeight()));
        finish();
    }

    /**
     * 显示数据错误提示框
     */
    private void showDataErrorDialog() {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(getString(R.string.words_data_error_tips));
        dialog.setOkText(getString(R.string.words_yes));
        dialog.setCancelText(getString(R.string.words_no));
        // Yes dismisses the dialog and keeps the suspicious reading; No calls retryWeigh to
        // measure again.
        dialog.setConfirmListener(() -> onDataErrorAccept(dialog));
        dialog.setCancelListener(this::retryWeigh);
        dialog.show();
    }

    /**
     * 接受数据异常
     *
     * @param dialog 数据错误对话框
     */
    private void onDataErrorAccept(MessageDialog dialog) {
        dialog.dismiss();
        saveResultAndFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wifiAnimation != null) {
            wifiAnimation.stop();
        }
        // Undoes what initViews set up: the scan, the scan callback, the receiver registration and
        // the state listener.
        BleManager.getInstance().stopScan();
        BleManager.getInstance().removeScanCallback(this);
        unregisterReceiver(BluetoothBroadcastReceiver.getInstance());
        BluetoothBroadcastReceiver.getInstance().removeListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PermissionUtil.REQUEST_CODE_ACCESS_COARSE_LOCATION) {
            // When granted, the scan starts on a new thread as in startScan.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new Thread(() -> {
                    BleManager.getInstance().startScan();
                }).start();
            } else {
                //判断是否不再提示权限
                boolean result = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                // After a denial, shouldShowRequestPermissionRationale is false when the user
                // chose not to be asked again, so the settings tips are shown; otherwise the
                // screen closes.
                if (!result) {
                    PermissionUtil.showLocationTips(this);
                } else {
                    finish();
                }
            }
        }
    }
}
