/*
 * Connects VisitorActivity's view fields and its onViewClick handler to the views of a layout, and
 * releases them again. The constructor finds each id under the source view, stores the views in
 * the activity's fields, and gives six views a debouncing listener that passes the tapped view to
 * onViewClick. Those six views are kept here. unbind may run once; it nulls the activity's fields
 * and removes each listener.
 */
package com.ixrivio.lightness.main.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

public class VisitorActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private VisitorActivity target;

    /**
     * Each view that got a listener is kept so unbind can remove it; tvTitle, ivAvatar and tvUnit
     * get no listener and are not kept.
     */
    private View sexView;
    private View ageView;
    private View heightView;
    private View backView;
    private View finishView;
    private View nextView;

    @UiThread
    public VisitorActivity_ViewBinding(VisitorActivity target) {
        // Binds against the whole window, so the content view must already be set, as
        // VisitorActivity.onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisitorActivity_ViewBinding(final VisitorActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws here, with the quoted description naming the
        // field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClick'");
        target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        sexView = view;
        // Every listener forwards to the same onViewClick, which switches on the view id;
        // debouncing makes a fast double tap call it once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onViewClick'");
        target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
        ageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_height, "field 'tvHeight' and method 'onViewClick'");
        target.tvHeight = Utils.castView(view, R.id.tv_height, "field 'tvHeight'", TextView.class);
        heightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        // iv_back, bt_finish and tv_next are click sources only, so the activity has no fields for
        // them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_finish, "method 'onViewClick'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClick'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

    }
@CallSuper
    @Override
    public void unbind() {
        // The local copy keeps the activity in reach for clearing its fields after this.target is
        // nulled.
        VisitorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.ivAvatar = null;
        target.tvSex = null;
        target.tvAge = null;
        target.tvHeight = null;
        target.tvUnit = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the activity.
        sexView.setOnClickListener(null);
        sexView = null;
        ageView.setOnClickListener(null);
        ageView = null;
        heightView.setOnClickListener(null);
        heightView = null;
        backView.setOnClickListener(null);
        backView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        nextView.setOnClickListener(null);
        nextView = null;

    }
}
