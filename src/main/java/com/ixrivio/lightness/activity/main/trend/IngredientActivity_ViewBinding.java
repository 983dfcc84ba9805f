/*
 * Ties IngredientActivity's title and recycler view fields to views found under a root view, and
 * sends debounced back-button clicks to onViewClick. Without an explicit root, the window's decor
 * view is searched. unbind clears the fields and the listener once.
 */
package com.ixrivio.lightness.activity.main.trend;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

public class IngredientActivity_ViewBinding implements Unbinder {
  private IngredientActivity target;

  private View backView;

  @UiThread
  public IngredientActivity_ViewBinding(IngredientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IngredientActivity_ViewBinding(final IngredientActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws here, naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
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
    // Calling unbind twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    // The listener holds the activity, so dropping it releases that reference.
    backView.setOnClickListener(null);
    backView = null;
  }
}
