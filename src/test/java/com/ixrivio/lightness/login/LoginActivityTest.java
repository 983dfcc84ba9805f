/*
 * Drives the login screen under Robolectric against the test server that ServerRule runs. Each
 * test fills the phone and password fields, taps buttons, then checks which screen starts next,
 * what lands in shared preferences and UserManager, and which toast shows. The static helpers
 * click, type, next and login are shared with other test classes. login builds a fresh activity,
 * types both fields and taps the login button, so each test only seeds server accounts and reads
 * the outcome. Third-party sign-in is covered by passing a WeChat SendAuth response through
 * WXEntryActivity and by tapping the QQ button.
 */
package com.ixrivio.lightness.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.ServerRule;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.main.MainActivity;
import com.ixrivio.lightness.main.me.PersonalActivity;
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * A new rule per test; tests reach its server through rule.server to add accounts and set
     * profile fields before the screen sends its request.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /** a tap as a user makes it, after the debounce of the last one has passed */
    public static void click(Activity activity, int id) {
        // Zeroing the shared timestamp makes the app's click guard see this tap as long after the
        // last one, so a second tap in the same test is not dropped.
        ClickUtil.lastClickTime = 0;
        // Runs pending main-looper work first, so posts left by earlier steps do not run after the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        // Idling again runs whatever the click posted, so the assertions that follow see its
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Pops the next intent the activity started, or returns null if there is none; each call
     * consumes one, so call it once per expected start.
     */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static LoginActivity login(String phone, String password) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // typing.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_password, password);
        click(activity, R.id.bt_login);
        return activity;
    }

    @Test
    public void passwordLoginStoresTokenAndOpensProfileWhileIncomplete() {
        // addAccount returns the account's id, compared below with the attrId of the record
        // UserManager switched to.
        int id = rule.server.addAccount("13800000001", "abc123");
        LoginActivity activity = login("13800000001", "abc123");

        Intent intent = next(activity);
        assertEquals(PersonalActivity.class.getName(), intent.getComponent().getClassName());
        // The profile screen gets type 1 here because the account's profile is unfinished; a
        // missing extra reads as 0 and fails the check.
        assertEquals(1, intent.getIntExtra("type", 0));
        assertFalse(SharePreferenceUtil.get("token").isEmpty());
        assertEquals(id, UserManager.getInstance().getUseRecord().getAttrId());
        assertEquals("13800000001", SharePreferenceUtil.get("account"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void completeProfileGoesToMain() {
        int id = rule.server.addAccount("13800000001", "abc123");
        // Setting ifPerfect to 1 on the server's person record marks the profile complete, which
        // sends login to MainActivity instead of the profile step.
        rule.server.person(id).addProperty("ifPerfect", 1);
        assertEquals(MainActivity.class.getName(), next(login("13800000001", "abc123")).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        rule.server.addAccount("13800000001", "abc123");
        LoginActivity activity = login("13800000001", "abc999");
        // The toast repeats the server's error text for a wrong password rather than a local
        // string.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
        // No token is written when the server refuses the login.
        assertTrue(SharePreferenceUtil.get("token").isEmpty());
    }

    @Test
    public void badPhoneIsRefusedBeforeAnyRequest() {
        // A seven-digit phone is rejected by the screen's own check, so the toast is the local
        // prompt and nothing is started.
        LoginActivity activity = login("1380000", "abc123");
        assertEquals(activity.getString(R.string.words_input_phone), ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
    }

    @Test
    public void weChatCodeFromEntryActivityLogsInOnResume() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // Pausing first lets the later resume() act as the return from WeChat, which is when the
        // screen looks for a stored code.
        controller.pause();
        // WeChat answers the SendAuth request through WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        // onResp stores the response code under wx_code in shared preferences, where the login
        // screen reads it on resume.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        assertEquals("wx-code-1", SharePreferenceUtil.get("wx_code"));

        // On resume the stored code is sent to log in. The openId handed to BoundActivity is the
        // code with a wx_ prefix, and wx_code is emptied so a later resume does not log in again.
        controller.resume();
        Intent intent = next(controller.get());
        // a new WeChat account has no phone yet
        assertEquals(BoundActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("wx_wx-code-1", intent.getStringExtra("openId"));
        assertEquals("", SharePreferenceUtil.get("wx_code"));
    }

    @Test
    public void qqLoginRunsUserInfoAndUnionIdIntoServerLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The whole QQ flow finishes inside the click's looper idling; no callback is fed by hand.
        click(activity, R.id.qq);
        Intent intent = next(activity);
        assertEquals(BoundActivity.class.getName(), intent.getComponent().getClassName());
        String openId = intent.getStringExtra("openId");
        assertTrue(openId.startsWith("qq_UID_"));
        int id = UserManager.getInstance().getUseRecord().getAttrId();
        // The member saved for the new account takes its nickname from the QQ profile, which
        // starts with QQ here.
        assertTrue(UserManager.getInstance().getSubUser(id).getNickName().startsWith("QQ"));
    }
}
