/*
 * Runs the login screen, which offers phone-and-password, WeChat and QQ login; all three go
 * through LoginPresenter and end in onLoginSuccess. The WeChat result comes back as a "wx_code"
 * preference, which onResume reads. The QQ result arrives in onActivityResult, then onUserInfo,
 * then onUnionId, and onUnionId relies on the user info saved in the step before. The
 * show-password checkbox only changes how the password field is drawn.
 */
package com.ixrivio.lightness.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.QQBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.main.MainActivity;
import com.ixrivio.lightness.main.me.PersonalActivity;
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.QQUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import com.ixrivio.lightness.mvp.login.LoginView;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.mvp.login.LoginPresenter;

/**
 * 登录
 */
@SuppressLint("NonConstantResourceId")
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginView.LoginCallback,
    CompoundButton.OnCheckedChangeListener, QQUtil.OnQQListener {
  @BindView(R.id.et_phone)
  public EditText etPhone;
  @BindView(R.id.et_password)
  public EditText etPassword;
  @BindView(R.id.checkbox)
  public CheckBox checkbox;

  private IWXAPI wxApi;
  private Tencent qqAuth;
  /**
   * Set by onUserInfo and read by onUnionId, so the union-id callback must follow the user-info
   * callback.
   */
  private QQBean qqUserInfo;

  @Override
  public LoginPresenter createPresenter() {
    return new LoginPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  public void onLoginSuccess(UserBean user) {
    // The entered phone is remembered so that initViews can prefill it next time.
    SharePreferenceUtil.put("account", getTextFromView(etPhone));
    UserManager.getInstance().saveUser(user);
    // The same id is passed as both arguments.
    UserManager.getInstance().switchUser(user.getId(), user.getId());
    // Only an ifPerfect value of 1 goes to MainActivity. Any other value takes the branch below,
    // which chooses a screen by whether a bound phone is present.
    if (user.getIfPerfect() == 1) {
      startActivityByClass(MainActivity.class);
    } else { // 未完善资料
      if (StringUtil.isEmpty(user.getBindPhone())) { // 未绑定
        Intent intent = new Intent(this, BoundActivity.class);
        intent.putExtra("openId", user.getOpenId());
        startActivity(intent);
      } else {
        startActivityWithType(PersonalActivity.class, 1);
      }
    }
    // Finished on every branch, so the login screen is always closed after a successful login.
    this.finish();
  }

  @Override
  public void initViews() {
    etPhone.setText(SharePreferenceUtil.get("account"));
    checkbox.setOnCheckedChangeListener(this);
    initSdks();
  }

  /**
   * Only onComplete does work: it hands the response to QQUtil to set up the open id and token. The other
   * callbacks are empty, so those outcomes do nothing here.
   */
  private final IUiListener qqLoginListener = new IUiListener() {
    @Override
    public void onComplete(Object response) {
      QQUtil.getInstance().initOpenIdAndToken(LoginActivity.this, qqAuth, response);
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onWarning(int code) {
    }

    @Override
    public void onCancel() {
    }
  };

  private void initSdks() {
    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    wxApi.registerApp("YOUR_WECHAT_APP_ID");
    qqAuth = Tencent.createInstance("YOUR_QQ_APP_ID",
        getApplicationContext(), "com.ixrivio.lightness.fileprovider");
    // Registers this activity as the QQUtil listener, which is how onUserInfo and onUnionId get
    // called.
    QQUtil.getInstance().registerQQlistener(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // QQ 登录回调
    if (requestCode == 11101) {
      // Only results with request code 11101 reach the Tencent SDK and the superclass; results
      // with any other request code are not passed on.
      Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onUserInfo(QQBean entity) {
    qqUserInfo = entity;
    QQUtil.getInstance().getUnionId(this, qqAuth);
  }

  @Override
  public void onUnionId(String unionId) {
    presenter.loginWithUnionId(2, unionId, qqUserInfo.getProvince(),
        qqUserInfo.getCity(), qqUserInfo.getNickname(),
        qqUserInfo.getGender_type(), qqUserInfo.getFigureurl_qq_2());
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    // Moves the cursor back to the end, because swapping the transformation method resets the
    // selection.
    etPassword.setSelection(etPassword.getText().length());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    qqAuth.logout(this);
    if (wxApi != null) {
      wxApi.unregisterApp();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    String wxCode = SharePreferenceUtil.get("wx_code");
    // Clearing the stored code after use stops a later resume from logging in with the same code
    // again.
    if (!wxCode.isEmpty()) {
      presenter.loginWithCode(1, wxCode);
      SharePreferenceUtil.put("wx_code", "");
    }
  }

  @OnClick({R.id.bt_login, R.id.weChat, R.id.qq, R.id.tv_register, R.id.tv_forget})
  public void onViewClick(View view) {
    // Fast-click checks guard only the cases that start SDK or network work; register and
    // forgot-password just open screens.
    switch (view.getId()) {
      case R.id.weChat: // 微信
        if (ClickUtil.isFastClick()) return;
        if (checkNetwork()) {
          presenter.startWeChatAuth(this, wxApi);
        }
        break;
      case R.id.qq: // QQ
        if (ClickUtil.isFastClick()) return;
        if (checkNetwork()) {
          presenter.startQQAuth(this, qqAuth, qqLoginListener);
        }
        break;
      case R.id.tv_register: // 注册
        startActivityByClass(RegisterActivity.class);
        break;
      case R.id.tv_forget: // 忘记密码
        startActivityByClass(ForgetActivity.class);
        break;
      case R.id.bt_login: // 登录
        if (ClickUtil.isFastClick()) return;
        // The presenter checks both fields first, and login runs only when that check passes.
        if (presenter.checkLoginInput(etPhone, etPassword)) {
          presenter.login(getTextFromView(etPhone), getTextFromView(etPassword));
        }
        break;
    }
  }
}
