/*
 * Tests binding a phone number to an account made by WeChat login, through BoundActivity against
 * the ServerRule server. bind() logs in with WeChat code wx1 and stores that account in
 * UserManager as LoginActivity would. It then fills in the phone and the server's code for type 3,
 * and submits. Before each test the server holds a password account for 13800000004, so binding
 * that number meets an existing account, while 13800000005 is free. Outcomes are read from the
 * latest dialog and from the Intent that next returns.
 */
package com.ixrivio.lightness.login;

import static com.ixrivio.lightness.login.LoginActivityTest.click;
import static com.ixrivio.lightness.login.LoginActivityTest.next;
import static com.ixrivio.lightness.login.LoginActivityTest.type;
import static com.ixrivio.lightness.api.ServerRule.body;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.ApiClient;
import com.ixrivio.lightness.api.ServerRule;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.main.MainActivity;
import com.ixrivio.lightness.main.me.PersonalActivity;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.widget.MessageDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BoundActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private static UserBean weChatLogin(String code) {
        // The same code gives back the same account, which the join test relies on after binding.
        return ApiClient.getApi().thirdLogin(body("type", 1, "code", code)).blockingFirst().getData();
    }

    private BoundActivity bind(String phone) {
        // as LoginActivity leaves things after a WeChat login without phone
        UserBean user = weChatLogin("wx1");
        UserManager.getInstance().saveUser(user);
        UserManager.getInstance().switchUser(user.getId(), user.getId());
        // The WeChat account's openId is passed to the screen as an extra.
        Intent intent = new Intent().putExtra("openId", user.getOpenId());
        BoundActivity activity = Robolectric.buildActivity(BoundActivity.class, intent).setup().get();
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.get_code);
        // The code is read after get_code is clicked, since the server issues it on that request.
        type(activity, R.id.et_code, rule.server.code(phone, 3));
        click(activity, R.id.bt_replace);
        return activity;
    }

    private static MessageDialog dialog(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is checked before the cast, so a wrong dialog fails on its text.
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        return (MessageDialog) dialog;
    }

    @Before
    public void phoneAccount() {
        rule.server.addAccount("13800000004", "abc123");
    }

    @Test
    public void freePhoneIsBoundAndProfileOpens() {
        BoundActivity activity = bind("13800000005");
        Intent intent = next(activity);
        assertEquals(PersonalActivity.class.getName(), intent.getComponent().getClassName());
        // The bound phone is read from the member that the use record points at.
        int id = UserManager.getInstance().getUseRecord().getAttrId();
        assertEquals("13800000005", UserManager.getInstance().getSubUser(id).getBindPhone());
    }

    @Test
    public void phoneWithAccountAsksAndJoinsOnConfirm7049() {
        BoundActivity activity = bind("13800000004");
        // Confirming the dialog joins the accounts, and MainActivity opens instead of the profile
        // screen.
        dialog("该手机号已注册，是否将微信账号绑定到该手机号的账号？").findViewById(R.id.bt_ok).performClick();
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("13800000004", UserManager.getInstance()
                .getSubUser(UserManager.getInstance().getUseRecord().getAttrId()).getBindPhone());
        // the WeChat login now reaches the phone's account
        assertEquals("13800000004", weChatLogin("wx1").getBindPhone());
    }

    @Test
    public void phoneWithOtherWeChatIsRefused7038() {
        // the phone's account already has another WeChat
        SharePreferenceUtil.put("token", ApiClient.getApi().login(body("phone", "13800000004", "password", "abc123"))
                .blockingFirst().getToken());
        ApiClient.getApi().bindThird(body("type", 1, "code", "wx2")).blockingFirst();

        BoundActivity activity = bind("13800000004");
        dialog("该手机号已绑定其他微信账号，无法绑定").findViewById(R.id.bt_ok).performClick();
        // Once the refusal is dismissed, next yields null.
        assertNull(next(activity));
    }
}
