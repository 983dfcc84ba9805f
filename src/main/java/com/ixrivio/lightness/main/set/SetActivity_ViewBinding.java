/*
 * Binds SetActivity's view fields and click handler to its layout. The constructor looks up each
 * view by id, assigns the annotated fields and attaches a debouncing listener that calls
 * onViewClick. Every clickable view is also kept in a private field so that unbind can detach its
 * listener. unbind may run only once, and afterwards the activity's view fields are null.
 */
package com.ixrivio.lightness.main.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private SetActivity target;

  /**
   * These views are held only so unbind can remove their click listeners; their ids match the
   * OnClick list on SetActivity.onViewClick.
   */
  private View viewModifyPhone;

  private View viewBoundPhone;

  private View viewQq;

  private View viewBack;

  private View viewHelp;

  private View viewUnit;

  private View viewVoice;

  private View viewFitbit;

  private View viewGoogle;

  private View viewModify;

  private View viewWx;

  private View viewPrivacy;

  private View viewFeedback;

  private View viewAbout;

  private View viewDelete;

  private View viewLogout;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw, naming the field or method from the given
   * text, when an id is missing from source, so a layout lacking any of these ids cannot be bound.
   */
  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, stored
    // for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_modify_phone, "field 'tvModifyPhone' and method 'onViewClick'");
    target.tvModifyPhone = Utils.castView(view, R.id.tv_modify_phone, "field 'tvModifyPhone'", TextView.class);
    viewModifyPhone = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so one tap runs
    // onViewClick once; onViewClick switches on the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bound_phone, "field 'tvBoundPhone' and method 'onViewClick'");
    target.tvBoundPhone = Utils.castView(view, R.id.tv_bound_phone, "field 'tvBoundPhone'", TextView.class);
    viewBoundPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // thirdView and tvWechat are bound as fields only and get no listener.
    target.thirdView = Utils.findRequiredViewAsType(source, R.id.third_view, "field 'thirdView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQQ' and method 'onViewClick'");
    target.tvQQ = Utils.castView(view, R.id.tv_qq, "field 'tvQQ'", TextView.class);
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWechat'", TextView.class);
    // Views bound only for clicks have no field in SetActivity; only this binding keeps a
    // reference to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit, "method 'onViewClick'");
    viewUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice, "method 'onViewClick'");
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fitbit, "method 'onViewClick'");
    viewFitbit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_google, "method 'onViewClick'");
    viewGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'onViewClick'");
    viewModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The WeChat tap comes from R.id.wx, not from tv_wx; onViewClick maps it to bindThird(1).
    view = Utils.findRequiredView(source, R.id.wx, "method 'onViewClick'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClick'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Logout takes the same listener path; onViewClick clears the token and restarts at the login
    // screen.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClick'");
    viewLogout = view;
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
    SetActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view field on the activity so it no longer refers to the view tree.
    target.tvTitle = null;
    target.tvUnit = null;
    target.tvVoice = null;
    target.tvModifyPhone = null;
    target.tvBoundPhone = null;
    target.thirdView = null;
    target.tvQQ = null;
    target.tvWechat = null;

    // Each click view loses its listener, which refers to target, and is then dropped from this
    // binding.
    viewModifyPhone.setOnClickListener(null);
    viewModifyPhone = null;
    viewBoundPhone.setOnClickListener(null);
    viewBoundPhone = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewUnit.setOnClickListener(null);
    viewUnit = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewFitbit.setOnClickListener(null);
    viewFitbit = null;
    viewGoogle.setOnClickListener(null);
    viewGoogle = null;
    viewModify.setOnClickListener(null);
    viewModify = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    // Every click field set in the constructor is cleared here, so adding a click view means
    // adding both a field and a matching pair of lines here.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
