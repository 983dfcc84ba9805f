/*
 * Shows the splash screen and decides where the app goes next. On first launch, while the
 * "firstEnter" preference is still true, it shows a privacy dialog. Confirming starts analytics,
 * clears the flag and opens the welcome screen; cancelling closes the activity. On later launches
 * it starts analytics at once and, after a 2000 ms delay on the main-thread handler, routes by the
 * saved token and the current sub-user's profile state. onDestroy drops pending handler work so
 * that a closed splash never routes.
 */
package com.ixrivio.lightness.activity.guide;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ixrivio.lightness.data.UserManager;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.activity.main.MainActivity;
import com.ixrivio.lightness.activity.main.me.personal.CompleteUserInfoActivity;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.login.LoginActivity;
import com.ixrivio.lightness.main.WelcomeActivity;
import com.ixrivio.lightness.mvp.guide.SplashContract;
import com.ixrivio.lightness.mvp.guide.SplashPresenter;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.widget.PrivacyDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashContract.SplashContractView {
    /**
     * Bound to the main looper so that the delayed routing runs on the UI thread; onDestroy clears
     * everything posted to it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        // Defaults to true, so a fresh install with no stored value takes the privacy-dialog path.
        boolean isFirst = SharePreferenceUtil.getBoolean("firstEnter", true);
        if (isFirst) {
            showPrivacyDialog();
        } else {
            initUmeng();
            //  判断是否登录
            handler.postDelayed(this::routeByLoginState, 2000);
        }
    }

    /**
     * 判断当前是否为登录状态,并跳转至相应的界面
     */
    private void routeByLoginState() {
        String token = SharePreferenceUtil.get("token");
        // A non-empty saved token counts as logged in. Otherwise the user goes to login, and the
        // splash finishes so that Back does not return to it.
        if (!StringUtil.isEmpty(token)) {
            routeByUserInfo();
        } else {
            startActivityByClass(LoginActivity.class);
            finish();
        }
    }

    /**
     * 判断当前用户是否完善本地用户信息,并跳转至相应的界面
     */
    private void routeByUserInfo() {
        UseRecord userRecord = UserManager.getInstance().getUseRecord();
        // Looks up the sub-user whose attr id is in the current use record. ifPerfect 1 means the
        // profile is complete; any other value sends the user to fill it in.
        UserBean.SubUserBean subUserBean = UserManager.getInstance().getSubUser(userRecord.getAttrId());
        if (subUserBean.getIfPerfect() == 1) {
            startActivityByClass(MainActivity.class);
        } else {
            startActivityByClass(CompleteUserInfoActivity.class);
        }
        finish();
    }

    /**
     * 隐私政策对话框
     */
    private void showPrivacyDialog() {
        final PrivacyDialog privacyDialog = new PrivacyDialog(this);
        privacyDialog.setConfirmListener(() -> {
            initUmeng();
            privacyDialog.dismiss();
            // The flag is written only on confirm, so cancelling leaves it true and the dialog
            // appears again on the next launch.
            SharePreferenceUtil.put("firstEnter", false);
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        });
        privacyDialog.setCancelListener(this::finish);
        privacyDialog.show();
    }

    private void initUmeng() {
        // Within this class it runs only after consent: from the confirm listener on first launch,
        // or directly on later launches.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "lightness", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void onDestroy() {
        // Leaving within the delay cancels the routing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    /**
     * Contract callback that opens the main screen directly and finishes the splash.
     */
    @Override
    public void onAutoLoginSuccess(String s) {
        startActivityByClass(MainActivity.class);
        finish();
    }
}
