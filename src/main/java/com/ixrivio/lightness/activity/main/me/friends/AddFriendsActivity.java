/*
 * Collects a new friend's avatar, nickname, gender, height and birth date through a dialog and
 * pickers, then passes them to TargetWeightActivity to set a target weight. Each picker writes its
 * choice straight into its TextView, and those TextViews are the form's only store. After each
 * change, updateNextButton reads them to enable the next button, and buildFriendBean later reads
 * them again to fill a SubUserBean. The chosen avatar is kept apart in avatarIndex. A non-null
 * result from the target-weight screen ends this screen through finishWithUpdate.
 */
package com.ixrivio.lightness.activity.main.me.friends;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.activity.main.me.personal.TargetWeightActivity;
import com.ixrivio.lightness.api.bean.UserBean.SubUserBean;
import com.ixrivio.lightness.base.BaseActivity;
import com.ixrivio.lightness.util.AppConstants;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.widget.EditDialog;

import com.ixrivio.lightness.adapter.AvatarAdapter;
import com.ixrivio.lightness.data.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements OnItemClickListener so the avatar grid's adapter can report taps back to onItemClick.
 */
public class AddFriendsActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_gender)
    public TextView tvGender;
    @BindView(R.id.tv_height)
    public TextView tvHeight;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.bt_next)
    public Button btNext;
    @BindView(R.id.tv_height_unit)
    public TextView tvHeightUnit;

    /**
     * One-based number of the chosen avatar: tapping grid position 0 stores 1. It stays 0 when no
     * avatar was picked, and buildFriendBean sends that 0 as it is.
     */
    private int avatarIndex = 0;
    /**
     * Read from the "attrId" extra, defaulting to 0 when absent, and copied onto the bean built
     * for the next step.
     */
    private int attrId;
    private SubUserBean targetBean;
    /**
     * Held so onItemClick can close the sheet opened by the latest showAvatarDialog; it is null
     * until the first sheet is shown.
     */
    private BottomSheetDialog bottomSheet;

    /**
     * Must run after ButterKnife.bind in onCreate, since it writes into tvTitle.
     */
    private void initData() {
        tvTitle.setText(getString(R.string.words_add_friend));
        attrId = getIntent().getIntExtra("attrId",0);
        targetBean = UserManager.getInstance().getSubUser(attrId);
    }

    /**
     * Empty input leaves the dialog open with a toast so the user can retype; a valid name is
     * shown, rechecked against the button rule and the dialog closed.
     */
    private void onNameInputConfirmed(EditDialog dialog, String s) {
        if (StringUtil.isEmpty(s)) {
            showToast("不能为空");
        } else {
            tvName.setText(s);
            updateNextButton();
            dialog.dismiss();
        }
    }

    private void onBirthDateSelected(TextView textView, Date date, View v) {
        textView.setText(StringUtil.dateToString(date));
        updateNextButton();
    }

    private void onGenderSelected(TextView textView, List list, int options1, int options2, int options3, View v) {
        textView.setText((String) list.get(options1));
        updateNextButton();
    }

    private void onHeightSelected(TextView textView, List list, int options1, int options2, int options3, View v) {
        textView.setText((String) list.get(options1));
        // The unit label stays hidden until a first height is picked, so an empty height row shows
        // no unit.
        tvHeightUnit.setVisibility(View.VISIBLE);
        updateNextButton();
    }

    /**
     * Enables the next button only when all four text rows (name, gender, height, birth date) are
     * non-empty. The avatar is not required, so the form can go on with avatar 0.
     */
    private void updateNextButton() {
        if (!StringUtil.isEmpty(getTextFromView(tvName)) && !StringUtil.isEmpty(getTextFromView(tvGender))
                && !StringUtil.isEmpty(getTextFromView(tvHeight)) && !StringUtil.isEmpty(getTextFromView(tvAge))) {
            btNext.setBackgroundColor(getResources().getColor(R.color.style_color));
            btNext.setEnabled(true);
        } else {
            btNext.setBackgroundColor(getResources().getColor(R.color.button_false_color));
            btNext.setEnabled(false);
        }
    }

    /**
     * Reads the form back from the TextViews: height is parsed as an int from the picker text, and
     * age is computed from the birth date string, which is also stored as the birthday. Sex is
     * mapped by parseSex.
     */
    private SubUserBean buildFriendBean() {
        SubUserBean friendBean = new SubUserBean();
        friendBean.setAttrId(attrId);
        friendBean.setAvatar(avatarIndex);
        friendBean.setNickName(getTextFromView(tvName));
        friendBean.setHeight(getIntFromView(tvHeight));
        friendBean.setAge(StringUtil.getAge(getTextFromView(tvAge)));
        friendBean.setBirthDay(getTextFromView(tvAge));
        friendBean.setSex(parseSex(getTextFromView(tvGender)));
        return friendBean;
    }

    /**
     * Returns 1 for the localized male word and 0 for anything else, including an empty row. Since
     * the gender picker lists female then male, the result also serves as that picker's start
     * index.
     */
    private int parseSex(String s) {
        return s.equals(getString(R.string.words_male)) ? 1 : 0;
    }

    private void showNameDialog() {
        EditDialog dialog = new EditDialog(this);
        dialog.setContent(getTextFromView(tvName));
        dialog.setTitleAndListener(getString(R.string.words_nick_name), s -> onNameInputConfirmed(dialog, s));
        dialog.show();
    }

    /**
     * Opens a year-month-day picker that starts on the given birthday, or on the first day of 1991
     * when the row is empty. Only dates from 1900 up to the same day ten years before today can be
     * chosen, and the result goes to onBirthDateSelected.
     */
    private void showBirthPicker(Context context, TextView textView, String birthday) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(1991, 0, 1);
        if (!StringUtil.isEmpty(birthday)) {
            // Expects a hyphen-separated year-month-day string; Calendar months count from zero,
            // so a month part of 06 becomes index 5.
            String[] arrays = birthday.split("-");
            calendar.set(Integer.parseInt(arrays[0]), Integer.parseInt(arrays[1]) - 1
                    , Integer.parseInt(arrays[2]));
        }
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(1900, 0, 1);
        Calendar endCalendar = Calendar.getInstance();
        // The newest allowed date keeps today's month and day but moves the year back ten, so a
        // user must be at least ten years old.
        endCalendar.set(endCalendar.get(Calendar.YEAR) - 10
                , endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));
        new TimePickerBuilder(context, (date, v) -> onBirthDateSelected(textView, date, v))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(context.getResources().getString(R.string.words_year),
                        context.getResources().getString(R.string.words_month),
                        context.getResources().getString(R.string.words_day), "", "", "")
                .setLineSpacingMultiplier(3.0F)
                .setItemVisibleCount(6)
                .isAlphaGradient(true)
                .setRangDate(startCalendar, endCalendar)
                .setDate(calendar)
                .build()
                .show();
    }

    /**
     * Shows the preset avatars from AppConstants.srcList in a four-column grid inside a bottom
     * sheet. Each call builds a new sheet and replaces bottomSheet, and taps route to this
     * activity's onItemClick.
     */
    private void showAvatarDialog() {
        bottomSheet = new BottomSheetDialog(this);
        View dialogView = View.inflate(this, R.layout.bottom_avatar_layout, null);
        bottomSheet.setContentView(dialogView);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        BaseQuickAdapter<Integer, BaseViewHolder> adapter = new AvatarAdapter(R.layout.item_select_avatar, Arrays.asList(AppConstants.srcList));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        bottomSheet.show();
    }

    /**
     * The list order female, male matches parseSex, so passing sex 0 or 1 preselects the current
     * gender.
     */
    private void showGenderPicker(Context context, TextView textView, int sex) {
        List list = Arrays.asList(new String[]{context.getResources().getString(R.string.words_female)
                , context.getResources().getString(R.string.words_male)});
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, (options1, option2, options3, v) ->
                onGenderSelected(textView, list, options1, option2, options3, v))
                .setLineSpacingMultiplier(3.0F)
                .setSelectOptions(sex)
                .isAlphaGradient(true)
                .setItemVisibleCount(6)
                .build();
        pickerView.setPicker(list, null, null);
        pickerView.show();
    }

    private void showHeightPicker(Context context, TextView textView, String unit, String height) {
        // Holds the 121 heights 100 to 220 as strings, so list index i stands for height i + 100.
        List heightList = new ArrayList();
        for (int i = 100; i <= 220; i++) {
            heightList.add(String.valueOf(i));
        }
        // Index 70 preselects 170 when no height is set yet; otherwise the current text is looked
        // up in the list.
        int selectedIndex = 70;
        if (!StringUtil.isEmpty(height)) {
            selectedIndex = heightList.indexOf(height);
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, option) ->
                onHeightSelected(textView, heightList, options1, options2, options3, option))
                .setLabels(unit, null, null)
                .setLineSpacingMultiplier(3.0F)
                .setSelectOptions(selectedIndex)
                .isAlphaGradient(true)
                .setItemVisibleCount(6)
                .build();
        pickerView.setPicker(heightList, null, null);
        pickerView.show();
    }

    @OnClick({R.id.iv_back, R.id.view_avatar, R.id.view_name, R.id.view_gender, R.id.view_height, R.id.view_age,
            R.id.bt_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.view_avatar:
                showAvatarDialog();
                break;
            case R.id.view_name:
                showNameDialog();
                break;
            case R.id.view_gender:
                // The gender shown now becomes the picker's start index through parseSex, so an
                // empty row starts on female.
                showGenderPicker(this, tvGender, parseSex(getTextFromView(tvGender)));
                break;
            case R.id.view_height:
                showHeightPicker(this, tvHeight, getTextFromView(tvHeightUnit), getTextFromView(tvHeight));
                break;
            case R.id.view_age:
                showBirthPicker(this, tvAge, getTextFromView(tvAge));
                break;
            // Reachable only once updateNextButton has enabled the button. Type 1 is passed to
            // TargetWeightActivity along with the bean, and request code 1 is what
            // onActivityResult checks.
            case R.id.bt_next:
                SubUserBean friendBean = buildFriendBean();
                Intent intent = new Intent(this, TargetWeightActivity.class);
                intent.putExtra("friendInfo", friendBean);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null reply to request 1 ends this screen; the result code itself is not looked
        // at.
        if (requestCode == 1) {
            if (data != null) {
                finishWithUpdate();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Stores the grid position plus one, so the first avatar is number 1, and shows the
        // drawable the adapter holds at that position.
        avatarIndex = position + 1;
        ivAvatar.setImageResource((Integer) adapter.getItem(position));
        bottomSheet.dismiss();
    }
}
