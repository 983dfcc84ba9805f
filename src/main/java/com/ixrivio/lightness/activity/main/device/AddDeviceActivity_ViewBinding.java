/*
 * Connects AddDeviceActivity to its layout. Each required view is looked up by id, cast to its
 * field type and stored in the activity's public fields, and five clickable views are wired to
 * onViewClick. Clicks pass through DebouncingOnClickListener, which drops rapid repeat taps. The
 * click views are kept in fields so unbind can detach their listeners. unbind works once, and a
 * second call throws IllegalStateException.
 */
package com.ixrivio.lightness.activity.main.device;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  private View bluetoothView;

  private View notBoundTextView;

  private View researchView;

  private View boundView;

  private View notBoundButton;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // With no root given, lookups start at the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of another type; the quoted string
    // only names the field in that error.
    target.group1 = Utils.findRequiredViewAsType(source, R.id.group1, "field 'group1'", Group.class);
    target.group2 = Utils.findRequiredViewAsType(source, R.id.group2, "field 'group2'", Group.class);
    target.tvWeigh = Utils.findRequiredViewAsType(source, R.id.tv_weigh, "field 'tvWeigh'", TextView.class);
    target.tvWeighUnit = Utils.findRequiredViewAsType(source, R.id.tv_weigh_unit, "field 'tvWeighUnit'", TextView.class);
    View view;
    // tv_on_bluetooth is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_on_bluetooth, "field 'tvOnBluetooth' and method 'onViewClick'");
    target.tvOnBluetooth = Utils.castView(view, R.id.tv_on_bluetooth, "field 'tvOnBluetooth'", TextView.class);
    bluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ImageView.class);
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tvTips1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_not_bound, "method 'onViewClick'");
    notBoundTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_research, "method 'onViewClick'");
    researchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bound, "method 'onViewClick'");
    boundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_not_bound, "method 'onViewClick'");
    notBoundButton = view;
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
    AddDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call hits the check above.
    this.target = null;

    target.group1 = null;
    target.group2 = null;
    target.tvWeigh = null;
    target.tvWeighUnit = null;
    target.tvOnBluetooth = null;
    target.ivWifi = null;
    target.tvTips1 = null;

    // Removing the listeners drops the anonymous classes, which hold the activity through target.
    bluetoothView.setOnClickListener(null);
    bluetoothView = null;
    notBoundTextView.setOnClickListener(null);
    notBoundTextView = null;
    researchView.setOnClickListener(null);
    researchView = null;
    boundView.setOnClickListener(null);
    boundView = null;
    notBoundButton.setOnClickListener(null);
    notBoundButton = null;
  }
}
