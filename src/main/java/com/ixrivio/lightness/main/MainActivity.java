/*
 * Main screen that holds four tabs (home, trend, device, me) in one frame layout, runs the startup
 * sync and drives the Bluetooth scale connection. Startup is a chain of presenter callbacks: the
 * version check, then device types and members, then uploading unsynced records and paging down
 * body records, and last binding the member's device and closing the loading indicator. Scanning
 * starts on resume and again after the enable prompt or a permission grant. A scan result from a
 * bound address starts a connect, and the connection state is pushed to the home tab. Bus events
 * and results from the weigh and add-device screens refresh the tabs.
 */
package com.ixrivio.lightness.main;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrivio.lightness.ble.BleManager;
import com.ixrivio.lightness.ble.ByteUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.api.bean.DeviceType;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.api.bean.VersionBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.bluetooth.BluetoothBroadcastReceiver;
import com.ixrivio.lightness.main.device.AddDeviceActivity;
import com.ixrivio.lightness.main.device.DeviceFragment;
import com.ixrivio.lightness.main.home.HomeFragment;
import com.ixrivio.lightness.main.me.MeFragment;
import com.ixrivio.lightness.main.me.VisitorActivity;
import com.ixrivio.lightness.main.trend.TrendFragment;
import com.ixrivio.lightness.main.weight.WeighActivity;
import com.ixrivio.lightness.util.AppConstants;
import com.ixrivio.lightness.util.NetUtil;
import com.ixrivio.lightness.util.PermissionUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.util.TTSUtil;
import com.ixrivio.lightness.util.VersionUtil;

import com.ixrivio.lightness.event.EventMessage;

import java.util.List;

import com.ixrivio.lightness.mvp.main.MainContract;
import com.ixrivio.lightness.mvp.main.MainPresenter;

import io.reactivex.disposables.Disposable;

import com.ixrivio.lightness.data.UserManager;

import com.ixrivio.lightness.bus.RxBus;

/**
 * MainActivity 主页面
 */

@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.MainView, RadioGroup.OnCheckedChangeListener, BluetoothBroadcastReceiver.BluetoothStateListener, BleManager.ScanCallback, BleManager.DataCallback {
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.iv_weigh)
    public ImageView ivWeight;
    /**
     * Time of the last back press that showed the exit hint, in ms; a second press within 2000 ms
     * of it exits.
     */
    private long lastBackPressTime = 0;
    private Disposable eventSubscription;
    private DeviceBean currentDevice;
    private UserBean.SubUserBean currentSubUser;
    private UseRecord useRecord;
    private String recordKey;
    /**
     * Page of the current body-record download; it is reset to 1 for each download and raised by
     * one for each full page.
     */
    private int pageIndex = 1;
    /**
     * Set once device types are saved; record downloads wait for it, and onDeviceTypes then starts
     * them itself.
     */
    private boolean typesLoaded;
    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private TrendFragment trendFragment;
    private DeviceFragment deviceFragment;
    private MeFragment meFragment;
    /**
     * Stays 0 until a device comes back from the add screen while online, then becomes 1;
     * onBindDeviceSuccess binds the stored device again only while it is 0.
     */
    private int deviceSyncState;
    /**
     * Bound scale addresses of the current member, reloaded on each resume; scan results and the
     * weigh button consider only these.
     */
    private List<String> boundDeviceAddresses;
    /**
     * Byte 5 of the last accepted advertisement; -1 can never equal a masked byte (0 to 255), so
     * the first match always connects.
     */
    private int lastFrameByte = -1;

    /**
     * Shared by the weigh, add-device and visitor screens; their results all go to
     * onWeighOrAddResult.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::onWeighOrAddResult);

    private void setHomeFragmentState(boolean isConnected) {
        homeFragment.setBluetoothState(isConnected);
    }

    private void openWeighOrAddDevice() {
        // With no bound device, the add screen opens with type 1 instead of the weigh screen.
        if (boundDeviceAddresses.size() == 0) {
            Intent intent = new Intent(this, AddDeviceActivity.class);
            intent.putExtra("type", 1);
            activityLauncher.launch(intent);
            return;
        }
        activityLauncher.launch(new Intent(this, WeighActivity.class));
    }

    private Disposable subscribeEvents() {
        return RxBus.getInstance().toObservable(EventMessage.class).subscribe(this::dispatchEvent);
    }

    private void requestAndStartScan() {
        // With Bluetooth off the system enable prompt is shown; scanning resumes from
        // onTurningOn once the adapter reports it is on.
        if (BleManager.getInstance().bluetoothAdapter.isEnabled()) {
            // Scans only when the permission helper returns true; a grant reported later reaches
            // onRequestPermissionsResult, which comes back through this method.
            if (PermissionUtil.requestLocationPermissions(this)) {
                new Thread(MainActivity::startScanning).start();
            }
        } else {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 11);
        }
    }

    /**
     * Starts a record sync: pending records are uploaded first, and otherwise a download begins
     * from page 1 once device types are loaded.
     */
    private void loadBodyRecords() {
        int needRequest = 1;
        // each download counts its pages from the first for its own key
        pageIndex = 1;
        // When the upload path is taken, the download is left to onUploadBodyRecords, which runs
        // after the upload succeeds.
        if (presenter.uploadUnsyncedRecords()) {
            needRequest = 0;
        }
        if (typesLoaded && needRequest != 0) {
            // The download starts from the latest record key stored for the member, and that key
            // is reused for every later page.
            recordKey = UserManager.getInstance().getLatestRecordKey(useRecord.getAttrId());
            presenter.requestBodyRecords(0, recordKey, pageIndex);
        }
    }

    public void unsubscribeEvents() {
        RxBus.getInstance().unsubscribe(eventSubscription);
    }

    private void setHomeFragmentStateOnUi(boolean isConnected) {
        // Skipped until the home tab exists; the update is posted to the UI thread.
        if (homeFragment != null) {
            runOnUiThread(() -> setHomeFragmentState(isConnected));
        }
    }

    private void onWeighOrAddResult(ActivityResult result) {
        switch (result.getResultCode()) {
            // Result codes 101 and 102 come back from the launched screens; both upload and reload
            // records, so a weighing takes the server's id, and 102 also carries the added device.
            case AppConstants.RESULT_UPDATE_VIEW:
                loadBodyRecords();
                homeFragment = presenter.showHomeFragment(radioGroup, fragmentManager, homeFragment);
                homeFragment.onUserUpdated(null);
                break;
            case AppConstants.SYNCHRONIZE_DATA:
                // Without intent data there is no device to bind, so nothing is reloaded.
                if (result.getData() == null) {
                    break;
                }
                loadBodyRecords();
                currentDevice = (DeviceBean) (result.getData().getSerializableExtra("deviceBean"));
                // Binding runs only online; deviceSyncState 1 stops onBindDeviceSuccess from
                // binding a second time.
                if (NetUtil.isNet()) {
                    deviceSyncState = 1;
                    presenter.bindDevice(currentDevice.getDeviceName(), currentDevice.getProductBleAddress());
                }
                homeFragment = presenter.showHomeFragment(radioGroup, fragmentManager, homeFragment);
                homeFragment.onUserUpdated(null);
                break;
        }
    }

    private void onNewWeightEvent(EventMessage busEvent) {
        // Speaks only when the stored voice setting is 0; dispatchEvent has already checked that
        // the data is a Double.
        if (SharePreferenceUtil.getInt("voice") == 0 && presenter != null) {
            double weight = (Double) busEvent.data;
            presenter.speakWeight(this, currentSubUser, weight);
        }
    }

    private void dispatchEvent(EventMessage busEvent) {
        // Type 1 refreshes the home tab, 2 passes a date to trends, 4 refreshes the me tab and 5
        // speaks a new weight; other types are ignored, as are events for tabs not yet created.
        switch (busEvent.type) {
            case 1:
                if (homeFragment != null)
                    homeFragment.onUserUpdated(busEvent.data);
                break;
            case 2:
                if (trendFragment != null) {
                    trendFragment.onDateSelected(busEvent.data);
                }
                break;
            case 4:
                if (meFragment != null) {
                    meFragment.refreshUserInfo();
                }
                break;
            case 5:
                // Non-Double data for type 5 is dropped, so the cast in onNewWeightEvent cannot
                // fail.
                if (busEvent.data instanceof Double) {
                    runOnUiThread(() -> onNewWeightEvent(busEvent));
                }
                break;
        }
    }

    private static void startScanning() {
        BleManager.getInstance().startScan();
    }

    @Override
    public void onVersionInfo(VersionBean versionBean) {
        // With an update the loading indicator is closed and the dialog shown, so device types and
        // members are requested only when no update is offered (or the update is put off).
        if (versionBean.getIsUpdate() == 1) {
            presenter.dismissLoading();
            presenter.showUpdateDialog(this, fragmentManager, versionBean, versionBean.getForceUpdate() == 1);
        } else {
            presenter.requestDeviceTypes();
            presenter.getSubUsers();
        }
    }

    @Override
    public void onScanResult(ScanResult scanResult) {
        byte[] scanRecord = scanResult.getScanRecord().getBytes();
        String hexString = ByteUtil.toHexString(scanRecord);
        String address = scanResult.getDevice().getAddress();
        // Only advertisements from bound addresses whose hex form starts with the fixed five-byte
        // prefix are used.
        if (boundDeviceAddresses.contains(address) && hexString.startsWith("13 FF 07 12 0A")) {
            // Repeats with the same byte 5 as the last accepted one are skipped; for example,
            // values 3, 3, 4 connect on the first 3 and on the 4.
            if (lastFrameByte == (scanRecord[5] & 0xff)) {
                return;
            }
            lastFrameByte = scanRecord[5] & 0xff;
            BleManager.getInstance().connect(address);
        }
    }

    @Override
    public void onDeviceDisconnected() {
        setHomeFragmentStateOnUi(false);
    }

    @Override
    public void onDeviceConnected() {
        setHomeFragmentStateOnUi(true);
    }

    @Override
    public void onBindDeviceSuccess(String msg) {
        // Records the device as bound for the member.
        UserManager.getInstance().updateDeviceState(useRecord.getAttrId(), currentDevice.getProductBleAddress());
        // While deviceSyncState is still 0, the member's stored device is read back and bound if
        // it has an address.
        if (deviceSyncState == 0) {
            currentDevice = UserManager.getInstance().getDevice(useRecord.getAttrId());
            if (!StringUtil.isEmpty(currentDevice.getProductBleAddress())) {
                presenter.bindDevice(currentDevice.getDeviceName(), currentDevice.getProductBleAddress());
            }
        }
    }

    @Override
    public void onBodyRecords(List<BodyBean> list) {
        // A null or empty page stores nothing.
        if (list != null && list.size() > 0) {
            UserManager.getInstance().saveBodyRecords(useRecord.getAttrId(), list);
        }
        // A full page means more may follow, so the next page is requested and the rest waits for
        // a shorter page; a null list also ends the download.
        if (list != null && list.size() >= MainPresenter.PAGE_SIZE) {
            pageIndex++;
            presenter.requestBodyRecords(0, recordKey, pageIndex);
            return;
        }
        // After the last page, the member's stored device is bound if it has an address, the
        // loading indicator closes and the home tab redraws.
        currentDevice = UserManager.getInstance().getDevice(useRecord.getAttrId());
        if (!StringUtil.isEmpty(currentDevice.getProductBleAddress())) {
            presenter.bindDevice(currentDevice.getDeviceName(), currentDevice.getProductBleAddress());
        }
        presenter.dismissLoading();
        if (homeFragment != null) {
            homeFragment.onUserUpdated(null);
        }
    }

    @Override
    public void initData() {
        useRecord = UserManager.getInstance().getUseRecord();
        // The member is looked up by the use record's attribute id; onResume later loads bound
        // addresses by that member's id.
        currentSubUser = UserManager.getInstance().getSubUser(useRecord.getAttrId());
        // Offline, the callback chain that would close the loading indicator never starts, so it
        // is closed here.
        if (NetUtil.isNet()) {
            presenter.checkVersion(VersionUtil.getCode(this));
        } else {
            presenter.dismissLoading();
        }
        requestAndStartScan();
    }

    @Override
    public void initViews() {
        eventSubscription = subscribeEvents();
        fragmentManager = getSupportFragmentManager();
        homeFragment = presenter.showHomeFragment(radioGroup, fragmentManager, homeFragment);
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BluetoothBroadcastReceiver.getInstance(), intentFilter);
        radioGroup.setOnCheckedChangeListener(this);
        presenter.initWeighButton(ivWeight);
        presenter.showLoading();
    }

    @Override
    public void onTurningOn() {
        // Waits 1 s before checking again, because the adapter may still report disabled while it
        // is turning on; if it does, the enable prompt appears again.
        new Handler(Looper.getMainLooper()).postDelayed(this::requestAndStartScan, 1000);
    }

    @Override
    public void onDeviceTypes(List<DeviceType> list) {
        UserManager.getInstance().saveDeviceTypes(list);
        // Set before loading, so that the download inside loadBodyRecords is not skipped.
        typesLoaded = true;
        loadBodyRecords();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int viewId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // All tabs are hidden first, and then the chosen one is shown or, on first use, created
        // and added, so each tab keeps one instance.
        presenter.hideFragments(transaction, homeFragment, trendFragment, deviceFragment, meFragment);
        switch (viewId) {
            case R.id.rb_device:
                if (deviceFragment == null) {
                    deviceFragment = DeviceFragment.newInstance();
                    transaction.add(R.id.frameLayout, deviceFragment);
                } else {
                    transaction.show(deviceFragment);
                }
                break;
            case R.id.rb_home:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                    transaction.add(R.id.frameLayout, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case R.id.rb_me:
                if (meFragment == null) {
                    meFragment = MeFragment.newInstance();
                    transaction.add(R.id.frameLayout, meFragment);
                } else {
                    transaction.show(meFragment);
                }
                break;
            case R.id.rb_trend:
                // Visitors cannot open trends; they are taken to the home tab instead.
                if (SharePreferenceUtil.getBoolean("isVisitor")) {
                    showToast(getString(R.string.words_visitor_tips));
                    // Returning skips the commit; checking the home button calls this method
                    // again, which shows the home tab.
                    radioGroup.check(R.id.rb_home);
                    return;
                }
                if (trendFragment == null) {
                    trendFragment = TrendFragment.newInstance();
                    transaction.add(R.id.frameLayout, trendFragment);
                } else {
                    transaction.show(trendFragment);
                }
                break;
        }
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the callbacks set in onResume and closes the scan, the connection and the speech
        // engine.
        unsubscribeEvents();
        BleManager.getInstance().stopScan();
        BleManager.getInstance().disconnect();
        TTSUtil.getInstance().closeTTs();
        BluetoothBroadcastReceiver.getInstance().removeListener(this);
        BleManager.getInstance().removeScanCallback(this);
        BleManager.getInstance().removeDataCallback(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: a press at 10,000 ms shows the hint; another at 11,500 (1,500 ms apart)
            // exits, while one at 12,500 (2,500 ms apart) shows the hint again and restarts the
            // window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                showToast(getString(R.string.words_exit_app));
            } else {
                // Finishes every registered activity before ending the process.
                MyApplication.finishAllActivities();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries the scan only for the location request, and only when its first permission was
        // granted.
        if (requestCode == AppConstants.REQUEST_LOCATION_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestAndStartScan();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded here so that a device bound on the add screen is matched once the user is back.
        if (currentSubUser != null) {
            boundDeviceAddresses = UserManager.getInstance().getBoundAddresses(currentSubUser.getAttrId());
        }
        BluetoothBroadcastReceiver.getInstance().setListener(this);
        BleManager.getInstance().setDataCallback(this);
        // Taken back from the add and weigh screens, which scan with their own callback and stop.
        BleManager.getInstance().setScanCallback(this);
        // Scanning restarts on each resume, off the UI thread.
        new Thread(MainActivity::startScanning).start();
    }

    @OnClick(R.id.iv_weigh)
    public void onViewClick() {
        // A visitor whose user bean is not set goes to the visitor screen first; everyone else
        // weighs or adds a device.
        if (SharePreferenceUtil.getBoolean("isVisitor")) {
            if (SharePreferenceUtil.getUserBean().isSet()) {
                openWeighOrAddDevice();
            } else {
                activityLauncher.launch(new Intent(this, VisitorActivity.class));
            }
        } else {
            openWeighOrAddDevice();
        }
    }

    @Override
    public void onSubUsers(List<UserBean.SubUserBean> list) {
        // Saves the members under the current member's open id, then requests devices, whose
        // result onDevices does not use.
        UserManager.getInstance().saveSubUsers(list, currentSubUser.getOpenId());
        presenter.requestDevices();
    }

    @Override
    public void onUploadBodyRecords(String msg) {
        // Marks local records uploaded, then downloads from the latest key if device types are
        // loaded; otherwise onDeviceTypes starts the download later.
        UserManager.getInstance().markBodyRecordsUploaded();
        if (typesLoaded) {
            recordKey = UserManager.getInstance().getLatestRecordKey(useRecord.getAttrId());
            presenter.requestBodyRecords(0, recordKey, pageIndex);
        }
    }

    @Override
    public void onTurnedOff() {
        // The home tab shows disconnected and any connection is closed.
        setHomeFragmentStateOnUi(false);
        BleManager.getInstance().disconnect();
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * The device list is not used here.
     */
    @Override
    public void onDevices(List<DeviceBean> list) {
    }
}
