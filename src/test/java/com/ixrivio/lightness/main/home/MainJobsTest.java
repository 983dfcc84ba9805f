/*
 * Runs the main screen and its home-side screens against the test server. The tests cover start-up
 * sync of records, members and devices, tab switching, Bluetooth listeners let go on close and the
 * version check. They also cover member switching, the target weight, body and weight reports,
 * sharing, offline start and failed requests. Before each test, loggedIn registers and logs in an
 * account and gives the main member a sex and height. It also stores the user in UserManager,
 * makes that member current and turns the network on. Helpers build request bodies and records,
 * toggle the network, start MainActivity and read text views, so each test only seeds data and
 * reads results.
 */
package com.ixrivio.lightness.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.adapter.ReportAdapter;
import com.ixrivio.lightness.api.ApiClient;
import com.ixrivio.lightness.api.ServerRule;
import com.ixrivio.lightness.api.bean.BaseResponse;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.ble.BleManager;
import com.ixrivio.lightness.ble.BodyFatScale;
import com.ixrivio.lightness.bluetooth.BluetoothBroadcastReceiver;
import com.ixrivio.lightness.bus.RxBus;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.event.EventMessage;
import com.ixrivio.lightness.main.MainActivity;
import com.ixrivio.lightness.main.device.AddDeviceActivityTest;
import com.ixrivio.lightness.main.me.MeFragment;
import com.ixrivio.lightness.main.trend.TrendFragment;
import com.ixrivio.lightness.main.weight.WeighActivity;
import com.ixrivio.lightness.util.BodyCalculator;
import com.ixrivio.lightness.util.BodyFatUtil;
import com.ixrivio.lightness.util.RequestBodyUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.widget.MessageDialog;
import com.ixrivio.lightness.widget.RulerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/** The jobs of issue 4 (main screen and home) through the real screens, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * Id of the account's own member, as assigned by the server; every store lookup below uses it.
     */
    private int attrId;
    /**
     * The shared UserManager; tests seed it and read it directly.
     */
    private UserManager manager;

    /**
     * Same key, value pairing as in DeviceFragmentTest; a value may be a list of BodyBean, as
     * uploadRecords takes.
     */
    private static RequestBody json(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return RequestBodyUtil.getRequestBody(map);
    }

    /**
     * A weight-only record: only user, time, weight and BMI are set, with no scale type or
     * body-fat values.
     */
    private static BodyBean body(int userId, String time, double weight, double bmi) {
        BodyBean body = new BodyBean();
        body.setUserId(userId);
        body.setCreateTime(time);
        body.setWeight(weight);
        body.setBmi(bmi);
        return body;
    }

    /**
     * On, the active network gets Wi-Fi capabilities; off, it gets none, which the app reads as
     * offline.
     */
    private static void network(boolean on) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (on) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), on ? caps : null);
    }

    @Before
    public void loggedIn() throws Exception {
        // Butter Knife's click debounce is re-armed by a main-looper post that a previous test may
        // have left unrun.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        // The field is private and static, so it is opened by reflection and set to true so that
        // this test's first click is not ignored.
        enabled.setAccessible(true);
        enabled.set(null, true);
        String phone = "13800000004";
        ApiClient.getApi().sendCode(json("phone", phone, "type", 1)).blockingFirst();
        ApiClient.getApi().register(json("phone", phone, "password", "abc123", "code", rule.server.code(phone, 1))).blockingFirst();
        BaseResponse<UserBean> login = ApiClient.getApi().login(json("phone", phone, "password", "abc123")).blockingFirst();
        SharePreferenceUtil.put("token", login.getToken());
        // attrId is read from the server because the server assigns it at registration.
        attrId = ApiClient.getApi().getUserInfo().blockingFirst().getData().getId();
        // Sex 1 and height 170 give levelsAndUnits its man of 170 cm.
        ApiClient.getApi().updateSubUser(json("id", attrId, "nickName", "me", "sex", 1, "height", 170)).blockingFirst();
        // Fetched again so the stored user carries the member fields just updated.
        UserBean user = ApiClient.getApi().getUserInfo().blockingFirst().getData();
        manager = UserManager.getInstance();
        manager.saveUser(user);
        manager.switchUser(attrId, attrId);
        // Each test starts online; the offline tests switch the network off themselves.
        network(true);
    }

    private static void idle() {
        // Runs everything due on the main looper, including callbacks the screens posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String homeText(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Start-up sync after login: the account's records and members on the server reach the store and home. */
    @Test
    public void startUpSyncShowsServerRecordsAndMembers() {
        // The two records go to the server only; the store stays empty until the start-up sync
        // pulls them in.
        ApiClient.getApi().uploadRecords(json("records", Arrays.asList(body(attrId, "2026-12-01 08:00:00", 70.5, 24.4),
                body(attrId, "2026-12-02 08:00:00", 69.5, 24.0)))).blockingFirst();
        ApiClient.getApi().addSubUser(json("nickName", "kid", "sex", 1)).blockingFirst();
        DeviceBean scale = new DeviceBean();
        scale.setUserId(attrId);
        scale.setDeviceName("scale");
        scale.setProductBleAddress("AA:BB:CC:DD:EE:FF");
        // A locally stored device with state 0 and an address, which the start-up sync binds on
        // the server.
        manager.saveDevice(scale, 0);

        MainActivity activity = start();

        // Both server records reach the store, and the latest one carries a server weight id.
        assertEquals(2, manager.getBodyList(attrId).size());
        assertTrue(manager.getBodyBean(attrId).getWeightId() > 0);
        assertEquals(1, manager.getSubUsers(attrId, false).size());
        // Home shows the later record's 69.5, not the earlier 70.5.
        assertEquals("69.5", homeText(activity, R.id.tv_weight));
        // the stored device was bound on the server and is not bound again
        assertEquals(1, ApiClient.getApi().getDevices().blockingFirst().getData().size());
        assertEquals("", manager.getDevice(attrId).getProductBleAddress());
    }

    /** Four tabs; trend is refused to a visitor; the first back press only warns. */
    @Test
    public void tabsTrendRefusedForVisitorAndBackTwiceToExit() {
        MainActivity activity = start();
        // Tapping the me tab shows MeFragment and hides every other fragment, checked one by one
        // below.
        activity.findViewById(R.id.rb_me).performClick();
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            assertEquals(fragment instanceof MeFragment, !fragment.isHidden());
        }
        // Set after start, so the visitor flag only matters at the moment of the tap.
        SharePreferenceUtil.put("isVisitor", true);
        activity.findViewById(R.id.rb_trend).performClick();
        idle();
        assertEquals(activity.getString(R.string.words_visitor_tips), ShadowToast.getTextOfLatestToast());
        // The trend fragment is never added, and home, not me, is the fragment shown after the
        // refusal.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof TrendFragment);
            assertEquals(fragment instanceof HomeFragment, !fragment.isHidden());
        }
        // onKeyDown returns true for the first back press, consuming it, and shows the exit
        // warning instead of closing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(activity.getString(R.string.words_exit_app), ShadowToast.getTextOfLatestToast());
    }

    /** The closed main screen is no longer told of Bluetooth's state, scans or data. */
    @Test
    public void closedMainLetsGoOfBluetooth() throws Exception {
        // The main screen runs its full lifecycle to destroy before the fields are read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get();
        // Each pair names a singleton and one of its private listener fields; none may still point
        // at the destroyed activity.
        Object[][] holders = {{BluetoothBroadcastReceiver.getInstance(), "listener"},
                {BleManager.getInstance(), "scanCallback"}, {BleManager.getInstance(), "dataCallback"}};
        for (Object[] holder : holders) {
            Field field = holder[0].getClass().getDeclaredField((String) holder[1]);
            field.setAccessible(true);
            // assertNotSame passes for null or for any other object, so clearing and replacing are
            // both accepted.
            assertNotSame(main, field.get(holder[0]));
        }
    }

    /** Leaving after a weighing: the weigh screen's close lets go of the shared receiver, and the main screen still closes. */
    @Test
    public void leavingAfterWeighing() {
        // Sets up Bluetooth and stores member 501, then switches back to this account's member so
        // the weighing is for it.
        AddDeviceActivityTest.signedInWithBluetooth();
        manager.switchUser(attrId, attrId);
        BodyFatScale scale = new BodyFatScale();
        DeviceBean device = new DeviceBean();
        device.setUserId(attrId);
        device.setProductBleAddress(scale.getAddress());
        // A device at the test scale's address stored with state 1, so the weigh screen accepts
        // its adverts.
        manager.saveDevice(device, 1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets start-up work settle before the weigh button is tapped.
        idle();
        main.get().findViewById(R.id.iv_weigh).performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        ActivityController<WeighActivity> weigh = Robolectric.buildActivity(WeighActivity.class, started).setup();
        // One finished 70 kg reading is enough for the weigh screen to finish.
        assertTrue(scale.advertise(scale.record(70.0, 500)));
        assertTrue(weigh.get().isFinishing());
        // Weigh is torn down before main; the test passes when neither teardown throws while both
        // screens have used the shared receiver.
        weigh.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** A record measured here is uploaded at start-up and then stored as synced, with the server's id. */
    @Test
    public void unsyncedRecordIsUploadedAndMarkedSynced() {
        // A record saved locally has no server id yet, so it counts as unsynced until the start-up
        // upload.
        manager.saveBody(body(attrId, "2026-12-03 08:00:00", 68, 23.5));

        start();

        assertTrue(manager.getUnsyncedBodyRecords().isEmpty());
        List<BodyBean> onServer = ApiClient.getApi().getRecords(0, "", 1, 100).blockingFirst().getData();
        assertEquals(1, onServer.size());
        // The stored record now holds the weight id the server gave the uploaded copy.
        assertEquals(onServer.get(0).getWeightId(), manager.getBodyBean(attrId).getWeightId());
    }

    /** A newer version offers the update; later goes on with the start-up sync, update opens the download. */
    @Test
    public void updateDialogOnNewerVersion() {
        // A high latest version code on the server makes the start-up check find an update.
        rule.server.latestVersionCode = 999;
        ApiClient.getApi().uploadRecords(json("records", Collections.singletonList(body(attrId, "2026-12-01 08:00:00", 70, 24)))).blockingFirst();

        MainActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog && dialog.isShowing());
        // The sync waits for an answer to the dialog: the uploaded record is not yet in the store.
        assertTrue(manager.getBodyList(attrId).isEmpty());

        // Update starts an ACTION_VIEW intent for the download.
        dialog.findViewById(R.id.bt_ok).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());

        // Later lets the start-up sync run, which brings in the one server record.
        dialog.findViewById(R.id.bt_cancel).performClick();
        assertEquals(1, manager.getBodyList(attrId).size());
    }

    /** Switching to a member (event 1 from the member screens) shows that member's latest record on home. */
    @Test
    public void switchingMemberChangesHome() {
        // The kid gets its own member id, used below to upload a record for it.
        UserBean.SubUserBean kid = ApiClient.getApi().addSubUser(json("nickName", "kid", "sex", 1, "height", 120)).blockingFirst().getData();
        ApiClient.getApi().uploadRecords(json("records", Arrays.asList(body(attrId, "2026-12-01 08:00:00", 70, 24),
                body(kid.getId(), "2026-12-01 09:00:00", 25, 17)))).blockingFirst();
        MainActivity activity = start();
        assertEquals("70.0", homeText(activity, R.id.tv_weight));

        // Event code 1 on RxBus carries the chosen member; the assertions follow without idling,
        // so the switch is done by the time post returns.
        RxBus.getInstance().post(new EventMessage(1, manager.getSubUser(kid.getId())));

        assertEquals(kid.getId(), manager.getUseRecord().getUserId());
        assertEquals("kid", homeText(activity, R.id.tv_nickname));
        // 25.0 is the kid's record, with one decimal as home formats weights.
        assertEquals("25.0", homeText(activity, R.id.tv_weight));
    }

    /** A target weight set on the ruler screen shows on home and is saved on the server. */
    @Test
    public void targetWeightShowsOnHomeAndReachesServer() {
        MainActivity activity = start();
        // The target tile starts TargetActivity; the intent is kept so its result can be delivered
        // back.
        activity.findViewById(R.id.tv_weight_target).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        TargetActivity target = Robolectric.buildActivity(TargetActivity.class, request).setup().get();
        idle();
        // Moves the ruler to 65 with a step of 0.1, then calls onValueChanged by hand as a drag
        // would.
        target.rulerView.setValue(65f, 0, 250, 0.1f);
        target.onValueChanged(65f);
        target.findViewById(R.id.bt_ok).performClick();
        assertTrue(target.isFinishing());
        // Robolectric does not route results between activities, so the target's result is handed
        // to main by hand with code 102.
        shadowOf(activity).receiveResult(request, 102, shadowOf(target).getResultIntent());

        assertTrue(homeText(activity, R.id.tv_weight_target).contains("65.0"));
        assertEquals(65.0, ApiClient.getApi().getUserInfo().blockingFirst().getData().getTargetWeight(), 0.01);
        // No local targetWeight preference is left for this member once the server holds the
        // value.
        assertEquals("", SharePreferenceUtil.get("targetWeight" + attrId));
    }

    /**
     * Stores a record of scale type 2 with fat, muscle, water and bone values, so the body report
     * has full data.
     */
    private BodyBean bodyFatRecord() {
        BodyBean body = body(attrId, "2026-12-01 08:00:00", 70, 24.2);
        body.setScaleType("2");
        body.setFatPercentage(18);
        body.setMusclePercentage(45);
        body.setTrunkWaterPercentage(55);
        body.setTrunkBonePercentage(4);
        manager.saveBody(body);
        return body;
    }

    /** The body report lists every measure with its level; choosing one shows its value. */
    @Test
    public void bodyReportListsEachMeasureWithItsLevel() {
        bodyFatRecord();
        BodyReportActivity report = Robolectric.buildActivity(BodyReportActivity.class).setup().get();
        RecyclerView list = report.findViewById(R.id.recyclerView);
        ReportAdapter adapter = (ReportAdapter) list.getAdapter();
        // The report lists 27 tiles for a record with body-fat values.
        assertEquals(27, adapter.getItemCount());
        // Builds a holder outside layout and binds position 2, the fat tile, to read the value and
        // level it shows.
        ReportAdapter.ItemViewHolder fat = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(fat, 2);
        assertEquals("18.0", ((TextView) fat.itemView.findViewById(R.id.tv_value)).getText().toString());
        assertEquals("标准", ((TextView) fat.itemView.findViewById(R.id.tv_level)).getText().toString());

        // Choosing position 6 puts the muscle value of 45.0 in the header, while the water and
        // bone fields keep the record's 55 and 4 percent.
        report.onItemClick(fat.itemView, 6);
        assertEquals("45.0", ((TextView) report.findViewById(R.id.tv_current_weight)).getText().toString());
        assertEquals("标准", ((TextView) report.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("55.0%", ((TextView) report.findViewById(R.id.tv_body_mid_water)).getText().toString());
        assertEquals("4.0%", ((TextView) report.findViewById(R.id.tv_body_mid_bone)).getText().toString());
    }

    /** A report tile's value and level, as the list shows them. */
    public static String tile(BodyReportActivity report, int item) {
        RecyclerView list = report.findViewById(R.id.recyclerView);
        ReportAdapter.ItemViewHolder holder = (ReportAdapter.ItemViewHolder) list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, item);
        // trim drops the trailing space when a tile has no level, leaving just the value.
        return (((TextView) holder.itemView.findViewById(R.id.tv_value)).getText() + " "
                + ((TextView) holder.itemView.findViewById(R.id.tv_level)).getText()).trim();
    }

    /**
     * Obesity level names fit BodyEnum's BMI bounds; the tiles show masses in the member's unit and
     * the standard-weight tile the standard weight; the ruler hands back values on its step.
     */
    @Test
    public void levelsAndUnits() {
        UserBean.SubUserBean me = manager.getSubUser(attrId); // man, 170 cm
        StringBuilder levels = new StringBuilder();
        // 1.7² is 2.89, so 69.1 kg gives BMI 23.9, just under the overweight bound, and 69.4 kg
        // gives 24.0, exactly on it.
        for (double kg : new double[]{69.1, 69.4, 78.1, 86.8, 115.7}) { // BMI 23.9, 24.0, 27.0, 30.0, 40.0
            // createBody builds the member's body from the weight with 0 as its second value; only
            // the obesity level is read here.
            levels.append(BodyFatUtil.getObesityLevel(BodyCalculator.createBody(me, kg, 0).getObsLevel())).append(' ');
        }
        assertEquals("非肥胖 超重 轻度肥胖 中度肥胖 重度肥胖", levels.toString().trim());

        // The member's unit preference, keyed by member id, makes the tiles show jin, at 2 jin to
        // the kilogram.
        SharePreferenceUtil.put("weightUnit" + attrId, "斤");
        manager.saveBody(BodyCalculator.createBody(me, 72.4, 520));
        BodyReportActivity report = Robolectric.buildActivity(BodyReportActivity.class).setup().get();
        // 72.4 kg doubles to 144.8 jin.
        assertEquals("144.8斤 偏胖", tile(report, 0));
        assertEquals("127.2斤 偏高", tile(report, 17)); // 22 x 1.7² = 63.6 kg; 72.4 kg is over 110 % of it
        // 35.4 jin is 17.7 kg, shown in the same unit as the weight.
        assertEquals("35.4斤 偏高", tile(report, 3));

        float[] picked = new float[1];
        RulerView ruler = new RulerView(report, null);
        ruler.setValue(66f, 0, 250, 0.1f);
        ruler.setOnValueChangeListener(value -> picked[0] = value);
        // The touch goes down at x 500 and moves to 416: the 84 px drag is 7 steps of 12 px, and
        // 66 plus 7 × 0.1 gives 66.7.
        ruler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 10, 0));
        ruler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 416, 10, 0)); // 7 steps of 12 px
        // Comparing as text checks the float lands on the step itself, with no rounding tail.
        assertEquals("66.7", String.valueOf(picked[0]));
    }

    /** The weight report of a weight-only record: weight and BMI, changing with the choice. */
    @Test
    public void weightReportShowsTheChosenMeasure() {
        // 80 kg with BMI 27.7 and no body-fat values.
        manager.saveBody(body(attrId, "2026-12-01 08:00:00", 80, 27.7));
        WeightReportActivity report = Robolectric.buildActivity(WeightReportActivity.class).setup().get();
        assertEquals("80.0", ((TextView) report.findViewById(R.id.tv_current_weight)).getText().toString());
        assertEquals("偏胖", ((TextView) report.findViewById(R.id.tv_status)).getText().toString());

        // Position 1 is BMI; the call works with a null item view.
        report.onItemClick(null, 1);
        assertEquals("27.7", ((TextView) report.findViewById(R.id.tv_current_weight)).getText().toString());
        // A weight-only record offers just the two measures, weight and BMI.
        assertEquals(2, ((RecyclerView) report.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** Sharing a report hands the picture of it to the QQ SDK and closes the sheet. */
    @Test
    public void reportIsHandedToShareSdk() {
        bodyFatRecord();
        BodyReportActivity report = Robolectric.buildActivity(BodyReportActivity.class).setup().get();
        idle();
        report.findViewById(R.id.iv_share).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Choosing QQ closes the sheet.
        sheet.findViewById(R.id.iv_qq).performClick();
        assertFalse(sheet.isShowing());
        // The picture is written as share.png in the app's external share directory and must not
        // be empty.
        assertTrue(new java.io.File(report.getExternalFilesDir("share"), "share.png").length() > 0);
    }

    /** Offline start: nothing is requested, the loading dialog goes and home shows what is stored. */
    @Test
    public void offlineStartShowsStoredRecord() {
        // Switched off before start, so the screen requests nothing.
        network(false);
        manager.saveBody(body(attrId, "2026-12-01 08:00:00", 66, 22.8));
        MainActivity activity = start();
        Dialog latest = ShadowDialog.getLatestDialog();
        // Either no dialog was made or the loading dialog was already closed.
        assertTrue(latest == null || !latest.isShowing());
        // two loadings at once: closing leaves neither on screen
        activity.showLoading();
        Dialog first = ShadowDialog.getLatestDialog();
        activity.showLoading();
        activity.hideLoading();
        assertFalse(first.isShowing());
        // The record stays unsynced, since nothing was uploaded while offline.
        assertEquals(1, manager.getUnsyncedBodyRecords().size());
        assertEquals("66.0", homeText(activity, R.id.tv_weight));
    }

    /** An empty record list leaves home without a weight; a failed request tells the user. */
    @Test
    public void emptyRecordsAndFailedRequest() {
        MainActivity activity = start();
        assertTrue(manager.getBodyList(attrId).isEmpty());
        // With no records, home shows -- in place of a weight.
        assertEquals("--", homeText(activity, R.id.tv_weight));
        // Clears the starts made during start-up, so the check below sees only what the report tap
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.bt_weight_report).performClick();
        // The weight report is not opened when there is no record.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // With the server stopped, the version check called directly with 1 fails, and the toast
        // shows the network error string.
        rule.server.stop();
        activity.presenter.checkVersion(1);
        assertEquals(activity.getString(R.string.words_network_wrong), ShadowToast.getTextOfLatestToast());
    }
}
