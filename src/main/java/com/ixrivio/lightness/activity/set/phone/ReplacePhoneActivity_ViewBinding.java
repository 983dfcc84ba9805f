/*
 * Binds the views of ReplacePhoneActivity: it finds each required view by id under the given root,
 * stores it in the activity's public fields, and attaches debounced click listeners to the
 * get-code view, the replace button and the back icon, all forwarding to onViewClick. The
 * one-argument constructor uses the activity window's decor view as the root. unbind clears the
 * fields and listeners and may run only once.
 */
package com.ixrivio.lightness.activity.set.phone;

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

public class ReplacePhoneActivity_ViewBinding implements Unbinder {
  private ReplacePhoneActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener; ivBackView has no activity
   * field.
   */
  private View getCodeView;
  private View btReplaceView;
  private View ivBackView;

  @UiThread
  public ReplacePhoneActivity_ViewBinding(ReplacePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplacePhoneActivity_ViewBinding(final ReplacePhoneActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    // get_code is both a field and a click target, so one lookup fills the field and receives the
    // listener.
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
    // The back icon is looked up only to receive a click listener.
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
    ReplacePhoneActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.getCode = null;
    target.btReplace = null;

    // Detaching listeners drops the anonymous listeners' hold on the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    btReplaceView.setOnClickListener(null);
    btReplaceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
