/*
 * Drives the splash, registration and phone-binding screens end to end against the test server
 * held by ServerRule. LoginActivityTest's type, click and next helpers fill fields, press buttons
 * and return the intent each screen starts. Verification codes are read back from the server with
 * rule.server.code instead of being received by text message.
 */
package com.ixrivio.lightness.activity.login;

import static com.ixrivio.lightness.api.ServerRule.body;
import static com.ixrivio.lightness.login.LoginActivityTest.click;
import static com.ixrivio.lightness.login.LoginActivityTest.next;
import static com.ixrivio.lightness.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.activity.guide.SplashActivity;
import com.ixrivio.lightness.activity.login.bound.BoundActivity;
import com.ixrivio.lightness.activity.login.registered.RegisterActivity;
import com.ixrivio.lightness.activity.main.MainActivity;
import com.ixrivio.lightness.activity.main.me.personal.CompleteUserInfoActivity;
import com.ixrivio.lightness.api.ApiClient;
import com.ixrivio.lightness.api.ServerRule;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.login.LoginActivity;
import com.ixrivio.lightness.main.WelcomeActivity;
import com.ixrivio.lightness.util.SharePreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The other version's splash, register and bind screens (they start its MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class OtherLoginFlowTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void splashAsksPrivacyOnceThenRoutesByLogin() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Accepting the privacy dialog on the first launch sends the app to the welcome screen.
        privacy.findViewById(R.id.bt_ok).performClick();
        assertEquals(WelcomeActivity.class.getName(), next(first).getComponent().getClassName());

        // The second splash is given no click at all. After two idle seconds it must route to
        // login, because no token has been stored in this test.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), next(later).getComponent().getClassName());
    }

    @Test
    public void registerWithCodeOpensProfileCompletion() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.et_account, "13800000008");
        // Tapping the code button makes the server issue a code, which the next line reads back.
        click(activity, R.id.tv_code);
        type(activity, R.id.et_code, rule.server.code("13800000008", 1));
        type(activity, R.id.et_password, "abc123");
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        click(activity, R.id.bt_login);

        // A successful registration leads to profile completion, not the main screen, and leaves a
        // token in the preferences.
        assertEquals(CompleteUserInfoActivity.class.getName(), next(activity).getComponent().getClassName());
        assertFalse(SharePreferenceUtil.get("token").isEmpty());
    }

    @Test
    public void bindToPhoneWithAccountJoinsThemAfter7049() {
        // The phone already has a password account, and the WeChat user is joined to it.
        rule.server.addAccount("13800000009", "abc123");
        // Signs in through the third-party endpoint with type 1 and code wx9 so that a WeChat user
        // exists. It is then saved and made current, so BoundActivity runs as that user with its
        // openId.
        UserBean weChat = ApiClient.getApi().thirdLogin(body("type", 1, "code", "wx9")).blockingFirst().getData();
        UserManager.getInstance().saveUser(weChat);
        UserManager.getInstance().switchUser(weChat.getId(), weChat.getId());
        BoundActivity activity = Robolectric.buildActivity(BoundActivity.class,
                new Intent().putExtra("openId", weChat.getOpenId())).setup().get();
        type(activity, R.id.et_phone, "13800000009");
        click(activity, R.id.get_code);
        type(activity, R.id.et_code, rule.server.code("13800000009", 3));
        click(activity, R.id.bt_replace);
        // Confirms the dialog that bt_replace opens. Without this click no next screen is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();

        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        // After the join, the current member's sub-user record must carry the phone as its bound
        // phone.
        assertEquals("13800000009", UserManager.getInstance()
                .getSubUser(UserManager.getInstance().getUseRecord().getAttrId()).getBindPhone());
    }
}
