/*
 * Connects ReplaceTipsActivity to its layout. Eight display views are looked up and stored in the
 * activity's fields, back and OK clicks go to onViewClick, and unbind clears all of them.
 */
package com.ixrivio.lightness.main.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ReplaceTipsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind checks it and clears it first.
   */
  private ReplaceTipsActivity target;

  private View ivBackView;

  private View btOkView;

  @UiThread
  public ReplaceTipsActivity_ViewBinding(ReplaceTipsActivity target) {
    // The window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplaceTipsActivity_ViewBinding(final ReplaceTipsActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if its id is missing or the view is not of the
    // expected type, so a layout lacking any of these ids fails here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.boundTitle = Utils.findRequiredViewAsType(source, R.id.bound_title, "field 'boundTitle'", TextView.class);
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'ivAvatar1'", ImageView.class);
    target.tvAccount1 = Utils.findRequiredViewAsType(source, R.id.tv_account1, "field 'tvAccount1'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar2, "field 'ivAvatar2'", ImageView.class);
    target.tvAccount2 = Utils.findRequiredViewAsType(source, R.id.tv_account2, "field 'tvAccount2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    View view;
    // iv_back and bt_ok are only click sources, so they are kept in this object rather than in the
    // activity's fields.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    // Clicks pass through DebouncingOnClickListener, which filters rapid repeats before
    // onViewClick makes its own ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onViewClick'");
    btOkView = view;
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
    ReplaceTipsActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.boundTitle = null;
    target.ivAvatar1 = null;
    target.tvAccount1 = null;
    target.tvTime1 = null;
    target.ivAvatar2 = null;
    target.tvAccount2 = null;
    target.tvTime2 = null;

    // Detaching the listeners drops the references their anonymous classes hold to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
