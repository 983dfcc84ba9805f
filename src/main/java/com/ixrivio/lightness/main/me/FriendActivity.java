/*
 * Lets the signed-in account add a new member or edit an existing one, chosen by the integer
 * "type" extra. A value of 1 loads the member passed as "userBean" for editing, and any other
 * value starts an empty form. Taps on the fields open presenter dialogs and pickers that write
 * straight into the text views. The finish button validates those texts, builds a member through
 * the presenter and sends it. The presenter's callbacks then update UserManager's cache, post
 * RxBus events and close the screen; a picked avatar is previewed at once, but only its uploaded
 * URL, kept in avatarUrl, goes into the member.
 */
package com.ixrivio.lightness.main.me;

import android.annotation.SuppressLint;
import android.view.View;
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
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.GlideUtil;
import com.ixrivio.lightness.util.NetUtil;
import com.ixrivio.lightness.util.PictureSelectorUtil;
import com.ixrivio.lightness.util.StringUtil;

import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

import com.ixrivio.lightness.mvp.me.FriendContract;
import com.ixrivio.lightness.mvp.me.FriendPresenter;

import com.ixrivio.lightness.event.EventMessage;

import com.ixrivio.lightness.data.UserManager;

import com.ixrivio.lightness.bus.RxBus;

@SuppressLint("NonConstantResourceId")
public class FriendActivity extends BaseMvpActivity<FriendPresenter> implements FriendContract.View {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;

    @BindView(R.id.tv_nickname)
    public TextView tvNickname;

    @BindView(R.id.sex)
    public TextView sex;

    @BindView(R.id.tv_sex)
    public TextView tvSex;

    @BindView(R.id.tv_age)
    public TextView tvAge;

    @BindView(R.id.tv_height)
    public TextView tvHeight;

    @BindView(R.id.tv_unit)
    public TextView tvUnit;

    /**
     * Current account record from UserManager; its attrId keys the account under which members are
     * cached and added.
     */
    private UseRecord userRecord;
    /**
     * Member being edited, taken from the "userBean" extra when type is 1; it stays null in add
     * mode, and the add and avatar paths rely on that.
     */
    private SubUserBean user;

    /**
     * Mode read from the "type" extra, 0 when absent: 1 means edit, 2 also broadcasts the saved
     * member, and any other value is a plain add.
     */
    private int type;
    /**
     * URL returned by the last finished avatar upload; it is null until then, so a save started
     * before the upload callback sends whatever value is current.
     */
    private String avatarUrl;

    /**
     * Kept because onFriendUpdated only receives a message, so the member that was sent must be
     * remembered to refresh the cache.
     */
    private SubUserBean updatedUser;


    @Override
    public FriendPresenter createPresenter() {
        return new FriendPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend;
    }

    @Override
    public void initViews() {
        tvTitle.setText(getString(R.string.words_friends));
        userRecord = UserManager.getInstance().getUseRecord();
        type = getIntent().getIntExtra("type", 0);
        // Sex is editable by default and only edit mode turns it off below; a disabled view
        // delivers no clicks, so the sex picker cannot open there.
        tvSex.setEnabled(true);
        if (type == 1) {
            user = (SubUserBean) getIntent().getSerializableExtra("userBean");
            GlideUtil.setUserAvatar(user.getThirdAvatar(), ivAvatar);
            tvNickname.setText(user.getNickName());
            tvSex.setEnabled(false);
            // Greys the sex label to match the locked value.
            sex.setTextColor(getResources().getColor(R.color.content3_color));
            tvSex.setText(getString(user.getSex() == 1 ? R.string.words_male
                    : R.string.words_female));
            // The age field holds the birthday text, not a number of years.
            tvAge.setText(user.getBirthDay());
            tvHeight.setText(String.valueOf(user.getHeight()));
            tvUnit.setText("cm");
        }
    }

    private void addFriend() {
        // Add mode passes the null this.user together with the account's attrId, and every value
        // is read back from the text views the pickers filled in.
        SubUserBean user = presenter.buildUser(this.user, userRecord.getAttrId(), avatarUrl, getTextFromView(tvNickname), getTextFromView(tvHeight), getTextFromView(tvAge), getTextFromView(tvSex));
        presenter.addFriend(user);
    }

    /**
     * Checks fields in display order and stops at the first empty one with a matching toast. The
     * network check runs last, so an empty nickname with no network reports only the nickname.
     */
    private boolean checkInput() {
        if (StringUtil.isEmpty(getTextFromView(tvNickname))) {
            showToast(getString(R.string.words_input_nickname));
            return false;
        }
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

        if (!NetUtil.isNet()) {
            showToast(getString(R.string.words_network_wrong));
            return false;
        }
        return true;
    }

    private void updateFriend() {
        // Edit mode passes the loaded member and its own id instead of the account's attrId.
        updatedUser = presenter.buildUser(user, user.getId(), avatarUrl, getTextFromView(tvNickname), getTextFromView(tvHeight), getTextFromView(tvAge), getTextFromView(tvSex));
        presenter.updateFriend(updatedUser);
    }

    @Override
    public void onFriendSaved(SubUserBean subUserBean) {
        // The returned member is cached under the account, then event 4 is posted to any RxBus
        // listeners.
        UserManager.getInstance().addSubUser(subUserBean, userRecord.getAttrId());
        RxBus.getInstance().post(new EventMessage(4, null));
        // Only when the screen was opened with type 2 is the new member also broadcast as event 1
        // before the screen closes.
        if (type == 2) {
            RxBus.getInstance().post(new EventMessage(1, subUserBean));
        }
        finish();
    }

    @Override
    public void onFriendUpdated(String message) {
        // Writes the member built in updateFriend into the cache, since this callback carries only
        // a message.
        UserManager.getInstance().updateSubUser(updatedUser);
        RxBus.getInstance().post(new EventMessage(4, null));
        finish();
    }

    @Override
    public void onAvatarUploaded(FileBean fileBean) {
        // Only records the URL; the member picks it up the next time the finish button builds it.
        this.avatarUrl = fileBean.getFileUrl();
    }

    @Override
    public void onAvatarSaved(String message) {
        // A member being added (user is null) has no id yet; its avatar goes out with the member.
        if (user != null) {
            UserManager.getInstance().updateAvatar(user.getId(), avatarUrl);
        }
    }

    /**
     * Every case except back and finish opens a presenter dialog or picker tied to the tapped text
     * view, which writes the chosen value into it.
     */
    @OnClick({R.id.iv_avatar, R.id.tv_nickname, R.id.tv_sex, R.id.tv_age, R.id.tv_height, R.id.iv_back, R.id.bt_finish})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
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
                // Ignores repeated taps in quick succession so one press cannot send the member
                // twice.
                if (ClickUtil.isFastClick()) return;
                if (checkInput()) {
                    // Type 1 updates the loaded member; types 0 and 2 both add a new one.
                    if (type == 1) updateFriend();
                    else addFriend();
                }
                break;
        }
    }

    /**
     * Receives the picture selector's result; the empty onCancel leaves the current avatar and
     * avatarUrl unchanged.
     */
    private final OnResultCallbackListener<LocalMedia> avatarSelector = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            // Uses the compressed path of the first picked item, so the result list must not be
            // empty.
            String url = result.get(0).getCompressPath();
            GlideUtil.setUserAvatar(url, ivAvatar);
            // The preview is shown even offline, but the upload, whose result reaches
            // onAvatarUploaded, runs only with a network and a live presenter.
            if (checkNetwork() && presenter != null)
                presenter.uploadAvatar(url);
        }

        @Override
        public void onCancel() {

        }
    };

}
