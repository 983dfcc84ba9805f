/*
 * Connects ReplacePhoneActivity to its layout. It fills the activity's view fields from source,
 * sends clicks on get_code, bt_replace and iv_back to onViewClick, and undoes all of this in
 * unbind.
 */
package com.ixrivio.lightness.main.set;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ReplacePhoneActivity_ViewBinding implements Unbinder {
  private ReplacePhoneActivity target;

  /**
   * Kept separately from target.getCode, so unbind can still remove the listener after the
   * activity's fields are nulled.
   */
  private View getCodeView;

  private View btReplaceView;

  private View ivBackView;

  @UiThread
  public ReplacePhoneActivity_ViewBinding(ReplacePhoneActivity target) {
    // Uses the decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplacePhoneActivity_ViewBinding(final ReplacePhoneActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    // get_code and bt_replace are each both a field and a click source. Each view is therefore
    // found once, and castView checks its type, failing with the quoted description if the type is
    // wrong.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClick'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    getCodeView = view;
    // The listener captures target, so the activity can be reached from the view until unbind
    // clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_replace, "field 'btReplace' and method 'onViewClick'");
    target.btReplace = Utils.castView(view, R.id.bt_replace, "field 'btReplace'", Button.class);
    btReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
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
    ReplacePhoneActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.getCode = null;
    target.btReplace = null;

    // Listeners can still be removed after the activity's fields are nulled, because the views are
    // also held in this object's own fields.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    btReplaceView.setOnClickListener(null);
    btReplaceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
