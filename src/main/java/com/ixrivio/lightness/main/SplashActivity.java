/*
 * Chooses the first screen at launch. On the first launch a privacy dialog is shown: agreeing
 * starts analytics, stores firstEnter as false and opens the welcome screen, while cancelling
 * closes the app. Later launches start analytics and check the stored token after 2 s. An empty
 * token leads to login; otherwise the main screen opens if the current member's profile is
 * complete (ifPerfect 1), or the personal screen with type 1 if not.
 */
package com.ixrivio.lightness.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.base.BaseActivity;
import com.ixrivio.lightness.widget.PrivacyDialog;
import com.ixrivio.lightness.login.LoginActivity;
import com.ixrivio.lightness.main.me.PersonalActivity;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.util.VersionUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import com.ixrivio.lightness.data.UserManager;

/**
 * SplashActivity 启动页面
 */

public class SplashActivity extends BaseActivity {
    /**
     * Bound to the main looper so the delayed login check runs on the UI thread and can be
     * cancelled in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private void navigateToNextScreen() {
        UseRecord useRecord = UserManager.getInstance().getUseRecord();
        UserBean.SubUserBean currentUser = UserManager.getInstance().getSubUser(useRecord.getAttrId());
        // Any value other than 1 sends the member to finish their profile first.
        if (currentUser.getIfPerfect() == 1) {
            startActivityByClass(MainActivity.class);
        } else {
            startActivityWithType(PersonalActivity.class, 1);
        }
        finish();
    }

    private void initAnalytics() {
        // Analytics is set up only in non-debug builds, and only after the privacy dialog has been
        // agreed to at least once.
        if (!VersionUtil.isDebugApp(this)) {
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "lightness", UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
    }

    private void checkFirstEnter() {
        // The default of true means that a missing value counts as the first launch.
        if (SharePreferenceUtil.getBoolean("firstEnter", true)) {
            showPrivacyDialog();
        } else {
            initAnalytics();
            handler.postDelayed(this::checkLoginAndProceed, 2000);
        }
    }

    private void checkLoginAndProceed() {
        String token = SharePreferenceUtil.get("token");
        if (!StringUtil.isEmpty(token)) {
            navigateToNextScreen();
        } else {
            startActivityByClass(LoginActivity.class);
            finish();
        }
    }

    private void onPrivacyAgreed(PrivacyDialog dialog) {
        initAnalytics();
        dialog.dismiss();
        // Stored before leaving, so the dialog is not shown on later launches.
        SharePreferenceUtil.put("firstEnter", false);
        startActivityByClass(WelcomeActivity.class);
        finish();
    }

    private void showPrivacyDialog() {
        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.setConfirmListener(() -> onPrivacyAgreed(dialog));
        dialog.setCancelListener(this::finish);
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        checkFirstEnter();
    }

    @Override
    public void onDestroy() {
        // Leaving within the delay cancels the login check.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
