/*
 * Tests the history screen and the per-record measure screen under Robolectric. Records are set up
 * either straight in UserManager or, for the delete tests, uploaded to the in-process server and
 * read back, so the local and server copies share ids. HistoryActivity is then started and polled
 * until its list adapter appears. Helpers read the expandable list as day strings with their
 * weights, and delete by flat list position. In that position count, each expanded day takes one
 * position for its header and one for each record. TrendTest also uses delete.
 */
package com.ixrivio.lightness.main.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.ApiClient;
import com.ixrivio.lightness.api.ServerRule;
import com.ixrivio.lightness.api.bean.BaseResponse;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.adapter.HistoryAdapter;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * History (records by day, delete) and the ingredient screen of one record.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Per-test in-process server that answers ApiClient calls and hands out SMS codes.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** History as TrendFragment opens it, once its list is loaded. */
    private static HistoryActivity openHistory() throws InterruptedException {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Polls up to 200 times, 10 ms apart (about 2 s), until the adapter is set. Sleeping gives
        // background loading time to end, and idle runs what it posted. If the adapter never
        // appears, the screen is returned anyway and the caller's first use of the adapter fails.
        for (int i = 0; i < 200 && history.expandableListView.getExpandableListAdapter() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return history;
    }

    /**
     * Renders each day as its date followed by its weights in adapter order, such as a date then
     * [61.0, 61.5]; it also asserts that every day is expanded.
     */
    private static List<String> shown(HistoryActivity history) {
        HistoryAdapter adapter = (HistoryAdapter) history.expandableListView.getExpandableListAdapter();
        List<String> rows = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            assertTrue(history.expandableListView.isGroupExpanded(g));
            List<String> weights = new ArrayList<>();
            for (BodyBean body : adapter.getGroup(g).getBodyList()) {
                weights.add(String.valueOf(body.getWeight()));
            }
            rows.add(adapter.getGroup(g).getDate() + weights);
        }
        return rows;
    }

    /** Long-presses the record at this flat list position and confirms the delete. */
    static void delete(HistoryActivity history, int position) {
        ExpandableListView list = history.expandableListView;
        // Calls the long-click listener directly with a null view, so only the position picks the
        // record.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        // The prompt must be the delete confirmation before OK is pressed; idle then runs the
        // delete's follow-up on the main looper.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除这条测量记录吗？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.bt_ok).performClick();
        idle();
    }

    @Test
    public void recordsAreGroupedByDayAllOpenAndOpenTheirMeasures() throws Exception {
        UserManager.getInstance().switchUser(TrendTest.OWNER, TrendTest.OWNER);
        // Three OWNER records: one from two days ago and two from yesterday, with record 3 at
        // 08:03 and record 2 at 08:02. The expected text puts the newest day first and, within a
        // day, the later time first, so yesterday reads [61.0, 61.5].
        UserManager.getInstance().saveBodyRecords(TrendTest.OWNER, Arrays.asList(
                TrendTest.record(1, TrendTest.OWNER, 2, 62.0, 22.1, 25.0),
                TrendTest.record(2, TrendTest.OWNER, 1, 61.5, 21.9, 0),
                TrendTest.record(3, TrendTest.OWNER, 1, 61.0, 21.7, 24.0)));
        HistoryActivity history = openHistory();
        String day1 = StringUtil.sumDay(1), day2 = StringUtil.sumDay(2);
        assertEquals("[" + day1 + "[61.0, 61.5], " + day2 + "[62.0]]", shown(history).toString());

        // a tap on a day keeps it open; a tap on a record opens its measures
        history.expandableListView.performItemClick(null, 0, 0);
        assertTrue(history.expandableListView.isGroupExpanded(0));
        // With all days open, the flat positions are 0 for yesterday's header, 1 and 2 for its
        // records, 3 for the older day and 4 for its 62.0 record. Position 4 therefore opens
        // IngredientActivity with that record as the bodyBean extra.
        history.expandableListView.performItemClick(null, 4, 0);
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals(IngredientActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(62.0, ((BodyBean) intent.getSerializableExtra("bodyBean")).getWeight(), 0);
    }

    @Test
    public void ingredientListsTheMeasuresOfOneRecord() {
        BodyBean body = TrendTest.record(1, TrendTest.OWNER, 2, 62.0, 22.1, 25.0);
        UserBean.SubUserBean user = new UserBean.SubUserBean();
        user.setAttrId(TrendTest.OWNER);
        Intent intent = new Intent().putExtra("bodyBean", body).putExtra("userBean", user);
        IngredientActivity activity = Robolectric.buildActivity(IngredientActivity.class, intent).setup().get();
        RecyclerView list = activity.recyclerView;
        // Measuring and laying out in a 10000 px tall area makes the RecyclerView bind its rows,
        // so view holders for positions 0 and 2 exist.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        assertEquals(body.getCreateTime(), activity.tvTitle.getText().toString());
        // One record yields 27 rows; row 0 holds its weight and row 2 its fat rate, each shown as
        // name and value.
        assertEquals(27, list.getAdapter().getItemCount());
        assertEquals("体重 62.0kg", row(list, 0));
        assertEquals("脂肪率 25.0%", row(list, 2));
    }

    /**
     * Joins the name and value texts of the row with a space; findViewHolderForAdapterPosition
     * returns null for a row that is not laid out, so the list must be laid out first.
     */
    private static String row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) holder.itemView.findViewById(R.id.tv_value)).getText();
    }

    /** An account on the server with this record uploaded; the record as the server keeps it. */
    private BodyBean serverRecord(BodyBean body) {
        String phone = "13800000002";
        ApiClient.getApi().sendCode(body("phone", phone, "type", 1)).blockingFirst();
        BaseResponse<UserBean> registered = ApiClient.getApi().register(body("phone", phone, "password", "abc123",
                "code", rule.server.code(phone, 1))).blockingFirst();
        SharePreferenceUtil.put("token", registered.getToken());
        UserBean user = registered.getData();
        // Both ids of the record are set to the new account before upload, so the server files it
        // under that account.
        body.setUserId(user.getId());
        body.setAttrId(user.getId());
        ApiClient.getApi().uploadRecords(body("records", Arrays.asList(body))).blockingFirst();
        UserManager.getInstance().saveUser(user);
        UserManager.getInstance().switchUser(user.getId(), user.getId());
        // Records are read back from the server and saved locally, so the history screen shows the
        // server's copy with the id the server keeps.
        List<BodyBean> kept = ApiClient.getApi().getRecords(user.getId(), "", 1, 100).blockingFirst().getData();
        UserManager.getInstance().saveBodyRecords(user.getId(), kept);
        return kept.get(0);
    }

    /**
     * Same pairing as SettingsTest.json, except the loop stops when a value is missing, so a
     * trailing key without a value is dropped instead of throwing.
     */
    private static okhttp3.RequestBody body(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return com.ixrivio.lightness.util.RequestBodyUtil.getRequestBody(map);
    }

    @Test
    public void deleteAfterConfirmingRemovesTheRecordHereAndOnTheServer() throws Exception {
        BodyBean kept = serverRecord(TrendTest.record(0, 0, 1, 61.0, 21.7, 24.0));
        HistoryActivity history = openHistory();
        assertEquals(1, shown(history).size());

        // One day with one record, so position 0 is its header and position 1 the record.
        delete(history, 1);
        // After the confirmed delete, the record is gone from the list, from UserManager and from
        // the server.
        assertEquals("[]", shown(history).toString());
        assertTrue(UserManager.getInstance().getBodyList(kept.getUserId()).isEmpty());
        assertTrue(ApiClient.getApi().getRecords(kept.getUserId(), "", 1, 100).blockingFirst().getData().isEmpty());
    }

    @Test
    public void failedDeleteKeepsTheRecordAndSaysWhy() throws Exception {
        BodyBean kept = serverRecord(TrendTest.record(0, 0, 1, 61.0, 21.7, 24.0));
        // Adds a record from two days ago with an id the server never received; the test expects
        // it to be stored alongside the uploaded one, two in all.
        UserManager.getInstance().saveBodyRecords(kept.getAttrId(), Arrays.asList(
                TrendTest.record(kept.getWeightId() + 100, kept.getUserId(), 2, 62.0, 22.1, 25.0)));
        HistoryActivity history = openHistory();

        // Positions: 0 is yesterday's header, 1 the uploaded record, 2 the older day and 3 the
        // local-only record. The server refuses that delete, so a toast shows the error and both
        // records stay.
        delete(history, 3);
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(2, UserManager.getInstance().getBodyList(kept.getUserId()).size());
        assertEquals(2, shown(history).size());
    }
}
