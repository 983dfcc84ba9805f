/*
 * Connects IngredientActivity's title and recycler view to its layout and routes back clicks to
 * onViewClick; unbind reverses this and may run only once.
 */
package com.ixrivio.lightness.main.trend;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class IngredientActivity_ViewBinding implements Unbinder {
  private IngredientActivity target;

  private View ivBackView;

  @UiThread
  public IngredientActivity_ViewBinding(IngredientActivity target) {
    // With only an activity given, lookups start at its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IngredientActivity_ViewBinding(final IngredientActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A missing id ends in an exception that names the field or method.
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
    IngredientActivity target = this.target;
    // Calling unbind twice throws; the back view is kept only so its listener can be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
