/*
 * Lets the user pick a start and end date on a calendar and, on OK, stores the range and
 * broadcasts it. The calendar calls onDateSelected as the selection changes, which keeps the OK
 * button state and the shown range in step and records both dates. The OK click saves them under
 * the preference keys that TabFragment and TrendFragment read back, posts a type 2 event with flag
 * 1, and closes the screen.
 */
package com.ixrivio.lightness.main.trend;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.SelectDateBean;
import com.ixrivio.lightness.base.BaseActivity;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.widget.CalendarList;

import com.ixrivio.lightness.event.EventMessage;

import java.util.Locale;

import com.ixrivio.lightness.bus.RxBus;

@SuppressLint("NonConstantResourceId")
public class SelectDateActivity extends BaseActivity implements CalendarList.OnDateSelectedListener {
  @BindView(R.id.tv_select_date)
  public TextView tvSelectDate;
  @BindView(R.id.calendarList)
  public CalendarList calendarList;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.bt_ok)
  public Button btOk;
  private String startDate;
  private String endDate;

  private void setupViews() {
    tvTitle.setText(getString(R.string.words_select_date_range));
    calendarList.setOnDateSelected(this);
  }

  @Override
  public void onDateSelected(String startDate, String endDate) {
    // With only a start chosen, OK is disabled and greyed, and the text shows the start followed
    // by "~".
    if (StringUtil.isEmpty(startDate) || StringUtil.isEmpty(endDate)) {
      btOk.setEnabled(false);
      btOk.setBackgroundColor(getResources().getColor(R.color.button_false_color));
      tvSelectDate.setText(String.format(Locale.getDefault(), "%s~", startDate));
    } else {
      btOk.setEnabled(true);
      btOk.setBackgroundColor(getResources().getColor(R.color.style_color));
      tvSelectDate.setText(String.format(Locale.getDefault(), "%s~%s", startDate, endDate));
    }
    // Stored even when empty, so the fields always match the last callback.
    this.startDate = startDate;
    this.endDate = endDate;
  }

  @OnClick({R.id.iv_back, R.id.bt_ok})
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.bt_ok:
        // Saved before posting, so a listener that reads the preferences in response to the event
        // sees the new range.
        SharePreferenceUtil.put("startDate", startDate);
        SharePreferenceUtil.put("endDate", endDate);
        RxBus.getInstance().post(new EventMessage(2, new SelectDateBean(startDate, endDate, 1)));
        finish();
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_date);
    ButterKnife.bind(this);
    setupViews();
  }
}
