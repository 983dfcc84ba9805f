/*
 * Builds the trend screens from the records UserManager holds for the member. The tab index is the
 * key shared by every method: 0 is weight in the member's chosen unit, 1 is BMI and 2 is fat rate.
 * getRecords filters and orders by that index, and valueOf and unitOf convert by it. Days are
 * compared as the yyyy-MM-dd text in the first ten characters of createTime. The summary takes its
 * member from the caller, while the curve reads the current one from UserManager.
 */
package com.ixrivio.lightness.mvp.trend;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.mvp.BasePresenter;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.widget.CurveView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 趋势: tabs (weight, BMI, fat rate), the summary of a date range and its curve, all from the
 * member's local records.
 */
public class TrendPresenter extends BasePresenter<TabContract.View> {

    /**
     * This order fixes the tab indexes that getRecords, valueOf and unitOf test, and showCurve
     * maps a label back to its index through this same array.
     */
    public String[] getTabTitles(Context context) {
        return new String[]{context.getString(R.string.words_body_weigh), context.getString(R.string.words_bmi),
                context.getString(R.string.words_fat_rate)};
    }

    public void addTabs(TabLayout tabLayout, String[] titles) {
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
    }

    public void setupTabViews(Context context, TabLayout tabLayout, String[] titles) {
        // Run this after addTabs; titles[i] needs at least as many entries as there are tabs.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_trend_tab);
            ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setText(titles[i]);
            // Colours the initial state, so the tab that is already selected is highlighted before
            // any selection event arrives.
            updateTabView(context, tab, i, tab.isSelected());
        }
    }

    public void updateTabView(Context context, TabLayout.Tab tab, int position, boolean selected) {
        // Tabs that setupTabViews has not yet given a custom view are left unchanged.
        if (tab.getCustomView() == null) {
            return;
        }
        TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);
        // Selected tabs get white text on the style colour; the others get content3 text on the
        // gray background.
        textView.setTextColor(selected ? 0xFFFFFFFF : context.getResources().getColor(R.color.content3_color));
        textView.setBackgroundColor(context.getResources().getColor(selected ? R.color.style_color : R.color.gray_bg));
    }

    /**
     * Days of the range, change of the tab's measure from its first to its last record in the
     * range, and the number of records.
     */
    public void showWeighSummary(UseRecord useRecord, TextView tvDays, TextView tvChange, TextView tvCount,
                                 String[] titles, String startDate, String endDate, int tab) {
        // The records come oldest first, so first-to-last is the change across the range.
        List<BodyBean> records = getRecords(useRecord.getUserId(), startDate, endDate, tab);
        tvDays.setText(String.valueOf(daysBetween(startDate, endDate)));
        tvCount.setText(String.valueOf(records.size()));
        // With no records the change reads "--", while the day count and a count of 0 are still
        // shown.
        if (records.isEmpty()) {
            tvChange.setText("--");
            return;
        }
        // For example, converted weights of 70.0 then 68.4 give -1.6, shown as "-1.6" followed by
        // the unit text; the %+ format prints a gain with its sign, as in "+0.5".
        double change = valueOf(records.get(records.size() - 1), tab, useRecord) - valueOf(records.get(0), tab, useRecord);
        tvChange.setText(String.format(Locale.getDefault(), "%+.1f%s", change, unitOf(tab, useRecord)));
    }

    /**
     * The curve of the tab named label over the range, its last point scrolled into view.
     */
    public void showCurve(Context context, HorizontalScrollView scrollView, CurveView curveView, String label,
                          String startDate, String endDate) {
        // The index defaults to 0, the weight tab, when the label matches no title; if several
        // titles are equal, the last match wins.
        int tab = 0;
        String[] titles = getTabTitles(context);
        for (int i = 0; i < titles.length; i++) {
            if (titles[i].equals(label)) {
                tab = i;
            }
        }
        UseRecord useRecord = UserManager.getInstance().getUseRecord();
        List<String> dates = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (BodyBean body : getRecords(useRecord.getUserId(), startDate, endDate, tab)) {
            // Characters 5 to 9 are the month and day; getRecords has already dropped times
            // shorter than ten characters, so this substring cannot fail.
            dates.add(body.getCreateTime().substring(5, 10));
            // Locale.US keeps a dot as the decimal separator whatever the device locale is.
            values.add(String.format(Locale.US, "%.1f", valueOf(body, tab, useRecord)));
        }
        curveView.setContentWidth(values.size());
        curveView.setData(dates, values, unitOf(tab, useRecord));
        // post defers the scroll until the resized content has been laid out, so the newest point
        // on the right end comes into view.
        scrollView.post(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT));
    }

    /**
     * The member's records from startDate to endDate (both days included), oldest first; for BMI
     * and fat rate only those that have the measure.
     */
    private List<BodyBean> getRecords(int userId, String startDate, String endDate, int tab) {
        List<BodyBean> list = new ArrayList<>();
        for (BodyBean body : UserManager.getInstance().getBodyList(userId)) {
            String time = body.getCreateTime();
            // Skips records whose time is missing or too short to hold a yyyy-MM-dd day.
            if (time == null || time.length() < 10) {
                continue;
            }
            String day = time.substring(0, 10);
            // Plain string comparison orders zero-padded yyyy-MM-dd days correctly; both ends of
            // the range are included.
            if (day.compareTo(startDate) < 0 || day.compareTo(endDate) > 0) {
                continue;
            }
            // A BMI or fat rate of zero or less leaves the record out of that tab only; the weight
            // tab keeps every record in the range.
            if ((tab == 1 && body.getBmi() <= 0) || (tab == 2 && body.getFatPercentage() <= 0)) {
                continue;
            }
            list.add(body);
        }
        // Reverses the order in which UserManager's list was walked, so the record it held last
        // comes first.
        Collections.reverse(list);
        return list;
    }

    private double valueOf(BodyBean body, int tab, UseRecord useRecord) {
        if (tab == 1) {
            return body.getBmi();
        } else if (tab == 2) {
            return body.getFatPercentage();
        }
        // Weight is multiplied by the factor StringUtil.getMultiple gives for the member's unit
        // preference.
        return body.getWeight() * StringUtil.getMultiple(weightUnit(useRecord));
    }

    private String unitOf(int tab, UseRecord useRecord) {
        // BMI has no unit, so it gets an empty string.
        return tab == 0 ? weightUnit(useRecord) : tab == 2 ? "%" : "";
    }

    private String weightUnit(UseRecord useRecord) {
        // This is the per-attrId key that SetPresenter.showUnitDialog writes.
        return SharePreferenceUtil.getWeightUnit("weightUnit" + useRecord.getAttrId());
    }

    /**
     * Calendar days from startDate to endDate, both included.
     */
    private long daysBetween(String startDate, String endDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            // Rounding absorbs the hour a daylight-saving change adds or removes, and +1 counts
            // both ends, so equal start and end days give 1 and days six apart give 7.
            long diff = format.parse(endDate).getTime() - format.parse(startDate).getTime();
            return Math.round(diff / (double) TimeUnit.DAYS.toMillis(1)) + 1;
        } catch (ParseException e) {
            // Dates that cannot be parsed show 0 days.
            return 0;
        }
    }
}
