/*
 * Connects FriendActivity's annotated view fields to the inflated layout and routes taps on seven
 * views to its onViewClick. The constructor looks up each view by id and casts it where a field
 * needs a typed view. It also remembers each clickable view so that unbind can later detach its
 * listener and clear every reference. The lookups are required, so a layout lacking one of these
 * ids fails when binding rather than later with a null field.
 */
package com.ixrivio.lightness.main.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class FriendActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private FriendActivity target;

  /**
   * Clickable views are kept in these fields only so that unbind can remove their listeners.
   */
  private View subview1;

  private View subview2;

  private View subview3;

  private View subview4;

  private View subview5;

  private View subview6;

  private View subview7;

  @UiThread
  public FriendActivity_ViewBinding(FriendActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendActivity_ViewBinding(final FriendActivity target, View source) {
    this.target = target;

    View view;
    // The title is only bound, not made clickable.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The avatar both fills a field and gets a click listener, hence one lookup followed by a
    // typed cast.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    subview1 = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, then forwards the
    // tapped view to onViewClick so that its id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClick'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    subview2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The sex label is bound without a listener; only tv_sex is tappable.
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClick'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    subview3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onViewClick'");
    target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
    subview4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_height, "field 'tvHeight' and method 'onViewClick'");
    target.tvHeight = Utils.castView(view, R.id.tv_height, "field 'tvHeight'", TextView.class);
    subview5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    // Back and finish have no field, so they are looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    subview6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_finish, "method 'onViewClick'");
    subview7 = view;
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
    FriendActivity target = this.target;
    // Calling unbind twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it holds no views after unbinding.
    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.sex = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvUnit = null;

    // Detaches each listener before dropping the view reference, so a retained view no longer
    // calls into the activity.
    subview1.setOnClickListener(null);
    subview1 = null;
    subview2.setOnClickListener(null);
    subview2 = null;
    subview3.setOnClickListener(null);
    subview3 = null;
    subview4.setOnClickListener(null);
    subview4 = null;
    subview5.setOnClickListener(null);
    subview5 = null;
    subview6.setOnClickListener(null);
    subview6 = null;
    subview7.setOnClickListener(null);
    subview7 = null;
  }
}
