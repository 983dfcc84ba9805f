/*
 * Binds DeviceFragment's recyclerView from the given root view and clears it in unbind, which
 * throws IllegalStateException on a second call. findRequiredViewAsType throws if the id is
 * missing or the view is not a RecyclerView.
 */
package com.ixrivio.lightness.activity.main.device;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  @UiThread
  public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
