/*
 * Collects a visitor's sex, birthday and height through pop-up pickers, saves them as a sub-user
 * record, and sends the user on either to adding a scale or to weighing. onCreate binds the views
 * and loads the current use record, whose attrId both save paths copy, so it must run before any
 * click is handled. Clicks arrive through onViewClick: the three field taps open pickers whose
 * callbacks write the chosen text back into the TextViews, and those texts are what validateInput
 * checks and submitVisitor converts. skipProfile saves a record without sex or age instead. Both
 * save paths pick the next screen by whether the attrId has any devices, then finish this
 * activity.
 */
package com.ixrivio.lightness.main.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseActivity;
import com.ixrivio.lightness.main.device.AddDeviceActivity;
import com.ixrivio.lightness.main.weight.WeighActivity;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.ixrivio.lightness.data.UserManager;

/**
 * A switch on R.id values raises a lint warning because resource ids may not be compile-time
 * constants; the warning is silenced here.
 */
@SuppressLint("NonConstantResourceId")
public class VisitorActivity extends BaseActivity {

    /**
     * These fields are filled by VisitorActivity_ViewBinding during ButterKnife.bind and set back
     * to null by its unbind.
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_sex)
    public TextView tvSex;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.tv_height)
    public TextView tvHeight;
    @BindView(R.id.tv_unit)
    public TextView tvUnit;

    /**
     * Taken from UserManager in onCreate; its attrId ties the saved sub-user and the device lookup
     * to the same record.
     */
    private UseRecord useRecord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view.
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.words_edit_visitor));
        useRecord = UserManager.getInstance().getUseRecord();
    }


    /**
     * The id list must match the views VisitorActivity_ViewBinding wires to this method; an id
     * handled in the switch but not wired there would never arrive.
     */
    @OnClick({R.id.iv_back, R.id.tv_age, R.id.tv_height, R.id.tv_sex,R.id.bt_finish,R.id.tv_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sex:
                showSexPicker(this, tvSex);
                break;
            case R.id.tv_age:
                showBirthdayPicker(VisitorActivity.this, tvAge);
                break;
            case R.id.tv_height:
                showHeightPicker(VisitorActivity.this, tvHeight, tvUnit);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_finish:
                submitVisitor();
                break;

                case R.id.tv_next:
                    skipProfile();
                    break;
        }

    }


    private void submitVisitor() {
        // Nothing is saved and no screen is opened unless all three fields have text.
        if (validateInput()) {
            UserBean.SubUserBean subUserBean = new UserBean.SubUserBean();
            subUserBean.setAttrId(useRecord.getAttrId());
            // The shown strings are converted back here: the sex and birthday texts go through
            // StringUtil, and the height is parsed as an integer, which works for picker values
            // because they are plain digit strings such as 175.
            subUserBean.setSex(StringUtil.getSex(getTextFromView(tvSex)));
            subUserBean.setAge(StringUtil.getAge(getTextFromView(tvAge)));
            subUserBean.setHeight(Integer.parseInt(getTextFromView(tvHeight)));
            // visitorPerfect true marks a filled-in profile, while skipProfile stores false; set
            // is true on both paths.
            subUserBean.setVisitorPerfect(true);
            subUserBean.setSet(true);
            SharePreferenceUtil.putUserBean(subUserBean);
            // With no device under this attrId the user is sent to add one, with type 1; otherwise
            // straight to weighing. finish then removes this screen so back does not return to the
            // form.
            if (UserManager.getInstance().getDeviceList(subUserBean.getAttrId()).size() == 0){
                forwardTo(new Intent(this, AddDeviceActivity.class).putExtra("type", 1));
            }else {
                forwardTo(new Intent(this, WeighActivity.class));
            }
            finish();
        }

    }

    /** The next screen's result (101 weighed, 102 scale added) goes on to MainActivity, which started this one. */
    private void forwardTo(Intent intent) {
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
    }

    /**
     * Fields are checked in screen order, and the first empty one shows its toast and stops, so
     * one tap shows at most one message.
     */
    private boolean validateInput() {

        if (StringUtil.isEmpty(getTextFromView(tvSex))) {
            showToast(getString(R.string.words_input_gender));
            return false;
        }
        if (StringUtil.isEmpty(getTextFromView(tvAge))) {
            showToast(getString(R.string.words_input_age));
            return false;
        }
        if (StringUtil.isEmpty(getTextFromView(tvHeight))) {
            showToast(getString(R.string.words_input_height));
            return false;
        }

        return true;
    }


    /**
     * Birthday picker callback; the view argument is ignored.
     */
    private static void setDateText(TextView tvAge, Date date, View v) {
        tvAge.setText(StringUtil.dateToString(date));
    }

    /**
     * Called by the sex picker with the picked row in option1. The list holds female then male, so
     * option1 0 writes the female text. Any text other than the male string gets the female
     * default avatar.
     */
    private void onSexSelected(List sexList, TextView tvSex, Context context, int option1, int option2, int option3, View v) {
        String sex = (String) sexList.get(option1);
        tvSex.setText(sex);
        if (sex.equals(context.getResources().getString(R.string.words_male))) {
            ivAvatar.setImageResource(R.drawable.icon_default_male);
        } else {
            ivAvatar.setImageResource(R.drawable.icon_default_female);
        }
    }

    /**
     * Only option1 matters because the picker has one column; option1 0 gives 100 and option1 120
     * gives 220.
     */
    private static void onHeightSelected(TextView tvHeight, List heightList, TextView tvUnit, String unit, int option1, int option2, int option3, View v) {
        tvHeight.setText((CharSequence) heightList.get(option1));
        tvUnit.setText(unit);
    }

    /**
     * Saves a minimal record: no sex or age, height 170, and visitorPerfect false so the profile
     * counts as not filled in.
     */
    private void skipProfile() {
        UserBean.SubUserBean subUserBean = new UserBean.SubUserBean();
        subUserBean.setAttrId(useRecord.getAttrId());
        subUserBean.setHeight(170);
        subUserBean.setVisitorPerfect(false);
        subUserBean.setSet(true);
        SharePreferenceUtil.putUserBean(subUserBean);

        if (UserManager.getInstance().getDeviceList(subUserBean.getAttrId()).size() == 0){
            forwardTo(new Intent(this, AddDeviceActivity.class).putExtra("type", 1));
        }else {
            forwardTo(new Intent(this, WeighActivity.class));
        }
        finish();
    }

    /**
     * Opens a year-month-day picker that starts at the birthday already shown, or at a fixed
     * default in 1991 when the field is empty.
     */
    private void showBirthdayPicker(Context activity, TextView tv) {
        String time = tv.getText().toString();
        Calendar c = Calendar.getInstance();
        c.set(1991, 0, 1);
        if (!StringUtil.isEmpty(time)) {
            String[] timeSplit = time.split("-");
            // The text is split on dashes into year, month and day. The month is lowered by one
            // because Calendar months count from zero, so a month part of 3 becomes index 2.
            c.set(Integer.parseInt(timeSplit[0]), Integer.parseInt(timeSplit[1]) - 1, Integer.parseInt(timeSplit[2]));
        }

        Calendar maxDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        // maxDate reads minDate while minDate still holds the current time, so this line must stay
        // before minDate is moved back to 1900. The result is ten years before today, so no one
        // younger than ten can be picked.
        maxDate.set(minDate.get(Calendar.YEAR) - 10, minDate.get(Calendar.MONTH), minDate.get(Calendar.DATE));
        minDate.set(1900, 0, 1);
        // The six flags show year, month and day and hide hour, minute and second; the chosen date
        // goes back into the TextView through setDateText.
        new TimePickerBuilder(activity, (date, view) -> {
            VisitorActivity.setDateText(tv, date, view);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(activity.getResources().getString(R.string.words_year),
                        activity.getResources().getString(R.string.words_month),
                        activity.getResources().getString(R.string.words_day), "", "", "")
                .setLineSpacingMultiplier(3)
                .setItemVisibleCount(6)
                .isAlphaGradient(true)
                .setRangDate(minDate, maxDate)
                .setDate(c)
                .build()
                .show();

    }

    private void showSexPicker(Context activity, TextView tv) {
        String value = tv.getText().toString();
        int select = 0;
        // Row 1 (male) is preselected only when the current text is the male string; empty or
        // female text leaves row 0, female.
        select = value.equals(activity.getResources().getString(R.string.words_male)) ? 1 : select;
        // The row order here must match onSexSelected, which reads this same list by index.
        List sexList = Arrays.asList(new String[]{activity.getResources().getString(R.string.words_female), activity.getResources().getString(R.string.words_male)});
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, (option1, option2, option3, v) -> {
            VisitorActivity.this.onSexSelected(sexList, tv, activity, option1, option2, option3, v);
        })
                .setLineSpacingMultiplier(3)
                .setSelectOptions(select)
                .isAlphaGradient(true)
                .setItemVisibleCount(6)
                .build();
        // One column only: the second and third option lists are null.
        pvOptions.setPicker(sexList, null, null);
        pvOptions.show();
    }

    private void showHeightPicker(Context activity, TextView tvPickerHeight, TextView tvUnit) {
        String height = tvPickerHeight.getText().toString();
        // The list runs from 100 to 220, which is 121 rows, so index 70 is 170, the same default
        // height skipProfile stores.
        int heightSelect = 70;
        List heightList = new ArrayList();
        for (int i = 100; i <= 220; i++) {
            heightList.add(String.valueOf(i));
        }

        // A shown height is looked up by its text, so 175 selects index 75; "0" counts as empty
        // and keeps the default.
        if (!StringUtil.isEmpty(height) && !height.equals("0")) {
            heightSelect = heightList.indexOf(height);
        }
        // The unit is fixed to cm, both as the column label and as the text written to tvUnit on
        // selection.
        OptionsPickerView heightPvOptions = new OptionsPickerBuilder(activity, (option1, option2, option3, v) -> {
            onHeightSelected(tvPickerHeight, heightList, tvUnit, "cm", option1, option2, option3, v);
        })
                .setLabels("cm", null, null)
                .setLineSpacingMultiplier(3)
                .setSelectOptions(heightSelect)
                .isAlphaGradient(true)
                .setItemVisibleCount(6)
                .build();
        heightPvOptions.setPicker(heightList, null, null);
        heightPvOptions.show();
    }
}
