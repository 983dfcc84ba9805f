/*
 * Binds the views of ModifyPasswordActivity: it finds each required view by id under the given
 * root, stores it in the activity's public fields, and attaches debounced click listeners to the
 * OK button and the back icon, both forwarding to onViewClick. The one-argument constructor uses
 * the activity window's decor view as that root. unbind undoes the binding by clearing the fields
 * and listeners, and may run only once.
 */
package com.ixrivio.lightness.activity.set.pass;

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

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * Both views are kept only so unbind can detach their listeners; the back icon has no field in
   * the activity.
   */
  private View btOkView;
  private View ivBackView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    View view;
    // One lookup of the OK button serves both the btOk field and its click listener.
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClick'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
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
    ModifyPasswordActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops them pointing at views after unbinding.
    target.tvTitle = null;
    target.etOldPassword = null;
    target.etConfirmPassword = null;
    target.etNewPassword = null;
    target.btOk = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    btOkView.setOnClickListener(null);
    btOkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
