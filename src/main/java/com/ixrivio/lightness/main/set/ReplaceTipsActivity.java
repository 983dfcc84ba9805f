/*
 * Shows why binding a phone failed. The sub-user passed in the "userBean" extra and the current
 * sub-user from UserManager are shown side by side, each with avatar, nickname and register time.
 * bt_ok hands both users to ReplaceTipsPresenter.confirmReplace. On onReplaceSuccess the extra
 * user's phone is stored for the current user's attrId and saved as the "account" preference, and the
 * page closes through finishWithUpdate.
 */
package com.ixrivio.lightness.main.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.GlideUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;

import com.ixrivio.lightness.event.EventMessage;
import com.ixrivio.lightness.bus.RxBus;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.mvp.set.ReplaceTipsContract;
import com.ixrivio.lightness.mvp.set.ReplaceTipsPresenter;

import java.util.Locale;

public class ReplaceTipsActivity extends BaseMvpActivity<ReplaceTipsPresenter> implements
        ReplaceTipsContract.View {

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
     * intentUser comes from the intent and fills the first row; currentUser matches the use
     * record's attrId and fills the second row.
     */
    private UserBean.SubUserBean intentUser, currentUser;

    @Override
    public ReplaceTipsPresenter createPresenter() {
        return new ReplaceTipsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_replace_tips;
    }

    @Override
    public void initViews() {
        tvTitle.setText(R.string.words_bound_fail);

        intentUser = (UserBean.SubUserBean) getIntent().getSerializableExtra("userBean");
        // Missing data stops setup early, which leaves every view except the title at its layout
        // default.
        if (intentUser == null) return;

        UseRecord useRecord = UserManager.getInstance().getUseRecord();

        currentUser = UserManager.getInstance().getSubUser(useRecord.getAttrId());
        if (currentUser == null) return;

        // The intent user's bind phone, passed through StringUtil.phoneConversion, is the format
        // argument of words_bound_fail_title.
        boundTitle.setText(String.format(Locale.getDefault(), getString(R.string.words_bound_fail_title), StringUtil.phoneConversion(intentUser.getBindPhone())));

        GlideUtil.setUserAvatar(intentUser.getThirdAvatar(), ivAvatar1);
        tvAccount1.setText(intentUser.getNickName());
        // Register times are formatted into words_register_time using the default locale, one row
        // per user.
        tvTime1.setText(String.format(Locale.getDefault(), getString(R.string.words_register_time), intentUser.getRegisterTime()));

        GlideUtil.setUserAvatar(currentUser.getThirdAvatar(), ivAvatar2);
        tvAccount2.setText(currentUser.getNickName());
        tvTime2.setText(String.format(Locale.getDefault(), getString(R.string.words_register_time), currentUser.getRegisterTime()));
    }

    @Override
    public void onReplaceSuccess(String message) {
        // Unlike ReplacePhoneActivity, the phone comes from intentUser rather than from an input
        // field; it now belongs to the current user.
        UserManager.getInstance().updateBindPhone(currentUser.getAttrId(), intentUser.getBindPhone());
        RxBus.getInstance().post(new EventMessage(4, null));
        SharePreferenceUtil.put("account", intentUser.getBindPhone());
        showToast(message);
        finishWithUpdate();
    }

    @OnClick({R.id.iv_back, R.id.bt_ok})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_ok:
                if (ClickUtil.isFastClick()) {
                    return;
                }

                // Fast taps are dropped first; the presenter then gets this activity, its fragment manager and
                // both users.
                presenter.confirmReplace(this, getSupportFragmentManager(), currentUser, intentUser);

                break;
        }
    }
}
