/*
 * Connects ModifyPasswordActivity to its layout. The constructor finds each required view in
 * source, stores it in the activity's public fields, and routes clicks on the back and OK views to
 * onViewClick. unbind reverses all of this.
 */
package com.ixrivio.lightness.main.set;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private ModifyPasswordActivity target;

  private View ivBackView;

  private View btOkView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // With only an activity given, the window's decor view is the root that is searched for every
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has another type, so the layout must contain all six views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkbox1'", CheckBox.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it calls doClick, on top of the
    // ClickUtil check the activity makes itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onViewClick'");
    btOkView = view;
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
    ModifyPasswordActivity target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etOldPassword = null;
    target.etConfirmPassword = null;
    target.etNewPassword = null;
    target.checkbox1 = null;
    target.checkbox2 = null;

    // The listeners are removed because their anonymous classes keep a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
