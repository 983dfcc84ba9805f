/*
 * ButterKnife binding for FriendListDialog. The constructor looks up four views by id and stores
 * them in the dialog's public fields. unbind nulls those fields and drops the target, so it can
 * succeed only once.
 */
package com.ixrivio.lightness.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

public class FriendListDialog_ViewBinding implements Unbinder {
    private FriendListDialog target;

    @UiThread
    public FriendListDialog_ViewBinding(FriendListDialog target) {
        // With no explicit root, the views are searched under the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendListDialog_ViewBinding(FriendListDialog target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws, and the quoted text names the field in
        // the error message.
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.visitor = Utils.findRequiredView(source, R.id.visitor, "field 'visitor'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendListDialog target = this.target;
        // A second unbind call throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCancel = null;
        target.recyclerView = null;
        target.tvAdd = null;
        target.visitor = null;
    }
}
