/*
 * Draws one line chart of weight, BMI or fat percentage for the current sub-user over a chosen
 * number of days. initView reads the tab label, initType maps it to chartType, and the radio group
 * sets days, and each of the last two calls loadChart. loadChart reads the records of the user in
 * the use record, formats the chosen value of each record and passes dates and values to
 * LineChartView. The scroll view is then moved to its right end so the last point shows.
 */
package com.ixrivio.lightness.activity.main.trend;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrivio.lightness.base.BaseMvpFragment;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.mvp.trend.TrendPresenter;
import com.ixrivio.lightness.mvp.trend.UserInfoContract;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.widget.LineChartView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 体重，BMI，脂肪率 图表
 */
public class TabFragment extends BaseMvpFragment<TrendPresenter> implements UserInfoContract.View,
        RadioGroup.OnCheckedChangeListener {
	@BindView(R.id.tv_title)
	public TextView tvTitle;

	@BindView(R.id.radioGroup)
	public RadioGroup radioGroup;

	@BindView(R.id.lineChartView)
	public LineChartView lineChartView;

	@BindView(R.id.horizontalScrollView)
	public HorizontalScrollView horizontalScrollView;

	private String label;
	/**
	 * Starts at one week until a radio button selects 30, 90 or 365.
	 */
	private int days = 7;
	/**
	 * 0 is weight, 1 is BMI and any other value is fat percentage.
	 */
	private int chartType;

	private void loadChart(){
		final UseRecord useRecord = UserManager.getInstance().getUseRecord();
		final UserBean.SubUserBean userBean = UserManager.getInstance().getSubUser(useRecord.getUserId());
		List<BodyBean> bodyList = UserManager.getInstance().getBodyListByDays(userBean.getId(), days);
		// The chart is hidden until this period gives points, so it never shows another period's.
		lineChartView.setVisibility(View.INVISIBLE);
		if (bodyList.size() > 0) {
			List<String> dates = new ArrayList<>();
			List<String> yData = new ArrayList<>();
			String unit = "";
			for (BodyBean bodyBean : bodyList) {
				// Takes characters 5 to 9 of the creation time as the x label; a shorter string
				// throws.
				String date = bodyBean.getCreateTime().substring(5, 10);
				if (chartType == 0){
					//体重
					dates.add(date);
					unit = SharePreferenceUtil.getWeightUnit("weightUnit" + userBean.getAttrId());
					// Any unit other than "kg" doubles the stored weight, so a stored 60.0 shows
					// as 120.0.
					int unitFactor = unit.equals("kg") ? 1 : 2;
					yData.add(String.format(Locale.getDefault(), "%.1f", bodyBean.getWeight() * unitFactor));
				} else if (chartType == 1){
					//BMI
					dates.add(date);
					unit = "";
					yData.add(String.format(Locale.getDefault(), "%.1f", bodyBean.getBmi()));
				} else {
					//脂肪率
					if (bodyBean.getFatPercentage() > 0) {
						dates.add(date);
						yData.add(String.format(Locale.getDefault(), "%.1f", bodyBean.getFatPercentage()));
					}
					unit = "%";
				}
			}
			// A fat-rate chart can end with no points even when records exist, and then stays hidden.
			if (yData.size() > 0) {
				lineChartView.setVisibility(View.VISIBLE);
				lineChartView.setContentWidth(yData.size());
				lineChartView.setData(dates, yData, unit, userBean.getTargetWeight(), chartType);
			}
			// Posted so the scroll runs after layout has applied the new content width.
			horizontalScrollView.post(this::scrollToEnd);
		}
	}

	private void scrollToEnd(){
		horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
	}

	public static TabFragment newInstance(String name) {
		Bundle args = new Bundle();
		args.putString("label", name);
		TabFragment fragment = new TabFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_tab_line_chart;
	}

	@Override
	public void initView() {
		label = getArguments().getString("label");
		tvTitle.setText(label);
		radioGroup.setOnCheckedChangeListener(this);
		// With smooth scrolling off, fullScroll jumps straight to the end.
		horizontalScrollView.setSmoothScrollingEnabled(false);
	}

	@Override
	public TrendPresenter createPresenter() {
		return new TrendPresenter();
	}

	@Override
	public void onUserInfo(UserBean data) {
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An unlisted id leaves days unchanged but still reloads the chart.
		switch (checkedId) {
			case R.id.rb_week:
				days = 7;
				break;
			case R.id.rb_month:
				days = 30;
				break;
			case R.id.rb_90:
				days = 90;
				break;
			case R.id.rb_year:
				days = 365;
				break;
		}
		loadChart();
	}

	@Override
	public void initType() {
		// Any other label leaves chartType unchanged, which is 0 at first.
		switch (label) {
			case "体重":
				chartType = 0;
				break;
			case "BMI":
				chartType = 1;
				break;
			case "脂肪率":
				chartType = 2;
				break;
		}
		loadChart();
	}
}
