/*
 * Shows that the entered phone is already bound to another user, side by side with the current
 * sub-user, and lets the user move that binding. initViews takes the other user from the "userBean"
 * Serializable extra and the current one from UserManager's use record, then fills avatar,
 * nickname and registration time for each. The OK button opens a MessageDialog; its confirm
 * action, when checkNetwork returns true, asks the presenter to confirmReplacePhone with the other
 * user's bound number. onReplaceSuccess shows the reply and calls finishWithUpdate.
 */
package com.ixrivio.lightness.activity.set.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.mvp.set.ReplaceTipsContract;
import com.ixrivio.lightness.mvp.set.ReplaceTipsPresenter;
import com.ixrivio.lightness.util.AppConstants;
import com.ixrivio.lightness.widget.MessageDialog;

import java.util.Locale;

public class ReplaceTipsActivity extends BaseMvpActivity<ReplaceTipsPresenter> implements ReplaceTipsContract.View {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.bound_title)
    public TextView boundTitle;
    @BindView(R.id.iv_avatar1)
    public ImageView ivAvatar1;
    @BindView(R.id.tv_account1)
    public TextView tvAccount1;
    @BindView(R.id.tv_time1)
    public TextView tvTime1;
    @BindView(R.id.iv_avatar2)
    public ImageView ivAvatar2;
    @BindView(R.id.tv_account2)
    public TextView tvAccount2;
    @BindView(R.id.tv_time2)
    public TextView tvTime2;

    /**
     * Set from the intent extra in initViews; its bound phone is used both in the title and in the
     * presenter call.
     */
    private UserBean.SubUserBean otherUser;
    private UserBean.SubUserBean currentUser;

    @OnClick({R.id.iv_back, R.id.bt_ok})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_ok:
                showConfirmDialog();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_replace_tips_activity;
    }

    @Override
    public void initViews() {
        tvTitle.setText(R.string.words_bound_fail);
        otherUser = (UserBean.SubUserBean) getIntent().getSerializableExtra("userBean");
        UseRecord useRecord = UserManager.getInstance().getUseRecord();
        currentUser = UserManager.getInstance().getSubUser(useRecord.getAttrId());
        // The format string receives the other user's bound phone, formatted with the device's
        // default locale.
        boundTitle.setText(String.format(Locale.getDefault(), getString(R.string.words_bound_fail_title), otherUser.getBindPhone()));
        // getAvatar is used directly as an index into AppConstants.srcAll, so it must lie within
        // that array's bounds or an ArrayIndexOutOfBoundsException is thrown.
        ivAvatar1.setImageResource(AppConstants.srcAll[otherUser.getAvatar()]);
        tvAccount1.setText(otherUser.getNickName());
        tvTime1.setText(String.format(Locale.getDefault(), getString(R.string.words_register_time), otherUser.getRegisterTime()));
        ivAvatar2.setImageResource(AppConstants.srcAll[currentUser.getAvatar()]);
        tvAccount2.setText(currentUser.getNickName());
        tvTime2.setText(String.format(Locale.getDefault(), getString(R.string.words_register_time), currentUser.getRegisterTime()));
    }

    @Override
    public ReplaceTipsPresenter createPresenter() {
        return new ReplaceTipsPresenter();
    }

    @Override
    public void onReplaceSuccess(String data) {
        showToast(data);
        finishWithUpdate();
    }

    private void showConfirmDialog() {
        MessageDialog dialog = new MessageDialog(this);
        // The message names the current user's bound phone, not the other user's.
        dialog.setMessage(String.format(Locale.getDefault(), getString(R.string.words_replace_bound_again), currentUser.getBindPhone()));
        dialog.setOkText(getString(R.string.words_confirm_replace_bound));
        // The lambda captures this dialog so confirmReplace can dismiss it after sending.
        dialog.setConfirmListener(() -> confirmReplace(dialog));
        dialog.show();
    }

    private void confirmReplace(MessageDialog dialog) {
        // When checkNetwork returns false, nothing is sent and the dialog stays open, so the user
        // can confirm again.
        if (checkNetwork()) {
            presenter.confirmReplacePhone(otherUser.getBindPhone());
            dialog.dismiss();
        }
    }
}
