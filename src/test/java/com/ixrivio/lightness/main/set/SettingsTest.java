/*
 * Drives the settings screens end to end under Robolectric against the in-process server that
 * ServerRule starts. Each test begins logged in as a freshly registered account. It works the
 * screens through small view helpers, then checks the screen, shared preferences, UserManager or a
 * fresh login call. The click helpers idle the main looper afterwards, so posted work has run
 * before the asserts. The dialog helpers act on the latest dialog shown, so they must follow the
 * click that opened it. The account id attrId and the token kept in preferences are the state the
 * tests share with the app.
 */
package com.ixrivio.lightness.main.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.ApiClient;
import com.ixrivio.lightness.api.ApiService;
import com.ixrivio.lightness.api.ServerRule;
import com.ixrivio.lightness.api.bean.BaseResponse;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.login.BoundActivity;
import com.ixrivio.lightness.login.LoginActivity;
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.RequestBodyUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.TTSUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * The settings jobs (issues 8 and 9) through the screens, against stubs/server started in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "abc123";

    /**
     * Started per test; its server hands out the SMS codes read through rule.server.code and keeps
     * what the app sends, such as feedback entries.
     */
    @Rule
    public ServerRule rule = new ServerRule();
    private ApiService api;
    /**
     * Id of the account registered before each test; most asserts compare results against it.
     */
    private int attrId;

    @Before
    public void loggedIn() {
        // Reports the active network as Wi-Fi so screens that check connectivity see one, then
        // registers PHONE so every test starts with a stored session.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        api = ApiClient.getApi();
        attrId = signUp(PHONE);
    }

    /** Registers phone and keeps its session as login does; returns the account id. */
    private int signUp(String phone) {
        // A code is requested first, and register is then sent the code the server issued for this
        // phone with type 1; blockingFirst makes both calls synchronous.
        api.sendCode(json("phone", phone, "type", 1)).blockingFirst();
        BaseResponse<UserBean> reply = api.register(json("phone", phone, "password", PASSWORD,
                "code", rule.server.code(phone, 1))).blockingFirst();
        // Token, saved user and current user are set as login leaves them, so the screens act for
        // this account.
        SharePreferenceUtil.put("token", reply.getToken());
        UserManager.getInstance().saveUser(reply.getData());
        UserManager.getInstance().switchUser(reply.getData().getId(), reply.getData().getId());
        return reply.getData().getId();
    }

    /**
     * Reads kv as key, value pairs into a map and builds the request body from it. A later
     * duplicate key overwrites an earlier one. An odd count throws ArrayIndexOutOfBoundsException
     * on the last key. Example: json("phone", p, "type", 1) gives {phone=p, type=1}.
     */
    private static RequestBody json(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return RequestBodyUtil.getRequestBody(map);
    }

    /**
     * Logs in through the API and returns the account id on code 200, else the code negated; for
     * example, a 400 reply gives -400.
     */
    private int loginId(String phone, String password) {
        BaseResponse<UserBean> reply = api.login(json("phone", phone, "password", password)).blockingFirst();
        return reply.getCode() == 200 ? reply.getData().getId() : -reply.getCode();
    }

    /**
     * Zeroes ClickUtil.lastClickTime so a click right after another in the same test does not
     * depend on the earlier one. It then idles the main looper so work the click posted has run
     * before the caller asserts.
     */
    private static void click(Activity activity, int id) {
        ClickUtil.lastClickTime = 0;
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Presses OK on the MessageDialog on screen. */
    private static void confirm() {
        // Idling after the press lets the dialog's action finish before the caller asserts.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks the item at this index in the latest AlertDialog; unlike click, it does not idle the
     * looper afterwards.
     */
    private static void choose(int item) {
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    /**
     * Class name of the next activity this one started, or null if there is none;
     * getNextStartedActivity consumes the entry, so a second call sees the one after.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Controller of the screen built by startSet, kept so a test can drive its lifecycle, as the
     * WeChat test does with pause and resume.
     */
    private ActivityController<SetActivity> set;

    private SetActivity startSet() {
        set = Robolectric.buildActivity(SetActivity.class).setup();
        return set.get();
    }

    @Test
    public void unitChosenInSettingsIsTheOneHomeReads() {
        SetActivity screen = startSet();
        // The unit defaults to kg. Item 1 of the unit dialog switches it, and the choice is saved
        // under weightUnit plus the account id, so it is kept per account.
        assertEquals("kg", text(screen, R.id.tv_unit));
        click(screen, R.id.unit);
        choose(1);
        String jin = screen.getString(R.string.words_set_jin);
        assertEquals(jin, text(screen, R.id.tv_unit));
        assertEquals(jin, SharePreferenceUtil.getWeightUnit("weightUnit" + attrId));
    }

    @Test
    public void voiceOffSilencesTheSpokenWeight() {
        SetActivity screen = startSet();
        // Idles first so pending start-up work has run before the last TextToSpeech instance is
        // taken.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        click(screen, R.id.voice);
        // Item 1 turns voice off, after which ttsPlay speaks nothing; item 0 turns it back on and
        // the same text is spoken.
        choose(1);
        assertEquals(screen.getString(R.string.words_off), text(screen, R.id.tv_voice));
        TTSUtil.getInstance().ttsPlay("60.5");
        assertNull(tts.getLastSpokenText());
        click(screen, R.id.voice);
        choose(0);
        TTSUtil.getInstance().ttsPlay("60.5");
        assertEquals("60.5", tts.getLastSpokenText());
    }

    /**
     * Builds and starts the given screen, types old as the current password and xyz789 as both new
     * and confirm, then presses OK. The screen is returned so callers read isFinishing as success.
     */
    private Activity changePassword(Class<? extends Activity> screenClass, String old) {
        Activity screen = Robolectric.buildActivity(screenClass).setup().get();
        type(screen, R.id.et_old_password, old);
        type(screen, R.id.et_new_password, "xyz789");
        type(screen, R.id.et_confirm_password, "xyz789");
        click(screen, R.id.bt_ok);
        return screen;
    }

    @Test
    public void changedPasswordLogsIn() {
        assertTrue(changePassword(ModifyPasswordActivity.class, PASSWORD).isFinishing());
        // Clearing the token first means a non-empty token afterwards comes from the login with
        // the new password.
        SharePreferenceUtil.put("token", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "xyz789");
        click(login, R.id.bt_login);
        assertFalse(SharePreferenceUtil.get("token").isEmpty());
    }

    @Test
    public void wrongOldPasswordKeepsThePassword() {
        // With a wrong current password the screen stays open, an error toast is shown and the old
        // password still logs in to the same account.
        assertFalse(changePassword(ModifyPasswordActivity.class, "wrong12").isFinishing());
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(attrId, loginId(PHONE, PASSWORD));
    }

    /** Asks a change-phone code for phone on screenClass and types it (or code when given). */
    private Activity replace(Class<? extends Activity> screenClass, String phone, String code) {
        Activity screen = Robolectric.buildActivity(screenClass).setup().get();
        type(screen, R.id.et_phone, phone);
        // Pressing get_code has the server issue the code that rule.server.code(phone, 4) then
        // reads; type 4 is the code kind used for changing the phone.
        click(screen, R.id.get_code);
        type(screen, R.id.et_code, code != null ? code : rule.server.code(phone, 4));
        click(screen, R.id.bt_replace);
        return screen;
    }

    @Test
    public void phoneChangesWithTheSmsCode() {
        String phone = "13900000002";
        // Changing to a free number with the right code finishes the screen. It updates the bound
        // phone in UserManager and the account key in preferences, and the new number then logs in
        // to the same account.
        assertTrue(replace(ReplacePhoneActivity.class, phone, null).isFinishing());
        assertEquals(phone, UserManager.getInstance().getSubUser(attrId).getBindPhone());
        assertEquals(phone, SharePreferenceUtil.get("account"));
        assertEquals(attrId, loginId(phone, PASSWORD));
    }

    @Test
    public void wrongCodeLeavesThePhone() {
        // A wrong code keeps the screen open and leaves the bound phone as it was.
        assertFalse(replace(ReplacePhoneActivity.class, "13900000003", "000000x").isFinishing());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, UserManager.getInstance().getSubUser(attrId).getBindPhone());
    }

    /** 7033: the phone belongs to another account; its tips screen takes it over. */
    private void takeOver(Class<? extends Activity> phoneScreen, Class<? extends Activity> tipsScreen) {
        String other = "13900000004";
        // Saved before signUp overwrites it with the second account's token.
        String token = SharePreferenceUtil.get("token");
        signUp(other);
        // Session back on the first account, so the change is requested by it and not by the
        // number's owner.
        SharePreferenceUtil.put("token", token);
        UserManager.getInstance().switchUser(attrId, attrId);
        // The change screen starts the tips screen instead of finishing; the tips screen is built
        // from that started intent so it gets the same extras.
        Activity screen = replace(phoneScreen, other, null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(tipsScreen.getName(), intent.getComponent().getClassName());
        Activity tips = Robolectric.buildActivity(tipsScreen, intent).setup().get();
        // OK on the tips screen opens a confirmation dialog. Confirming finishes the screen with
        // result code 101, and the number then logs in to the first account.
        click(tips, R.id.bt_ok);
        confirm();
        assertTrue(tips.isFinishing());
        assertEquals(101, shadowOf(tips).getResultCode());
        assertEquals(attrId, loginId(other, PASSWORD));
    }

    @Test
    public void phoneOfAnotherAccountIsTakenOverAfterTheTips() {
        takeOver(ReplacePhoneActivity.class, ReplaceTipsActivity.class);
        assertEquals("13900000004", UserManager.getInstance().getSubUser(attrId).getBindPhone());
    }

    @Test
    public void weChatBindsAndUnbinds() {
        SetActivity screen = startSet();
        // the code WXEntryActivity leaves when WeChat answers the auth request
        SharePreferenceUtil.put("wx_code", "wxcode1");
        // Pausing and resuming runs onResume again, after which the row reads words_bounded.
        // Unbinding through the confirm dialog gives words_bound.
        set.pause().resume();
        assertEquals(screen.getString(R.string.words_bounded), text(screen, R.id.tv_wx));
        click(screen, R.id.wx);
        confirm();
        assertEquals(screen.getString(R.string.words_bound), text(screen, R.id.tv_wx));
    }

    @Test
    public void qqBindsAndUnbinds() {
        SetActivity screen = startSet();
        // The first tap binds QQ with no dialog; the second tap needs the confirm dialog before
        // the row changes back.
        click(screen, R.id.tv_qq);
        assertEquals(screen.getString(R.string.words_bounded), text(screen, R.id.tv_qq));
        click(screen, R.id.tv_qq);
        confirm();
        assertEquals(screen.getString(R.string.words_bound), text(screen, R.id.tv_qq));
    }

    @Test
    public void phoneBoundFromSettingsShowsItsRows() {
        // an account made by a WeChat login, without phone
        BaseResponse<UserBean> reply = api.thirdLogin(json("type", 1, "code", "wxnew")).blockingFirst();
        // Same session setup as signUp, but for the account this third-party login created.
        SharePreferenceUtil.put("token", reply.getToken());
        UserManager.getInstance().saveUser(reply.getData());
        UserManager.getInstance().switchUser(reply.getData().getId(), reply.getData().getId());
        SetActivity screen = startSet();
        // With no phone, the change-phone row is hidden and the bind-phone row is offered.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_modify_phone).getVisibility());
        click(screen, R.id.tv_bound_phone);
        // The bind screen is started for a result and built from that intent, then bound with a
        // type 3 code. Robolectric does not hand results back by itself, so receiveResult passes
        // code 101 and its intent to the settings screen, which then swaps the two rows.
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity bound = Robolectric.buildActivity(BoundActivity.class, intent).setup().get();
        String phone = "13900000006";
        type(bound, R.id.et_phone, phone);
        click(bound, R.id.get_code);
        type(bound, R.id.et_code, rule.server.code(phone, 3));
        click(bound, R.id.bt_replace);
        assertEquals(101, shadowOf(bound).getResultCode());
        shadowOf(screen).receiveResult(intent, 101, shadowOf(bound).getResultIntent());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_modify_phone).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_bound_phone).getVisibility());
    }

    @Test
    public void aboutShowsTheInstalledVersion() {
        SetActivity screen = startSet();
        click(screen, R.id.tv_about);
        Intent about = shadowOf(screen).getNextStartedActivity();
        // The About screen is built from the intent the settings screen started; its version line
        // is expected to read 1.0.
        assertEquals("版本号：1.0", text(Robolectric.buildActivity(AboutActivity.class, about).setup().get(), R.id.tv_version));
    }

    @Test
    public void feedbackReachesTheServer() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(screen, R.id.et_content, "请增加英制单位");
        click(screen, R.id.bt_ok);
        assertTrue(screen.isFinishing());
        // The server rule records each feedback body as a JSON object; the first entry's content
        // must be the typed text.
        assertEquals("请增加英制单位", rule.server.feedback.get(0).get("content").getAsString());
    }

    @Test
    public void deletedAccountIsGoneAndLoginShows() {
        DeleteActivity screen = Robolectric.buildActivity(DeleteActivity.class).setup().get();
        // Deleting goes through the confirm dialog. Afterwards the login screen is started, the
        // token is cleared, and the server answers 400 to the old credentials.
        click(screen, R.id.bt_ok);
        confirm();
        assertEquals(LoginActivity.class.getName(), started(screen));
        assertEquals("", SharePreferenceUtil.get("token"));
        assertEquals(-400, loginId(PHONE, PASSWORD));
    }

    @Test
    public void logoutClosesEveryScreenAndShowsLogin() {
        SetActivity screen = startSet();
        // A second screen is open too, so the test shows that logout finishes screens other than
        // settings.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        click(screen, R.id.tv_logout);
        assertEquals("", SharePreferenceUtil.get("token"));
        assertTrue(screen.isFinishing() && help.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(screen));
    }

    // the other version's screens (issue 9), on the same presenters

    @Test
    public void otherVersionChangesThePassword() {
        // The same password-change check on the screens in the activity.set packages; afterwards
        // the new password must log in to the same account.
        assertTrue(changePassword(com.ixrivio.lightness.activity.set.pass.ModifyPasswordActivity.class, PASSWORD).isFinishing());
        assertEquals(attrId, loginId(PHONE, "xyz789"));
    }

    @Test
    public void otherVersionTakesThePhoneOverAfterItsTips() {
        takeOver(com.ixrivio.lightness.activity.set.phone.ReplacePhoneActivity.class,
                com.ixrivio.lightness.activity.set.phone.ReplaceTipsActivity.class);
    }
}
