/*
 * Binds TrendFragment's tab layout and view pager to views under a given root, and routes
 * debounced taps on the history button to onViewClick. This class has only a constructor that
 * takes the source view, so callers must supply the root to search. unbind reverses all of this
 * exactly once.
 */
package com.ixrivio.lightness.activity.main.trend;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixrivio.lightness.R;

public class TrendFragment_ViewBinding implements Unbinder {
  private TrendFragment target;

  private View historyView;

  @UiThread
  public TrendFragment_ViewBinding(final TrendFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the view is missing or has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onViewClick'");
    historyView = view;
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
    // A second unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // The anonymous listener refers to the fragment, so removing it ends that reference.
    historyView.setOnClickListener(null);
    historyView = null;
  }
}
