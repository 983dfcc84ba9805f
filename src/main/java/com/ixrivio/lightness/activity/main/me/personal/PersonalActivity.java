/*
 * Lets the user edit one stored sub-user's profile: name, gender, height, birthday and avatar.
 * initViews fetches the sub-user from UserManager by the "attrId" extra, and initData copies its
 * fields into the text views. Each edit (name dialog, pickers, avatar grid) only changes what
 * those views show. Nothing is written back until OK: saveUserInfo reads the views back into the
 * sub-user object and hands it to the presenter, and only onUpdateSuccess refreshes the
 * UserManager copy and closes the screen.
 */
package com.ixrivio.lightness.activity.main.me.personal;

import androidx.annotation.NonNull;

import android.view.View;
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
import com.ixrivio.lightness.mvp.main.me.personal.PersonalContract;
import com.ixrivio.lightness.mvp.main.me.personal.PersonalPresenter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.util.AppConstants;
import com.ixrivio.lightness.util.OptionsPickerViewUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.widget.EditDialog;

import java.util.Arrays;

public class PersonalActivity extends BaseMvpActivity<PersonalPresenter> implements PersonalContract.View, OnItemClickListener {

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
    @BindView(R.id.tv_height_unit)
    public TextView tvHeightUnit;
    /**
     * Avatar number saved with the profile. initData seeds it from the stored sub-user, so saving
     * without picking an avatar keeps the old one.
     */
    private int avatarIndex = 0;

    private UserBean.SubUserBean userInfo;

    private BottomSheetDialog avatarDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void initViews() {
        tvTitle.setText(getString(R.string.words_edit_information));
        findViewById(R.id.et_content).setVisibility(View.GONE);
        // A missing extra falls back to attrId 0, which is passed to getSubUser unchanged.
        int attrId = getIntent().getIntExtra("attrId", 0);
        userInfo = UserManager.getInstance().getSubUser(attrId);
    }

    @Override
    public void initData() {
        tvName.setText(userInfo.getNickName());
        // Sex code 1 shows as male and every other code shows as female; parseSex maps the label
        // back the same way.
        tvGender.setText(getString(userInfo.getSex() == 1 ? R.string.words_male : R.string.words_female));
        tvAge.setText(userInfo.getBirthDay());
        tvHeight.setText(String.valueOf(userInfo.getHeight()));
        tvHeightUnit.setText("cm");
        // The stored avatar number is used directly as an index into AppConstants.srcAll, so it
        // must lie within that array.
        ivAvatar.setImageResource(AppConstants.srcAll[userInfo.getAvatar()]);
        avatarIndex = userInfo.getAvatar();
    }

    @OnClick({R.id.iv_back, R.id.view_avatar, R.id.view_name, R.id.view_gender, R.id.view_height, R.id.view_age, R.id.bt_ok})
    public void onViewClick(View v) {
        switch (v.getId()) {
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
                // Each picker receives the text view it edits (for height and age, also that
                // view's current text); saveUserInfo later reads the result back from these views.
                OptionsPickerViewUtil.showSexPickerView(this, tvGender);
                break;
            case R.id.view_height:
                OptionsPickerViewUtil.showHeightPickerView(this, tvHeight, tvHeightUnit.getText().toString(), tvHeight.getText().toString());
                break;
            case R.id.view_age:
                OptionsPickerViewUtil.showAgePickerView(this, tvAge, tvAge.getText().toString());
                break;
            case R.id.bt_ok:
                saveUserInfo();
                break;
        }
    }

    private void showNameDialog() {
        EditDialog dialog = new EditDialog(this);
        dialog.setContent(getTextFromView(tvName));
        dialog.setTitleAndListener(getString(R.string.words_modify_name), str -> saveName(dialog, str));
        dialog.show();
    }

    /**
     * Empty input keeps the dialog open and shows a toast. Any other input replaces the name text
     * and closes the dialog.
     */
    private void saveName(EditDialog dialog, String str) {
        if (!StringUtil.isEmpty(str)) {
            tvName.setText(str);
            dialog.dismiss();
        } else showToast(getString(R.string.words_not_data));
    }

    /**
     * A new bottom sheet is built on every tap and kept in avatarDialog so onItemClick can dismiss
     * it; the grid shows AppConstants.srcList four per row.
     */
    private void showAvatarDialog() {
        avatarDialog = new BottomSheetDialog(this);
        View dialogView = View.inflate(this, R.layout.bottom_avatar_layout, null);
        avatarDialog.setContentView(dialogView);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        BaseQuickAdapter<Integer, BaseViewHolder> adapter =
                new AvatarAdapter(R.layout.item_select_avatar, Arrays.asList(AppConstants.srcList));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        avatarDialog.show();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The saved avatar number is one more than the grid position: tapping the first cell
        // (position 0) stores 1. The image shown comes from the adapter item, a drawable resource
        // id.
        avatarIndex = position + 1;
        int id = (int) adapter.getItem(position);
        ivAvatar.setImageResource(id);
        avatarDialog.dismiss();
    }

    private int parseSex(String sex) {
        // Any text other than the male label, including an empty string, yields 0.
        return sex.equals(getString(R.string.words_male)) ? 1 : 0;
    }

    /**
     * Every field is re-read from the views, so the views hold all pending edits. The age view
     * holds the birthday string, which is stored as the birthday and also turned into an age by
     * StringUtil.getAge.
     */
    private void saveUserInfo() {
        userInfo.setAvatar(avatarIndex);
        userInfo.setNickName(getTextFromView(tvName));
        userInfo.setSex(parseSex(getTextFromView(tvGender)));
        userInfo.setHeight(getIntFromView(tvHeight));
        userInfo.setAge(StringUtil.getAge(getTextFromView(tvAge)));
        userInfo.setBirthDay(getTextFromView(tvAge));

        presenter.updateUserInfo(userInfo);
    }

    @Override
    public PersonalPresenter createPresenter() {
        return new PersonalPresenter();
    }

    @Override
    public void onUpdateSuccess(String data) {
        // Runs only after the presenter reports success, so the cached sub-user is refreshed only
        // for an accepted update.
        UserManager.getInstance().updateSubUser(userInfo);
        finish();
    }
}
