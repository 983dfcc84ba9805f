/*
 * Runs the password reset on ForgetActivity against the ServerRule server. reset() creates the
 * account and requests a code. It then enters the server's code for type 2, a new password and the
 * given confirmation, and submits. One test covers a matching confirmation, the other a mismatch.
 */
package com.ixrivio.lightness.login;

import static com.ixrivio.lightness.login.LoginActivityTest.click;
import static com.ixrivio.lightness.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ForgetActivity reset(String confirm) {
        rule.server.addAccount("13800000003", "abc123");
        ForgetActivity activity = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(activity, R.id.et_phone, "13800000003");
        click(activity, R.id.tv_get_code);
        type(activity, R.id.et_code, rule.server.code("13800000003", 2));
        type(activity, R.id.et_password, "xyz789");
        // The confirmation is the test's argument, so one helper covers both matching and
        // mismatched input.
        type(activity, R.id.et_confirm_password, confirm);
        click(activity, R.id.bt_ok);
        return activity;
    }

    @Test
    public void resetWithCodeSetsNewPassword() {
        ForgetActivity activity = reset("xyz789");
        // the other version's fields in the shared layout are hidden here
        assertEquals(View.GONE, activity.findViewById(R.id.group_other).getVisibility());
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // On success the screen finishes.
        assertTrue(activity.isFinishing());
        // The new password then works with the login helper.
        assertTrue(LoginActivityTest.login("13800000003", "xyz789").isFinishing());
    }

    @Test
    public void differentPasswordsAreRefused() {
        // The confirmation differs from xyz789 only in its last character.
        ForgetActivity activity = reset("xyz788");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal.
        assertFalse(activity.isFinishing());
    }
}
