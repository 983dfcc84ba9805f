/*
 * Wires AddDeviceActivity's views and click handling: the constructor looks up each required view
 * by id, assigns the annotated fields, and routes clicks on the five clickable ids to onViewClick
 * through debouncing listeners. unbind reverses this so the activity no longer holds views or
 * listeners.
 */
package com.ixrivio.lightness.main.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then fails.
   */
  private AddDeviceActivity target;

  /**
   * References kept only so unbind can remove their click listeners.
   */
  private View viewTvOnBluetooth;

  private View viewIvBack;

  private View viewBtResearch;

  private View viewBtBound;

  private View viewBtNotBound;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.group1 = Utils.findRequiredViewAsType(source, R.id.group1, "field 'group1'", Group.class);
    target.group2 = Utils.findRequiredViewAsType(source, R.id.group2, "field 'group2'", Group.class);
    target.tvWeigh = Utils.findRequiredViewAsType(source, R.id.tv_weigh, "field 'tvWeigh'", TextView.class);
    target.tvWeighUnit = Utils.findRequiredViewAsType(source, R.id.tv_weigh_unit, "field 'tvWeighUnit'", TextView.class);
    // This view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_on_bluetooth, "field 'tvOnBluetooth' and method 'onViewClick'");
    target.tvOnBluetooth = Utils.castView(view, R.id.tv_on_bluetooth, "field 'tvOnBluetooth'", TextView.class);
    viewTvOnBluetooth = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ImageView.class);
    // Click-only views get no field on the activity; only the listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_research, "method 'onViewClick'");
    viewBtResearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bound, "method 'onViewClick'");
    viewBtBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_not_bound, "method 'onViewClick'");
    viewBtNotBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceActivity target = this.target;
    // A second unbind is treated as a programming error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.group1 = null;
    target.group2 = null;
    target.tvWeigh = null;
    target.tvWeighUnit = null;
    target.tvOnBluetooth = null;
    target.ivWifi = null;

    // Listeners are cleared so the views stop holding the activity.
    viewTvOnBluetooth.setOnClickListener(null);
    viewTvOnBluetooth = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtResearch.setOnClickListener(null);
    viewBtResearch = null;
    viewBtBound.setOnClickListener(null);
    viewBtBound = null;
    viewBtNotBound.setOnClickListener(null);
    viewBtNotBound = null;
  }
}
