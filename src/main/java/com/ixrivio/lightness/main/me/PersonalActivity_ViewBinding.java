/*
 * Connects PersonalActivity's view fields and its onViewClick handler to the views of a layout,
 * and releases them again on request. The constructor looks up each id under the source view,
 * casts it and stores it in the matching activity field. Seven views also get a debouncing
 * listener that passes the tapped view to onViewClick, and those seven are kept in private fields.
 * unbind nulls the activity's fields, removes those listeners and may run only once, after the
 * constructor.
 */
package com.ixrivio.lightness.main.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

public class PersonalActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared, which unbind checks so that a second
     * call is refused.
     */
    private PersonalActivity target;

    /**
     * Views that received a click listener are kept so unbind can remove each listener; views
     * bound only to fields need no reference here.
     */
    private View backView;
    private View nicknameView;
    private View sexView;
    private View ageView;
    private View heightView;
    private View avatarView;
    private View finishView;

    @UiThread
    public PersonalActivity_ViewBinding(PersonalActivity target) {
        // This form searches the whole window from its decor view, so it must run after the
        // activity's content view is set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted description if the id is missing or has
        // another view type, so a layout that drops one of these views fails at bind time rather
        // than later as a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // For a view that is both a field and a click source, the view is found once, cast for the
        // field, kept in its private field and then given the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops a click that arrives right after another debounced
        // click, so a fast double tap calls onViewClick once; all seven listeners lead there and
        // onViewClick tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClick'");
        target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClick'");
        target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        sexView = view;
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
        target.ivNextSex = Utils.findRequiredViewAsType(source, R.id.next_sex, "field 'ivNextSex'", ImageView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // view_avatar and bt_finish are click targets only; the avatar image itself is iv_avatar,
        // bound above with no listener.
        view = Utils.findRequiredView(source, R.id.view_avatar, "method 'onViewClick'");
        avatarView = view;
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

    }
@CallSuper
    @Override
    public void unbind() {
        // Copying target to a local before nulling the field lets the rest of the method clear the
        // activity while the binding already counts as released.
        PersonalActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity holds no references to the layout's views and must not use these
        // fields.
        target.tvTitle = null;
        target.ivBack = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvSex = null;
        target.tvAge = null;
        target.tvHeight = null;
        target.tvUnit = null;
        target.ivNextSex = null;
        target.etContent = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners hold the activity and would keep it reachable from the views.
        backView.setOnClickListener(null);
        backView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        ageView.setOnClickListener(null);
        ageView = null;
        heightView.setOnClickListener(null);
        heightView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        finishView.setOnClickListener(null);
        finishView = null;

    }
}
