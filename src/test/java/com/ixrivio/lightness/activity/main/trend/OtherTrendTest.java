/*
 * Checks the trend tab and the history screen against the in-process server from ServerRule.
 * Before each test, account() registers a phone account, stores its token, uploads two body
 * records and copies the server's records into UserManager, so both screens read the same two
 * records. The trend test hosts TrendFragment in a bare AppCompatActivity and reads each page's
 * chart values through reflection. The history test deletes a record through the long-click
 * dialog, then checks the list, the local store and the server. Main-looper work runs only when
 * idle() drains it, so both tests idle or poll before asserting.
 */
package com.ixrivio.lightness.activity.main.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.adapter.HistoryAdapter;
import com.ixrivio.lightness.api.ApiClient;
import com.ixrivio.lightness.api.ServerRule;
import com.ixrivio.lightness.api.bean.BaseResponse;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.util.RequestBodyUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.widget.LineChartView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The other version's trend tab (pages of line charts) and its history delete.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherTrendTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private UserBean user;

    /**
     * Pairs alternating keys and values into a map for RequestBodyUtil. The loop stops at i + 1 <
     * length, so a trailing key with no value is dropped, and a repeated key keeps its last value.
     */
    private static okhttp3.RequestBody body(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return RequestBodyUtil.getRequestBody(map);
    }

    /**
     * Builds one record timed 08:00:00 on the date StringUtil.sumDay gives for daysAgo. Its bmi is
     * weight / 3, so 62.0 kg gives about 20.67.
     */
    private static BodyBean record(int daysAgo, double weight, double fat) {
        BodyBean body = new BodyBean();
        body.setCreateTime(StringUtil.sumDay(daysAgo) + " 08:00:00");
        body.setWeight(weight);
        body.setBmi(weight / 3);
        body.setFatPercentage(fat);
        return body;
    }

    /** A signed-in account whose records are on the server and on the device. */
    @Before
    public void account() {
        String phone = "13800000003";
        // The code is requested first because register is given the code the server issued for
        // this phone and type 1.
        ApiClient.getApi().sendCode(body("phone", phone, "type", 1)).blockingFirst();
        BaseResponse<UserBean> registered = ApiClient.getApi().register(body("phone", phone, "password", "abc123",
                "code", rule.server.code(phone, 1))).blockingFirst();
        // The registration token is stored before the upload and download that follow.
        SharePreferenceUtil.put("token", registered.getToken());
        user = registered.getData();
        // Two records: 62.0 kg with fat 25.0 three days ago, and 61.0 kg with fat 0 one day ago.
        // Each gets the new user's id before upload.
        List<BodyBean> records = Arrays.asList(record(3, 62.0, 25.0), record(1, 61.0, 0));
        for (BodyBean record : records) {
            record.setUserId(user.getId());
        }
        ApiClient.getApi().uploadRecords(body("records", records)).blockingFirst();
        UserManager.getInstance().saveUser(user);
        // switchUser gets the account's own id twice, making the owner the member shown.
        UserManager.getInstance().switchUser(user.getId(), user.getId());
        // The local store gets the server's copies as downloaded, not the objects built above.
        UserManager.getInstance().saveBodyRecords(user.getId(),
                ApiClient.getApi().getRecords(user.getId(), "", 1, 100).blockingFirst().getData());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static List<String> chart(TrendFragment trend, int page) throws Exception {
        TabFragment tab = (TabFragment) trend.getChildFragmentManager().getFragments().get(page);
        Field values = LineChartView.class.getDeclaredField("values");
        values.setAccessible(true);
        return new ArrayList<>((List<String>) values.get(tab.lineChartView));
    }

    @Test
    public void pagesShowWeightAndFatLinesOfTheLastWeek() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup creates the activity's views.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        TrendFragment trend = TrendFragment.newInstance();
        // commitNow attaches the fragment at once, and idle then runs the work it posts to the
        // main looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, trend).commitNow();
        idle();
        assertEquals(3, trend.tabLayout.getTabCount());
        // The weight page plots both records, oldest first: 62.0 then 61.0.
        assertEquals("[62.0, 61.0]", chart(trend, 0).toString());

        // Moving to the third page and idling makes its fragment exist before index 2 is read.
        trend.viewPager.setCurrentItem(2);
        idle();
        TabFragment fat = (TabFragment) trend.getChildFragmentManager().getFragments().get(2);
        assertEquals("脂肪率", fat.tvTitle.getText().toString());
        // Only 25.0 appears, because the record with fat 0 adds no point to the fat line.
        assertEquals("[25.0]", chart(trend, 2).toString());
    }

    @Test
    public void historyDeleteRemovesTheRecordHereAndOnTheServer() throws Exception {
        Intent intent = new Intent().putExtra("userId", user.getId());
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        ExpandableListView list = history.expandableListView;
        // The adapter is set by work that finishes later, so this polls for up to 200 rounds of 10
        // ms and idles each round.
        for (int i = 0; i < 200 && list.getExpandableListAdapter() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());

        // The listener is called directly, with flat position 1 and no view. The 62.0 record left
        // afterwards shows that the 61.0 record is the one deleted.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_ok).performClick();
        // Polls the same way until one group is left.
        for (int i = 0; i < 200 && list.getExpandableListAdapter().getGroupCount() != 1; i++) {
            Thread.sleep(10);
            idle();
        }
        HistoryAdapter adapter = (HistoryAdapter) list.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        assertEquals(62.0, adapter.getChild(0, 0).getWeight(), 0);
        assertEquals(1, UserManager.getInstance().getBodyList(user.getId()).size());
        List<BodyBean> left = ApiClient.getApi().getRecords(user.getId(), "", 1, 100).blockingFirst().getData();
        assertEquals(1, left.size());
        assertTrue(left.get(0).getWeight() == 62.0);
    }
}
