/*
 * Binds TabFragment's chart and scroll view from the given root view; unbind nulls both fields and
 * throws if called a second time.
 */
package com.ixrivio.lightness.main.trend;

import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.widget.CurveView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class TabFragment_ViewBinding implements Unbinder {
  private TabFragment target;

  @UiThread
  public TabFragment_ViewBinding(TabFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without either id fails here with an exception naming
    // the field.
    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'lineChartView'", CurveView.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated call hit the check above.
    this.target = null;

    target.lineChartView = null;
    target.horizontalScrollView = null;
  }
}
