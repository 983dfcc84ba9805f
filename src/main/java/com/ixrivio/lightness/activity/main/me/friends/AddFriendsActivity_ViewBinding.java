/*
 * Connects AddFriendsActivity's view fields and click handling to a view tree, and later
 * disconnects them. The constructor looks up each required id, casts the views that the activity
 * keeps in fields, and gives each clickable view a debouncing listener that forwards to
 * onViewClick. unbind undoes both steps and may run only once per instance.
 */
package com.ixrivio.lightness.activity.main.me.friends;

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

/**
 * Keeps its own reference to each view that got a listener, so unbind can detach those listeners
 * after the activity's fields are nulled.
 */
public class AddFriendsActivity_ViewBinding implements Unbinder {

    private AddFriendsActivity target;
    private View btNextView;
    private View ivBackView;
    private View viewAvatarView;
    private View viewNameView;
    private View viewGenderView;
    private View viewHeightView;
    private View viewAgeView;

    @UiThread
    public AddFriendsActivity_ViewBinding(AddFriendsActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddFriendsActivity_ViewBinding(final AddFriendsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name in its message when the id is
        // missing or has another type, so a layout change shows up here rather than later as a
        // null.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvHeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_height_unit, "field 'tvHeightUnit'", TextView.class);
        // The next button is both a field and a click source, so it is found once as a plain view,
        // then cast for the field and kept for unbinding.
        View view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClick'");
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
        btNextView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not open
        // two dialogs or start the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The back button and the row containers are only click sources, with no field in the
        // activity, so only the local reference is kept.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_avatar, "method 'onViewClick'");
        viewAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_name, "method 'onViewClick'");
        viewNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_gender, "method 'onViewClick'");
        viewGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_height, "method 'onViewClick'");
        viewHeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_age, "method 'onViewClick'");
        viewAgeView = view;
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
        // Clearing target first makes a second unbind throw instead of running the cleanup twice.
        AddFriendsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's fields so it holds no views after unbinding; any later code reading
        // them sees null.
        target.tvTitle = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvGender = null;
        target.tvHeight = null;
        target.tvAge = null;
        target.tvHeightUnit = null;
        target.btNext = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        btNextView.setOnClickListener(null);
        btNextView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        viewAvatarView.setOnClickListener(null);
        viewAvatarView = null;
        viewNameView.setOnClickListener(null);
        viewNameView = null;
        viewGenderView.setOnClickListener(null);
        viewGenderView = null;
        viewHeightView.setOnClickListener(null);
        viewHeightView = null;
        viewAgeView.setOnClickListener(null);
        viewAgeView = null;
    }
}
