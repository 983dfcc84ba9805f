/*
 * Presenter for the home screen. saveTargetWeight sends a member's target weight and reports the
 * server's message through clearTargetWeight. showWeightData and showBodyData fill two home
 * layouts from a member and a record. Both first call showWeight for the weight, the normal-range
 * bounds, the level, the gauge, the target and BMI, then add their own figures. Every call to
 * showWeight records its gauge in gauges, and resetData zeroes and forgets those gauges.
 */
package com.ixrivio.lightness.mvp.main.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.mvp.BasePresenter;
import com.ixrivio.lightness.report.ReportHelper;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.widget.ArcSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Home: the latest record of the member shown, and the target weight sent to the server.
 */
public class HomePresenter extends BasePresenter<HomeContract.HomeView> {

    /** The gauges filled so far; resetData empties them before another member is shown. */
    private final List<ArcSeekBar> gauges = new ArrayList<>();

    public void saveTargetWeight(int subUserId, double targetWeight) {
        // Only the member id and targetWeight are sent, in the account's stored weight and not
        // converted by the display unit.
        request(api().updateSubUser(body("id", subUserId, "targetWeight", targetWeight)), false,
                r -> view.clearTargetWeight(r.getMsg()));
    }

    public void resetData() {
        for (ArcSeekBar gauge : gauges) {
            // Each gauge is set back to 0 before the list is emptied, so no gauge keeps the last
            // member's position.
            gauge.setProgress(0);
        }
        // showWeight adds the same gauge on every call, so without this clear the list would grow
        // with duplicates between resets.
        gauges.clear();
    }

    /**
     * Weight (in the account's unit, with the scale's digits), unit, time, the normal range
     * (tvThinBound, tvOverweightBound) and the weight's level (tvLevel), the gauge at the weight's
     * place in its range, the target weight; the marker shows only with a record.
     */
    private void showWeight(Context context, UserBean.SubUserBean user, BodyBean body, TextView tvWeight, TextView tvUnit,
                            TextView tvTime, TextView tvThinBound, TextView tvOverweightBound, TextView tvLevel, ArcSeekBar gauge, TextView tvTarget,
                            TextView tvBmi, View point) {
        String unit = SharePreferenceUtil.getWeightUnit("weightUnit" + user.getAttrId());
        float ratio = StringUtil.getMultiple(unit);
        // The stored digits apply only when the unit's factor is 1; any converted unit always
        // shows 1 decimal.
        int digits = ratio == 1 ? SharePreferenceUtil.getDigits("digits" + user.getAttrId()) : 1;
        // A weight of 0 or less counts as no record: the weight shows "--", the level is empty,
        // the gauge is 0 and the marker is hidden.
        boolean hasRecord = body.getWeight() > 0;
        tvWeight.setText(hasRecord ? StringUtil.setDecimal(body.getWeight() * ratio, digits) : "--");
        tvUnit.setText(unit);
        // A null time shows as an empty text.
        tvTime.setText(body.getCreateTime() == null ? "" : body.getCreateTime());
        // Height is in cm and becomes metres; the bounds are weights at BMI 18.5 and 24 (BMI ×
        // h²). For 170 cm, h² is 2.89, giving 53.465 and 69.36 before format1 and the unit factor.
        double h = user.getHeight() / 100.0;
        tvThinBound.setText(named(context, R.string.words_thinner, "< " + StringUtil.format1(18.5 * h * h * ratio)));
        tvOverweightBound.setText(named(context, R.string.words_overweight, "≥ " + StringUtil.format1(24 * h * h * ratio)));
        tvLevel.setText(hasRecord ? ReportHelper.getLevel(context, 0, user, body) : "");
        // The gauge gets ReportHelper's range position divided by 4, only when there is a record.
        gauge.setProgress(hasRecord ? ReportHelper.range(0, user, body).position() / 4 : 0);
        // The gauge is recorded even without a record, so resetData covers it.
        gauges.add(gauge);
        // The target shows only when it is above 0, converted by the factor with the unit joined
        // without a space; otherwise it shows "--".
        tvTarget.setText(named(context, R.string.words_target_weight,
                user.getTargetWeight() > 0 ? StringUtil.format1(user.getTargetWeight() * ratio) + unit : "--"));
        tvBmi.setText(named(context, R.string.words_current_bmi, StringUtil.format1(body.getBmi())));
        point.setVisibility(hasRecord ? View.VISIBLE : View.INVISIBLE);
    }

    /** A value on home with its name before it. */
    private static String named(Context context, int name, String value) {
        // The label's string and the value are joined by one space, for example "<label> < 53.5".
        return context.getString(name) + " " + value;
    }

    /**
     * This is the full layout: on top of showWeight, fat and water as percentages, then muscle
     * with a "%" sign, and bone and BMR without one, then the fat-failure hint.
     */
    public void showWeightData(UserBean.SubUserBean user, BodyBean body, TextView tvWeight, TextView tvUnit, TextView tvTime,
                               TextView tvThinBound, TextView tvOverweightBound, TextView tvLevel, ArcSeekBar gauge, TextView tvTarget, TextView tvBmi,
                               TextView tvFat, TextView tvWater, TextView tvMuscle, TextView tvBone, TextView tvBmr,
                               TextView tvFatFail, RelativeLayout point) {
        // Every label string is resolved from tvWeight's context.
        Context context = tvWeight.getContext();
        showWeight(context, user, body, tvWeight, tvUnit, tvTime, tvThinBound, tvOverweightBound, tvLevel, gauge, tvTarget, tvBmi, point);
        tvFat.setText(named(context, R.string.words_current_fat_rate, StringUtil.format1(body.getFatPercentage()) + "%"));
        tvWater.setText(named(context, R.string.words_current_water, StringUtil.format1(body.getWaterPercentage()) + "%"));
        tvMuscle.setText(named(context, R.string.words_current_muscle_rate, StringUtil.format1(body.getMusclePercentage()) + "%"));
        tvBone.setText(named(context, R.string.words_current_bone_mass, StringUtil.format1(body.getBone())));
        tvBmr.setText(named(context, R.string.words_current_bmr, StringUtil.format1(body.getBmr())));
        // a weight without body figures: the scale could not measure the impedance
        tvFatFail.setVisibility(body.getWeight() > 0 && body.getFatPercentage() <= 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * This is the shorter layout: only fat and water are added to showWeight. The top and bottom
     * images are made visible and are never hidden here.
     */
    public void showBodyData(UserBean.SubUserBean user, BodyBean body, TextView tvWeight, TextView tvUnit, TextView tvTime,
                             TextView tvThinBound, TextView tvOverweightBound, TextView tvLevel, ArcSeekBar gauge, TextView tvTarget, TextView tvBmi,
                             TextView tvFat, TextView tvWater, TextView tvFatFail, RelativeLayout point, ImageView top,
                             ImageView bottom) {
        Context context = tvWeight.getContext();
        showWeight(context, user, body, tvWeight, tvUnit, tvTime, tvThinBound, tvOverweightBound, tvLevel, gauge, tvTarget, tvBmi, point);
        tvFat.setText(named(context, R.string.words_current_fat_rate, StringUtil.format1(body.getFatPercentage()) + "%"));
        tvWater.setText(named(context, R.string.words_current_water, StringUtil.format1(body.getWaterPercentage()) + "%"));
        // The hint follows the same rule as showWeightData: a weight with no positive fat rate.
        tvFatFail.setVisibility(body.getWeight() > 0 && body.getFatPercentage() <= 0 ? View.VISIBLE : View.GONE);
        top.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.VISIBLE);
    }
}
