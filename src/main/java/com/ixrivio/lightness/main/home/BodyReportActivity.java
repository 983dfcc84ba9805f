/*
 * Shows a detailed body-composition report for the current user, one metric at a time. onCreate
 * binds the views, prepares the title, recycler and body-figure images, then loadData fetches the
 * user and the latest body measurement, either from shared preferences in visitor mode or from
 * UserManager. The loaded subUser and bodyBean are shared with showReport, which fills the
 * caption, headline value, unit, range bar, threshold labels and status text for one metric.
 * Weight is shown first, and clicks in the metric list switch the report. The share button hands
 * the header and scroll view to ShareUtil.
 */
package com.ixrivio.lightness.main.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseActivity;
import com.ixrivio.lightness.util.BodyFatUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.ShareUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.util.ViewUtil;
import com.ixrivio.lightness.widget.MyProgressBar;

import java.util.List;
import java.util.Locale;

import com.ixrivio.lightness.report.BodyFigureHelper;
import com.ixrivio.lightness.report.ReportHelper;

import com.ixrivio.lightness.adapter.ReportAdapter;

import com.ixrivio.lightness.data.UserManager;

/**
 * The switch on view ids in onViewClick triggers this lint check, which warns that resource ids
 * may not be compile-time constants.
 */
@SuppressLint("NonConstantResourceId")
public class BodyReportActivity extends BaseActivity implements ReportAdapter.OnItemClickListener {

	/**
	 * All bound fields stay null until ButterKnife.bind runs in onCreate. header and
	 * nestedScrollView are also what the share action passes to ShareUtil.
	 */
	@BindView(R.id.header)
	public LinearLayout header;
	@BindView(R.id.tv_title)
	public TextView tvTitle;
	@BindView(R.id.nestedScrollView)
	public NestedScrollView nestedScrollView;
	/**
	 * currentWeight holds the caption and tvCurrentWeight the headline value for whichever metric
	 * is selected, not only for weight.
	 */
	@BindView(R.id.current_weight)
	public TextView currentWeight;
	@BindView(R.id.tv_current_weight)
	public TextView tvCurrentWeight;
	@BindView(R.id.tv_unit)
	public TextView tvUnit;
	@BindView(R.id.constraintLayout)
	public ConstraintLayout constraintLayout;
	/**
	 * Filled by the ReportHelper range methods. It is reused across metrics that have a range.
	 */
	@BindView(R.id.progressBar)
	public MyProgressBar progressBar;
	@BindView(R.id.tv_description)
	public TextView tvDescription;
	@BindView(R.id.iv_top)
	public ImageView ivTop;
	@BindView(R.id.iv_bottom)
	public ImageView ivBottom;
	/**
	 * tvNumber1 to tvNumber4 and tvStatus1 to tvStatus5 are the range labels. Each metric uses a
	 * different subset: five labels for two-threshold metrics, seven for three-threshold ones, and
	 * nine for body score and obesity.
	 */
	@BindView(R.id.tv_number1)
	public TextView tvNumber1;
	@BindView(R.id.tv_status1)
	public TextView tvStatus1;
	@BindView(R.id.tv_number2)
	public TextView tvNumber2;
	@BindView(R.id.tv_status2)
	public TextView tvStatus2;
	@BindView(R.id.tv_number3)
	public TextView tvNumber3;
	@BindView(R.id.tv_status3)
	public TextView tvStatus3;
	@BindView(R.id.tv_number4)
	public TextView tvNumber4;
	@BindView(R.id.tv_status4)
	public TextView tvStatus4;
	@BindView(R.id.tv_status5)
	public TextView tvStatus5;
	/**
	 * tvStatus is the overall verdict text. It is shown for ranged metrics and hidden for
	 * positions 21 to 26.
	 */
	@BindView(R.id.tv_status)
	public TextView tvStatus;
	/**
	 * These path and body-part views, together with ivTop and ivBottom, are only handed to
	 * BodyFigureHelper. This activity never writes them directly.
	 */
	@BindView(R.id.iv_path1)
	public ImageView ivPath1;
	@BindView(R.id.iv_path2)
	public ImageView ivPath2;
	@BindView(R.id.iv_path11)
	public ImageView ivPath11;
	@BindView(R.id.iv_path3)
	public ImageView ivPath3;
	@BindView(R.id.iv_path4)
	public ImageView ivPath4;
	@BindView(R.id.tv_body_up_fat)
	public TextView tvBodyUpFat;
	@BindView(R.id.tv_body_up_muscle)
	public TextView tvBodyUpMuscle;
	@BindView(R.id.tv_body_up_bone)
	public TextView tvBodyUpBone;
	@BindView(R.id.tv_body_up_water)
	public TextView tvBodyUpWater;
	@BindView(R.id.tv_body_down_fat)
	public TextView tvBodyDownFat;
	@BindView(R.id.tv_body_down_muscle)
	public TextView tvBodyDownMuscle;
	@BindView(R.id.tv_body_down_bone)
	public TextView tvBodyDownBone;
	@BindView(R.id.tv_body_down_water)
	public TextView tvBodyDownWater;
	@BindView(R.id.tv_body_mid_fat)
	public TextView tvBodyMidFat;
	@BindView(R.id.tv_body_mid_muscle)
	public TextView tvBodyMidMuscle;
	@BindView(R.id.tv_body_mid_bone)
	public TextView tvBodyMidBone;
	@BindView(R.id.tv_body_mid_water)
	public TextView tvBodyMidWater;
	@BindView(R.id.recyclerView)
	public RecyclerView recyclerView;

	/**
	 * Created in loadData only when both subUser and bodyBean were found. Otherwise it stays null
	 * and no item click can arrive.
	 */
	private ReportAdapter reportAdapter;
	/**
	 * Both are set in loadData and read by showReport on every call. showReport dereferences them
	 * without checks, so it is only called after loadData's null check has passed.
	 */
	private UserBean.SubUserBean subUser;
	private BodyBean bodyBean;

	/**
	 * Chooses the data source, then fills the initial report, the body figure and the metric list,
	 * in that order.
	 */
	private void loadData() {
		// Visitor mode reads both objects straight from preferences. Otherwise both are looked up
		// in UserManager by the user id of the current use record.
		if (SharePreferenceUtil.getBoolean("isVisitor")) {
			subUser = SharePreferenceUtil.getUserBean();
			bodyBean = SharePreferenceUtil.getBodyBean();
		} else {
			UseRecord useRecord = UserManager.getInstance().getUseRecord();
			subUser = UserManager.getInstance().getSubUser(useRecord.getUserId());
			bodyBean = UserManager.getInstance().getBodyBean(useRecord.getUserId());
		}

		// If either object is missing, no report is filled and no adapter is attached, so the
		// screen keeps only what initViews set up.
		if (subUser == null || bodyBean == null) return;
		// Position 0 is the weight case in showReport, so weight is the first metric shown.
		showReport(0);
		BodyFigureHelper.showBodyFigure(bodyBean, tvBodyUpFat, tvBodyUpMuscle, tvBodyUpWater, tvBodyUpBone, tvBodyDownFat, tvBodyDownMuscle, tvBodyDownWater,
				tvBodyDownBone, tvBodyMidFat, tvBodyMidMuscle, tvBodyMidWater, tvBodyMidBone, ivPath1, ivPath2, ivPath11, ivPath3, ivPath4, ivTop, ivBottom);

		// The positions the adapter reports are passed unchanged to showReport as case numbers.
		// The order of these names must therefore line up with cases 0 to 26 there.
		List<String> list = ReportHelper.getItemNames(this, bodyBean);
		reportAdapter = new ReportAdapter(this, list, bodyBean, subUser);
		recyclerView.setAdapter(reportAdapter);
		// The activity itself implements the listener, so clicks route to onItemClick.
		reportAdapter.setOnItemClickListener(this);
	}

	/**
	 * Sets up only data-independent parts, which is why it can run before loadData.
	 */
	private void initViews() {
		tvTitle.setText(getString(R.string.words_depth_report));
		ViewUtil.initRecyclerView(this, recyclerView, 2, 0);

		BodyFigureHelper.initTopAndBottom(ivTop, ivBottom);
	}


	/**
	 * Back closes the screen. Share passes the header and the scrollable report content to
	 * ShareUtil.
	 */
	@OnClick({R.id.iv_back, R.id.iv_share})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_share:
				ShareUtil.initBottomSheetView(this, header, null, nestedScrollView);
				break;
		}
	}

	/**
	 * 显示每项数据报告
	 *
	 * @param position 数据项的位置
	 */
	private void showReport(int position) {
		// The unit key is per sub-user (attrId), so two users on the same device can see weights
		// in different units; weightUnitRatio is the factor applied to every stored mass below, and a
		// factor of 1 means the stored unit is shown unchanged.
		String weightUnit = SharePreferenceUtil.getWeightUnit("weightUnit" + subUser.getAttrId());
		// Every stored mass below is multiplied by this ratio before display. For example, with a
		// ratio r, a stored fat mass of 12.34 is shown as format2(12.34 × r), and a ratio of 1
		// shows 12.34 unchanged.
		float weightUnitRatio = StringUtil.getMultiple(weightUnit);
		// The same label views are reused for every metric. adjustLayout gets the subset whose
		// placement depends on the position before any text is written.
		TextView[] titles = new TextView[]{tvNumber2, tvNumber3, tvNumber4, tvStatus3, tvStatus4, tvStatus5};
		BodyFigureHelper.adjustLayout(position, constraintLayout, titles);
		// Resetting visibility is needed because cases 21 to 26 hide tvStatus. Without this,
		// returning from one of them to a ranged metric would leave the status hidden. A position
		// outside 0 to 26 matches no case and keeps the previous texts.
		tvStatus.setVisibility(View.VISIBLE);
		switch (position) {
			case 0://体重
				currentWeight.setText(getString(R.string.words_current_weight));
				// The digit setting is stored per sub-user, like the weight unit.
				int digits = SharePreferenceUtil.getDigits("digits" + subUser.getAttrId());
				// Digits chosen by the user only apply when no unit conversion happens; once
				// weightUnitRatio differs from 1 the converted weight is always shown with one decimal,
				// since extra digits from a multiplied value carry no real precision.
				tvCurrentWeight.setText(StringUtil.setDecimal(bodyBean.getWeight() * weightUnitRatio, (weightUnitRatio != 1) ? 1 : digits));
				// The unit label comes from the same preference that produced weightUnitRatio, so
				// label and value stay consistent.
				tvUnit.setText(weightUnit);

				// Seven labels: three threshold numbers and four band names.
				TextView[] weights = new TextView[]{tvNumber1, tvNumber2, tvNumber3, tvStatus1, tvStatus2, tvStatus3, tvStatus4};
				// The ratio is passed so the threshold numbers are scaled into the same unit as
				// the headline weight.
				ReportHelper.setWeightRange(this, subUser, bodyBean, weights, progressBar, weightUnitRatio);
				tvDescription.setText(getString(R.string.words_weight_description));

				ReportHelper.setWeightStatus(this, subUser, bodyBean, tvStatus);
				break;
			case 1://bmi
				currentWeight.setText(getString(R.string.words_current_bmi));
				tvCurrentWeight.setText(StringUtil.format1(bodyBean.getBmi()));
				// BMI has no unit. The empty text clears any unit left by the previous metric.
				tvUnit.setText("");

				TextView[] bmis = new TextView[]{tvNumber1, tvNumber2, tvNumber3, tvStatus1, tvStatus2, tvStatus3, tvStatus4};
				ReportHelper.setBmiRange(this, bodyBean, bmis, progressBar);
				tvDescription.setText(getString(R.string.words_bmi_description));

				ReportHelper.setBmiStatus(this, bodyBean, tvStatus);
				break;
			case 2://脂肪百分比
				currentWeight.setText(getString(R.string.words_current_fat_rate));
				tvCurrentWeight.setText(StringUtil.format1(bodyBean.getFatPercentage()));
				tvUnit.setText("%");

				TextView[] fats = new TextView[]{tvNumber1, tvNumber2, tvNumber3, tvStatus1, tvStatus2, tvStatus3, tvStatus4};
				// Percent-based ranges get no ratio, because percentages do not depend on the
				// weight unit.
				ReportHelper.setFatRateRange(this, subUser, bodyBean, fats, progressBar);
				tvDescription.setText(getString(R.string.words_fat_description));

				ReportHelper.setFatStatus(this, subUser, bodyBean, tvStatus);
				break;
			case 3://脂肪量
				currentWeight.setText(getString(R.string.words_current_fat_mass));
				tvCurrentWeight.setText(StringUtil.format2(bodyBean.getFatKg() * weightUnitRatio));
				tvUnit.setText(weightUnit);

				TextView[] fatMasses = new TextView[]{tvNumber1, tvNumber2, tvNumber3, tvStatus1, tvStatus2, tvStatus3, tvStatus4};
				ReportHelper.setFatMassRange(this, subUser, bodyBean, fatMasses, progressBar, weightUnitRatio);
				tvDescription.setText(getString(R.string.words_fat_mass_description));

				// Fat mass reuses setFatStatus, so it shows the same status text as fat
				// percentage.
				ReportHelper.setFatStatus(this, subUser, bodyBean, tvStatus);
				break;
			case 4://皮下脂肪百分比
				currentWeight.setText(getString(R.string.words_current_sufat_rate));
				tvCurrentWeight.setText(StringUtil.format1(bodyBean.getSubFatPercentage()));
				tvUnit.setText("%");

				TextView[] sufatRates = new TextView[]{tvNumber1, tvNumber2, tvNumber3, tvStatus1, tvStatus2, tvStatus3, tvStatus4};
				ReportHelper.setSubFatRateRange(this, subUser, bodyBean, sufatRates, progressBar);
				tvDescription.setText(getString(R.string.words_subcutaneous_description));

				// Subcutaneous fat status is derived from bodyBean alone; no subUser is passed.
				ReportHelper.setSubFatStatus(this, bodyBean, tvStatus);
				break;
			case 5://皮下脂肪量
				currentWeight.setText(getString(R.string.words_current_sufat_mass));
				tvCurrentWeight.setText(StringUtil.format2(bodyBean.getSubFatKg() * weightUnitRatio));
				tvUnit.setText(weightUnit);

				TextView[] sufatMasses = new TextView[]{tvNumber1, tvNumber2, tvNumber3, tvStatus1, tvStatus2, tvStatus3, tvStatus4};
				ReportHelper.setSubFatMassRange(this, subUser, bodyBean, sufatMasses, progressBar, weightUnitRatio);
				tvDescription.setText(getString(R.string.words_subcutaneous_mass_description));

				ReportHelper.setSubFatStatus(this, bodyBean, tvStatus);
				break;
			case 6://肌肉百分比
				currentWeight.setText(getString(R.string.words_current_muscle_rate));
				tvCurrentWeight.setText(StringUtil.format1(bodyBean.getMusclePercentage()));
				tvUnit.setText("%");

				// Five labels: two threshold numbers and three band names.
				TextView[] muscles = new TextView[]{tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
				ReportHelper.setMuscleRateRange(this, subUser, bodyBean, muscles, progressBar);
				tvDescription.setText(getString(R.string.words_muscle_description));

				ReportHelper.setMuscleStatus(this, subUser, bodyBean, tvStatus);
				break;
			case 7://肌肉量
				currentWeight.setText(getString(R.string.words_current_muscle_mass));
				tvCurrentWeight.setText(StringUtil.format1(bodyBean.getMuscle() * weightUnitRatio));
				tvUnit.setText(weightUnit);

				TextView[] muscleMasses = new TextView[]{tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
				// Muscle mass thresholds are scaled by the ratio, like the headline value, and
				// status reuses setMuscleStatus.
				ReportHelper.setMuscleMassRange(this, subUser, bodyBean, muscleMasses, progressBar, weightUnitRatio);
				tvDescription.setText(getString(R.string.words_muscle_mass_description));

				ReportHelper.setMuscleStatus(this, subUser, bodyBean, tvStatus);
				break;
			case 8://水分百分比
				currentWeight.setText(getString(R.string.words_current_water));
				tvCurrentWeight.setText(StringUtil.format1(bodyBean.getWaterPercentage()));
				tvUnit.setText("%");

				TextView[] waters = new TextView[]{tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
				ReportHelper.setWaterRateRange(this, subUser, bodyBean, waters, progressBar);
				tvDescription.setText(getString(R.string.words_water_description));

				// Water percentage and water mass share the same status call.
				ReportHelper.setWaterStatus(this, subUser, bodyBean, tvStatus);
				break;
			case 9://水分量
				currentWeight.setText(getString(R.string.words_current_water_mass));
				tvCurrentWeight.setText(StringUtil.format1(bodyBean.getWaterKg() * weightUnitRatio));
				tvUnit.setText(weightUnit);

				TextView[] waterMasses = new TextView[]{tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
				ReportHelper.setWaterMassRange(this, subUser, bodyBean, waterMasses, progressBar, weightUnitRatio);
				tvDescription.setText(getString(R.string.words_water_mass_description));

				ReportHelper.setWaterStatus(this, subUser, bodyBean, tvStatus);
				break;
			case 10://内脏脂肪等级
				currentWeight.setText(getString(R.string.words_current_vfat));
				// The cast truncates toward zero, so a stored 9.8 shows as "9". The default locale
				// decides the digit characters.
				tvCurrentWeight.setText(String.format(Locale.getDefault(), "%d", (int) bodyBean.getVisceralFat()));
				tvUnit.setText("");

				TextView[] visFats = new TextView[]{tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
				// Visceral fat level, area and protein ranges are computed from bodyBean alone,
				// without subUser.
				ReportHelper.setVisceralFatRange(this, bodyBean, visFats, progressBar);
				tvDescription.setText(getString(R.string.words_vfal_description));

				ReportHelper.setVisceralFatStatus(this, bodyBean, tvStatus);
				break;
			case 11://内脏脂肪面积
				currentWeight.setText(getString(R.string.words_current_vfat_area));
				tvCurrentWeight.setText(StringUtil.format2(bodyBean.getVisceralFatSquer()));
				// Area values are not scaled by weightUnitRatio, since they are not masses and stay in
				// square centimetres whatever weight unit is chosen.
				tvUnit.setText("cm²");

				TextView[] visFatSs = new TextView[]{tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
				ReportHelper.setVisceralFatAreaRange(this, bodyBean, visFatSs, progressBar);
				tvDescription.setText(getString(R.string.words_vfal_area_description));

				// Visceral fat area reuses the level's status, so both show the same verdict.
				ReportHelper.setVisceralFatStatus(this, bodyBean, tvStatus);
				break;
			case 12://骨量
				currentWeight.setText(getString(R.string.words_current_bone_mass));
				tvCurrentWeight.setText(StringUtil.format2(bodyBean.getBone() * weightUnitRatio));
				tvUnit.setText(weightUnit);

				TextView[] boneMasses = new TextView[]{tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
				// Bone mass thresholds are scaled by the ratio. Bone percentage uses the same
				// status call unscaled.
				ReportHelper.setBoneMassRange(this, subUser, bodyBean, boneMasses, progressBar, weightUnitRatio);
				tvDescription.setText(getString(R.string.words_bone_description));

				ReportHelper.setBoneStatus(this, subUser, bodyBean, tvStatus);
				break;
			case 13://骨量百分比
				currentWeight.setText(getString(R.string.words_current_bone_rate));
				tvCurrentWeight.setText(StringUtil.format1(bodyBean.getBonePercentage()));
				tvUnit.setText("%");

				TextView[] boneRates = new TextView[]{tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
				ReportHelper.setBoneRateRange(this, subUser, bodyBean, boneRates, progressBar);
				tvDescription.setText(getString(R.string.words_bone_rate_description));

				ReportHelper.setBoneStatus(this, subUser, bodyBean, tvStatus);
				break;
			case 14://基础代谢
				currentWeight.setText(getString(R.string.words_current_bmr));
				// Metabolic rate is printed without a unit label.
				tvCurrentWeight.setText(StringUtil.format1(bodyBean.getBmr()));
				tvUnit.setText("");

				TextView[] bmrs = new TextView[]{tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
				ReportHelper.setBmrRange(this, subUser, bodyBean, bmrs, progressBar);
				tvDescription.setText(getString(R.string.words_bmr_description));

				ReportHelper.setBmrStatus(this, subUser, bodyBean, tvStatus);
				break;
			case 15://蛋白质百分比
				currentWeight.setText(getString(R.string.words_current_protein_rate));
				tvCurrentWeight.setText(StringUtil.format1(bodyBean.getProteinPercentage()));
				tvUnit.setText("%");

				TextView[] proteinRates = new TextView[]{tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
				ReportHelper.setProteinRateRange(this, bodyBean, proteinRates, progressBar);
				tvDescription.setText(getString(R.string.words_protein_description));

				ReportHelper.setProteinStatus(this, bodyBean, tvStatus);
				break;
			case 16://蛋白质量
				currentWeight.setText(getString(R.string.words_current_Protein_mass));
				tvCurrentWeight.setText(StringUtil.format1(bodyBean.getProteinKg() * weightUnitRatio));
				tvUnit.setText(weightUnit);

				TextView[] proteins = new TextView[]{tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
				// Unlike the other mass ranges, the protein mass range takes no subUser, only the
				// measurement and ratio.
				ReportHelper.setProteinMassRange(this, bodyBean, proteins, progressBar, weightUnitRatio);
				tvDescription.setText(getString(R.string.words_protein_mass_description));

				ReportHelper.setProteinStatus(this, bodyBean, tvStatus);
				break;
			case 17://标准体重
				currentWeight.setText(getString(R.string.words_current_sweight));
				// Standard weight is a target mass, so it is scaled by the ratio like the measured
				// weight.
				tvCurrentWeight.setText(StringUtil.format2(bodyBean.getStandardWeight() * weightUnitRatio));
				tvUnit.setText(weightUnit);

				TextView[] sweights = new TextView[]{tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
				ReportHelper.setStandardWeightRange(this, subUser, bodyBean, sweights, progressBar, weightUnitRatio);
				tvDescription.setText(getString(R.string.words_normal_weight_description));

				ReportHelper.setStandardWeightStatus(this, subUser, bodyBean, tvStatus);
				break;
			case 18://身体得分
				currentWeight.setText(getString(R.string.words_current_score));
				// Printed with String.valueOf, with no decimal formatting.
				tvCurrentWeight.setText(String.valueOf(bodyBean.getBodyScore()));
				tvUnit.setText("");

				// Nine labels: four threshold numbers and five band names. This is the widest
				// layout, shared with obesity.
				TextView[] scores = new TextView[]{tvNumber1, tvNumber2, tvNumber3, tvNumber4, tvStatus1, tvStatus2, tvStatus3, tvStatus4, tvStatus5};
				ReportHelper.setBodyScoreRange(this, bodyBean, scores, progressBar);
				tvDescription.setText(getString(R.string.words_body_score_description));

				ReportHelper.setBodyScoreStatus(this, bodyBean, tvStatus);
				break;
			case 19://肥胖

				currentWeight.setText(getString(R.string.words_current_obsLevel));
				// The stored obesity code is turned into display text by BodyFatUtil rather than
				// printed as a number.
				tvCurrentWeight.setText(BodyFatUtil.getObesityLevel(bodyBean.getObsLevel()));
				tvUnit.setText("");

				TextView[] obes = new TextView[]{tvNumber1, tvNumber2, tvNumber3, tvNumber4, tvStatus1, tvStatus2, tvStatus3, tvStatus4, tvStatus5};
				ReportHelper.setObesityRange(this, bodyBean, obes, progressBar);
				tvDescription.setText(getString(R.string.words_obesity_description));

				ReportHelper.setObesityStatus(this, bodyBean, tvStatus);
				break;
			case 20://健康等级
				currentWeight.setText(getString(R.string.words_current_healthLevel));
				// Health level likewise shows mapped text, with a seven-label range.
				tvCurrentWeight.setText(BodyFatUtil.getHealthLevel(bodyBean.getHealthLevel()));
				tvUnit.setText("");

				TextView[] healthLevels = new TextView[]{tvNumber1, tvNumber2, tvNumber3, tvStatus1, tvStatus2, tvStatus3, tvStatus4};
				ReportHelper.setHealthLevelRange(this, bodyBean, healthLevels, progressBar);
				tvDescription.setText(getString(R.string.words_health_level_description));

				ReportHelper.setHealthLevelStatus(this, bodyBean, tvStatus);
				break;
			// Cases 21 to 26 are descriptive only. They make no range or status call and hide
			// tvStatus, leaving the range labels to what adjustLayout set for the position.
			case 21://身型
				currentWeight.setText(getString(R.string.words_current_type));
				tvCurrentWeight.setText(BodyFatUtil.getBodyType(bodyBean.getBodyType()));
				tvUnit.setText("");
				tvDescription.setText(getString(R.string.words_body_type_description));
				tvStatus.setVisibility(View.INVISIBLE);
				break;
			case 22://控制体重
				currentWeight.setText(getString(R.string.words_current_cweight));
				// Control weight, fat and muscle are masses, so each is scaled by the ratio and
				// labelled with the chosen unit.
				tvCurrentWeight.setText(StringUtil.format2(bodyBean.getControlWeight() * weightUnitRatio));
				tvUnit.setText(weightUnit);
				tvDescription.setText(getString(R.string.words_control_weight_description));
				tvStatus.setVisibility(View.INVISIBLE);
				break;
			case 23://控制脂肪
				currentWeight.setText(getString(R.string.words_current_cfat));
				tvCurrentWeight.setText(StringUtil.format2(bodyBean.getFatControlWeight() * weightUnitRatio));
				tvUnit.setText(weightUnit);
				tvDescription.setText(getString(R.string.words_control_fat_description));
				tvStatus.setVisibility(View.INVISIBLE);
				break;
			case 24://控制肌肉
				currentWeight.setText(getString(R.string.words_current_cmuscle));
				tvCurrentWeight.setText(StringUtil.format2(bodyBean.getMuscleControlWeight() * weightUnitRatio));
				tvUnit.setText(weightUnit);
				tvDescription.setText(getString(R.string.words_control_muscle_description));
				tvStatus.setVisibility(View.INVISIBLE);
				break;
			case 25://瘦体重
				currentWeight.setText(getString(R.string.words_current_not_fat));
				// Lean weight follows the same scaling as the other masses.
				tvCurrentWeight.setText(StringUtil.format2(bodyBean.getLoseFatWeight() * weightUnitRatio));
				tvUnit.setText(weightUnit);
				tvDescription.setText(getString(R.string.words_lean_description));
				tvStatus.setVisibility(View.INVISIBLE);
				break;
			case 26://身体年龄
				currentWeight.setText(getString(R.string.words_current_age));
				// Body age is printed as stored, with no unit.
				tvCurrentWeight.setText(String.valueOf(bodyBean.getBodyAge()));
				tvUnit.setText("");
				tvDescription.setText(getString(R.string.words_body_age_description));
				tvStatus.setVisibility(View.INVISIBLE);
				break;
		}
	}

	@Override
	public void onItemClick(View convertView, int position) {
		// The adapter's selection is updated before the report is redrawn. This handler only runs
		// once loadData has created the adapter.
		reportAdapter.setSelected(position);
		showReport(position);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, which looks the views up in it.
		setContentView(R.layout.activity_body_report);
		ButterKnife.bind(this);

		// initViews and loadData both write to bound views, so they must follow bind. loadData
		// comes last because it overwrites fields prepared by initViews, such as the figure
		// images.
		initViews();
		loadData();
	}
}
