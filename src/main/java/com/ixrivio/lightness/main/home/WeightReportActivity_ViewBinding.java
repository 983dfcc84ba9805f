/*
 * Connects WeightReportActivity's annotated fields and its onViewClick handler to the views of its
 * layout, and disconnects them again. The one-argument constructor looks the views up from the
 * activity window's decor view. The two-argument constructor assigns every field through a
 * required, type-checked lookup and installs click listeners on the back and share buttons that
 * forward to onViewClick. unbind clears the fields and listeners and may run only once per
 * binding.
 */
package com.ixrivio.lightness.main.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.widget.MyProgressBar;

public class WeightReportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private WeightReportActivity target;

  /**
   * Kept so unbind can remove the listener installed on the back button.
   */
  private View viewIvBack;

  private View viewIvShare;

  @UiThread
  public WeightReportActivity_ViewBinding(WeightReportActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeightReportActivity_ViewBinding(final WeightReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.currentWeight = Utils.findRequiredViewAsType(source, R.id.current_weight, "field 'currentWeight'", TextView.class);
    target.tvCurrentWeight = Utils.findRequiredViewAsType(source, R.id.tv_current_weight, "field 'tvCurrentWeight'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_number1, "field 'tvNumber1'", TextView.class);
    target.tvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_number2, "field 'tvNumber2'", TextView.class);
    target.tvNumber3 = Utils.findRequiredViewAsType(source, R.id.tv_number3, "field 'tvNumber3'", TextView.class);
    target.tvNumber4 = Utils.findRequiredViewAsType(source, R.id.tv_number4, "field 'tvNumber4'", TextView.class);
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tvStatus1'", TextView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'tvStatus2'", TextView.class);
    target.tvStatus3 = Utils.findRequiredViewAsType(source, R.id.tv_status3, "field 'tvStatus3'", TextView.class);
    target.tvStatus4 = Utils.findRequiredViewAsType(source, R.id.tv_status4, "field 'tvStatus4'", TextView.class);
    target.tvStatus5 = Utils.findRequiredViewAsType(source, R.id.tv_status5, "field 'tvStatus5'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", MyProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
    // ButterKnife's debouncing listener ignores a repeated click that arrives before the previous
    // one has been handled, so a quick double tap normally calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClick'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightReportActivity target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer refers to the activity
    // even if a later step throws.
    this.target = null;

    target.tvTitle = null;
    target.constraintLayout = null;
    target.currentWeight = null;
    target.tvCurrentWeight = null;
    target.tvUnit = null;
    target.tvStatus = null;
    target.tvNumber1 = null;
    target.tvNumber2 = null;
    target.tvNumber3 = null;
    target.tvNumber4 = null;
    target.tvStatus1 = null;
    target.tvStatus2 = null;
    target.tvStatus3 = null;
    target.tvStatus4 = null;
    target.tvStatus5 = null;
    target.tvDescription = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.header = null;

    // The listeners capture target, so removing them releases the activity from the button views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
