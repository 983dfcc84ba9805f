/*
 * Wires the forgot-password screen's views into ForgetActivity's public fields and sends clicks on
 * the get-code, confirm and back views to its single onViewClick handler. The two-argument
 * constructor does all lookups against a source view. unbind reverses every field assignment and
 * listener, and may run only once.
 */
package com.ixrivio.lightness.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * 忘记密码
 */
public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the binding as cleared.
   */
  private ForgetActivity target;

  /**
   * Listener owners kept so unbind can detach them. The back view has no field in the activity, so
   * backView is the only reference to it here.
   */
  private View getCodeView;
  private View confirmView;
  private View backView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be in place
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    this.getCodeView = view;
    // Every listener forwards to onViewClick, which tells the views apart by id; the debouncing
    // base drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.checkboxConfirm = Utils.findRequiredViewAsType(source, R.id.checkbox_confirm, "field 'checkboxConfirm'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btConfirm' and method 'onViewClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_ok, "field 'btConfirm'", Button.class);
    this.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.checkbox = null;
    target.checkboxConfirm = null;
    target.btConfirm = null;

    // The anonymous listeners capture target, so removing them frees these views from the
    // activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
