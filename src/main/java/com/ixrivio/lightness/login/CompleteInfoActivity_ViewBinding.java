/*
 * Binds CompleteInfoActivity's view fields and routes clicks on six views to its onViewClick, then
 * undoes all of it in unbind. The two-argument constructor finds each required view under source
 * by id and casts it into the activity's public field. For clickable views it also keeps the View
 * in a private field so unbind can clear its listener later. The one-argument constructor uses the
 * window's decor view as the root. unbind works once: it nulls target first, so a second call
 * throws.
 */
package com.ixrivio.lightness.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * Describe：完善信息页面
 */
public class CompleteInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null value is how a repeated unbind is detected.
     */
    private CompleteInfoActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove them. tv_nickname, tv_sex
     * and tv_age are both fields and click targets, while view_avatar, view_height and bt_finish
     * are click-only.
     */
    private View nicknameClickView;
    private View sexClickView;
    private View ageClickView;
    private View avatarClickView;
    private View heightClickView;
    private View finishClickView;

    @UiThread
    public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
        // The whole window decor view is the search root, so every id must exist somewhere in the
        // activity's current layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);

        // One lookup serves both the field and the listener; the description names both, so a
        // missing view reports which binding failed.
        View view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClick'");
        target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        nicknameClickView = view;
        // ButterKnife's debouncing listener ignores repeated clicks in quick succession;
        // submitInfo adds its own fast-click check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClick'");
        target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        sexClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onViewClick'");
        target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
        ageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });

        // Height, unit and remark are bound without listeners; taps for height arrive through
        // view_height instead.
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // Click-only binding: no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.view_avatar, "method 'onViewClick'");
        avatarClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.view_height, "method 'onViewClick'");
        heightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_finish, "method 'onViewClick'");
        finishClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the field can be cleared before the rest of the teardown runs.
        final CompleteInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbind.
        target.tvTitle = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvSex = null;
        target.tvAge = null;
        target.tvHeight = null;
        target.tvUnit = null;
        target.etContent = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        nicknameClickView.setOnClickListener(null);
        nicknameClickView = null;
        sexClickView.setOnClickListener(null);
        sexClickView = null;
        ageClickView.setOnClickListener(null);
        ageClickView = null;
        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
        heightClickView.setOnClickListener(null);
        heightClickView = null;
        finishClickView.setOnClickListener(null);
        finishClickView = null;
    }
}
