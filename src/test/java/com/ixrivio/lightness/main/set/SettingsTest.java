package com.ixrivio.lightness.main.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.ApiClient;
import com.ixrivio.lightness.api.ApiService;
import com.ixrivio.lightness.api.bean.BaseResponse;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.login.LoginActivity;
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.RequestBodyUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.TTSUtil;

import org.junit.After;
import org.junit.Before;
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
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Settings jobs (issue 8) against the server replacement, through the screens as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "abc123";

    private BackendServer server;
    private ApiService api;
    private int attrId;

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        server = BackendServer.start(0);
        ApiClient.setBaseUrl(server.baseUrl());
        api = ApiClient.getApi();
        attrId = signUp(PHONE, PASSWORD);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Registers phone on the server and stores the session as login does; returns the account id. */
    private int signUp(String phone, String password) {
        api.sendCode(body("phone", phone, "type", 1)).blockingFirst();
        BaseResponse<UserBean> reply = api.register(body("phone", phone, "password", password,
                "code", server.code(phone, 1))).blockingFirst();
        SharePreferenceUtil.put("token", reply.token);
        UserManager.getInstance().saveUser(reply.getData());
        UserManager.getInstance().switchUser(reply.getData().getId(), reply.getData().getId());
        return reply.getData().getId();
    }

    private static okhttp3.RequestBody body(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return RequestBodyUtil.getRequestBody(map);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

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

    /** Confirms the MessageDialog on screen. */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseItem(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<SetActivity> setController;

    private SetActivity startSet() throws InterruptedException {
        setController = Robolectric.buildActivity(SetActivity.class).setup();
        SetActivity set = setController.get();
        await(() -> !text(set, R.id.tv_wx).isEmpty());
        return set;
    }

    private Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void unitChosenInSettingsIsTheOneHomeReads() throws Exception {
        SetActivity set = startSet();
        assertEquals("kg", text(set, R.id.tv_unit));
        click(set, R.id.unit);
        chooseItem(1);
        String jin = set.getString(R.string.words_set_jin);
        assertEquals(jin, text(set, R.id.tv_unit));
        assertEquals(jin, SharePreferenceUtil.getWeightUnit("weightUnit" + attrId));
    }

    @Test
    public void voiceOffSilencesTheSpokenWeight() throws Exception {
        SetActivity set = startSet();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        click(set, R.id.voice);
        chooseItem(1);
        assertEquals(set.getString(R.string.words_off), text(set, R.id.tv_voice));
        TTSUtil.getInstance().ttsPlay("60.5");
        assertNull(tts.getLastSpokenText());
        click(set, R.id.voice);
        chooseItem(0);
        TTSUtil.getInstance().ttsPlay("60.5");
        assertEquals("60.5", tts.getLastSpokenText());
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(screen, R.id.et_old_password, PASSWORD);
        type(screen, R.id.et_new_password, "xyz789");
        type(screen, R.id.et_confirm_password, "xyz789");
        click(screen, R.id.bt_ok);
        await(screen::isFinishing);
        SharePreferenceUtil.put("token", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "xyz789");
        click(login, R.id.bt_login);
        await(() -> !SharePreferenceUtil.get("token").isEmpty());
    }

    @Test
    public void wrongOldPasswordKeepsThePassword() throws Exception {
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(screen, R.id.et_old_password, "wrong12");
        type(screen, R.id.et_new_password, "xyz789");
        type(screen, R.id.et_confirm_password, "xyz789");
        click(screen, R.id.bt_ok);
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(200, api.login(body("phone", PHONE, "password", PASSWORD)).blockingFirst().code);
    }

    private ReplacePhoneActivity askCode(String phone) throws InterruptedException {
        ReplacePhoneActivity screen = Robolectric.buildActivity(ReplacePhoneActivity.class).setup().get();
        type(screen, R.id.et_phone, phone);
        click(screen, R.id.get_code);
        await(() -> server.code(phone, 4) != null);
        return screen;
    }

    @Test
    public void phoneChangesWithTheSmsCode() throws Exception {
        String phone = "13900000002";
        ReplacePhoneActivity screen = askCode(phone);
        type(screen, R.id.et_code, server.code(phone, 4));
        click(screen, R.id.bt_replace);
        await(screen::isFinishing);
        assertEquals(phone, UserManager.getInstance().getSubUser(attrId).getBindPhone());
        assertEquals(phone, SharePreferenceUtil.get("account"));
    }

    @Test
    public void wrongCodeLeavesThePhone() throws Exception {
        ReplacePhoneActivity screen = askCode("13900000003");
        type(screen, R.id.et_code, "0000000");
        click(screen, R.id.bt_replace);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(PHONE, UserManager.getInstance().getSubUser(attrId).getBindPhone());
    }

    @Test
    public void phoneOfAnotherAccountIsTakenOverAfterTheTips() throws Exception {
        String other = "13900000004";
        String token = SharePreferenceUtil.get("token");
        signUp(other, PASSWORD);
        SharePreferenceUtil.put("token", token);
        UserManager.getInstance().switchUser(attrId, attrId);
        ReplacePhoneActivity screen = askCode(other);
        type(screen, R.id.et_code, server.code(other, 4));
        click(screen, R.id.bt_replace);
        Intent[] tips = new Intent[1];
        await(() -> (tips[0] = nextStarted(screen)) != null);
        assertEquals(ReplaceTipsActivity.class.getName(), tips[0].getComponent().getClassName());
        ReplaceTipsActivity tipsScreen = Robolectric.buildActivity(ReplaceTipsActivity.class, tips[0]).setup().get();
        click(tipsScreen, R.id.bt_ok);
        confirmDialog();
        await(tipsScreen::isFinishing);
        assertEquals(101, shadowOf(tipsScreen).getResultCode());
        assertEquals(other, UserManager.getInstance().getSubUser(attrId).getBindPhone());
        assertEquals(attrId, api.login(body("phone", other, "password", PASSWORD)).blockingFirst().getData().getId());
    }

    @Test
    public void weChatBindsAndUnbinds() throws Exception {
        SetActivity set = startSet();
        // the code WXEntryActivity leaves when WeChat answers the auth request
        SharePreferenceUtil.put("wx_code", "wxcode1");
        setController.pause().resume();
        String bounded = set.getString(R.string.words_bounded);
        await(() -> bounded.equals(text(set, R.id.tv_wx)));
        click(set, R.id.wx);
        confirmDialog();
        await(() -> set.getString(R.string.words_bound).equals(text(set, R.id.tv_wx)));
    }

    @Test
    public void qqBindsAndUnbinds() throws Exception {
        SetActivity set = startSet();
        click(set, R.id.tv_qq);
        String bounded = set.getString(R.string.words_bounded);
        await(() -> bounded.equals(text(set, R.id.tv_qq)));
        click(set, R.id.tv_qq);
        confirmDialog();
        await(() -> set.getString(R.string.words_bound).equals(text(set, R.id.tv_qq)));
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(screen, R.id.et_content, "请增加英制单位");
        click(screen, R.id.bt_ok);
        await(screen::isFinishing);
        assertEquals("请增加英制单位", server.feedback.get(0).get("content").getAsString());
    }

    @Test
    public void deletedAccountIsGoneAndLoginShows() throws Exception {
        DeleteActivity screen = Robolectric.buildActivity(DeleteActivity.class).setup().get();
        click(screen, R.id.bt_ok);
        confirmDialog();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted(screen)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("", SharePreferenceUtil.get("token"));
        assertEquals(400, api.login(body("phone", PHONE, "password", PASSWORD)).blockingFirst().code);
    }

    @Test
    public void logoutClosesEveryScreenAndShowsLogin() throws Exception {
        SetActivity set = startSet();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        click(set, R.id.tv_logout);
        assertEquals("", SharePreferenceUtil.get("token"));
        assertTrue(set.isFinishing() && help.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(set).getComponent().getClassName());
    }

    // the other version's screens (issue 9), on the same presenters

    @Test
    public void otherVersionChangesThePassword() throws Exception {
        Activity screen = Robolectric.buildActivity(com.ixrivio.lightness.activity.set.pass.ModifyPasswordActivity.class).setup().get();
        type(screen, R.id.et_old_password, PASSWORD);
        type(screen, R.id.et_new_password, "xyz789");
        type(screen, R.id.et_confirm_password, "xyz789");
        click(screen, R.id.bt_ok);
        await(screen::isFinishing);
        assertEquals(200, api.login(body("phone", PHONE, "password", "xyz789")).blockingFirst().code);
    }

    @Test
    public void otherVersionTakesThePhoneOverAfterItsTips() throws Exception {
        String other = "13900000005";
        String token = SharePreferenceUtil.get("token");
        signUp(other, PASSWORD);
        SharePreferenceUtil.put("token", token);
        UserManager.getInstance().switchUser(attrId, attrId);
        Activity screen = Robolectric.buildActivity(com.ixrivio.lightness.activity.set.phone.ReplacePhoneActivity.class).setup().get();
        type(screen, R.id.et_phone, other);
        click(screen, R.id.get_code);
        await(() -> server.code(other, 4) != null);
        type(screen, R.id.et_code, server.code(other, 4));
        click(screen, R.id.bt_replace);
        Intent[] tips = new Intent[1];
        await(() -> (tips[0] = nextStarted(screen)) != null);
        Activity tipsScreen = Robolectric.buildActivity(com.ixrivio.lightness.activity.set.phone.ReplaceTipsActivity.class, tips[0]).setup().get();
        click(tipsScreen, R.id.bt_ok);
        confirmDialog();
        await(tipsScreen::isFinishing);
        assertEquals(101, shadowOf(tipsScreen).getResultCode());
        assertEquals(attrId, api.login(body("phone", other, "password", PASSWORD)).blockingFirst().getData().getId());
    }
}
