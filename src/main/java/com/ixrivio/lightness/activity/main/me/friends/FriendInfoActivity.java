/*
 * Shows one stored friend's profile and lets each field be edited in place, sending each change to
 * the server through FriendInfoPresenter. The friend arrives as a serialized SubUserBean in the
 * "friendInfo" extra, which initViews reads. initData fills the rows from that bean, so initViews
 * must run first. Most edit handlers check the network, update friendBean and its row, and call
 * the presenter; the callbacks for name, avatar, birthday and height then copy the bean's values
 * into UserManager. Target weight is edited in TargetWeightActivity, whose returned bean replaces
 * friendBean and redraws the screen, and a friend is removed locally only after the server
 * confirms the delete.
 */
package com.ixrivio.lightness.activity.main.me.friends;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixrivio.lightness.mvp.main.me.friends.FriendInfoContract;
import com.ixrivio.lightness.mvp.main.me.friends.FriendInfoPresenter;

import com.ixrivio.lightness.adapter.AvatarAdapter;
import com.ixrivio.lightness.data.UserManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.activity.main.me.personal.TargetWeightActivity;
import com.ixrivio.lightness.api.bean.UserBean.SubUserBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.util.AppConstants;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.widget.EditDialog;
import com.ixrivio.lightness.widget.MessageDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the presenter's view, receiving the update and delete callbacks, and as the click
 * listener of the avatar grid.
 */
public class FriendInfoActivity extends BaseMvpActivity<FriendInfoPresenter>
        implements FriendInfoContract.View, OnItemClickListener {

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
    @BindView(R.id.tv_weigh)
    public TextView tvWeigh;
    @BindView(R.id.tv_height_unit)
    public TextView tvHeightUnit;
    @BindView(R.id.tv_weigh_unit)
    public TextView tvWeighUnit;

    /**
     * Null until the first avatar sheet is shown; onItemClick closes the latest one.
     */
    private BottomSheetDialog bottomSheet;
    /**
     * The friend being edited. Handlers change it before the server replies, and the presenter
     * callbacks read it back, so its values at callback time are what UserManager stores.
     */
    private SubUserBean friendBean;

    private void showDeleteDialog() {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setOkText(getString(R.string.words_ok));
        dialog.setMessage(getString(R.string.words_delete_friend_tips));
        dialog.setConfirmListener(() -> onDeleteConfirmed(dialog));
        dialog.show();
    }

    private int parseSex(String s) {
        return s.equals(getString(R.string.words_male)) ? 1 : 0;
    }

    /**
     * The dialog closes even when the network check fails, in which case nothing is sent; the
     * friend is removed locally only in onFriendDeleted.
     */
    private void onDeleteConfirmed(MessageDialog dialog) {
        dialog.dismiss();
        if (checkNetwork()) {
            presenter.deleteFriend(friendBean.getId());
        }
    }

    private void onNameInputConfirmed(EditDialog dialog, String s) {
        if (StringUtil.isEmpty(s)) {
            showToast(getString(R.string.words_not_empty));
        } else {
            // Without a network the dialog stays open and neither the row nor the bean changes, so
            // the user can retry.
            if (checkNetwork()) {
                tvName.setText(s);
                friendBean.setNickName(s);
                presenter.updateNickName(friendBean.getId(), s);
                dialog.dismiss();
            }
        }
    }

    private void onBirthDateSelected(TextView textView, Date date, View v) {
        if (checkNetwork()) {
            // Birthday and age are both updated on the bean so onBirthdayUpdated can store them
            // together.
            friendBean.setBirthDay(StringUtil.dateToString(date));
            friendBean.setAge(StringUtil.getAge(friendBean.getBirthDay()));
            presenter.updateBirthday(friendBean.getId(), StringUtil.dateToString(date));
            textView.setText(StringUtil.dateToString(date));
        }
    }

    /**
     * Unlike the other edits, this runs without a network check and writes the bean to UserManager
     * before the server replies.
     */
    private void onGenderSelected(TextView textView, List list, int options1, int options2, int options3, View v) {
        textView.setText((String) list.get(options1));
        friendBean.setSex(parseSex((String) list.get(options1)));
        // Kept on the device and sent to the server, which hands the members back on the next start.
        UserManager.getInstance().updateSubUser(friendBean);
        presenter.updateSex(friendBean.getId(), friendBean.getSex());
    }

    /**
     * Takes the list first and the TextView second, unlike the other handlers; the picker callback
     * in showHeightPicker passes them in this order.
     */
    private void onHeightSelected(List list, TextView tvHeight, int options1, int options2, int options3, View v) {
        if (checkNetwork()) {
            // The bean keeps height as an int while the presenter gets the same value as a double,
            // so 170 is sent as 170.0.
            friendBean.setHeight(Integer.parseInt((String) list.get(options1)));
            presenter.updateHeight(friendBean.getId(), Double.parseDouble((String) list.get(options1)));
            tvHeight.setText((String) list.get(options1));
        }
    }

    private void showNameDialog() {
        EditDialog dialog = new EditDialog(this);
        dialog.setContent(getTextFromView(tvName));
        dialog.setTitleAndListener(getString(R.string.words_nick_name), s -> onNameInputConfirmed(dialog, s));
        dialog.show();
    }

    /**
     * Opens a year-month-day picker that starts on the shown birthday, or on the first day of 1990
     * when the row is empty. Dates run from 1900 to the same day ten years before today, and the
     * chosen date goes to onBirthDateSelected.
     */
    private void showBirthPicker(Context context, TextView textView, String birthday) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(1990, 0, 1);
        if (!StringUtil.isEmpty(birthday)) {
            String[] arrays = birthday.split("-");
            // Expects a hyphen-separated year-month-day string; Calendar months start at zero, so
            // a month part of 06 becomes index 5.
            calendar.set(Integer.parseInt(arrays[0]), Integer.parseInt(arrays[1]) - 1
                    , Integer.parseInt(arrays[2]));
        }
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(1900, 0, 1);
        Calendar endCalendar = Calendar.getInstance();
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
     * Builds a new bottom sheet of the srcList avatars in four columns on each call, replacing
     * bottomSheet; taps go to onItemClick.
     */
    private void showAvatarDialog() {
        bottomSheet = new BottomSheetDialog(this);
        View dialogView = View.inflate(this, R.layout.bottom_avatar_layout, null);
        bottomSheet.setContentView(dialogView);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        BaseQuickAdapter<Integer, BaseViewHolder> adapter = new AvatarAdapter
                (R.layout.item_select_avatar, Arrays.asList(AppConstants.srcList));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        bottomSheet.show();
    }

    private void showGenderPicker(Context context, TextView textView, int sex) {
        // Female first and male second so the stored sex value, 0 or 1, is also the index to
        // preselect.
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
        List heightList = new ArrayList();
        // 121 entries from 100 to 220; index i shows height i + 100.
        for (int i = 100; i <= 220; i++) {
            heightList.add(String.valueOf(i));
        }
        // Index 70 is 170 and is used only when the height row is empty; otherwise the shown value
        // is looked up in the list.
        int selectedIndex = 70;
        if (!StringUtil.isEmpty(height)) {
            selectedIndex = heightList.indexOf(height);
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, option) ->
                onHeightSelected(heightList, textView, options1, options2, options3, option))
                .setLabels(unit, null, null)
                .setLineSpacingMultiplier(3.0F)
                .setSelectOptions(selectedIndex)
                .isAlphaGradient(true)
                .setItemVisibleCount(6)
                .build();
        pickerView.setPicker(heightList, null, null);
        pickerView.show();
    }

    /**
     * Presenter callback after a nickname update. The bean already holds the new name from
     * onNameInputConfirmed, so this only copies it into UserManager.
     */
    @Override
    public void onNickNameUpdated(String data) {
        UserManager.getInstance().updateNickName(friendBean.getId(), friendBean.getNickName());
    }

    @Override
    public void onAvatarUpdated(String data) {
        UserManager.getInstance().updateAvatar(friendBean.getId(), friendBean.getAvatar());
    }

    @Override
    public void onBirthdayUpdated(String data) {
        UserManager.getInstance().updateBirthday(friendBean.getId(), friendBean.getBirthDay(), friendBean.getAge());
    }


    @Override
    public void initData() {
        // Title and all rows come from friendBean, so this must follow initViews, and it runs
        // again when TargetWeightActivity returns a new bean.
        tvTitle.setText(friendBean.getNickName());
        // The weight unit is read from preferences under "weightUnit" followed by this friend's
        // attrId.
        String unit = SharePreferenceUtil.getWeightUnit("weightUnit"
                + friendBean.getAttrId());
        tvName.setText(friendBean.getNickName());
        tvGender.setText(getString(friendBean.getSex() == 1 ? R.string.words_male : R.string.words_female));
        tvAge.setText(friendBean.getBirthDay());
        tvHeight.setText(String.valueOf(friendBean.getHeight()));
        tvHeightUnit.setText("cm");
        // any unit other than kg shows twice the stored value
        int ratio = unit.equals("kg") ? 1 : 2;
        // Printed with one decimal in the device locale; a stored 60 with a non-kg unit shows as
        // 120.0.
        tvWeigh.setText(String.format(Locale.getDefault(),"%.1f", friendBean.getTargetWeight() * ratio));
        tvWeighUnit.setText(unit);
        // The stored avatar number indexes srcAll directly, while the picker grid shows srcList
        // and saves position plus one.
        ivAvatar.setImageResource(AppConstants.srcAll[friendBean.getAvatar()]);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_info;
    }

    @Override
    public void initViews() {
        // The extra is a serialized SubUserBean under "friendInfo", the same key
        // TargetWeightActivity uses for its reply.
        friendBean = (SubUserBean) getIntent().getSerializableExtra("friendInfo");
    }

    @Override
    public FriendInfoPresenter createPresenter() {
        return new FriendInfoPresenter();
    }

    @Override
    public void onFriendDeleted(String data) {
        // Removes the friend from UserManager by id and attrId only in this success callback, then
        // closes the screen.
        UserManager.getInstance().deleteSubUser(friendBean.getId(), friendBean.getAttrId());
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the target weight screen. A non-null reply carries the updated bean,
        // which replaces friendBean and redraws every row.
        if (requestCode == 1) {
            if (data != null) {
                friendBean = (SubUserBean) data.getSerializableExtra("friendInfo");
                initData();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.view_avatar, R.id.view_name, R.id.view_gender, R.id.view_height, R.id.view_age, R.id.bt_delete, R.id.view_weigh})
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
                // Uses the bean's stored sex rather than the row text as the start index.
                showGenderPicker(this, tvGender, friendBean.getSex());
                break;
            case R.id.view_height:
                showHeightPicker(this, tvHeight, getTextFromView(tvHeightUnit), getTextFromView(tvHeight));
                break;
            case R.id.view_age:
                showBirthPicker(this, tvAge, getTextFromView(tvAge));
                break;
            case R.id.bt_delete:
                showDeleteDialog();
                break;
            case R.id.view_weigh:
                // Sends the current bean with no "type" extra and waits on request code 1 for the
                // changed bean.
                Intent intent = new Intent(this, TargetWeightActivity.class);
                intent.putExtra("friendInfo",friendBean);
                startActivityForResult(intent,1);
                break;
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Without a network the sheet stays open and nothing changes. Avatar numbers are
        // one-based, so grid position 2 is saved as 3.
        if (checkNetwork()) {
            ivAvatar.setImageResource((Integer) adapter.getItem(position));
            friendBean.setAvatar(position + 1);
            presenter.updateAvatar(friendBean.getId(), position + 1);
            bottomSheet.dismiss();
        }
    }

    @Override
    public void onHeightUpdated(String data) {
        // Copies the bean's int height into UserManager once the presenter reports the update.
        UserManager.getInstance().updateHeight(friendBean.getId(), friendBean.getHeight());
    }
}
