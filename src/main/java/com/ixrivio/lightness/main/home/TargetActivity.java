/*
 * Lets the user choose a target weight for one sub-user. initViews takes the sub-user from the
 * launching intent and hooks up the ruler. initData then derives a normal range from height and
 * shows the saved or default target in the stored display unit, and each ruler move rewrites the
 * number and its status label. Confirming converts the shown value back to the base unit, stores
 * it, and returns it with result code 102.
 */
package com.ixrivio.lightness.main.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.widget.RulerView;

import com.ixrivio.lightness.event.EventMessage;
import com.ixrivio.lightness.mvp.main.home.TargetContract;
import com.ixrivio.lightness.mvp.main.home.TargetPresenter;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.bus.RxBus;

import java.math.BigDecimal;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class TargetActivity extends BaseMvpActivity<TargetPresenter>
        implements TargetContract.View, RulerView.OnValueChangeListener {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rulerView)
    public RulerView rulerView;
    @BindView(R.id.tv_weigh)
    public TextView tvWeigh;
    @BindView(R.id.tv_weigh_unit)
    public TextView tvWeighUnit;
    @BindView(R.id.tv_weigh1)
    public TextView tvWeigh1;
    @BindView(R.id.tv_weigh2)
    public TextView tvWeigh2;
    @BindView(R.id.weigh_status)
    public TextView weighStatus;
    private UserBean.SubUserBean subUser;
    /**
     * Display units per base unit. It is set only when initData runs with a non-null sub-user, and
     * every displayed value and bound is multiplied by it.
     */
    private float unitRatio;
    private float lowerWeight;
    private float upperWeight;

    @Override
    public void showMessage(String message) {

    }

    @Override
    public TargetPresenter createPresenter() {
        return new TargetPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_target;
    }

    @Override
    public void initViews() {
        // subUser stays null when the intent has no "userInfo" extra. In that case initData
        // returns early and leaves the ratio and the range unset.
        subUser = (UserBean.SubUserBean) getIntent().getSerializableExtra("userInfo");
        tvTitle.setText(R.string.words_target_weight);

        rulerView.setOnValueChangeListener(this);
    }

    @OnClick({R.id.iv_back, R.id.bt_ok})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_ok:
                saveTargetWeight();
                break;
        }
    }

    private void saveTargetWeight() {
        if (ClickUtil.isFastClick()){
            return ;
        }
        // The displayed value is in the chosen unit, so dividing by unitRatio returns it to the
        // base unit before rounding half-up to one decimal. For example, 123.5 shown with a ratio
        // of 2 gives 61.75, which is stored as 61.8.
        double weight = getDoubleFromView(tvWeigh) / unitRatio;
        BigDecimal bigDecimal = new BigDecimal(weight).setScale(1, BigDecimal.ROUND_HALF_UP);
        weight = bigDecimal.doubleValue();
        subUser.setTargetWeight(weight);
        // The same rounded value goes to preferences under "targetWeight" plus the sub-user id, to
        // UserManager, and, as an EventMessage with code 1 and a null payload, to RxBus.
        SharePreferenceUtil.put("targetWeight" + subUser.getId(),
                String.valueOf(subUser.getTargetWeight()));
        UserManager.getInstance().updateTargetWeight(subUser.getId(), subUser.getTargetWeight());
        RxBus.getInstance().post(new EventMessage(1, null));

        Intent intent = new Intent();
        intent.putExtra("targetWeight", subUser.getTargetWeight());
        // The caller receives the base-unit double in the "targetWeight" extra with result code
        // 102.
        setResult(102, intent);
        finish();
    }

    @Override
    public void initData() {
        if (subUser == null) {
            return;
        }
        String weightUnit = SharePreferenceUtil.getWeightUnit("weightUnit" + subUser.getAttrId());
        unitRatio = StringUtil.getMultiple(weightUnit);
        tvWeighUnit.setText(weightUnit);

        // normal weight range: BMI 18.5 to 24
        lowerWeight = subUser.getHeight() * 18.5f / 100 * subUser.getHeight() / 100;
        // Height is divided by 100 twice, so it is read as centimetres. For a height of 170 the
        // bounds are 170*18.5/100*170/100 = 53.465 and 69.36, both in the base unit.
        upperWeight = subUser.getHeight() * 24.0f / 100 * subUser.getHeight() / 100;
        double targetWeight;
        if (subUser.getTargetWeight() > 0) {
            targetWeight = subUser.getTargetWeight();
        } else {
            // A saved target of zero or less counts as none, so the midpoint is used instead. For
            // a height of 170 that is 61.41, shown as "61.4" with a ratio of 1.
            targetWeight = (lowerWeight + upperWeight) / 2;
        }
        tvWeigh.setText(String.format(Locale.getDefault(), "%.1f", (targetWeight * unitRatio)));
        String weight1 = String.format(Locale.getDefault(), "%.1f", (lowerWeight * unitRatio))
                + weightUnit;
        String weight2 = String.format(Locale.getDefault(), "%.1f", (upperWeight * unitRatio))
                + weightUnit;
        tvWeigh1.setText(weight1);
        tvWeigh2.setText(weight2);

        // The ruler receives the value read back from tvWeigh, then 0, then 250 base units scaled
        // by unitRatio, then 0.1. Reading the text back ties the ruler to the one-decimal figure
        // actually shown.
        rulerView.setValue((float) getDoubleFromView(tvWeigh),
                0, 250 * unitRatio, 0.1f);
        updateStatus((float) getDoubleFromView(tvWeigh));
    }

    /**
     * Bounds are scaled into the display unit before comparing. Below lowerWeight is thinner, from
     * lowerWeight up to but not including upperWeight is standard, and anything else is too fat.
     * With height 170 and ratio 1, 53.4 is thinner and 69.4 is too fat.
     */
    private void updateStatus(float weight) {
        if (weight < lowerWeight * unitRatio) {
            weighStatus.setText(getString(R.string.words_thinner));
            weighStatus.setBackgroundColor(getResources().getColor(R.color.body_status1));
        } else if (weight >= lowerWeight * unitRatio && weight < upperWeight * unitRatio) {
            weighStatus.setText(getString(R.string.words_standard));
            weighStatus.setBackgroundColor(getResources().getColor(R.color.body_status2));
        } else {
            weighStatus.setText(getString(R.string.words_too_fat));
            weighStatus.setBackgroundColor(getResources().getColor(R.color.body_status4));
        }
    }

    @Override
    public void onValueChanged(float value) {
        // One decimal, as in initData; saveTargetWeight later parses this text.
        tvWeigh.setText(String.format(Locale.getDefault(), "%.1f", value));
        updateStatus(value);
    }
}
