/*
 * Connects SelectDateActivity's title, calendar, range text and OK button to its layout, and sends
 * clicks on both the OK and back views to the single onViewClick. unbind reverses every binding
 * and may run only once.
 */
package com.ixrivio.lightness.main.trend;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.widget.CalendarList;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SelectDateActivity_ViewBinding implements Unbinder {
  private SelectDateActivity target;

  private View btOkView;

  private View ivBackView;

  @UiThread
  public SelectDateActivity_ViewBinding(SelectDateActivity target) {
    // With only an activity given, lookups start at its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDateActivity_ViewBinding(final SelectDateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.calendarList = Utils.findRequiredViewAsType(source, R.id.calendarList, "field 'calendarList'", CalendarList.class);
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    // The OK view is looked up once and serves both as the btOk field, after a cast to Button, and
    // as a click target.
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClick'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClick can switch on its id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDateActivity target = this.target;
    // A second unbind throws; both clickable views are kept so their listeners can be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.calendarList = null;
    target.tvSelectDate = null;
    target.btOk = null;

    btOkView.setOnClickListener(null);
    btOkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
