/*
 * Binds MainActivity's frame and radio group from the given root and routes debounced clicks on
 * the weigh icon to onViewClick. unbind nulls those fields and removes the listener; calling it a
 * second time throws IllegalStateException.
 */
package com.ixrivio.lightness.activity.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listener, since the activity holds no field for this
   * icon.
   */
  private View viewIvWeigh;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_weigh, "method 'onViewClick'");
    viewIvWeigh = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.radioGroup = null;

    viewIvWeigh.setOnClickListener(null);
    viewIvWeigh = null;
  }
}
