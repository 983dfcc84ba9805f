/*
 * Collects avatar, name, gender, height and birthday for the current sub-user and sends them
 * through CompleteInfoPresenter. initViews loads the sub-user named by UserManager's use record and
 * pre-fills the name and gender. Each row opens a dialog or picker, and its callback writes the
 * chosen value back into a TextView. The views' text is the working state: saveUserInfo reads it
 * back into the sub-user, and on success the record is marked complete and stored before the flow
 * moves on to SelectDeviceTypeActivity. The next button is enabled only once gender, height and
 * birthday all hold text.
 */
package com.ixrivio.lightness.activity.main.me.personal;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixrivio.lightness.adapter.AvatarAdapter;
import com.ixrivio.lightness.data.UserManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.activity.main.SelectDeviceTypeActivity;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.mvp.main.me.personal.CompleteInfoContract;
import com.ixrivio.lightness.mvp.main.me.personal.CompleteInfoPresenter;
import com.ixrivio.lightness.util.AppConstants;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.widget.EditDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*
 * Description：完善用户信息
 */
public class CompleteUserInfoActivity extends BaseMvpActivity<CompleteInfoPresenter> implements CompleteInfoContract.CompleteUserInfoView, OnItemClickListener {


    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_gender)
    public TextView tvGender;

    @BindView(R.id.tv_height)
    public TextView tvHeight;

    @BindView(R.id.tv_height_unit)
    public TextView tvHeightUnit;

    @BindView(R.id.tv_age)
    public TextView tvAge;

    @BindView(R.id.bt_next)
    public Button btNext;

    /**
     * Avatar choice, 1-based from the grid position. 0 means the user never picked one, and 0 is
     * then what saveUserInfo sends.
     */
    private int avatarIndex = 0;
    /**
     * Sub-user being completed. saveUserInfo overwrites its fields from the views, and it is
     * handed to UserManager after a successful save.
     */
    private UserBean.SubUserBean userInfo;
    /**
     * Held so the avatar click callback can close the sheet it came from.
     */
    private BottomSheetDialog avatarDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_user_info;
    }

    @Override
    public void initViews() {
        UseRecord useRecord = UserManager.getInstance().getUseRecord();
        userInfo = UserManager.getInstance().getSubUser(useRecord.getAttrId());
        title.setText(getString(R.string.words_complete_info));
        tvName.setText(userInfo.getNickName());
        // Sex 1 shows the male label and any other value shows the female label, which matches
        // getSexValue's mapping back.
        tvGender.setText(userInfo.getSex() == 1 ? getString(R.string.words_male) : getString(R.string.words_female));
    }

    @Override
    public CompleteInfoPresenter createPresenter() {
        return new CompleteInfoPresenter();
    }


    @OnClick({R.id.view_avatar, R.id.view_name, R.id.view_gender, R.id.view_height, R.id.view_age, R.id.bt_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_avatar:
                showAvatarDialog();
                break;
            case R.id.view_name:
                showNameDialog();
                break;
            case R.id.view_gender:
                // The gender text is turned back into 0 or 1 before the picker is built.
                showGenderPicker(this, tvGender, getSexValue(getTextFromView(tvGender)));
                break;
            case R.id.view_height:
                showHeightPicker(this, tvHeight, tvHeight.getText().toString());
                break;
            case R.id.view_age:
                showBirthdayPicker(this, tvAge, tvAge.getText().toString());
                break;
            case R.id.bt_next:
                saveUserInfo();
                break;
            default:
                break;
        }
    }

    private int getSexValue(String gender) {
        // Only an exact match with the male label gives 1. Empty or any other text gives 0, the
        // female value.
        if (gender.equals(getString(R.string.words_male))) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 编辑昵称
     */
    private void showNameDialog() {
        EditDialog dialog = new EditDialog(this);
        dialog.setTitleAndListener(getString(R.string.words_modify_name), (content) -> {
            onNameEdited(dialog, content);
        });
        dialog.show();
    }

    /**
     * Empty input keeps the dialog open and shows a toast. The next button is not refreshed
     * because the name is not one of its conditions.
     */
    private void onNameEdited(EditDialog dialog, String content) {
        if (!StringUtil.isEmpty(content)) {
            tvName.setText(content);
            dialog.dismiss();
        } else {
            showToast(getString(R.string.words_not_empty));
        }

    }

    /**
     * 选择生日
     */
    private void showBirthdayPicker(Context context, TextView textView, String selectValue) {
        Calendar time = Calendar.getInstance();
        // The default date is 1 January 1990 when no birthday has been picked yet; Calendar months
        // are zero-based, hence 0 for January.
        time.set(1990, 0, 1);
        if (!StringUtil.isEmpty(selectValue)) {
            String[] datas = selectValue.split("-");
            // The shown text is read as year-month-day split on '-', with the month lowered by
            // one. For example, 1995-06-15 becomes set(1995, 5, 15).
            time.set(Integer.parseInt(datas[0]), Integer.parseInt(datas[1]) - 1, Integer.parseInt(datas[2]));
        }
        Calendar start = Calendar.getInstance();
        start.set(1900, 0, 1);
        Calendar end = Calendar.getInstance();
        // start and end span from 1 January 1900 to today's month and day ten years back.
        end.set(end.get(Calendar.YEAR) - 10, end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        new TimePickerBuilder(context, (date, v) -> {
            onBirthdaySelected(textView, date, v);
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(context.getResources().getString(R.string.words_year),
                        context.getResources().getString(R.string.words_month),
                        context.getResources().getString(R.string.words_day), "", "", "")
                .setLineSpacingMultiplier(3.0F)
                .setItemVisibleCount(6)
                .isAlphaGradient(true)
                .setRangDate(start, end)
                .setDate(time).build().show();
    }

    private void onBirthdaySelected(TextView textView, Date date, View v) {
        textView.setText(StringUtil.dateToString(date));
        refreshNextButton();
    }


    /**
     * 选择性别
     */
    private void showGenderPicker(Context context, TextView textView, int selectValue) {
        // The order is female then male, so a list position equals the sex value (0 female, 1
        // male). That is why getSexValue's result is passed in below, and why genders.get(options1)
        // yields the chosen label.
        List<String> genders = Arrays.asList(context.getResources().getString(R.string.words_female), context.getResources().getString(R.string.words_male));
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            onGenderSelected(textView, genders, options1, options2, options3, v);
        })
                .setLineSpacingMultiplier(3.0F)
                .setSelectOptions(selectValue)
                .isAlphaGradient(true)
                .setItemVisibleCount(6)
                .build();
        pickerView.setPicker(genders, null, null);
        pickerView.show();
    }

    private void onGenderSelected(TextView textView, List<String> genders, int options1, int options2, int options3, View v) {
        textView.setText(genders.get(options1));
        refreshNextButton();
    }

    /**
     * 选择身高
     */
    private void showHeightPicker(Context context, TextView textView, String selectValue) {
        List<String> options1Items = new ArrayList<>();
        // Heights run from 100 to 220 inclusive, 121 entries, and position i holds 100 + i.
        for (int i = 100; i <= 220; i++) {
            options1Items.add(String.valueOf(i));
        }
        // Position 70 is 170, the value used when no height is shown yet. Otherwise the shown
        // height's position in the list is used.
        int selectedIndex = 70;
        if (!StringUtil.isEmpty(selectValue)) {
            selectedIndex = options1Items.indexOf(selectValue);
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            onHeightSelected(textView, options1Items, options1, options2, options3, v);
        })
                .setLabels("cm", null, null)
                .setLineSpacingMultiplier(3.0F)
                .setSelectOptions(selectedIndex)
                .isAlphaGradient(true)
                .setItemVisibleCount(6)
                .build();
        pickerView.setPicker(options1Items, null, null);
        pickerView.show();
    }

    private void onHeightSelected(TextView textView, List<String> options1Items, int options1, int options2, int options3, View v) {
        textView.setText(options1Items.get(options1));
        // The unit label becomes visible only once a height exists.
        tvHeightUnit.setVisibility(View.VISIBLE);
        refreshNextButton();
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo() {
        // Every field is taken from the views. The age is computed from the birthday text with
        // StringUtil.getAge, and the same text is stored as the birthday.
        userInfo.setAvatar(avatarIndex);
        userInfo.setNickName(getTextFromView(tvName));
        userInfo.setSex(getSexValue(getTextFromView(tvGender)));
        userInfo.setSexDesc(getTextFromView(tvGender));
        userInfo.setHeight(getIntFromView(tvHeight));
        userInfo.setAge(StringUtil.getAge(getTextFromView(tvAge)));
        userInfo.setBirthDay(getTextFromView(tvAge));
        // The request is sent only when checkNetwork passes, and onSaveSuccess carries the flow on
        // from there.
        if (checkNetwork()) {
            presenter.completeUserInfo(userInfo);
        }
    }

    @Override
    public void onSaveSuccess(String data) {
        // ifPerfect is set before updateSubUser so that the stored sub-user records the profile as
        // complete.
        userInfo.setIfPerfect(1);
        UserManager.getInstance().updateSubUser(userInfo);
        Intent intent = new Intent(CompleteUserInfoActivity.this, SelectDeviceTypeActivity.class);
        // The sub-user's id travels as attrId. finish removes this screen so that back does not
        // return to it.
        intent.putExtra("attrId", userInfo.getId());
        startActivity(intent);
        finish();
    }


    /**
     * 选择头像
     */
    private void showAvatarDialog() {
        // A new sheet is built on every tap and replaces the previous reference.
        avatarDialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.bottom_avatar_layout, null);
        avatarDialog.setContentView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The grid items are the values in AppConstants.srcList, shown four per row.
        BaseQuickAdapter<Integer, BaseViewHolder> adapter = new AvatarAdapter(R.layout.item_select_avatar, Arrays.asList(AppConstants.srcList));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        avatarDialog.show();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Stores position + 1, so the first avatar is stored as 1 and the third as 3.
        avatarIndex = position + 1;
        // The adapter's item at this position, an avatar drawable id, is shown as the image.
        int src = (int) adapter.getItem(position);
        ivAvatar.setImageResource(src);
        avatarDialog.dismiss();
    }

    private void refreshNextButton() {
        // The name is not checked, while gender, height and birthday must all be non-empty. Every
        // picker callback calls this, so the button tracks the latest state.
        if (StringUtil.isEmpty(getTextFromView(tvGender)) || StringUtil.isEmpty(getTextFromView(tvHeight)) || StringUtil.isEmpty(getTextFromView(tvAge))) {
            btNext.setBackgroundColor(getResources().getColor(R.color.button_false_color));
            btNext.setEnabled(false);
        } else {
            btNext.setBackgroundColor(getResources().getColor(R.color.style_color));
            btNext.setEnabled(true);
        }
    }

}
