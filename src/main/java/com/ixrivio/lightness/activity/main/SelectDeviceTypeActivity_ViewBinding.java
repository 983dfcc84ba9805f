/*
 * Attaches debounced click listeners to the fat icon, coffee icon and not-bound text, all
 * forwarding to SelectDeviceTypeActivity.onViewClick. No activity fields are assigned, so unbind
 * only removes the three listeners; a second unbind throws IllegalStateException.
 */
package com.ixrivio.lightness.activity.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

public class SelectDeviceTypeActivity_ViewBinding implements Unbinder {
  private SelectDeviceTypeActivity target;

  /**
   * References to the three clickable views, kept only so unbind can detach their listeners.
   */
  private View viewIvFat;

  private View viewIvCoffee;

  private View viewTvNotBound;

  @UiThread
  public SelectDeviceTypeActivity_ViewBinding(SelectDeviceTypeActivity target) {
    // Searches the window's decor view for the clickable ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDeviceTypeActivity_ViewBinding(final SelectDeviceTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names the onViewClick method it was meant
    // for.
    view = Utils.findRequiredView(source, R.id.iv_fat, "method 'onViewClick'");
    viewIvFat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_coffee, "method 'onViewClick'");
    viewIvCoffee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_bound, "method 'onViewClick'");
    viewTvNotBound = view;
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
    SelectDeviceTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the listeners makes any later unbind fail at the check above.
    this.target = null;



    viewIvFat.setOnClickListener(null);
    viewIvFat = null;
    viewIvCoffee.setOnClickListener(null);
    viewIvCoffee = null;
    viewTvNotBound.setOnClickListener(null);
    viewTvNotBound = null;
  }
}
