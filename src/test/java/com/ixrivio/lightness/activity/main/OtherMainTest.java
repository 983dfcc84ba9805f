/*
 * Tests the main screen and its home page for a signed-in user on the test server. Before each
 * test, loggedIn registers and logs in a phone through the real API client, stores the token,
 * names the main member, saves it as current in UserManager and fakes a Wi-Fi connection. Tests
 * then put records, members or scales in place, build MainActivity, idle the main looper so its
 * start-up calls finish, and read the fragment in frameLayout and the home list's header. weigh()
 * chains the main, device-choice and weighing screens by passing each started intent and result by
 * hand.
 */
package com.ixrivio.lightness.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.activity.main.device.DeviceFragment;
import com.ixrivio.lightness.activity.main.home.HomeFragment;
import com.ixrivio.lightness.activity.main.me.MeFragment;
import com.ixrivio.lightness.activity.main.trend.TrendFragment;
import com.ixrivio.lightness.activity.main.weigh.SelectDeviceActivity;
import com.ixrivio.lightness.api.ApiClient;
import com.ixrivio.lightness.api.ServerRule;
import com.ixrivio.lightness.api.bean.BaseResponse;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.ble.BodyFatScale;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.main.device.AddDeviceActivityTest;
import com.ixrivio.lightness.main.weight.WeighActivity;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.widget.FriendListDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.ixrivio.lightness.api.ServerRule.body;

/** The other version's main screen and home, against stubs/server, as a signed-in user starts them. */
@RunWith(RobolectricTestRunner.class)
public class OtherMainTest {

    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * The main member's id as read from the server. It is passed as both ids to switchUser.
     */
    private int attrId;
    private UserManager manager;

    /**
     * Builds a record to upload. BMI is simply weight / 3, and protein is 16 only when fat is
     * above 0, so a fat of 0 gives protein 0 as well.
     */
    private static BodyBean record(int userId, String time, double weight, double fat) {
        BodyBean body = new BodyBean();
        body.setUserId(userId);
        body.setCreateTime(time);
        body.setWeight(weight);
        body.setBmi(weight / 3);
        body.setFatPercentage(fat);
        body.setProteinPercentage(fat > 0 ? 16 : 0);
        return body;
    }

    @Before
    public void loggedIn() {
        String phone = "13800000010";
        // Registering needs a code, so one is requested first and then read back from the server.
        ApiClient.getApi().sendCode(body("phone", phone, "type", 1)).blockingFirst();
        ApiClient.getApi().register(body("phone", phone, "password", "abc123", "code", rule.server.code(phone, 1))).blockingFirst();
        BaseResponse<UserBean> login = ApiClient.getApi().login(body("phone", phone, "password", "abc123")).blockingFirst();
        // The token is stored before getUserInfo, so that call and the later ones run as this
        // user.
        SharePreferenceUtil.put("token", login.getToken());
        attrId = ApiClient.getApi().getUserInfo().blockingFirst().getData().getId();
        // Gives the main member a name, sex and height; the home test expects the name me.
        ApiClient.getApi().updateSubUser(body("id", attrId, "nickName", "me", "sex", 1, "height", 170)).blockingFirst();
        manager = UserManager.getInstance();
        manager.saveUser(ApiClient.getApi().getUserInfo().blockingFirst().getData());
        manager.switchUser(attrId, attrId);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Marks the active network as Wi-Fi for any code that checks connectivity.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    private static void idle() {
        // Runs everything queued on the main looper, including work posted back after server
        // calls.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private static String header(ExpandableListView list, int id) {
        // The header sits at position 0 of the HeaderViewListAdapter that wraps the list, so
        // getView(0) returns it.
        View header = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
        return ((TextView) header.findViewById(id)).getText().toString();
    }

    /** Start-up: version check, members, then every page of records is saved and home shows; tabs; back warns. */
    @Test
    public void startUpSyncPagesRecordsThenTabsAndBack() {
        UserBean.SubUserBean kid = ApiClient.getApi().addSubUser(body("nickName", "kid", "sex", 1)).blockingFirst().getData();
        // two pages of the account's records, the member's among them
        List<BodyBean> records = new ArrayList<>();
        // One record for the kid plus 100 for the main member, so the sync has to fetch more than
        // one page.
        records.add(record(kid.getId(), "2026-10-31 08:00:00", 25, 0));
        for (int i = 0; i < 100; i++) {
            // i / 24 picks the day and i % 24 the hour, so time and weight both rise with i. The
            // last record, i = 99, weighs 60 + 9.9 = 69.9 and is the newest, which is what home
            // must show.
            records.add(record(attrId, String.format("2026-11-%02d %02d:00:00", 1 + i / 24, i % 24), 60 + i * 0.1, 0));
        }
        ApiClient.getApi().uploadRecords(body("records", records)).blockingFirst();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // After the paged sync, each member's records are stored under that member.
        assertEquals(100, manager.getBodyList(attrId).size());
        assertEquals(1, manager.getBodyList(kid.getId()).size());
        assertEquals(1, manager.getSubUsers(attrId, false).size());
        HomeFragment home = (HomeFragment) shown(activity);
        assertEquals("69.9", header(home.expandableListView, R.id.tv_weight));

        // Each tab click must swap the fragment in frameLayout. Home comes last, so the back check
        // runs from home.
        int[] tabs = {R.id.rb_trend, R.id.rb_device, R.id.rb_me, R.id.rb_home};
        Class<?>[] fragments = {TrendFragment.class, DeviceFragment.class, MeFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            idle();
            assertTrue(fragments[i].isInstance(shown(activity)));
        }
        // Back must be consumed and show the exit warning toast.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(activity.getString(R.string.words_exit_app), ShadowToast.getTextOfLatestToast());
    }

    /** Home shows the member's latest record; picking a member without records shows the empty state. */
    @Test
    public void homeShowsLatestRecordAndSwitchesMember() {
        UserBean.SubUserBean kid = ApiClient.getApi().addSubUser(body("nickName", "kid", "sex", 1, "height", 120)).blockingFirst().getData();
        List<BodyBean> records = new ArrayList<>();
        // Both records belong to the main member. The second is newer, so home must show 70.0 with
        // its time and fat.
        records.add(record(attrId, "2026-12-01 08:00:00", 71, 20));
        records.add(record(attrId, "2026-12-02 08:00:00", 70, 19.5));
        ApiClient.getApi().uploadRecords(body("records", records)).blockingFirst();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        HomeFragment home = (HomeFragment) shown(activity);
        ExpandableListView list = home.expandableListView;
        assertEquals("70.0", header(list, R.id.tv_weight));
        assertEquals("kg", header(list, R.id.tv_weigh_unit));
        assertEquals("2026-12-02 08:00:00", header(list, R.id.tv_weight_time));
        assertEquals(View.GONE, home.groupEmpty.getVisibility());
        assertEquals(View.VISIBLE, home.tvName.getVisibility());
        assertEquals("me", home.tvName.getText().toString());
        // The list has one group for each entry of body_info_list.
        assertEquals(activity.getResources().getStringArray(R.array.body_info_list).length, list.getExpandableListAdapter().getGroupCount());
        View fat = list.getExpandableListAdapter().getGroupView(2, false, null, list);
        assertEquals("19.5%", ((TextView) fat.findViewById(R.id.tv_value)).getText().toString());

        home.ivAvatar.performClick();
        FriendListDialog dialog = (FriendListDialog) ShadowDialog.getLatestDialog();
        // The dialog's RecyclerView is measured and laid out by hand so its view holders exist.
        // Position 1 is the member that becomes current, the kid.
        dialog.recyclerView.measure(0, 0);
        dialog.recyclerView.layout(0, 0, 480, 800);
        dialog.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();

        // The current use record now points at the kid, who has no records.
        assertEquals(kid.getId(), manager.getUseRecord().getUserId());
        assertEquals("kid", home.tvName.getText().toString());
        assertEquals(View.VISIBLE, home.groupEmpty.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        // Without records the list has no groups and the header shows -- for weight.
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        assertEquals("--", header(list, R.id.tv_weight));
    }

    /** Weighs on the first of the member's scales from the main screen; with two, through the list. */
    private MainActivity weigh(int scales, double weight) {
        // The helper runs first, then the main member is made current again so the devices and the
        // weighing belong to attrId.
        AddDeviceActivityTest.signedInWithBluetooth();
        manager.switchUser(attrId, attrId);
        BodyFatScale scale = new BodyFatScale();
        for (int i = 0; i < scales; i++) {
            DeviceBean device = new DeviceBean();
            device.setUserId(attrId);
            // Only the first device has the simulated scale's address; the second has a different
            // address.
            device.setProductBleAddress(i == 0 ? scale.getAddress() : "C8:47:8C:10:20:31");
            manager.saveDevice(device, 1);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // With one scale the weigh button starts WeighActivity for a result; with two it starts
        // SelectDeviceActivity, which is built from that intent here.
        main.findViewById(R.id.iv_weigh).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        SelectDeviceActivity select = null;
        ShadowActivity.IntentForResult weighing = started;
        if (scales > 1) {
            select = Robolectric.buildActivity(SelectDeviceActivity.class, started.intent).setup().get();
            com.chad.library.adapter.base.BaseQuickAdapter<?, ?> list =
                    (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) select.recyclerView.getAdapter();
            // Chooses row 0, the device with the simulated scale's address.
            select.onItemClick(list, select.recyclerView, 0);
            weighing = shadowOf(select).getNextStartedActivityForResult();
        }
        WeighActivity weigh = Robolectric.buildActivity(WeighActivity.class, weighing.intent).setup().get();
        // The advert carrying the weighing must be delivered, and WeighActivity must finish once
        // it gets it.
        assertTrue(scale.advertise(scale.record(weight, 480)));
        assertTrue(weigh.isFinishing());
        Activity answering = weigh;
        if (select != null) {
            // Results are passed between the activities by hand: from the weighing to the list,
            // then from whichever screen answered to the main screen.
            shadowOf(select).receiveResult(weighing.intent, shadowOf(weigh).getResultCode(), shadowOf(weigh).getResultIntent());
            assertTrue(select.isFinishing());
            answering = select;
        }
        shadowOf(main).receiveResult(started.intent, shadowOf(answering).getResultCode(), shadowOf(answering).getResultIntent());
        idle();
        return main;
    }

    /** A weighing goes up to the server and the record here takes the server's id. */
    @Test
    public void weighingIsUploaded() {
        weigh(1, 68.2);
        // Reads back the member's first page of up to 100 records from the server.
        List<BodyBean> onServer = ApiClient.getApi().getRecords(attrId, "", 1, 100).blockingFirst().getData();
        assertEquals(1, onServer.size());
        assertEquals(onServer.get(0).getWeightId(), manager.getBodyBean(attrId).getWeightId());
        // The local record has taken the server's weightId, and no record is left waiting to sync.
        assertTrue(manager.getUnsyncedBodyRecords().isEmpty());
    }

    /** With two scales the chosen one's weighing comes back through the list and is spoken. */
    @Test
    public void weighingOnAChosenScaleIsSpoken() {
        weigh(2, 69.4);
        // The spoken text contains the weight, so the result passed up through the list reached
        // the main screen.
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText().contains("69.4"));
    }
}
