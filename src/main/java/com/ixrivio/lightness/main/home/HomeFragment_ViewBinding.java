/*
 * Wires HomeFragment to the views under a given root. The constructor looks up each required id
 * under source, stores the cast view in the matching fragment field, and attaches click listeners
 * that all forward to target.onViewClick. Five of the clickable views are also kept here, because
 * unbind needs them to detach those listeners after it has nulled the fragment's fields. unbind
 * may run only once per instance, and a second call throws. It also dereferences the five saved
 * views, so the constructor must have completed first.
 */
package com.ixrivio.lightness.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.widget.ArcSeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it, and unbind treats null
   * here as its "already unbound" marker.
   */
  private HomeFragment target;

  /**
   * Saved click source for iv_avatar. It is kept apart from target.ivAvatar so the listener can
   * still be removed after unbind has nulled that field.
   */
  private View viewAvatar;

  private View viewWeightTarget;

  private View viewBodyTarget;

  /**
   * Kept only for its listener. bt_weight_report has no field on the fragment, so this is the only
   * reference unbind can use to clear it.
   */
  private View viewWeightReport;

  private View viewBodyReport;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if source has no view with this id. The description
    // names both the field and the click method, so that message points at what the layout lacks.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClick'");
    // castView checks the found view against ImageView and fails with the field description if the
    // type differs. The uncast view is the one that later gets the listener.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewAvatar = view;
    // Every listener in this constructor calls the same onViewClick and passes the clicked view
    // itself, so the five sources are told apart only by that view. DebouncingOnClickListener
    // drops a further click that arrives before it re-enables itself on the main thread, so a
    // double tap yields a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Fields without a listener use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // layoutWeight is taken as a bare View with no cast, so any view type under
    // layout_weight_content is accepted.
    target.layoutWeight = Utils.findRequiredView(source, R.id.layout_weight_content, "field 'layoutWeight'");
    target.arcSeekBarWeight = Utils.findRequiredViewAsType(source, R.id.arcSeekBar_weight, "field 'arcSeekBarWeight'", ArcSeekBar.class);
    // point1 and point2 come from view_point and view_body_point. The field names do not follow
    // the ids, so renaming either side means updating this pair by hand.
    target.point1 = Utils.findRequiredViewAsType(source, R.id.view_point, "field 'point1'", RelativeLayout.class);
    target.point2 = Utils.findRequiredViewAsType(source, R.id.view_body_point, "field 'point2'", RelativeLayout.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvWeighUnit = Utils.findRequiredViewAsType(source, R.id.tv_weigh_unit, "field 'tvWeighUnit'", TextView.class);
    target.tvWeight1 = Utils.findRequiredViewAsType(source, R.id.tv_weight1, "field 'tvWeight1'", TextView.class);
    target.tvWeight2 = Utils.findRequiredViewAsType(source, R.id.tv_weight2, "field 'tvWeight2'", TextView.class);
    target.tvWeight3 = Utils.findRequiredViewAsType(source, R.id.tv_weight3, "field 'tvWeight3'", TextView.class);
    target.tvWeightTime = Utils.findRequiredViewAsType(source, R.id.tv_weight_time, "field 'tvWeightTime'", TextView.class);
    target.tvBmiData = Utils.findRequiredViewAsType(source, R.id.tv_bmi_data, "field 'tvBmiData'", TextView.class);
    target.tvFatData = Utils.findRequiredViewAsType(source, R.id.tv_fat_data, "field 'tvFatData'", TextView.class);
    target.tvWaterData = Utils.findRequiredViewAsType(source, R.id.tv_water_data, "field 'tvWaterData'", TextView.class);
    target.tvMuscleData = Utils.findRequiredViewAsType(source, R.id.tv_muscle_data, "field 'tvMuscleData'", TextView.class);
    target.tvBoneData = Utils.findRequiredViewAsType(source, R.id.tv_bone_data, "field 'tvBoneData'", TextView.class);
    target.tvBmrData = Utils.findRequiredViewAsType(source, R.id.tv_bmr_data, "field 'tvBmrData'", TextView.class);
    // Same field-plus-listener sequence as the avatar: look up the view, cast it to TextView, save
    // it, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_weight_target, "field 'tvWeightTarget' and method 'onViewClick'");
    target.tvWeightTarget = Utils.castView(view, R.id.tv_weight_target, "field 'tvWeightTarget'", TextView.class);
    viewWeightTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.layoutBody = Utils.findRequiredView(source, R.id.layout_body_content, "field 'layoutBody'");
    target.arcSeekBarBody = Utils.findRequiredViewAsType(source, R.id.arcSeekBar_body, "field 'arcSeekBarBody'", ArcSeekBar.class);
    target.tvBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_body_weight, "field 'tvBodyWeight'", TextView.class);
    target.tvBodyWeighUnit = Utils.findRequiredViewAsType(source, R.id.tv_body_weigh_unit, "field 'tvBodyWeighUnit'", TextView.class);
    target.tvBodyWeight1 = Utils.findRequiredViewAsType(source, R.id.tv_body_weight1, "field 'tvBodyWeight1'", TextView.class);
    target.tvBodyWeight2 = Utils.findRequiredViewAsType(source, R.id.tv_body_weight2, "field 'tvBodyWeight2'", TextView.class);
    target.tvBodyWeight3 = Utils.findRequiredViewAsType(source, R.id.tv_body_weight3, "field 'tvBodyWeight3'", TextView.class);
    target.tvBodyUpFat = Utils.findRequiredViewAsType(source, R.id.tv_body_up_fat, "field 'tvBodyUpFat'", TextView.class);
    target.tvBodyUpMuscle = Utils.findRequiredViewAsType(source, R.id.tv_body_up_muscle, "field 'tvBodyUpMuscle'", TextView.class);
    target.tvBodyUpWater = Utils.findRequiredViewAsType(source, R.id.tv_body_up_water, "field 'tvBodyUpWater'", TextView.class);
    target.tvBodyUpBone = Utils.findRequiredViewAsType(source, R.id.tv_body_up_bone, "field 'tvBodyUpBone'", TextView.class);
    target.tvBodyDownFat = Utils.findRequiredViewAsType(source, R.id.tv_body_down_fat, "field 'tvBodyDownFat'", TextView.class);
    target.tvBodyDownMuscle = Utils.findRequiredViewAsType(source, R.id.tv_body_down_muscle, "field 'tvBodyDownMuscle'", TextView.class);
    target.tvBodyDownWater = Utils.findRequiredViewAsType(source, R.id.tv_body_down_water, "field 'tvBodyDownWater'", TextView.class);
    target.tvBodyDownBone = Utils.findRequiredViewAsType(source, R.id.tv_body_down_bone, "field 'tvBodyDownBone'", TextView.class);
    target.tvBodyMidFat = Utils.findRequiredViewAsType(source, R.id.tv_body_mid_fat, "field 'tvBodyMidFat'", TextView.class);
    target.tvBodyMidMuscle = Utils.findRequiredViewAsType(source, R.id.tv_body_mid_muscle, "field 'tvBodyMidMuscle'", TextView.class);
    target.tvBodyMidWater = Utils.findRequiredViewAsType(source, R.id.tv_body_mid_water, "field 'tvBodyMidWater'", TextView.class);
    target.tvBodyMidBone = Utils.findRequiredViewAsType(source, R.id.tv_body_mid_bone, "field 'tvBodyMidBone'", TextView.class);
    target.tvBodyTime = Utils.findRequiredViewAsType(source, R.id.tv_body_time, "field 'tvBodyTime'", TextView.class);
    target.tvBodyBmiData = Utils.findRequiredViewAsType(source, R.id.tv_body_bmi_data, "field 'tvBodyBmiData'", TextView.class);
    target.tvBodyFatData = Utils.findRequiredViewAsType(source, R.id.tv_body_fat_data, "field 'tvBodyFatData'", TextView.class);
    target.tvBodyWaterData = Utils.findRequiredViewAsType(source, R.id.tv_body_water_data, "field 'tvBodyWaterData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_body_target, "field 'tvBodyTarget' and method 'onViewClick'");
    target.tvBodyTarget = Utils.castView(view, R.id.tv_body_target, "field 'tvBodyTarget'", TextView.class);
    viewBodyTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvFatFail1 = Utils.findRequiredViewAsType(source, R.id.tv_fat_fail1, "field 'tvFatFail1'", TextView.class);
    target.tvFatFail2 = Utils.findRequiredViewAsType(source, R.id.tv_fat_fail2, "field 'tvFatFail2'", TextView.class);
    target.ivBodyTop = Utils.findRequiredViewAsType(source, R.id.iv_body_top, "field 'ivBodyTop'", ImageView.class);
    target.ivBodyBottom = Utils.findRequiredViewAsType(source, R.id.iv_body_bottom, "field 'ivBodyBottom'", ImageView.class);
    target.ivPath1 = Utils.findRequiredViewAsType(source, R.id.iv_path1, "field 'ivPath1'", ImageView.class);
    target.ivPath2 = Utils.findRequiredViewAsType(source, R.id.iv_path2, "field 'ivPath2'", ImageView.class);
    target.ivPath11 = Utils.findRequiredViewAsType(source, R.id.iv_path11, "field 'ivPath11'", ImageView.class);
    target.ivPath3 = Utils.findRequiredViewAsType(source, R.id.iv_path3, "field 'ivPath3'", ImageView.class);
    target.ivPath4 = Utils.findRequiredViewAsType(source, R.id.iv_path4, "field 'ivPath4'", ImageView.class);
    target.bluetoothImage = Utils.findRequiredViewAsType(source, R.id.bluetoothImage, "field 'bluetoothImage'", ImageView.class);
    // bt_weight_report is bound for its click only. The description mentions just the method, and
    // no fragment field refers to this view.
    view = Utils.findRequiredView(source, R.id.bt_weight_report, "method 'onViewClick'");
    viewWeightReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Same click-only binding as the weight report button, for bt_body_report.
    view = Utils.findRequiredView(source, R.id.bt_body_report, "method 'onViewClick'");
    viewBodyReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Copies target into a local and checks it before clearing. A second unbind therefore throws
    // IllegalStateException instead of running again on state that is already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the instance counts as unbound even if a later step
    // throws.
    this.target = null;

    // Every field the constructor set is nulled, so the fragment keeps no view references from
    // this binding. Code that reads these fields after unbind sees null.
    target.ivAvatar = null;
    target.tvNickname = null;
    target.layoutWeight = null;
    target.arcSeekBarWeight = null;
    target.point1 = null;
    target.point2 = null;
    target.tvWeight = null;
    target.tvWeighUnit = null;
    target.tvWeight1 = null;
    target.tvWeight2 = null;
    target.tvWeight3 = null;
    target.tvWeightTime = null;
    target.tvBmiData = null;
    target.tvFatData = null;
    target.tvWaterData = null;
    target.tvMuscleData = null;
    target.tvBoneData = null;
    target.tvBmrData = null;
    target.tvWeightTarget = null;
    target.layoutBody = null;
    target.arcSeekBarBody = null;
    target.tvBodyWeight = null;
    target.tvBodyWeighUnit = null;
    target.tvBodyWeight1 = null;
    target.tvBodyWeight2 = null;
    target.tvBodyWeight3 = null;
    target.tvBodyUpFat = null;
    target.tvBodyUpMuscle = null;
    target.tvBodyUpWater = null;
    target.tvBodyUpBone = null;
    target.tvBodyDownFat = null;
    target.tvBodyDownMuscle = null;
    target.tvBodyDownWater = null;
    target.tvBodyDownBone = null;
    target.tvBodyMidFat = null;
    target.tvBodyMidMuscle = null;
    target.tvBodyMidWater = null;
    target.tvBodyMidBone = null;
    target.tvBodyTime = null;
    target.tvBodyBmiData = null;
    target.tvBodyFatData = null;
    target.tvBodyWaterData = null;
    target.tvBodyTarget = null;
    target.tvFatFail1 = null;
    target.tvFatFail2 = null;
    target.ivBodyTop = null;
    target.ivBodyBottom = null;
    target.ivPath1 = null;
    target.ivPath2 = null;
    target.ivPath11 = null;
    target.ivPath3 = null;
    target.ivPath4 = null;
    target.bluetoothImage = null;

    // Listeners are removed through the saved views, because the fragment fields are null by now
    // and the two report buttons never had fields. Dropping the listeners stops the anonymous
    // classes, which capture target, from keeping the fragment reachable through these views.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewWeightTarget.setOnClickListener(null);
    viewWeightTarget = null;
    viewBodyTarget.setOnClickListener(null);
    viewBodyTarget = null;
    viewWeightReport.setOnClickListener(null);
    viewWeightReport = null;
    viewBodyReport.setOnClickListener(null);
    viewBodyReport = null;
  }
}
