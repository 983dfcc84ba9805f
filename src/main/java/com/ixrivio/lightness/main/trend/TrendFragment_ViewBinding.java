package com.ixrivio.lightness.main.trend;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixrivio.lightness.R;

/**
 * Binds TrendFragment's range, tabs and summary views and the history entry (tv_history).
 */
public class TrendFragment_ViewBinding implements Unbinder {
  private TrendFragment target;

  private View view2131296577;

  @UiThread
  public TrendFragment_ViewBinding(final TrendFragment target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvWeigh = Utils.findRequiredViewAsType(source, R.id.tv_weigh, "field 'tvWeigh'", TextView.class);
    target.tvWeighCount = Utils.findRequiredViewAsType(source, R.id.tv_weigh_count, "field 'tvWeighCount'", TextView.class);
    target.tvWeightDay = Utils.findRequiredViewAsType(source, R.id.tv_weight_day, "field 'tvWeightDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onViewClick'");
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.radioGroup = null;
    target.tabLayout = null;
    target.tvWeigh = null;
    target.tvWeighCount = null;
    target.tvWeightDay = null;

    view2131296577.setOnClickListener(null);
    view2131296577 = null;
  }
}
