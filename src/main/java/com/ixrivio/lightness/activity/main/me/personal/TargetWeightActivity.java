/*
 * Lets the user pick a target weight for a sub-user on a ruler and grades the choice against a
 * range derived from height and sex. initViews reads the sub-user and a mode flag from the intent.
 * initData loads the preferred weight unit, computes the range, and seeds the ruler, labels and
 * status. Ruler moves update the label and status through onValueChanged, and OK converts the
 * shown value back to the stored unit and sends it through the presenter. Mode 1 submits the whole
 * sub-user and other modes submit only the target weight, each with its own presenter callback.
 */
package com.ixrivio.lightness.activity.main.me.personal;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.mvp.main.me.personal.TargetWeightContract;
import com.ixrivio.lightness.mvp.main.me.personal.TargetWeightPresenter;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.widget.RulerView;

import java.util.Locale;

public class TargetWeightActivity extends BaseMvpActivity<TargetWeightPresenter> implements TargetWeightContract.View, RulerView.OnValueChangeListener {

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
    public Button weighStatus;

    private UserBean.SubUserBean subUser;
    /**
     * Healthy range in stored units; every comparison and label multiplies these by unitFactor
     * first.
     */
    private float minWeight, maxWeight;
    /**
     * Display-to-stored factor: 1 when the unit preference is "kg", 2 for any other unit text.
     */
    private float unitFactor;
    /**
     * Intent mode: 1 starts from the standard weight and submits the full user; any other value
     * starts from the saved target.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_target_weight;
    }

    @Override
    public void initViews() {
        tvTitle.setText(R.string.words_target_weight);
        subUser = (UserBean.SubUserBean) getIntent().getSerializableExtra("friendInfo");
        type = getIntent().getIntExtra("type", 0);
        rulerView.setOnValueChangeListener(this);
    }

    @Override
    public void initData() {
        // The unit preference is kept per sub-user, under a key built from its attrId.
        String weightUnit = SharePreferenceUtil.getWeightUnit("weightUnit" + subUser.getAttrId());
        unitFactor = weightUnit.equals("kg") ? 1f : 2f;
        tvWeighUnit.setText(weightUnit);
        //体重范围计算
        float standardWeight, ratio;
        if (subUser.getSex() == 1) {
            standardWeight = subUser.getHeight() - 80;
            ratio = 0.7f;
        } else {
            standardWeight = subUser.getHeight() - 70;
            ratio = 0.6f;
        }
        // Worked example: sex 1 and height 180 give (180 - 80) * 0.7 = 70, while another sex with
        // height 160 gives (160 - 70) * 0.6 = 54. The range is then 10% either side, so 63 to 77
        // in the first case.
        standardWeight *= ratio;
        minWeight = standardWeight - 0.1f * standardWeight;
        maxWeight = standardWeight + 0.1f * standardWeight;
        // In mode 0 a positive saved target wins; otherwise the midpoint of the range is used,
        // which equals the standard weight.
        double weigh = type == 0 ?
                ((subUser.getTargetWeight() > 0) ? subUser.getTargetWeight() : (minWeight + maxWeight) / 2f) :
                standardWeight;
        tvWeigh.setText(String.format(Locale.getDefault(), "%.1f", weigh * unitFactor));

        String minWeightText = String.format(Locale.getDefault(), "%.1f", minWeight * unitFactor) + weightUnit;
        String maxWeightText = String.format(Locale.getDefault(), "%.1f", maxWeight * unitFactor) + weightUnit;
        tvWeigh1.setText(minWeightText);
        tvWeigh2.setText(maxWeightText);
        // The ruler spans 0 to 250 in display units (500 when the factor is 2) in steps of 0.1,
        // and starts at the value just written to the label.
        rulerView.setValue((float) getDoubleFromView(tvWeigh), 0, unitFactor * 250, 0.1f);
        updateWeighStatus((float) getDoubleFromView(tvWeigh));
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
        // Dividing out unitFactor keeps the stored target in the base unit; for example, 140.0
        // shown with factor 2 stores 70.0.
        subUser.setTargetWeight(getDoubleFromView(tvWeigh) / unitFactor);
        if (type == 1) {
            // When checkNetwork returns false, no request is sent and the screen stays open.
            if (checkNetwork())
                presenter.submitUser(subUser);
        } else {
            if (checkNetwork())
                presenter.submitTargetWeight(subUser.getId(), subUser.getTargetWeight());
        }
    }

    @Override
    public TargetWeightPresenter createPresenter() {
        return new TargetWeightPresenter();
    }

    @Override
    public void onValueChanged(float curValue) {
        // Shows the ruler's raw float text, not the one-decimal format used in initData.
        tvWeigh.setText(String.valueOf(curValue));
        updateWeighStatus(curValue);
    }

    private void updateWeighStatus(float curValue) {
        // The lower bound is inclusive and the upper bound exclusive: with a range of 63 to 77 kg,
        // 77.0 already grades as too fat.
        if (curValue < minWeight * unitFactor) {
            weighStatus.setText(getString(R.string.words_thinner));
            weighStatus.setBackgroundColor(getResources().getColor(R.color.body_status1));
        } else if (curValue >= minWeight * unitFactor && curValue < maxWeight * unitFactor) {
            weighStatus.setText(getString(R.string.words_standard));
            weighStatus.setBackgroundColor(getResources().getColor(R.color.body_status2));
        } else {
            weighStatus.setText(getString(R.string.words_too_fat));
            weighStatus.setBackgroundColor(getResources().getColor(R.color.body_status4));
        }
    }

    @Override
    public void onTargetSaved(String data) {
        UserManager.getInstance().updateTargetWeight(subUser.getId(), subUser.getTargetWeight());

        Intent intent = new Intent();
        // Result code 1 carries the updated sub-user back under the same "friendInfo" key this
        // screen was started with.
        intent.putExtra("friendInfo", subUser);
        setResult(1, intent);

        finish();
    }

    @Override
    public void onUserUpdated(UserBean.SubUserBean data) {
        // The returned user is stored under the attrId of the sub-user this screen was opened
        // with.
        UserManager.getInstance().addSubUser(data, subUser.getAttrId());
        finishWithUpdate();
    }
}
