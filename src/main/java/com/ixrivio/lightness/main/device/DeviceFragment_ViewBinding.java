/*
 * Binds DeviceFragment's list and banner views from the fragment's root view and routes clicks on
 * bt_add to onViewClick; unbind clears the fields and the listener.
 */
package com.ixrivio.lightness.main.device;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  private View viewBtAdd;

  /**
   * A fragment has no window to search, so the root view must be passed in.
   */
  @UiThread
  public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.bt_add, "method 'onViewClick'");
    viewBtAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFragment target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewPager = null;

    viewBtAdd.setOnClickListener(null);
    viewBtAdd = null;
  }
}
