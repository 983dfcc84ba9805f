/*
 * Checks the password reset screen end to end. It creates an account on the test server, requests
 * a code and reads it back, enters the new password twice and submits. It then expects the success
 * toast, the screen finishing, and a login with the new password that succeeds.
 */
package com.ixrivio.lightness.activity.login;

import static com.ixrivio.lightness.login.LoginActivityTest.click;
import static com.ixrivio.lightness.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.activity.login.forget.ForgetPasswordActivity;
import com.ixrivio.lightness.api.ServerRule;
import com.ixrivio.lightness.login.LoginActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The other version's account screens, on the program's presenters and server. */
@RunWith(RobolectricTestRunner.class)
public class OtherLoginTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void forgetPasswordResetsWithCode() {
        // The account must exist before the reset; its old password is abc123.
        rule.server.addAccount("13800000007", "abc123");
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(activity, R.id.et_account, "13800000007");
        click(activity, R.id.tv_code);
        type(activity, R.id.et_verify_code, rule.server.code("13800000007", 2));
        type(activity, R.id.et_new_password, "xyz789");
        type(activity, R.id.et_confirm_password, "xyz789");
        click(activity, R.id.bt_ok);

        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The login screen finishes only if the server accepts xyz789, which shows the reset was
        // stored.
        assertTrue(LoginActivityTest.login("13800000007", "xyz789").isFinishing());
    }
}
