/*
 * Checks registration by phone and SMS code against the test server, reusing the tap, type and
 * next helpers of LoginActivityTest. fill builds the screen, requests a code and fills the
 * password, confirmation and code fields. It then ticks the agreement box and taps register. The
 * two tests read which screen followed and what toast was shown.
 */
package com.ixrivio.lightness.login;

import static com.ixrivio.lightness.login.LoginActivityTest.click;
import static com.ixrivio.lightness.login.LoginActivityTest.next;
import static com.ixrivio.lightness.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.CheckBox;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.ServerRule;
import com.ixrivio.lightness.main.me.PersonalActivity;
import com.ixrivio.lightness.util.SharePreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private RegisterActivity fill(boolean rightCode) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.et_phone, "13800000002");
        click(activity, R.id.tv_get_code);
        // The send-success toast confirms the code request went through before the form is filled.
        assertEquals(activity.getString(R.string.words_send_success), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_password, "abc123");
        type(activity, R.id.et_confirm_password, "abc123");
        // Reads the code the server issued for this phone with type 1, as the user would read it
        // from the SMS.
        String code = rule.server.code("13800000002", 1);
        // For the wrong case any other six digits will do; choosing 111111 when the issued code is
        // 000000 keeps the two different.
        type(activity, R.id.et_verify_code, rightCode ? code : code.equals("000000") ? "111111" : "000000");
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        click(activity, R.id.bt_register);
        return activity;
    }

    @Test
    public void registerWithSmsCodeOpensProfile() {
        Intent intent = next(fill(true));
        assertEquals(PersonalActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", 0));
        assertFalse(SharePreferenceUtil.get("token").isEmpty());
    }

    @Test
    public void wrongCodeIsRefused() {
        RegisterActivity activity = fill(false);
        // The server's message for a mismatched code is shown, and no screen is started.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
    }
}
