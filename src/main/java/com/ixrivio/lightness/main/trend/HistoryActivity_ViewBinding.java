/*
 * Connects HistoryActivity's title, list and back button to the views of its layout and routes
 * back clicks to onViewClick; unbind undoes this.
 */
package com.ixrivio.lightness.main.trend;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View ivBackView;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // With only an activity given, lookups start at its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    // A required lookup throws an exception naming the field or method when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    // Debounced, so a further click is ignored until the current one has been handled.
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
    HistoryActivity target = this.target;
    // A second unbind throws; the back view is kept only so its listener can be removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.expandableListView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
