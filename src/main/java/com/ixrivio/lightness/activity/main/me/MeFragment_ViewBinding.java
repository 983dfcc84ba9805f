/*
 * Binds tvName and ivAvatar, and attaches a separate debounced listener to each of the five
 * profile rows. Every listener forwards to the same onViewClick(View) with the clicked view, so
 * the fragment tells the rows apart by id. Each row view is kept in its own field so that unbind
 * can detach its listener after the target has been released.
 */
package com.ixrivio.lightness.activity.main.me;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

public class MeFragment_ViewBinding implements Unbinder {
    private MeFragment target;

    private View personalView;
    private View weighView;
    private View friendsView;
    private View aimsView;
    private View setView;

    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        // The description string is used in the error thrown when the layout lacks this id, which
        // makes a missing row fail at bind time rather than on click.
        view = Utils.findRequiredView(source, R.id.view_personal, "method 'onViewClick'");
        personalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged because MeFragment switches on its
                // id.
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_weigh, "method 'onViewClick'");
        weighView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_friends, "method 'onViewClick'");
        friendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_aims, "method 'onViewClick'");
        aimsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_set, "method 'onViewClick'");
        setView = view;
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
        MeFragment target = this.target;
        // Calling unbind a second time throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.ivAvatar = null;

        // The listeners are removed so the row views no longer hold references to the fragment
        // after unbinding.
        personalView.setOnClickListener(null);
        personalView = null;
        weighView.setOnClickListener(null);
        weighView = null;
        friendsView.setOnClickListener(null);
        friendsView = null;
        aimsView.setOnClickListener(null);
        aimsView = null;
        setView.setOnClickListener(null);
        setView = null;
    }
}
