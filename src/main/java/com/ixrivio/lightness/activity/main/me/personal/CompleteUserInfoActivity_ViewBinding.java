/*
 * Binds CompleteUserInfoActivity's title, avatar, name, gender, height, unit and age views from
 * the window. It also attaches debounced click listeners to the next button and the five row
 * views, all forwarding to onViewClick, which switches on the view id. The next button is both a
 * field and a click source. unbind, allowed once, nulls the fields and strips the listeners using
 * the views held here.
 */
package com.ixrivio.lightness.activity.main.me.personal;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

public class CompleteUserInfoActivity_ViewBinding implements Unbinder {
  private CompleteUserInfoActivity target;

  /**
   * Click sources held only so unbind can detach their listeners.
   */
  private View viewNext;

  private View viewAvatar;

  private View viewName;

  private View viewGender;

  private View viewHeight;

  private View viewAge;

  @UiThread
  public CompleteUserInfoActivity_ViewBinding(CompleteUserInfoActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteUserInfoActivity_ViewBinding(final CompleteUserInfoActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvHeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_height_unit, "field 'tvHeightUnit'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    View view;
    // The bt_next view is fetched once and then cast to Button for the btNext field. castView
    // throws if it is some other type, and the message text names both uses.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    viewNext = view;
    // Debouncing drops a tap that comes right after one just handled, so a quick double tap on
    // next reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_avatar, "method 'onViewClick'");
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_name, "method 'onViewClick'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_gender, "method 'onViewClick'");
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_height, "method 'onViewClick'");
    viewHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_age, "method 'onViewClick'");
    viewAge = view;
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
    CompleteUserInfoActivity target = this.target;
    // target doubles as the once-only flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvHeight = null;
    target.tvHeightUnit = null;
    target.tvAge = null;
    // btNext is nulled with the other fields, while its listener is removed through viewNext,
    // which holds the same view.
    target.btNext = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewHeight.setOnClickListener(null);
    viewHeight = null;
    viewAge.setOnClickListener(null);
    viewAge = null;
  }
}
