/*
 * Looks up four of TabFragment's views in the given root view and stores them into the fragment's
 * fields when constructed. unbind later sets those fields back to null so the fragment stops
 * holding the views. Every lookup is required: ButterKnife's helper throws if source has no view
 * with that id or if the view is of another type.
 */
package com.ixrivio.lightness.activity.main.trend;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.widget.LineChartView;

/**
 * Binds TabFragment's title, range buttons, chart and its scroll view; there are no clicks to
 * clear.
 */
public class TabFragment_ViewBinding implements Unbinder {
  private TabFragment target;

  @UiThread
  public TabFragment_ViewBinding(TabFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'lineChartView'", LineChartView.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFragment target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind reaches this check
    // and throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.radioGroup = null;
    target.lineChartView = null;
    target.horizontalScrollView = null;
  }
}
