/*
 * Tests the trend tab of the main screen under Robolectric using local records. Each test saves a
 * fixed set of records for member OWNER, opens MainActivity and switches to the trend tab. It then
 * reads the tab's summary texts and the values plotted by CurveView. Date ranges are picked on
 * SelectDateActivity by scrolling its calendar to tagged day views, and the range chosen there is
 * expected back on the trend tab. record builds records with times relative to today and is shared
 * with HistoryTest.
 */
package com.ixrivio.lightness.main.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.ServerRule;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.main.MainActivity;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.widget.CalendarList;
import com.ixrivio.lightness.widget.CurveView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The trend tab: curves per tab, the summary, and the date range chosen on SelectDateActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendTest {

    /**
     * Member whose records are shown; record makes it every record's attr id, and the tests switch
     * UserManager to it.
     */
    static final int OWNER = 7;

    /**
     * createTime is the date daysAgo days before today plus 08:MM:00, with MM = id % 60, so
     * records on one day sort by id. For example, id 3 with daysAgo 1 gives yesterday at 08:03:00.
     * A negative id would give a negative minute, since String.format prints the sign.
     */
    static BodyBean record(long id, int userId, int daysAgo, double weight, double bmi, double fat) {
        BodyBean body = new BodyBean();
        body.setWeightId(id);
        body.setUserId(userId);
        body.setAttrId(OWNER);
        body.setCreateTime(StringUtil.sumDay(daysAgo) + String.format(" 08:%02d:00", id % 60));
        body.setWeight(weight);
        body.setBmi(bmi);
        body.setFatPercentage(fat);
        return body;
    }

    @Rule
    public ServerRule rule = new ServerRule();

    private MainActivity host;
    private TrendFragment trend;

    @Before
    public void records() {
        UserManager.getInstance().switchUser(OWNER, OWNER);
        // Records from 5, 3, 1 and 40 days ago for OWNER. Record 5 carries user id 8, and the
        // expected values leave it out of OWNER's curves and counts. Record 2 has fat 0, and the
        // fat tab skips it.
        UserManager.getInstance().saveBodyRecords(OWNER, Arrays.asList(
                record(1, OWNER, 5, 62.0, 22.1, 25.0),
                record(2, OWNER, 3, 61.5, 21.9, 0),
                record(3, OWNER, 1, 61.0, 21.7, 24.0),
                record(4, OWNER, 40, 70.0, 24.0, 30.0),
                record(5, 8, 2, 50.0, 19.0, 20.0)));
    }

    /** The trend tab of the main screen. */
    private void showTrend() {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen is idled after setup and after the tab click so fragment transactions
        // have run; trend stays null if no TrendFragment was added.
        idle();
        host.findViewById(R.id.rb_trend).performClick();
        idle();
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TrendFragment) {
                trend = (TrendFragment) fragment;
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private List<String> curve() throws Exception {
        TabFragment tab = (TabFragment) trend.getChildFragmentManager().findFragmentById(R.id.frameLayout);
        // Reads CurveView's private values field by reflection from the tab fragment in
        // frameLayout, and copies it into a new list.
        Field values = CurveView.class.getDeclaredField("values");
        values.setAccessible(true);
        return new ArrayList<>((List<String>) values.get(tab.lineChartView));
    }

    private String summary() {
        // Day count, change and record count as shown, joined by spaces.
        return trend.tvWeightDay.getText() + " " + trend.tvWeigh.getText() + " " + trend.tvWeighCount.getText();
    }

    private void selectTab(int position) {
        TabLayout.Tab tab = trend.tabLayout.getTabAt(position);
        tab.select();
        idle();
    }

    @Test
    public void tabsShowWeightBmiAndFatOfTheMembersRecentRecords() throws Exception {
        showTrend();
        assertEquals(3, trend.tabLayout.getTabCount());
        assertEquals("体重", ((TextView) trend.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab)).getText());
        // The default range plots 62.0, 61.5 and 61.0 from 5, 3 and 1 days ago. The change is last
        // minus first, 61.0 - 62.0 = -1.0kg, over 3 records.
        assertEquals("[62.0, 61.5, 61.0]", curve().toString());
        assertEquals("8 -1.0kg 3", summary());

        selectTab(1);
        // BMI: 21.7 - 22.1 = -0.4. The fat tab skips record 2's 0, so 24.0 - 25.0 = -1.0% over 2
        // records.
        assertEquals("[22.1, 21.9, 21.7]", curve().toString());
        assertEquals("8 -0.4 3", summary());

        selectTab(2);
        assertEquals("[25.0, 24.0]", curve().toString());
        assertEquals("8 -1.0% 2", summary());
    }

    /** Finds the day from this month upwards and taps it. */
    private static void clickDay(CalendarList calendar, String date) {
        // Starts from the last adapter item and scrolls up 200 px at a time, at most 40 times,
        // looking among the visible children for a view whose tag equals the date. It fails if
        // none turns up.
        calendar.scrollToPosition(calendar.getAdapter().getItemCount() - 1);
        idle();
        for (int i = 0; i < 40; i++) {
            for (int c = 0; c < calendar.getChildCount(); c++) {
                View day = calendar.getChildAt(c);
                if (date.equals(day.getTag())) {
                    day.performClick();
                    return;
                }
            }
            calendar.scrollBy(0, -200);
        }
        throw new AssertionError("no day " + date);
    }

    /** Opens the date screen from the trend tab, picks from..to and confirms. */
    private SelectDateActivity chooseRange(String from, String to) {
        // The date header starts SelectDateActivity, which is built from that intent. OK stays
        // disabled after one day is tapped, and the label shows from~to once both days are tapped.
        trend.tvDate.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectDateActivity.class.getName(), intent.getComponent().getClassName());
        SelectDateActivity select = Robolectric.buildActivity(SelectDateActivity.class, intent).setup().get();
        clickDay(select.calendarList, from);
        assertTrue(!select.btOk.isEnabled());
        clickDay(select.calendarList, to);
        assertEquals(from + "~" + to, select.tvSelectDate.getText().toString());
        select.btOk.performClick();
        idle();
        assertTrue(select.isFinishing());
        return select;
    }

    @Test
    public void chosenRangeChangesSummaryAndCurve() throws Exception {
        showTrend();
        // 45 to 3 days ago counts 43 days inclusive and holds the records from 40, 5 and 3 days
        // ago: 61.5 - 70.0 = -8.5kg over 3. No preset button is checked after a custom range.
        chooseRange(StringUtil.sumDay(45), StringUtil.sumDay(3));
        assertEquals("43 -8.5kg 3", summary());
        assertEquals("[70.0, 62.0, 61.5]", curve().toString());
        assertEquals(-1, trend.radioGroup.getCheckedRadioButtonId());

        // a tab switch keeps the range in use in the header, the summary and the curve
        selectTab(1);
        // The header shows both dates with their dashes turned to slashes while keeping the
        // separator. For example, A-B-C - D-E-F becomes A/B/C / D/E/F, and then ' / ' is put back
        // to ' - '.
        assertEquals((StringUtil.sumDay(45) + " - " + StringUtil.sumDay(3)).replace("-", "/").replace(" / ", " - "),
                trend.tvDate.getText().toString());
        // BMI over the same range: 21.9 - 24.0 = -2.1.
        assertEquals("43 -2.1 3", summary());
        assertEquals("[24.0, 22.1, 21.9]", curve().toString());
        // Checking rb_90 replaces the custom range: 91 days, with fat values 30.0, 25.0 and 24.0
        // once record 2's 0 is skipped, so 24.0 - 30.0 = -6.0%.
        trend.radioGroup.check(R.id.rb_90);
        selectTab(2);
        assertEquals("91 -6.0% 3", summary());
        assertEquals("[30.0, 25.0, 24.0]", curve().toString());
    }

    @Test
    public void rangeWithoutRecordsShowsNoChangeAndAnEmptyCurve() throws Exception {
        showTrend();
        // 30 to 20 days ago spans 11 days with no records, shown as a -- change and a count of 0.
        chooseRange(StringUtil.sumDay(30), StringUtil.sumDay(20));
        assertEquals("11 -- 0", summary());
        assertEquals("[]", curve().toString());
    }

    @Test
    public void deletingInHistoryOpenedFromTrendUpdatesTheSummary() throws Exception {
        // Built with id 6, so its time is 08:06, then given id -6. The summary counts it, 4
        // records, and the change stays -1.0kg from 62.0 to 61.0.
        BodyBean local = record(6, OWNER, 2, 61.2, 21.8, 0);
        local.setWeightId(-6);
        UserManager.getInstance().saveBodyRecords(OWNER, Arrays.asList(local));
        showTrend();
        assertEquals("8 -1.0kg 4", summary());

        trend.getView().findViewById(R.id.tv_history).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // History is built from the intent the trend tab started, and polled as in
        // HistoryTest.openHistory. Position 3 is the first record of the day two days ago; this
        // local record at 08:06 sorts before anything at 08:05, so it is the one deleted and the
        // count drops back to 3.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && history.expandableListView.getExpandableListAdapter() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        HistoryTest.delete(history, 3);
        assertEquals("8 -1.0kg 3", summary());
    }
}
