/*
 * Looks up the body-report screen's views in a root view, stores them into BodyReportActivity's
 * fields, and routes taps on the back and share icons to the activity's onViewClick. The
 * constructor does every lookup at once, and each lookup is required, so a missing id or a view of
 * the wrong class fails binding rather than leaving a null field. unbind is the reverse step: it
 * nulls every field the constructor set, detaches both click listeners and drops the activity
 * reference. After that, a second unbind call throws IllegalStateException. The two retained click
 * views exist so that unbind can reach them again.
 */
package com.ixrivio.lightness.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.widget.MyProgressBar;

/**
 * Holds the activity and the two clickable views between construction and unbind; nothing else is
 * kept.
 */
public class BodyReportActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to mean the bindings are
     * already cleared.
     */
    private BodyReportActivity activity;
    /**
     * Kept only so unbind can remove the listener set on the back icon.
     */
    private View backView;
    private View shareView;

    @UiThread
    public BodyReportActivity_ViewBinding(BodyReportActivity activity) {
        // Uses the window's decor view as the search root, so the lookups cover the whole window;
        // the activity's content must already be set, or the required lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public BodyReportActivity_ViewBinding(final BodyReportActivity activity1, View view) {
        // Stored before any lookup so that unbind later has the target whose fields it must clear.
        this.activity = activity1;
        // The quoted text is only the description used in the error raised when the id is missing
        // or the view has another class.
        activity1.header = Utils.findRequiredViewAsType(view, R.id.header, "field 'header'", LinearLayout.class);
        activity1.nestedScrollView = Utils.findRequiredViewAsType(view, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        activity1.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity1.constraintLayout = Utils.findRequiredViewAsType(view, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
        activity1.currentWeight = Utils.findRequiredViewAsType(view, R.id.current_weight, "field 'currentWeight'", TextView.class);
        activity1.tvCurrentWeight = Utils.findRequiredViewAsType(view, R.id.tv_current_weight, "field 'tvCurrentWeight'", TextView.class);
        activity1.tvUnit = Utils.findRequiredViewAsType(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        activity1.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        activity1.tvNumber1 = Utils.findRequiredViewAsType(view, R.id.tv_number1, "field 'tvNumber1'", TextView.class);
        activity1.tvNumber2 = Utils.findRequiredViewAsType(view, R.id.tv_number2, "field 'tvNumber2'", TextView.class);
        activity1.tvNumber3 = Utils.findRequiredViewAsType(view, R.id.tv_number3, "field 'tvNumber3'", TextView.class);
        activity1.tvNumber4 = Utils.findRequiredViewAsType(view, R.id.tv_number4, "field 'tvNumber4'", TextView.class);
        activity1.tvStatus1 = Utils.findRequiredViewAsType(view, R.id.tv_status1, "field 'tvStatus1'", TextView.class);
        activity1.tvStatus2 = Utils.findRequiredViewAsType(view, R.id.tv_status2, "field 'tvStatus2'", TextView.class);
        activity1.tvStatus3 = Utils.findRequiredViewAsType(view, R.id.tv_status3, "field 'tvStatus3'", TextView.class);
        activity1.tvStatus4 = Utils.findRequiredViewAsType(view, R.id.tv_status4, "field 'tvStatus4'", TextView.class);
        activity1.tvStatus5 = Utils.findRequiredViewAsType(view, R.id.tv_status5, "field 'tvStatus5'", TextView.class);
        activity1.tvDescription = Utils.findRequiredViewAsType(view, R.id.tv_description, "field 'tvDescription'", TextView.class);
        // The progress bar is the custom MyProgressBar class, so the type check is against that
        // class, not a platform view.
        activity1.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", MyProgressBar.class);
        activity1.tvBodyUpFat = Utils.findRequiredViewAsType(view, R.id.tv_body_up_fat, "field 'tvBodyUpFat'", TextView.class);
        activity1.tvBodyUpMuscle = Utils.findRequiredViewAsType(view, R.id.tv_body_up_muscle, "field 'tvBodyUpMuscle'", TextView.class);
        activity1.tvBodyUpWater = Utils.findRequiredViewAsType(view, R.id.tv_body_up_water, "field 'tvBodyUpWater'", TextView.class);
        activity1.tvBodyUpBone = Utils.findRequiredViewAsType(view, R.id.tv_body_up_bone, "field 'tvBodyUpBone'", TextView.class);
        activity1.tvBodyDownFat = Utils.findRequiredViewAsType(view, R.id.tv_body_down_fat, "field 'tvBodyDownFat'", TextView.class);
        activity1.tvBodyDownMuscle = Utils.findRequiredViewAsType(view, R.id.tv_body_down_muscle, "field 'tvBodyDownMuscle'", TextView.class);
        activity1.tvBodyDownWater = Utils.findRequiredViewAsType(view, R.id.tv_body_down_water, "field 'tvBodyDownWater'", TextView.class);
        activity1.tvBodyDownBone = Utils.findRequiredViewAsType(view, R.id.tv_body_down_bone, "field 'tvBodyDownBone'", TextView.class);
        activity1.tvBodyMidFat = Utils.findRequiredViewAsType(view, R.id.tv_body_mid_fat, "field 'tvBodyMidFat'", TextView.class);
        activity1.tvBodyMidMuscle = Utils.findRequiredViewAsType(view, R.id.tv_body_mid_muscle, "field 'tvBodyMidMuscle'", TextView.class);
        activity1.tvBodyMidWater = Utils.findRequiredViewAsType(view, R.id.tv_body_mid_water, "field 'tvBodyMidWater'", TextView.class);
        activity1.tvBodyMidBone = Utils.findRequiredViewAsType(view, R.id.tv_body_mid_bone, "field 'tvBodyMidBone'", TextView.class);
        activity1.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity1.ivTop = Utils.findRequiredViewAsType(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
        activity1.ivBottom = Utils.findRequiredViewAsType(view, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
        activity1.ivPath1 = Utils.findRequiredViewAsType(view, R.id.iv_path1, "field 'ivPath1'", ImageView.class);
        activity1.ivPath2 = Utils.findRequiredViewAsType(view, R.id.iv_path2, "field 'ivPath2'", ImageView.class);
        activity1.ivPath11 = Utils.findRequiredViewAsType(view, R.id.iv_path11, "field 'ivPath11'", ImageView.class);
        activity1.ivPath3 = Utils.findRequiredViewAsType(view, R.id.iv_path3, "field 'ivPath3'", ImageView.class);
        activity1.ivPath4 = Utils.findRequiredViewAsType(view, R.id.iv_path4, "field 'ivPath4'", ImageView.class);
        // A plain required lookup without a class check, because the view is only used for its
        // click listener.
        View view2 = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClick'");
        this.backView = view2;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // fast double tap calls onViewClick once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Both icons forward to the same handler with the tapped view, so telling back
                // from share is left to the handler.
                activity1.onViewClick(view);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.iv_share, "method 'onViewClick'");
        this.shareView = view3;
        // Same wiring as the back icon; the view is kept in shareView for unbind.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity1.onViewClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the fields can still be cleared after the member reference is set
        // to null.
        BodyReportActivity bodyReportActivity = this.activity;
        // A second unbind, or one after a failed clear, ends here instead of nulling fields again.
        if (bodyReportActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so that any later unbind call hits the guard above.
        this.activity = null;
        // Nulling each bound field releases the activity's references to the view tree; the list
        // matches the fields assigned in the constructor.
        bodyReportActivity.header = null;
        bodyReportActivity.nestedScrollView = null;
        bodyReportActivity.tvTitle = null;
        bodyReportActivity.constraintLayout = null;
        bodyReportActivity.currentWeight = null;
        bodyReportActivity.tvCurrentWeight = null;
        bodyReportActivity.tvUnit = null;
        bodyReportActivity.tvStatus = null;
        bodyReportActivity.tvNumber1 = null;
        bodyReportActivity.tvNumber2 = null;
        bodyReportActivity.tvNumber3 = null;
        bodyReportActivity.tvNumber4 = null;
        bodyReportActivity.tvStatus1 = null;
        bodyReportActivity.tvStatus2 = null;
        bodyReportActivity.tvStatus3 = null;
        bodyReportActivity.tvStatus4 = null;
        bodyReportActivity.tvStatus5 = null;
        bodyReportActivity.tvDescription = null;
        bodyReportActivity.progressBar = null;
        bodyReportActivity.tvBodyUpFat = null;
        bodyReportActivity.tvBodyUpMuscle = null;
        bodyReportActivity.tvBodyUpWater = null;
        bodyReportActivity.tvBodyUpBone = null;
        bodyReportActivity.tvBodyDownFat = null;
        bodyReportActivity.tvBodyDownMuscle = null;
        bodyReportActivity.tvBodyDownWater = null;
        bodyReportActivity.tvBodyDownBone = null;
        bodyReportActivity.tvBodyMidFat = null;
        bodyReportActivity.tvBodyMidMuscle = null;
        bodyReportActivity.tvBodyMidWater = null;
        bodyReportActivity.tvBodyMidBone = null;
        bodyReportActivity.recyclerView = null;
        bodyReportActivity.ivTop = null;
        bodyReportActivity.ivBottom = null;
        bodyReportActivity.ivPath1 = null;
        bodyReportActivity.ivPath2 = null;
        bodyReportActivity.ivPath11 = null;
        bodyReportActivity.ivPath3 = null;
        bodyReportActivity.ivPath4 = null;
        // The anonymous listeners capture the activity, so they are detached before the view
        // references are dropped.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
    }
}
