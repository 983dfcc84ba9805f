/*
 * Collects a sub-user's profile (sex, birthday, height, nickname, avatar, remark) and submits it
 * before opening MainActivity. initData loads the current use record and its sub-user from
 * UserManager. The presenter's pickers and dialogs write their choices into the TextViews, and
 * submitInfo later reads those views back into userInfo. Avatar selection runs picker, then
 * uploadAvatar, then onFileUploaded, then updateAvatar, leaving the uploaded URL in thirdAvatarUrl
 * for the final submit. Only onInfoSubmitted finishes the screen.
 */
package com.ixrivio.lightness.login;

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
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.main.MainActivity;
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.GlideUtil;
import com.ixrivio.lightness.util.PictureSelectorUtil;
import com.ixrivio.lightness.util.StringUtil;

import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

import com.ixrivio.lightness.mvp.login.CompleteInfoContract;
import com.ixrivio.lightness.mvp.login.CompleteInfoPresenter;
import com.ixrivio.lightness.data.UserManager;

/**
 * 完善信息页面
 */
@SuppressLint("NonConstantResourceId")
public class CompleteInfoActivity extends BaseMvpActivity<CompleteInfoPresenter>
        implements CompleteInfoContract.CompleteInfoView {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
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
     * URL returned by the last successful avatar upload; stays null until onFileUploaded runs, and
     * only then overrides the avatar on submit.
     */
    private String thirdAvatarUrl;
    /**
     * Sub-user being edited; filled in submitInfo and written back to UserManager only after
     * the server confirms.
     */
    private UserBean.SubUserBean userInfo;
    private UseRecord useRecord;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_info;
    }

    @Override
    public CompleteInfoPresenter createPresenter() {
        return new CompleteInfoPresenter();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        tvTitle.setText(getString(R.string.words_complete_info));

        // The use record's attr id selects which sub-user this screen edits; the same id is reused
        // in submitInfo and onAvatarSaved.
        useRecord = UserManager.getInstance().getUseRecord();
        userInfo = UserManager.getInstance().getSubUser(useRecord.getAttrId());
        tvNickname.setText(userInfo.getNickName());
        tvUnit.setText("cm");

        GlideUtil.setUserAvatar(userInfo.getThirdAvatar(), ivAvatar);
    }

    @OnClick({R.id.bt_finish, R.id.tv_sex, R.id.tv_age, R.id.view_height, R.id.tv_nickname, R.id.view_avatar})
    public void onViewClick(View view) {
        // Each id must also be registered with a click listener in the view binding, or its case
        // here is never reached.
        switch (view.getId()) {
            case R.id.bt_finish:
                // Submission needs the network; picker and dialog cases work offline.
                if (checkNetwork()) {
                    submitInfo();
                }
                break;
            case R.id.tv_sex:
                presenter.showSexPicker(this, tvSex);
                break;
            case R.id.tv_age:
                presenter.showBirthdayPicker(this, tvAge);
                break;
            case R.id.view_height:
                presenter.showHeightPicker(this, tvHeight, tvUnit);
                break;
            case R.id.tv_nickname:
                presenter.showNicknameDialog(tvNickname, getSupportFragmentManager());
                break;
            case R.id.view_avatar:
                //选择头像
                PictureSelectorUtil.selectorAvatar(CompleteInfoActivity.this, avatarCallback);
                break;
            default:
                break;
        }
    }

    /**
     * Empty override without super, so the back button does not close this screen; only a
     * successful submit leaves it.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 提交信息
     */
    private void submitInfo() {
        // Drops taps that come too fast, so a double tap cannot send two submissions.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // 检测并设置用户信息
        String sex = tvSex.getText().toString();
        if (StringUtil.isEmpty(sex)) {
            showToast(getString(R.string.words_input_gender));
            return;
        }

        String height = tvHeight.getText().toString();
        if (StringUtil.isEmpty(height)) {
            showToast(getString(R.string.words_input_height));
            return;
        }

        String age = tvAge.getText().toString();
        if (StringUtil.isEmpty(age)) {
            showToast(getString(R.string.words_input_age));
            return;
        }

        userInfo.setId(useRecord.getAttrId());
        userInfo.setNickName(getTextFromView(tvNickname));
        // Sex is stored as 1 only when the displayed text equals the localized male string; any
        // other text, including a female label, becomes 0.
        userInfo.setSex(getTextFromView(tvSex).equals(getString(R.string.words_male)) ? 1 : 0);
        userInfo.setSexDesc(getTextFromView(tvSex));
        userInfo.setHeight(getIntFromView(tvHeight));
        // The same birthday text gives both the derived age and the stored birthday string.
        userInfo.setAge(StringUtil.getAge(getTextFromView(tvAge)));
        userInfo.setBirthDay(getTextFromView(tvAge));
        userInfo.setRemark(getTextFromView(etContent));
        // Keeps the existing avatar unless an upload in this session produced a URL.
        if (!StringUtil.isEmpty(thirdAvatarUrl))
            userInfo.setThirdAvatar(thirdAvatarUrl);
        presenter.submitUserInfo(userInfo);
    }

    @Override
    public void onInfoSubmitted(String data) {
        // Local cache is updated only after the server accepts the data, so a failed submit leaves
        // the cached sub-user as it was.
        UserManager.getInstance().updateSubUser(userInfo);
        startActivityByClass(MainActivity.class);
        finish();
    }

    @Override
    public void onFileUploaded(FileBean data) {
        thirdAvatarUrl = data.getFileUrl();
        // The server-side avatar is updated as soon as the file URL is known, separately from the
        // final profile submit.
        presenter.updateAvatar(userInfo.getAttrId(), thirdAvatarUrl);
    }

    @Override
    public void onAvatarSaved(String msg) {
        // Writes the current thirdAvatarUrl into the local cache for this use record's attr id.
        UserManager.getInstance().updateAvatar(useRecord.getAttrId(), thirdAvatarUrl);
    }

    private final OnResultCallbackListener<LocalMedia> avatarCallback = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> medias) {
            // Only the first selected item is used, and it is previewed at once, before any
            // upload.
            String compressPath = medias.get(0).getCompressPath();
            GlideUtil.setUserAvatar(compressPath, ivAvatar);
            if (checkNetwork()) {
                // Without a network the preview still changes but nothing is uploaded, so
                // thirdAvatarUrl keeps its earlier value.
                presenter.uploadAvatar(compressPath);
            }
        }

        @Override
        public void onCancel() {

        }
    };
}
