/*
 * Connects BoundActivity's annotated fields and its onViewClick handler to the views in the
 * activity's layout. The one-argument constructor uses the window's decor view as the search root.
 * The two-argument one looks up each required view by id and casts it into the target's field. For
 * get_code, bt_replace, tv_jump_over and iv_back it installs a debouncing click listener that
 * forwards to onViewClick. The four clickable views are kept so that unbind can remove their
 * listeners. unbind clears the target and every field, and a second call throws.
 */
package com.ixrivio.lightness.activity.login.bound;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

public class BoundActivity_ViewBinding implements Unbinder {
    private BoundActivity target;

    private View btReplaceView;
    private View getCodeView;
    private View ivBackView;
    private View tvJumpOverView;

    @UiThread
    public BoundActivity_ViewBinding(BoundActivity target) {
        // Using the decor view as root means the layout must already be set; otherwise the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoundActivity_ViewBinding(final BoundActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // A single lookup serves both the field and the click listener, and the description names
        // both so that a missing-view error says what needed it.
        view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClick'");
        target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
        getCodeView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, which limits repeated code or bind requests from double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_replace, "field 'btReplace' and method 'onViewClick'");
        target.btReplace = Utils.castView(view, R.id.bt_replace, "field 'btReplace'", Button.class);
        btReplaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jump_over, "field 'tvJumpOver' and method 'onViewClick'");
        target.tvJumpOver = Utils.castView(view, R.id.tv_jump_over, "field 'tvJumpOver'", TextView.class);
        tvJumpOverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // iv_back has no field on the activity, so only the view is kept, for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        ivBackView = view;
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
        BoundActivity target = this.target;
        // Nulling target before anything else makes a repeated unbind throw instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etPhone = null;
        target.etCode = null;
        target.getCode = null;
        target.btReplace = null;
        target.tvJumpOver = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        btReplaceView.setOnClickListener(null);
        btReplaceView = null;
        tvJumpOverView.setOnClickListener(null);
        tvJumpOverView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
