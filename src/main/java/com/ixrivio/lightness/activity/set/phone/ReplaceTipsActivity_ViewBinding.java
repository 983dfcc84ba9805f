/*
 * Binds the views of ReplaceTipsActivity: it finds each required view by id under the given root,
 * stores the title, avatar, account and time views in the activity's public fields, and attaches
 * debounced click listeners to the back icon and the OK button, both forwarding to onViewClick.
 * The one-argument constructor uses the activity window's decor view as the root. unbind clears
 * the fields and listeners and may run only once.
 */
package com.ixrivio.lightness.activity.set.phone;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

public class ReplaceTipsActivity_ViewBinding implements Unbinder {
  private ReplaceTipsActivity target;

  /**
   * Both clickable views are kept only so unbind can detach their listeners.
   */
  private View ivBackView;
  private View btOkView;

  @UiThread
  public ReplaceTipsActivity_ViewBinding(ReplaceTipsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplaceTipsActivity_ViewBinding(final ReplaceTipsActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.boundTitle = Utils.findRequiredViewAsType(source, R.id.bound_title, "field 'boundTitle'", TextView.class);
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'ivAvatar1'", ImageView.class);
    target.tvAccount1 = Utils.findRequiredViewAsType(source, R.id.tv_account1, "field 'tvAccount1'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar2, "field 'ivAvatar2'", ImageView.class);
    target.tvAccount2 = Utils.findRequiredViewAsType(source, R.id.tv_account2, "field 'tvAccount2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    View view;
    // Neither the back icon nor the OK button has an activity field; each is looked up only to
    // receive a click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onViewClick'");
    btOkView = view;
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
    ReplaceTipsActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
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

    // Detaching listeners drops the anonymous listeners' hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
