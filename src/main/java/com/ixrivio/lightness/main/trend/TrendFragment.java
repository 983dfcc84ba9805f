/*
 * Runs the trend screen: a date range line, preset range buttons, one tab per measure with its own
 * TabFragment curve, and a weighing summary drawn by the presenter. The current range lives in
 * startDate and endDate. Each change goes out as a type 2 bus event that the TabFragment in
 * frameLayout receives and redraws from. Tab changes replace that child fragment, and the date
 * text opens SelectDateActivity while the history link opens HistoryActivity.
 */
package com.ixrivio.lightness.main.trend;

import com.ixrivio.lightness.base.BaseMvpFragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.SelectDateBean;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;

import com.ixrivio.lightness.event.EventMessage;

import java.util.Date;
import java.util.Locale;

import com.ixrivio.lightness.mvp.trend.TabContract;
import com.ixrivio.lightness.mvp.trend.TrendPresenter;

import com.ixrivio.lightness.data.UserManager;

import com.ixrivio.lightness.bus.RxBus;

@SuppressLint("NonConstantResourceId")
public class TrendFragment extends BaseMvpFragment<TrendPresenter>
        implements TabContract.View, TabLayout.OnTabSelectedListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.tv_weigh)
    public TextView tvWeigh;
    @BindView(R.id.tv_weigh_count)
    public TextView tvWeighCount;
    @BindView(R.id.tv_weight_day)
    public TextView tvWeightDay;
    /**
     * Index into tabTitles for both the child fragment's label and the summary; 0 until another
     * tab is chosen.
     */
    private int selectedTab = 0;
    private UseRecord useRecord;
    private String[] tabTitles;
    private String startDate;
    private String endDate;

    private void onDateClick(View view) {
        openActivity(SelectDateActivity.class);
    }

    public static TrendFragment newInstance() {
        return new TrendFragment();
    }

    /**
     * Sets the default range and shows it with dashes turned into slashes, the same format
     * onDateSelected uses.
     */
    private void updateDateText() {
        startDate = StringUtil.sumDay(7);
        endDate = StringUtil.dateToString(new Date());
        tvDate.setText(String.format(Locale.getDefault(), "%s - %s", startDate.replace("-", "/"),
                endDate.replace("-", "/")));
    }

    private void showTabFragment() {
        // A new TabFragment is created on every call and replaces the previous one, whose
        // onDestroy ends its bus subscription.
        TabFragment fragment = TabFragment.newInstance(tabTitles[selectedTab]);
        // commit is asynchronous, so onTabSelected forces it to run before posting.
        getChildFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
    }

    @Override
    public void initData() {
        useRecord = UserManager.getInstance().getUseRecord();
        tabTitles = presenter.getTabTitles(requireActivity());
        presenter.addTabs(tabLayout, tabTitles);
        presenter.setupTabViews(getActivity(), tabLayout, tabTitles);
        // The listener is added after the tabs, so selecting the first tab while tabs are added
        // does not reach onTabSelected; the first child fragment is shown directly instead.
        tabLayout.addOnTabSelectedListener(this);
        showTabFragment();
        // Depends on initView having set startDate and endDate first through updateDateText.
        presenter.showWeighSummary(useRecord, tvWeightDay, tvWeigh, tvWeighCount, tabTitles, startDate, endDate, selectedTab);
    }

    @Override
    public void initView() {
        tvDate.setOnClickListener(this::onDateClick);
        radioGroup.setOnCheckedChangeListener(this);
        updateDateText();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trend;
    }

    @Override
    public TrendPresenter createPresenter() {
        return new TrendPresenter();
    }

    public void onDateSelected(Object obj) {
        // Anything but a SelectDateBean is ignored, as are calls made while the views are not
        // bound.
        if (obj instanceof SelectDateBean && tvDate != null) {
            SelectDateBean selected = (SelectDateBean) obj;
            startDate = selected.startDate;
            endDate = selected.endDate;
            useRecord = UserManager.getInstance().getUseRecord();
            tvDate.setText(String.format(Locale.getDefault(), "%s - %s", startDate.replace("-", "/"),
                    endDate.replace("-", "/")));
            presenter.showWeighSummary(useRecord, tvWeightDay, tvWeigh, tvWeighCount, tabTitles,
                    startDate, endDate, selectedTab);
            // Flag 1 comes from SelectDateActivity and HistoryActivity; clearing the check calls
            // onCheckedChanged with -1, whose default branch reloads the saved range and posts it
            // with flag 0.
            if (selected.type == 1) {
                radioGroup.clearCheck();
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        selectedTab = tab.getPosition();
        presenter.showWeighSummary(useRecord, tvWeightDay, tvWeigh, tvWeighCount, tabTitles, startDate, endDate, selectedTab);
        // The range in use stays; the new tab's curve is drawn over it once the tab is in place.
        showTabFragment();
        // Runs the replacement now, so the new TabFragment is in place before the event below is
        // posted; its own initData draws the saved or default range, and this event then redraws
        // it with the range in use.
        getChildFragmentManager().executePendingTransactions();
        RxBus.getInstance().post(new EventMessage(2, new SelectDateBean(startDate, endDate, 0)));
        presenter.updateTabView(getActivity(), tab, tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        presenter.updateTabView(getActivity(), tab, tab.getPosition(), false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each branch sets both dates before the post below, with flag 0; a saved custom range is
        // used instead of the default only when both saved values are non-empty.
        switch (checkedId) {
            default:
                // no preset checked: use the saved custom range, else the last seven days
                startDate = SharePreferenceUtil.get("startDate");
                endDate = SharePreferenceUtil.get("endDate");
                if (StringUtil.isEmpty(startDate) || StringUtil.isEmpty(endDate)) {
                    startDate = StringUtil.sumDay(7);
                    endDate = StringUtil.dateToString(new Date());
                }
                break;
            case R.id.rb_week:
                startDate = StringUtil.sumDay(7);
                endDate = StringUtil.dateToString(new Date());
                break;
            case R.id.rb_month:
                startDate = StringUtil.sumDay(30);
                endDate = StringUtil.dateToString(new Date());
                break;
            case R.id.rb_90:
                startDate = StringUtil.sumDay(90);
                endDate = StringUtil.dateToString(new Date());
                break;
        }
        RxBus.getInstance().post(new EventMessage(2, new SelectDateBean(startDate, endDate, 0)));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-sends the range so the visible curve is redrawn when the fragment is shown again.
            RxBus.getInstance().post(new EventMessage(2, new SelectDateBean(startDate, endDate, 0)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tab 0 is skipped; selecting a tab that is already selected only reaches the empty
        // onTabReselected.
        if (selectedTab > 0) {
            tabLayout.selectTab(tabLayout.getTabAt(selectedTab));
        }
    }

    @OnClick(R.id.tv_history)
    public void onViewClick() {
        openActivity(HistoryActivity.class);
    }
}
