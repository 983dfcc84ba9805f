/*
 * Binds MeFragment's four header and list fields to views inside the given source view. It sends
 * taps on the info row, the add button and the settings button to the fragment's onViewClick.
 * unbind clears those fields and listeners and may run only once.
 */
package com.ixrivio.lightness.main.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private MeFragment target;

  private View subview1;

  private View subview2;

  private View subview3;

  /**
   * There is no decor-view constructor here; the caller supplies the fragment's inflated root as
   * the source.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // These three views have no field and are looked up only to attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.view_info, "method 'onViewClick'");
    subview1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_user, "method 'onViewClick'");
    subview2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onViewClick'");
    subview3 = view;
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
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling ivAvatar is what makes refreshIfVisible skip once the fragment's views are gone.
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvAccount = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so retained views stop calling the
    // fragment.
    subview1.setOnClickListener(null);
    subview1 = null;
    subview2.setOnClickListener(null);
    subview2 = null;
    subview3.setOnClickListener(null);
    subview3 = null;
  }
}
