/*
 * Shows a body-composition report for one person: a header card for one selected metric above a
 * list of all metrics. onCreate binds the views, initViews sets the title and prepares the
 * RecyclerView, and loadData picks the data source, then renders item 0 and attaches the adapter.
 * Tapping a list cell calls onItemClick, which marks that cell selected in the adapter and
 * re-renders the header through showReport with the same position. subUserBean and bodyBean are
 * shared by showReport and the adapter, so showReport must not run before loadData has set both.
 */
package com.ixrivio.lightness.main.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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

import com.ixrivio.lightness.report.ReportHelper;
import com.ixrivio.lightness.report.BodyFigureHelper;

import com.ixrivio.lightness.adapter.ReportAdapter;

import com.ixrivio.lightness.data.UserManager;

/**
 * Suppresses the lint warning about using R.id values as constant case labels, which onViewClick
 * does in its switch.
 */
@SuppressLint("NonConstantResourceId")
public class WeightReportActivity extends BaseActivity implements ReportAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.constraintLayout)
    public ConstraintLayout constraintLayout;
    @BindView(R.id.current_weight)
    public TextView currentWeight;
    @BindView(R.id.tv_current_weight)
    public TextView tvCurrentWeight;
    @BindView(R.id.tv_unit)
    public TextView tvUnit;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    /**
     * The number views tvNumber1 to tvNumber4 and the status views tvStatus1 to tvStatus5 are
     * filled by ReportHelper range methods from the ordered arrays that showReport builds; which
     * of them a metric uses depends on the array passed for its case.
     */
    @BindView(R.id.tv_number1)
    public TextView tvNumber1;
    @BindView(R.id.tv_number2)
    public TextView tvNumber2;
    @BindView(R.id.tv_number3)
    public TextView tvNumber3;
    @BindView(R.id.tv_number4)
    public TextView tvNumber4;
    @BindView(R.id.tv_status1)
    public TextView tvStatus1;
    @BindView(R.id.tv_status2)
    public TextView tvStatus2;
    @BindView(R.id.tv_status3)
    public TextView tvStatus3;
    @BindView(R.id.tv_status4)
    public TextView tvStatus4;
    @BindView(R.id.tv_status5)
    public TextView tvStatus5;
    @BindView(R.id.tv_description)
    public TextView tvDescription;
    /**
     * Custom progress bar that only ReportHelper range methods update, once per rated case in
     * showReport.
     */
    @BindView(R.id.progressBar)
    public MyProgressBar progressBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Passed with recyclerView to ShareUtil when the share button is tapped.
     */
    @BindView(R.id.header)
    public LinearLayout header;

    /**
     * Created only when loadData finds both a profile and a measurement; this adapter is also the
     * only place the click listener is registered, so onItemClick cannot run while it is null.
     */
    private ReportAdapter reportAdapter;
    /**
     * Profile of the person being reported; its attrId keys the per-person unit and decimal-place
     * preferences read in showReport.
     */
    private UserBean.SubUserBean subUserBean;
    /**
     * Latest measurement that every showReport case reads its value from; the adapter receives the
     * same instance.
     */
    private BodyBean bodyBean;

    /**
     * ButterKnife.bind must come before initViews, because initViews and showReport write to the
     * bound views and would hit null fields otherwise.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_report);
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    /**
     * A visitor's profile and measurement come from local preferences; otherwise both come from
     * UserManager keyed by the user id in the current use record, so the two always describe the
     * same person.
     */
    private void loadData() {
        if (SharePreferenceUtil.getBoolean("isVisitor")) {
            subUserBean = SharePreferenceUtil.getUserBean();
            bodyBean = SharePreferenceUtil.getBodyBean();
        } else {
            UseRecord use = UserManager.getInstance().getUseRecord();
            subUserBean = UserManager.getInstance().getSubUser(use.getUserId());
            bodyBean = UserManager.getInstance().getBodyBean(use.getUserId());
        }
        // If either object is missing, no item is rendered and no adapter is attached, so the list
        // stays empty and the header keeps its layout defaults.
        if (subUserBean != null && bodyBean != null) {
            // Item 0 is the weight card, rendered as soon as data is available and before any cell
            // is tapped.
            showReport(0);
            // The names list sizes the grid, and its order decides which showReport case each
            // tapped cell opens.
            List<String> list = ReportHelper.getItemNames(this, bodyBean);
            reportAdapter = new ReportAdapter(this, list, bodyBean, subUserBean);
            recyclerView.setAdapter(reportAdapter);
            reportAdapter.setOnItemClickListener(this);
        }
    }

    private void initViews() {
        tvTitle.setText(getString(R.string.words_depth_report));
        // The RecyclerView must be prepared here before loadData sets its adapter.
        ViewUtil.initRecyclerView(this, recyclerView,2,0);
    }

    /**
     * Fills the header, range labels, progress bar and description for report item id. The order
     * of ReportHelper.getItemNames must match these case numbers, because the list position
     * arrives here unchanged. An id outside 0–26 matches no case, so only the layout update and
     * the status visibility reset take effect, and the previous texts remain.
     */
    private void showReport(int id) {
        // Units are stored per person: the key is "weightUnit" followed by the profile's attrId,
        // so each family member keeps a separate unit setting.
        String weightUnit = SharePreferenceUtil.getWeightUnit("weightUnit" + subUserBean.getAttrId());
        // Every mass value in bodyBean is multiplied by this factor before display, and the mass
        // range methods receive it too; a factor of 1 leaves stored values unchanged.
        float weightUnitRatio = StringUtil.getMultiple(weightUnit);
        // The three upper number views and three upper status views, passed to adjustLayout for
        // every id, including ids that fill fewer labels or none.
        TextView[] bandLabels = {tvNumber2, tvNumber3, tvNumber4, tvStatus3, tvStatus4, tvStatus5};
        // Arrange the range labels for the selected item
        BodyFigureHelper.adjustLayout(id, constraintLayout, bandLabels);
        // Cases 21 to 26 hide the status view, so it is made visible again here; without this
        // reset it would stay hidden after moving back to a rated item.
        tvStatus.setVisibility(View.VISIBLE);
        // Each rated case follows the same order: set the title, value and unit, then pass an
        // ordered label array of number views followed by one more status view than number views
        // (3 and 4, 2 and 3, or 4 and 5) plus the progress bar to a ReportHelper range method,
        // then set the description and the status text.
        switch (id) {
            case 0:
                currentWeight.setText(getString(R.string.words_current_weight));
                // The decimal-place setting is per person and is honoured only when the ratio is
                // exactly 1; with any other unit, one decimal is used. For example, with digits 2
                // and ratio 1 the stored weight is formatted with 2 places, while with another
                // ratio the converted weight is formatted with 1.
                int digits = SharePreferenceUtil.getDigits("digits" + subUserBean.getAttrId());
                tvCurrentWeight.setText(StringUtil.setDecimal(bodyBean.getWeight() * weightUnitRatio, weightUnitRatio == 1 ? digits : 1));
                tvUnit.setText(weightUnit);
                TextView[] weightLabels = {tvNumber1, tvNumber2, tvNumber3, tvStatus1, tvStatus2, tvStatus3, tvStatus4};
                // Only mass-based range methods take the ratio, so their range boundaries use the
                // same unit as the displayed value; percentage, index and score cases pass none.
                ReportHelper.setWeightRange(this, subUserBean, bodyBean, weightLabels, progressBar, weightUnitRatio);
                tvDescription.setText(getString(R.string.words_weight_description));
                ReportHelper.setWeightStatus(this, subUserBean, bodyBean, tvStatus);
                break;
            case 1:
                currentWeight.setText(getString(R.string.words_current_bmi));
                tvCurrentWeight.setText(StringUtil.format1(bodyBean.getBmi()));
                // Every case writes tvUnit, even as an empty string, because the previous item's
                // unit would otherwise remain beside a unitless value.
                tvUnit.setText("");
                TextView[] bmiLabels = {tvNumber1, tvNumber2, tvNumber3, tvStatus1, tvStatus2, tvStatus3, tvStatus4};
                ReportHelper.setBmiRange(this, bodyBean, bmiLabels, progressBar);
                tvDescription.setText(getString(R.string.words_bmi_description));
                ReportHelper.setBmiStatus(this, bodyBean, tvStatus);
                break;
            case 2:
                currentWeight.setText(getString(R.string.words_current_fat_rate));
                tvCurrentWeight.setText(StringUtil.format1(bodyBean.getFatPercentage()));
                tvUnit.setText("%");
                TextView[] fatRateLabels = {tvNumber1, tvNumber2, tvNumber3, tvStatus1, tvStatus2, tvStatus3, tvStatus4};
                ReportHelper.setFatRateRange(this, subUserBean, bodyBean, fatRateLabels, progressBar);
                tvDescription.setText(getString(R.string.words_fat_description));
                ReportHelper.setFatStatus(this, subUserBean, bodyBean, tvStatus);
                break;
            case 3:
                currentWeight.setText(getString(R.string.words_current_fat_mass));
                tvCurrentWeight.setText(StringUtil.format2(bodyBean.getFatKg() * weightUnitRatio));
                tvUnit.setText(weightUnit);
                TextView[] fatMassLabels = {tvNumber1, tvNumber2, tvNumber3, tvStatus1, tvStatus2, tvStatus3, tvStatus4};
                ReportHelper.setFatMassRange(this, subUserBean, bodyBean, fatMassLabels, progressBar, weightUnitRatio);
                tvDescription.setText(getString(R.string.words_fat_mass_description));
                // Fat mass reuses the fat-rate status method, as do the other mass and rate pairs
                // below (subcutaneous fat, muscle, water, visceral fat, bone and protein), so both
                // cards of a pair show a status from the same method.
                ReportHelper.setFatStatus(this, subUserBean, bodyBean, tvStatus);
                break;
            case 4:
                currentWeight.setText(getString(R.string.words_current_sufat_rate));
                tvCurrentWeight.setText(StringUtil.format1(bodyBean.getSubFatPercentage()));
                tvUnit.setText("%");
                TextView[] subFatRateLabels = {tvNumber1, tvNumber2, tvNumber3, tvStatus1, tvStatus2, tvStatus3, tvStatus4};
                ReportHelper.setSubFatRateRange(this, subUserBean, bodyBean, subFatRateLabels, progressBar);
                tvDescription.setText(getString(R.string.words_subcutaneous_description));
                ReportHelper.setSubFatStatus(this, bodyBean, tvStatus);
                break;
            case 5:
                currentWeight.setText(getString(R.string.words_current_sufat_mass));
                tvCurrentWeight.setText(StringUtil.format2(bodyBean.getSubFatKg() * weightUnitRatio));
                tvUnit.setText(weightUnit);
                TextView[] subFatMassLabels = {tvNumber1, tvNumber2, tvNumber3, tvStatus1, tvStatus2, tvStatus3, tvStatus4};
                ReportHelper.setSubFatMassRange(this, subUserBean, bodyBean, subFatMassLabels, progressBar, weightUnitRatio);
                tvDescription.setText(getString(R.string.words_subcutaneous_mass_description));
                ReportHelper.setSubFatStatus(this, bodyBean, tvStatus);
                break;
            case 6:
                currentWeight.setText(getString(R.string.words_current_muscle_rate));
                tvCurrentWeight.setText(StringUtil.format1(bodyBean.getMusclePercentage()));
                tvUnit.setText("%");
                // From here the arrays carry two number views and three status views, so
                // tvNumber3, tvNumber4, tvStatus4 and tvStatus5 receive no text from these cases.
                TextView[] muscleRateLabels = {tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
                ReportHelper.setMuscleRateRange(this, subUserBean, bodyBean, muscleRateLabels, progressBar);
                tvDescription.setText(getString(R.string.words_muscle_description));
                ReportHelper.setMuscleStatus(this, subUserBean, bodyBean, tvStatus);
                break;
            case 7:
                currentWeight.setText(getString(R.string.words_current_muscle_mass));
                tvCurrentWeight.setText(StringUtil.format1(bodyBean.getMuscle() * weightUnitRatio));
                tvUnit.setText(weightUnit);
                TextView[] muscleMassLabels = {tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
                ReportHelper.setMuscleMassRange(this, subUserBean, bodyBean, muscleMassLabels, progressBar, weightUnitRatio);
                tvDescription.setText(getString(R.string.words_muscle_mass_description));
                ReportHelper.setMuscleStatus(this, subUserBean, bodyBean, tvStatus);
                break;
            case 8:
                currentWeight.setText(getString(R.string.words_current_water));
                tvCurrentWeight.setText(StringUtil.format1(bodyBean.getWaterPercentage()));
                tvUnit.setText("%");
                TextView[] waterRateLabels = {tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
                ReportHelper.setWaterRateRange(this, subUserBean, bodyBean, waterRateLabels, progressBar);
                tvDescription.setText(getString(R.string.words_water_description));
                ReportHelper.setWaterStatus(this, subUserBean, bodyBean, tvStatus);
                break;
            case 9:
                currentWeight.setText(getString(R.string.words_current_water_mass));
                tvCurrentWeight.setText(StringUtil.format1(bodyBean.getWaterKg() * weightUnitRatio));
                tvUnit.setText(weightUnit);
                TextView[] waterMassLabels = {tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
                ReportHelper.setWaterMassRange(this, subUserBean, bodyBean, waterMassLabels, progressBar, weightUnitRatio);
                tvDescription.setText(getString(R.string.words_water_mass_description));
                ReportHelper.setWaterStatus(this, subUserBean, bodyBean, tvStatus);
                break;
            case 10:
                currentWeight.setText(getString(R.string.words_current_vfat));
                // The value is cast to int, which truncates instead of rounding; for example, a
                // stored 9.8 is shown as 9. Locale.getDefault sets the digit style for the current
                // locale.
                tvCurrentWeight.setText(String.format(Locale.getDefault(), "%d", (int) bodyBean.getVisceralFat()));
                tvUnit.setText("");
                TextView[] visceralFatLabels = {tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
                ReportHelper.setVisceralFatRange(this, bodyBean, visceralFatLabels, progressBar);
                tvDescription.setText(getString(R.string.words_vfal_description));
                ReportHelper.setVisceralFatStatus(this, bodyBean, tvStatus);
                break;
            case 11:
                currentWeight.setText(getString(R.string.words_current_vfat_area));
                tvCurrentWeight.setText(StringUtil.format1(bodyBean.getVisceralFatSquer()));
                tvUnit.setText("cm²");
                TextView[] visceralFatAreaLabels = {tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
                ReportHelper.setVisceralFatAreaRange(this, bodyBean, visceralFatAreaLabels, progressBar);
                tvDescription.setText(getString(R.string.words_vfal_area_description));
                ReportHelper.setVisceralFatStatus(this, bodyBean, tvStatus);
                break;
            case 12:
                currentWeight.setText(getString(R.string.words_current_bone_mass));
                tvCurrentWeight.setText(StringUtil.format2(bodyBean.getBone() * weightUnitRatio));
                tvUnit.setText(weightUnit);
                TextView[] boneMassLabels = {tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
                ReportHelper.setBoneMassRange(this, subUserBean, bodyBean, boneMassLabels, progressBar, weightUnitRatio);
                tvDescription.setText(getString(R.string.words_bone_description));
                ReportHelper.setBoneStatus(this, subUserBean, bodyBean, tvStatus);
                break;
            case 13:
                currentWeight.setText(getString(R.string.words_current_bone_rate));
                tvCurrentWeight.setText(String.format(Locale.getDefault(), "%.1f", bodyBean.getBonePercentage()));
                tvCurrentWeight.setText(StringUtil.format1(bodyBean.getBonePercentage()));
                tvUnit.setText("%");
                TextView[] boneRateLabels = {tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
                ReportHelper.setBoneRateRange(this, subUserBean, bodyBean, boneRateLabels, progressBar);
                tvDescription.setText(getString(R.string.words_bone_rate_description));
                ReportHelper.setBoneStatus(this, subUserBean, bodyBean, tvStatus);
                break;
            case 14:
                currentWeight.setText(getString(R.string.words_current_bmr));
                tvCurrentWeight.setText(StringUtil.format1(bodyBean.getBmr()));
                tvUnit.setText("");
                TextView[] bmrLabels = {tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
                ReportHelper.setBmrRange(this, subUserBean, bodyBean, bmrLabels, progressBar);
                tvDescription.setText(getString(R.string.words_bmr_description));
                ReportHelper.setBmrStatus(this, subUserBean, bodyBean, tvStatus);
                break;
            case 15:
                currentWeight.setText(getString(R.string.words_current_protein_rate));
                tvCurrentWeight.setText(StringUtil.format1(bodyBean.getProteinPercentage()));
                tvUnit.setText("%");
                TextView[] proteinRateLabels = {tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
                ReportHelper.setProteinRateRange(this, bodyBean, proteinRateLabels, progressBar);
                tvDescription.setText(getString(R.string.words_protein_description));
                ReportHelper.setProteinStatus(this, bodyBean, tvStatus);
                break;
            case 16:
                currentWeight.setText(getString(R.string.words_current_Protein_mass));
                tvCurrentWeight.setText(StringUtil.format1(bodyBean.getProteinKg() * weightUnitRatio));
                tvUnit.setText(weightUnit);
                TextView[] proteinMassLabels = {tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
                ReportHelper.setProteinMassRange(this, bodyBean, proteinMassLabels, progressBar, weightUnitRatio);
                tvDescription.setText(getString(R.string.words_protein_mass_description));
                ReportHelper.setProteinStatus(this, bodyBean, tvStatus);
                break;
            case 17:
                currentWeight.setText(getString(R.string.words_current_sweight));
                tvCurrentWeight.setText(StringUtil.format2(bodyBean.getStandardWeight() * weightUnitRatio));
                tvUnit.setText(weightUnit);
                TextView[] standardWeightLabels = {tvNumber1, tvNumber2, tvStatus1, tvStatus2, tvStatus3};
                ReportHelper.setStandardWeightRange(this, subUserBean, bodyBean, standardWeightLabels, progressBar, weightUnitRatio);
                tvDescription.setText(getString(R.string.words_normal_weight_description));
                ReportHelper.setStandardWeightStatus(this, subUserBean, bodyBean, tvStatus);
                break;
            case 18:
                currentWeight.setText(getString(R.string.words_current_score));
                // The score is shown with String.valueOf, so no decimal formatting or unit
                // conversion applies.
                tvCurrentWeight.setText(String.valueOf(bodyBean.getBodyScore()));
                tvUnit.setText("");
                // Score and obesity are the only items using all four number views and all five
                // status views.
                TextView[] scoreLabels = {tvNumber1, tvNumber2, tvNumber3, tvNumber4, tvStatus1, tvStatus2, tvStatus3, tvStatus4, tvStatus5};
                ReportHelper.setBodyScoreRange(this, bodyBean, scoreLabels, progressBar);
                tvDescription.setText(getString(R.string.words_body_score_description));
                ReportHelper.setBodyScoreStatus(this, bodyBean, tvStatus);
                break;
            case 19:
                currentWeight.setText(getString(R.string.words_current_obsLevel));
                // The stored obesity code is turned into display text by BodyFatUtil instead of
                // being printed as a number.
                tvCurrentWeight.setText(BodyFatUtil.getObesityLevel(bodyBean.getObsLevel()));
                tvUnit.setText("");
                TextView[] obesityLabels = {tvNumber1, tvNumber2, tvNumber3, tvNumber4, tvStatus1, tvStatus2, tvStatus3, tvStatus4, tvStatus5};
                ReportHelper.setObesityRange(this, bodyBean, obesityLabels, progressBar);
                tvDescription.setText(getString(R.string.words_obesity_description));
                ReportHelper.setObesityStatus(this, bodyBean, tvStatus);
                break;
            case 20:
                currentWeight.setText(getString(R.string.words_current_healthLevel));
                tvCurrentWeight.setText(BodyFatUtil.getHealthLevel(bodyBean.getHealthLevel()));
                tvUnit.setText("");
                TextView[] healthLevelLabels = {tvNumber1, tvNumber2, tvNumber3, tvStatus1, tvStatus2, tvStatus3, tvStatus4};
                ReportHelper.setHealthLevelRange(this, bodyBean, healthLevelLabels, progressBar);
                tvDescription.setText(getString(R.string.words_health_level_description));
                ReportHelper.setHealthLevelStatus(this, bodyBean, tvStatus);
                break;
            case 21:
                // Cases 21 to 26 call no ReportHelper range or status method; they write only
                // title, value, unit and description, and hide the status view.
                currentWeight.setText(getString(R.string.words_current_type));
                tvCurrentWeight.setText(BodyFatUtil.getBodyType(bodyBean.getBodyType()));
                tvUnit.setText("");
                tvDescription.setText(getString(R.string.words_body_type_description));
                tvStatus.setVisibility(View.INVISIBLE);
                break;
            case 22:
                currentWeight.setText(getString(R.string.words_current_cweight));
                // Control weights are masses, so they are converted with the same ratio and shown
                // in the user's unit.
                tvCurrentWeight.setText(StringUtil.format2(bodyBean.getControlWeight() * weightUnitRatio));
                tvUnit.setText(weightUnit);
                tvDescription.setText(getString(R.string.words_control_weight_description));
                tvStatus.setVisibility(View.INVISIBLE);
                break;
            case 23:
                currentWeight.setText(getString(R.string.words_current_cfat));
                tvCurrentWeight.setText(StringUtil.format2(bodyBean.getFatControlWeight() * weightUnitRatio));
                tvUnit.setText(weightUnit);
                tvDescription.setText(getString(R.string.words_control_fat_description));
                tvStatus.setVisibility(View.INVISIBLE);
                break;
            case 24:
                currentWeight.setText(getString(R.string.words_current_cmuscle));
                tvCurrentWeight.setText(StringUtil.format2(bodyBean.getMuscleControlWeight() * weightUnitRatio));
                tvUnit.setText(weightUnit);
                tvDescription.setText(getString(R.string.words_control_muscle_description));
                tvStatus.setVisibility(View.INVISIBLE);
                break;
            case 25:
                currentWeight.setText(getString(R.string.words_current_not_fat));
                tvCurrentWeight.setText(StringUtil.format2(bodyBean.getLoseFatWeight() * weightUnitRatio));
                tvUnit.setText(weightUnit);
                tvDescription.setText(getString(R.string.words_lean_description));
                tvStatus.setVisibility(View.INVISIBLE);
                break;
            case 26:
                currentWeight.setText(getString(R.string.words_current_age));
                // Body age is printed as stored, with no unit.
                tvCurrentWeight.setText(String.valueOf(bodyBean.getBodyAge()));
                tvUnit.setText("");
                tvDescription.setText(getString(R.string.words_body_age_description));
                tvStatus.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Handles the back and share buttons; any other id falls through to the default branch and
     * does nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // The header card and the metric list are handed to ShareUtil so that what is
                // shared reflects the item currently shown.
                ShareUtil.initBottomSheetView(this, header, recyclerView, null);
                break;
            default:
                break;
        }
    }

    /**
     * Called by the adapter with the tapped position; the selection is updated first so the
     * highlighted cell matches the header that showReport then renders for that position.
     */
    @Override
    public void onItemClick(View view, int position) {
        reportAdapter.setSelected(position);
        showReport(position);
    }
}
