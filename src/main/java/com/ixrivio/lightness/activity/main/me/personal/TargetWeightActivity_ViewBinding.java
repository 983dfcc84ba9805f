/*
 * Connects TargetWeightActivity to its layout. The constructor assigns each annotated field from
 * the source view hierarchy and routes clicks on the back and OK views to onViewClick through
 * debouncing listeners. unbind, allowed only once, clears those fields and listeners.
 */
package com.ixrivio.lightness.activity.main.me.personal;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.widget.RulerView;

public class TargetWeightActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it to detect a repeated call.
   */
  private TargetWeightActivity target;

  private View viewBack;

  private View viewOk;

  @UiThread
  public TargetWeightActivity_ViewBinding(TargetWeightActivity target) {
    // Uses the window's decor view, so the content view must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TargetWeightActivity_ViewBinding(final TargetWeightActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view with this id must be a RulerView, or the lookup fails.
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    target.tvWeigh = Utils.findRequiredViewAsType(source, R.id.tv_weigh, "field 'tvWeigh'", TextView.class);
    target.tvWeighUnit = Utils.findRequiredViewAsType(source, R.id.tv_weigh_unit, "field 'tvWeighUnit'", TextView.class);
    target.tvWeigh1 = Utils.findRequiredViewAsType(source, R.id.tv_weigh1, "field 'tvWeigh1'", TextView.class);
    target.tvWeigh2 = Utils.findRequiredViewAsType(source, R.id.tv_weigh2, "field 'tvWeigh2'", TextView.class);
    target.weighStatus = Utils.findRequiredViewAsType(source, R.id.weigh_status, "field 'weighStatus'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onViewClick'");
    viewOk = view;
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
    TargetWeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rulerView = null;
    target.tvWeigh = null;
    target.tvWeighUnit = null;
    target.tvWeigh1 = null;
    target.tvWeigh2 = null;
    target.weighStatus = null;

    // Detaching the listeners drops their reference to the activity before the views are released.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
