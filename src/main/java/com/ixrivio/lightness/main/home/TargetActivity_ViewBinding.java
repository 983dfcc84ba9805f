/*
 * Connects TargetActivity to its layout. The activity's fields receive the title, ruler, weight
 * texts and status label, and iv_back and bt_ok both forward clicks to target.onViewClick through
 * debouncing listeners. Those two views are held here so that unbind, which may run only once, can
 * detach their listeners after nulling the fields.
 */
package com.ixrivio.lightness.main.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.widget.RulerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class TargetActivity_ViewBinding implements Unbinder {
  private TargetActivity target;

  private View viewBack;

  private View viewOk;

  @UiThread
  public TargetActivity_ViewBinding(TargetActivity target) {
    // The one-argument form binds against the window's decor view, so every id is looked up across
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TargetActivity_ViewBinding(final TargetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    target.tvWeigh = Utils.findRequiredViewAsType(source, R.id.tv_weigh, "field 'tvWeigh'", TextView.class);
    target.tvWeighUnit = Utils.findRequiredViewAsType(source, R.id.tv_weigh_unit, "field 'tvWeighUnit'", TextView.class);
    target.tvWeigh1 = Utils.findRequiredViewAsType(source, R.id.tv_weigh1, "field 'tvWeigh1'", TextView.class);
    target.tvWeigh2 = Utils.findRequiredViewAsType(source, R.id.tv_weigh2, "field 'tvWeigh2'", TextView.class);
    target.weighStatus = Utils.findRequiredViewAsType(source, R.id.weigh_status, "field 'weighStatus'", TextView.class);
    // iv_back and bt_ok have no activity fields. viewBack and viewOk are therefore the only
    // references through which unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onViewClick'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetActivity target = this.target;
    // target also serves as the bound flag. It is nulled right after this check, so a second
    // unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rulerView = null;
    target.tvWeigh = null;
    target.tvWeighUnit = null;
    target.tvWeigh1 = null;
    target.tvWeigh2 = null;
    target.weighStatus = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through these views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
