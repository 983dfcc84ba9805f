/*
 * Wires RegisterActivity's views. The constructor looks up each view by id under the given root
 * and stores it in the activity's public fields. It also sets debounced click listeners on the
 * code text, submit button and back icon, all forwarding to onViewClick. unbind clears those
 * fields and listeners and may run only once; a second call throws IllegalStateException.
 */
package com.ixrivio.lightness.activity.login.registered;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrivio.lightness.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners. The back icon has no
   * field in the activity, so this is the only reference to it.
   */
  private View viewTvCode;

  private View viewBtLogin;

  private View viewIvBack;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The one-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is of another type; the message
    // names the field.
    target.checkBoxPassword = Utils.findRequiredViewAsType(source, R.id.checkBox_password, "field 'checkBoxPassword'", CheckBox.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", TextInputEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", TextInputEditText.class);
    // The view is looked up once and used both for the tvCode field and for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    viewTvCode = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", MaterialButton.class);
    viewBtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvPrivacyAgreement = Utils.findRequiredViewAsType(source, R.id.tv_privacy_agreement, "field 'tvPrivacyAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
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
    RegisterActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxPassword = null;
    target.checkbox = null;
    target.etAccount = null;
    target.etPassword = null;
    target.etCode = null;
    target.tvCode = null;
    target.btLogin = null;
    target.tvPrivacyAgreement = null;

    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
