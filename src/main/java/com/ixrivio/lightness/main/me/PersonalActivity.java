/*
 * Edits the signed-in account's own profile, loaded from UserManager by the account's attrId, and
 * also serves as a required completion step when opened with type 1. In that mode the title
 * changes, the back button is hidden and the system back press is ignored, so the user can leave
 * only by saving, which then opens MainActivity. Saving writes the form into the cached profile
 * object, sends it through the presenter and, on success, stores it in UserManager. A picked
 * avatar is uploaded and then saved on its own, separately from the profile save.
 */
package com.ixrivio.lightness.main.me;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.FileBean;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean.SubUserBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.main.MainActivity;
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.GlideUtil;
import com.ixrivio.lightness.util.PictureSelectorUtil;
import com.ixrivio.lightness.util.StringUtil;

import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

import com.ixrivio.lightness.mvp.me.ProfileContract;
import com.ixrivio.lightness.mvp.me.ProfilePresenter;

import com.ixrivio.lightness.event.EventMessage;

import com.ixrivio.lightness.data.UserManager;

import com.ixrivio.lightness.bus.RxBus;

@SuppressLint("NonConstantResourceId")
public class PersonalActivity extends BaseMvpActivity<ProfilePresenter> implements ProfileContract.View {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.next_sex)
    public ImageView ivNextSex;

    @BindView(R.id.tv_nickname)
    public TextView tvNickname;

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

    @BindView(R.id.et_content)
    public EditText etContent;

    /**
     * 1 for the completion flow and anything else for ordinary editing; it is 0 when the extra is
     * absent.
     */
    private int type;
    /**
     * The cached profile object itself; saveProfile changes it in place before sending it.
     */
    private SubUserBean user;
    private UseRecord userRecord;

    private String avatarUrl;

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void initViews() {
        tvTitle.setText(getString(R.string.words_edit_information));
        type = getIntent().getIntExtra("type", 0);
        userRecord = UserManager.getInstance().getUseRecord();
        user = UserManager.getInstance().getSubUser(userRecord.getAttrId());
        tvNickname.setText(user.getNickName());
        tvSex.setText(getString(user.getSex() == 1 ? R.string.words_male : R.string.words_female));
        // A stored height of 0 or less shows 170 cm as the starting value.
        tvHeight.setText(String.valueOf(user.getHeight() > 0 ? user.getHeight() : 170));
        tvUnit.setText("cm");
        tvAge.setText(user.getBirthDay());
        etContent.setText(user.getRemark());
        GlideUtil.setUserAvatar(user.getThirdAvatar(), ivAvatar);
        // Completion flow: enables sex, shows its arrow and hides the back button.
        if (type == 1) {
            tvTitle.setText(getString(R.string.words_complete_info));
            tvSex.setEnabled(true);
            ivNextSex.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.GONE);
        }
    }

    /**
     * Repeated quick taps are ignored here, after the network check in onViewClick has already
     * passed.
     */
    private void saveProfile() {
        if (ClickUtil.isFastClick()) return;
        // The id is set to the account's attrId so the update targets the account's own profile.
        user.setId(userRecord.getAttrId());
        user.setNickName(getTextFromView(tvNickname));
        // Any text other than the male string maps to 0, such as the female label or an empty
        // field.
        user.setSex(getTextFromView(tvSex).equals(getString(R.string.words_male)) ? 1 : 0);
        user.setSexDesc(getTextFromView(tvSex));
        user.setHeight(getIntFromView(tvHeight));
        // Age is computed from the birthday text, while the same text is stored as birthDay.
        user.setAge(StringUtil.getAge(getTextFromView(tvAge)));
        user.setBirthDay(getTextFromView(tvAge));
        user.setRemark(getTextFromView(etContent));
        // Marks the profile as completed on every save.
        user.setIfPerfect(1);
        // Keeps the existing avatar unless an upload has finished, so a save made during an upload
        // keeps the old one.
        if (!StringUtil.isEmpty(avatarUrl))
            user.setThirdAvatar(avatarUrl);
        presenter.updateUser(user);
    }

    @Override
    public void onProfileSaved(String message) {
        UserManager.getInstance().updateSubUser(user);
        // The completion flow continues to MainActivity and ordinary edits post event 4 instead;
        // both then close this screen.
        if (type == 1) {
            startActivityByClass(MainActivity.class);
        } else {
            RxBus.getInstance().post(new EventMessage(4, null));
        }
        finish();
    }

    @Override
    public void onAvatarUploaded(FileBean fileBean) {
        this.avatarUrl = fileBean.getFileUrl();
        // The avatar is saved right after upload, keyed by the profile's attrId, without waiting
        // for the profile save.
        presenter.updateAvatar(user.getAttrId(), avatarUrl);
    }

    @Override
    public void onAvatarSaved(String message) {
        // Updates the cached avatar under the account's attrId.
        UserManager.getInstance().updateAvatar(userRecord.getAttrId(), avatarUrl);
    }

    /**
     * Does not call the default handler: in the completion flow back does nothing, and otherwise
     * it closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (type != 1)
            finish();
    }

    @OnClick({R.id.view_avatar, R.id.tv_nickname, R.id.tv_sex, R.id.tv_age, R.id.tv_height, R.id.iv_back, R.id.bt_finish})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_avatar:
                PictureSelectorUtil.selectorAvatar(this, avatarSelector);
                break;
            case R.id.tv_nickname:
                presenter.showNicknameDialog(tvNickname, getSupportFragmentManager());
                break;
            case R.id.tv_sex:
                presenter.showSexPicker(this, tvSex);
                break;
            case R.id.tv_age:
                presenter.showAgePicker(this, tvAge);
                break;
            case R.id.tv_height:
                presenter.showHeightPicker(this, tvHeight, tvUnit);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_finish:
                // Saving runs only when checkNetwork passes.
                if (checkNetwork())
                    saveProfile();
                break;
        }
    }

    /**
     * Shows the first picked item's compressed path at once and uploads it only with a network;
     * onCancel keeps the current avatar.
     */
    private final OnResultCallbackListener<LocalMedia> avatarSelector = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            String url = result.get(0).getCompressPath();
            GlideUtil.setUserAvatar(url, ivAvatar);
            if (checkNetwork())
                presenter.uploadAvatar(url);
        }

        @Override
        public void onCancel() {

        }
    };

}
