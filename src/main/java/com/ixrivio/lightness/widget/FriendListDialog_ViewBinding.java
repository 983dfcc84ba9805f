/*
 * Fills FriendListDialog's ivCancel, recyclerView and tvAdd fields by view id and sets them back
 * to null on unbind.
 */
package com.ixrivio.lightness.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

public class FriendListDialog_ViewBinding implements Unbinder {
  private FriendListDialog target;

  @UiThread
  public FriendListDialog_ViewBinding(FriendListDialog target) {
    // With no source given, views are searched under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendListDialog_ViewBinding(FriendListDialog target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of the wrong type throws instead of
    // leaving the field null.
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListDialog target = this.target;
    // unbind works once per binding, and a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.recyclerView = null;
    target.tvAdd = null;
  }
}
