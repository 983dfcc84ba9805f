/*
 * Connects WeighActivity's Bluetooth prompt, animated icon and tips text to views under a given
 * root, which defaults to the window's decor view. An exception naming the field or method is
 * thrown when an id is missing. The Bluetooth prompt and the cancel button both get debouncing
 * click listeners that call the same onViewClick, which tells them apart by view id. unbind clears
 * the three view fields and both listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.ixrivio.lightness.main.weight;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

public class WeighActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; once it is null, the bindings count as cleared.
   */
  private WeighActivity target;

  private View bluetoothView;

  private View cancelView;

  @UiThread
  public WeighActivity_ViewBinding(WeighActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeighActivity_ViewBinding(final WeighActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_on_bluetooth, "field 'tvOnBluetooth' and method 'onViewClick'");
    // The prompt is both a field and a click target, so it is looked up once, cast to TextView and
    // kept for unbinding.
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
    // The cancel button is only a click target, so it is kept here but assigned to no activity
    // field.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClick'");
    cancelView = view;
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
    WeighActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOnBluetooth = null;
    target.ivWifi = null;
    target.tvTips1 = null;

    // Both listeners are removed from the kept views so that neither holds the activity after
    // unbinding.
    bluetoothView.setOnClickListener(null);
    bluetoothView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
