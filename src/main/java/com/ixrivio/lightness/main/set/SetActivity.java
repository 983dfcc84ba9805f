/*
 * Shows the settings screen and routes its taps to phone binding, the weight-unit and voice
 * dialogs, other screens, logout, and binding of WeChat and QQ accounts. initView loads the
 * current sub-user and creates the SDK handles; initData reads that sub-user to set which phone
 * entries show, then asks the presenter for third-party status. The presenter answers through the
 * SetContract.View callbacks, and onThirdStatus caches the ThirdBean that later bind taps need. WeChat
 * binding finishes in onResume from a code left in preferences. QQ binding runs from
 * onActivityResult through qqListener, then onUserInfo and onUnionId, and ends in
 * bindThirdAccount.
 */
package com.ixrivio.lightness.main.set;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.QQBean;
import com.ixrivio.lightness.api.bean.ThirdBean;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.login.BoundActivity;
import com.ixrivio.lightness.login.LoginActivity;
import com.ixrivio.lightness.main.MyApplication;
import com.ixrivio.lightness.privacy.PrivacyPolicyActivity;
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.NetUtil;
import com.ixrivio.lightness.util.QQUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.mvp.set.SetContract;
import com.ixrivio.lightness.mvp.set.SetPresenter;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

@SuppressLint("NonConstantResourceId")
public class SetActivity extends BaseMvpActivity<SetPresenter> implements SetContract.View, QQUtil.OnQQListener {
    @BindView(R.id.tv_title)
    public TextView tvTitle;//标题
    @BindView(R.id.tv_unit)
    public TextView tvUnit;//体重单位
    @BindView(R.id.tv_voice)
    public TextView tvVoice;//语音开关
    @BindView(R.id.tv_modify_phone)
    public TextView tvModifyPhone;//修改手机号码
    @BindView(R.id.tv_bound_phone)
    public TextView tvBoundPhone;//绑定手机号码
    @BindView(R.id.third_view)
    public LinearLayout thirdView;//第三方绑定入口
    @BindView(R.id.tv_qq)
    public TextView tvQQ;//QQ
    @BindView(R.id.tv_wx)
    public TextView tvWechat;//微信

    /**
     * Sub-user of the current use record, set in initView; initData, the unit dialog, the
     * bound-phone launch and onFail all read it.
     */
    private UserBean.SubUserBean userBean;

    /**
     * Last status from onThirdStatus; it stays null until the first query answers, and bindThird
     * opens no dialog while it is null.
     */
    private ThirdBean thirdBean;

    private IWXAPI wxApi;
    private Tencent tencent;
    /**
     * QQ profile stored by onUserInfo and read by onUnionId to fill the bind request, so onUnionId
     * relies on onUserInfo having run first.
     */
    private QQBean qqUserInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public SetPresenter createPresenter() {
        return new SetPresenter();
    }

    @Override
    public void initData() {
        // Status is queried only when there is a network; offline, the QQ and WeChat labels keep
        // their layout text and thirdBean stays null.
        if (NetUtil.isNet()) {
            presenter.queryThirdStatus(false);
        }
        // Without a bound phone only the bind-phone entry shows; changing the phone and the
        // third-party section appear only once a phone is bound.
        if (StringUtil.isEmpty(userBean.getBindPhone())) {
            tvBoundPhone.setVisibility(View.VISIBLE);
            tvModifyPhone.setVisibility(View.GONE);
            thirdView.setVisibility(View.GONE);
        } else {
            tvBoundPhone.setVisibility(View.GONE);
            tvModifyPhone.setVisibility(View.VISIBLE);
            thirdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUnbindResult(String message) {
        presenter.queryThirdStatus(true);
        showToast(message);
    }

    @Override
    public void onBindConfirmResult(String message) {
        presenter.queryThirdStatus(true);
        showToast(getString(R.string.words_bound_success));
    }

    @Override
    public void onBindResult(UserBean user) {
        presenter.queryThirdStatus(true);
        showToast(getString(R.string.words_bound_success));
    }

    @Override
    public void onThirdStatus(ThirdBean status) {
        // Cached for bindThird. A status of 1 shows the bounded text; any other value, such as 0,
        // shows the bind text.
        thirdBean = status;
        tvQQ.setText(status.getQqBindStatus() == 1 ? getString(R.string.words_bounded) : getString(R.string.words_bound));
        tvWechat.setText(status.getWxBindStatus() == 1 ? getString(R.string.words_bounded) : getString(R.string.words_bound));
    }

    @Override
    public void initViews() {
        tvTitle.setText(getString(R.string.words_set));

        UseRecord record = UserManager.getInstance().getUseRecord();
        userBean = UserManager.getInstance().getSubUser(record.getAttrId());
        // The unit is stored per sub-user under weightUnit plus its attrId, so attrId 5 reads the
        // key weightUnit5.
        String weightUnit = SharePreferenceUtil.getWeightUnit("weightUnit" + userBean.getAttrId());
        int voice = SharePreferenceUtil.getInt("voice");

        tvUnit.setText(weightUnit);
        // A stored voice value of 0 shows the on text; any other value shows off.
        tvVoice.setText(getString(voice == 0 ? R.string.words_on : R.string.words_off));

        initSdk();
    }

    /**
     * bindType 1 opens the WeChat dialog and 2 the QQ dialog, passing the cached status; other
     * values do nothing. Taps that come too fast, or without a network, are dropped.
     */
    private void bindThird(int bindType) {
        if (ClickUtil.isFastClick())
            return;

        if (checkNetwork()) {
            if (thirdBean == null) {
                // Status not loaded yet: request it and stop, so the user must tap again after
                // onThirdStatus has filled thirdBean.
                presenter.queryThirdStatus(true);
                return;
            }

            if (bindType == 1) {
                presenter.showWechatBindDialog(getSupportFragmentManager(), wxApi, thirdBean.getWxBindStatus());
            } else if (bindType == 2) {
                presenter.showQqBindDialog(this, getSupportFragmentManager(), tencent, qqListener, thirdBean.getQqBindStatus());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login request
        if (requestCode == 11101) {
            // The result goes to qqListener, whose onComplete carries the QQ bind on.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 101 && data != null) {
            // BoundActivity has bound a phone: the phone rows follow.
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // code left by the WeChat login callback
        String wxCode = SharePreferenceUtil.get("wx_code");
        if (!wxCode.isEmpty()) {
            presenter.bindThirdAccount(1, wxCode, "", "", "", "", 0, "");
            // Cleared after the request so a later onResume does not bind with the same code
            // twice.
            SharePreferenceUtil.put("wx_code", "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both handles come from initSdk; closing the screen logs out the QQ session and
        // unregisters the WeChat app.
        if (tencent != null) {
            tencent.logout(this);
        }
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_modify_phone, R.id.tv_bound_phone, R.id.wx,
            R.id.tv_help, R.id.unit, R.id.voice, R.id.tv_fitbit,
            R.id.tv_google, R.id.tv_modify, R.id.tv_privacy, R.id.tv_feedback,
            R.id.tv_about, R.id.tv_delete, R.id.tv_logout, R.id.tv_qq})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_help:
                startActivityByClass(HelpActivity.class);
                break;
            case R.id.tv_modify_phone:
                startActivityByClass(ReplacePhoneActivity.class);
                break;
            case R.id.tv_bound_phone:
                // BoundActivity gets type 1 and the sub-user's openId, started with request code
                // 101.
                Intent intent = new Intent(this, BoundActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("openId", userBean.getOpenId());
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_qq:
                bindThird(2);
                break;
            case R.id.wx:
                bindThird(1);
                break;
            case R.id.unit:
                presenter.showUnitDialog(this, userBean, tvUnit);
                break;
            case R.id.voice:
                presenter.showVoiceDialog(this, tvVoice);
                break;
            case R.id.tv_fitbit:
                startActivityByClass(FitbitActivity.class);
                break;
            case R.id.tv_google:
                startActivityByClass(GoogleActivity.class);
                break;
            case R.id.tv_modify:
                startActivityByClass(ModifyPasswordActivity.class);
                break;
            case R.id.tv_privacy:
                startActivityByClass(PrivacyPolicyActivity.class);
                break;
            case R.id.tv_about:
                startActivityByClass(AboutActivity.class);
                break;
            case R.id.tv_feedback:
                startActivityByClass(FeedbackActivity.class);
                break;
            case R.id.tv_delete:
                startActivityByClass(DeleteActivity.class);
                break;
            case R.id.tv_logout:
                // The token is cleared first, then every open activity is finished and only the
                // login screen remains.
                SharePreferenceUtil.put("token", "");
                MyApplication.finishAllActivities();
                startActivityByClass(LoginActivity.class);
                break;
        }
    }

    /**
     * Only a completed login carries the bind on, handing the result and the tencent handle to
     * QQUtil; on cancel, error or warning the bind simply stops.
     */
    private final IUiListener qqListener = new IUiListener() {

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(UiError qqError) {
        }

        @Override
        public void onComplete(Object object) {
            QQUtil.getInstance().initOpenIdAndToken(SetActivity.this, tencent, object);
        }

        @Override
        public void onWarning(int i) {
        }
    };

    /**
     * Registers the WeChat app, creates the QQ instance with this package's .fileprovider
     * authority, and registers this activity for QQUtil's onUserInfo and onUnionId callbacks.
     */
    private void initSdk() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext(), getPackageName() + ".fileprovider");
        QQUtil.getInstance().registerQQlistener(this);
    }

    @Override
    public void onUserInfo(QQBean info) {
        qqUserInfo = info;
        QQUtil.getInstance().getUnionId(this, tencent);
    }

    @Override
    public void onUnionId(String unionId) {
        // Type 2 sends the id with the stored profile: province, city, nickname, gender and the
        // figureurl_qq_2 picture; the WeChat code stays empty.
        presenter.bindThirdAccount(2, "", unionId,
                qqUserInfo.getProvince(), qqUserInfo.getCity(),
                qqUserInfo.getNickname(), qqUserInfo.getGender_type(),
                qqUserInfo.getFigureurl_qq_2());
    }

    @Override
    public void onFail(Throwable t, int code, String message) {
        // Base handling runs for every failure; code 7046 then opens the bound-confirm dialog and
        // 7048 the bound-user dialog, both showing the server message.
        super.onFail(t, code, message);

        if (code == 7046) {
            presenter.showBoundConfirmDialog(getSupportFragmentManager(), message);
        } else if (code == 7048) {
            presenter.showBoundUserDialog(getSupportFragmentManager(), userBean, message);
        }
    }
}
