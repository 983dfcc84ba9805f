/*
 * ButterKnife binding for BoundActivity. It looks up seven views into the activity's public
 * fields. For four of them it also installs debounced click listeners that all call onViewClick,
 * which switches on the view id. Those four views are kept here so unbind can detach their
 * listeners after nulling the fields. unbind can succeed only once.
 */
package com.ixrivio.lightness.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

public class BoundActivity_ViewBinding implements Unbinder {
    private BoundActivity target;

    /**
     * Held only so unbind can remove the click listeners set on these views.
     */
    private View ivBackView;
    private View getCodeView;
    private View btReplaceView;
    private View tvJumpOverView;

    @UiThread
    public BoundActivity_ViewBinding(BoundActivity target) {
        // With no explicit root, the views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoundActivity_ViewBinding(BoundActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The view is fetched once and then cast, because the same object is needed for both the
        // field and the listener. The quoted text appears in the error message if the id is
        // missing or the type is wrong.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClick.
        // The same pattern repeats for the other three clickable views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClick'");
        target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
        getCodeView = view;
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
    }

    @Override
    @CallSuper
    public void unbind() {
        BoundActivity target = this.target;
        // A second unbind call throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.etPhone = null;
        target.etCode = null;
        target.getCode = null;
        target.btReplace = null;
        target.tvJumpOver = null;

        // Each listener is detached before its reference is dropped, so none of the views keeps
        // the anonymous listener and, through it, the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        btReplaceView.setOnClickListener(null);
        btReplaceView = null;
        tvJumpOverView.setOnClickListener(null);
        tvJumpOverView = null;
    }
}
