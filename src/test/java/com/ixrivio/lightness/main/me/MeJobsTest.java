/*
 * Drives the member and profile screens under Robolectric against the server that ServerRule
 * starts, then checks what both the server and UserManager hold afterwards. Before each test,
 * login() registers and signs in a fixed phone number, stores the token, saves and switches to
 * that user, and makes the active network report Wi-Fi. Static helpers click views, fill
 * NumberPicker and text dialogs, inject an avatar through a reflected listener, and read members
 * back from the server. The package-visible ones are reused by other tests in this package.
 */
package com.ixrivio.lightness.main.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.ApiClient;
import com.ixrivio.lightness.api.ServerRule;
import com.ixrivio.lightness.api.bean.BaseResponse;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.api.bean.UserBean.SubUserBean;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.main.MainActivity;
import com.ixrivio.lightness.main.device.AddDeviceActivity;
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.RequestBodyUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of issue 7 through the real screens, against stubs/server started in-process. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    /**
     * A fresh rule instance per test; login() reads rule.server to get the verification code for
     * the phone number.
     */
    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * Id of the logged-in account, set before every test; local members are listed under it and
     * the owner's own profile is looked up by it.
     */
    private int attrId;

    /**
     * Turns alternating key/value arguments into a JSON request body; ("phone", "138…", "type", 1)
     * gives a two-entry map.
     */
    private static RequestBody json(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        // Keys must be Strings or the cast throws. An odd argument count throws on kv[i + 1]. A
        // repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return RequestBodyUtil.getRequestBody(map);
    }

    @Before
    public void loggedIn() {
        // Runs before every test, so each one starts with a registered, logged-in account and a
        // Wi-Fi network.
        attrId = login(rule);
    }

    /** Registers and logs in an account on the server and on the device; returns its id. */
    static int login(ServerRule rule) {
        // The same number is used for every registration; code(phone, 1) reads back the code sent
        // with type 1 by the call below.
        String phone = "13800000007";
        ApiClient.getApi().sendCode(json("phone", phone, "type", 1)).blockingFirst();
        ApiClient.getApi().register(json("phone", phone, "password", "abc123", "code", rule.server.code(phone, 1))).blockingFirst();
        BaseResponse<UserBean> login = ApiClient.getApi().login(json("phone", phone, "password", "abc123")).blockingFirst();
        // The login token is stored under "token" before the user-info request below.
        SharePreferenceUtil.put("token", login.getToken());
        UserBean user = ApiClient.getApi().getUserInfo().blockingFirst().getData();
        UserManager.getInstance().saveUser(user);
        // Both arguments are the same id, so the account is switched to itself as its own current
        // member.
        UserManager.getInstance().switchUser(user.getId(), user.getId());
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Builds capabilities that carry only the Wi-Fi transport and attaches them to the current
        // active network, so connectivity queries under Robolectric report Wi-Fi.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        return user.getId();
    }

    /** Clicks and lets the main looper run (Butter Knife's debounce re-enables clicks there). */
    static void click(Activity activity, int id) {
        // performClick runs the listener synchronously; idling the main looper afterwards also
        // runs anything the listener posted.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the NumberPickers of the open picker to values and presses OK. */
    static void pick(int... values) {
        // Assumes the most recent dialog is an AlertDialog with a positive button; any other
        // dialog type fails the cast.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        java.util.List<NumberPicker> pickers = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), pickers);
        // Values go to pickers in the depth-first order collect finds them, so pick(2015, 6, 1)
        // sets the first three pickers. Extra values throw IndexOutOfBoundsException, and pickers
        // with no value keep their current one.
        for (int i = 0; i < values.length; i++) pickers.get(i).setValue(values[i]);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pre-order walk of the view tree. A NumberPicker is added without searching its own children,
     * so inner pickers are never counted twice.
     */
    private static void collect(View view, java.util.List<NumberPicker> out) {
        if (view instanceof NumberPicker) out.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    static void nickname(Activity activity, String name) {
        edit(activity, R.id.tv_nickname, name);
    }

    /** Opens the name dialog with the view viewId, types name and presses OK. */
    static void edit(Activity activity, int viewId, String name) {
        click(activity, viewId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(name);
        // Unlike click(), this does not idle the looper after OK; the calls that follow in each
        // test do that.
        dialog.findViewById(R.id.bt_ok).performClick();
    }

    /** Fills sex (male), birthday (2015-06-01) and height (120 cm) through the pickers. */
    private static void pickers(Activity activity) {
        // Per the assertions in the tests, picker values 1, then 2015/6/1, then 20 end up as sex
        // 1, birthday "2015-06-01" and height 120.
        click(activity, R.id.tv_sex);
        pick(1);
        click(activity, R.id.tv_age);
        pick(2015, 6, 1);
        click(activity, R.id.tv_height);
        pick(20);
    }

    private static void finish(Activity activity) {
        // Clears the last-click time that ClickUtil keeps before clicking finish, which comes
        // right after the picker clicks.
        ClickUtil.lastClickTime = 0;
        click(activity, R.id.bt_finish);
    }

    /** The member as the server lists it, null when it has none of that id. */
    static SubUserBean serverMember(int id) {
        // Fetches the full member list on every call and returns the first entry with a matching
        // id.
        for (SubUserBean member : ApiClient.getApi().getSubUsers().blockingFirst().getData())
            if (member.getId() == id) return member;
        return null;
    }

    static UserBean serverOwner() {
        return ApiClient.getApi().getUserInfo().blockingFirst().getData();
    }

    @SuppressWarnings("unchecked")
    private static void selectAvatar(Activity activity, String path) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the concrete activity must
        // declare avatarSelector.
        Field field = activity.getClass().getDeclaredField("avatarSelector");
        field.setAccessible(true);
        LocalMedia media = new LocalMedia();
        // Only the compress path is set; the listener gets a single-item list, as if one image had
        // been chosen.
        media.setCompressPath(path);
        ((OnResultCallbackListener<LocalMedia>) field.get(activity)).onResult(Collections.singletonList(media));
    }

    private static String png() throws Exception {
        // Writes a four-byte file into the temp directory and returns its path for selectAvatar.
        File file = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        return file.getPath();
    }

    @Test
    public void addMember() {
        // With no extras the screen is used to create a new member.
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
        nickname(activity, "Kid");
        pickers(activity);
        finish(activity);

        // The test account has no members before this, so the new one is at index 0.
        SubUserBean member = UserManager.getInstance().getSubUsers(attrId, false).get(0);
        assertEquals("Kid", member.getNickName());
        SubUserBean saved = serverMember(member.getId());
        assertEquals("Kid", saved.getNickName());
        assertEquals(1, saved.getSex());
        assertEquals("2015-06-01", saved.getBirthDay());
        assertEquals(120, saved.getHeight());
        // Finishing shows that the save completed and the screen closed itself.
        assertTrue(activity.isFinishing());
    }

    /**
     * Same flow as addMember, without the assertions, for tests that need an existing member.
     */
    private SubUserBean addedMember() {
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
        nickname(activity, "Kid");
        pickers(activity);
        finish(activity);
        return UserManager.getInstance().getSubUsers(attrId, false).get(0);
    }

    @Test
    public void editMemberWithNewAvatar() throws Exception {
        SubUserBean member = addedMember();
        // Starts the screen on the saved member, passing it under "userBean" together with type 1.
        Intent intent = new Intent().putExtra("userBean", member).putExtra("type", 1);
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class, intent).setup().get();
        nickname(activity, "Big kid");
        click(activity, R.id.tv_height);
        // Height picker value 30 is expected to be stored as 130 cm, against 120 cm for value 20.
        pick(30);
        selectAvatar(activity, png());
        finish(activity);

        SubUserBean saved = serverMember(member.getId());
        assertEquals("Big kid", saved.getNickName());
        assertEquals(130, saved.getHeight());
        // The uploaded avatar is expected to come back as a URL under the test server's files/
        // path.
        assertTrue(saved.getThirdAvatar().startsWith(rule.server.baseUrl() + "files/"));
        assertEquals("Big kid", UserManager.getInstance().getSubUser(member.getId()).getNickName());
    }

    @Test
    public void deleteMember() {
        SubUserBean member = addedMember();
        // A bare FragmentActivity hosts MeFragment; commitNow attaches it synchronously, so
        // getView() is not null on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeFragment fragment = MeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // Without an explicit measure and layout the RecyclerView creates no child rows, and
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // A long press on the first row opens the confirmation dialog, and its OK button does the
        // delete.
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();

        assertNull(serverMember(member.getId()));
        assertTrue(UserManager.getInstance().getSubUsers(attrId, false).isEmpty());
        // The adapter itself must also drop the row, not just the server and local store.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void changeOwnProfile() throws Exception {
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        nickname(activity, "Me");
        pickers(activity);
        selectAvatar(activity, png());
        finish(activity);

        UserBean saved = serverOwner();
        assertEquals("Me", saved.getNickName());
        assertEquals(1, saved.getSex());
        assertEquals("2015-06-01", saved.getBirthDay());
        assertEquals(120, saved.getHeight());
        assertTrue(saved.getThirdAvatar().startsWith(rule.server.baseUrl() + "files/"));
        // The owner's profile is kept locally as a sub-user under the account's own id, so the
        // avatar URL must match the server's.
        SubUserBean local = UserManager.getInstance().getSubUser(attrId);
        assertEquals("Me", local.getNickName());
        assertEquals(saved.getThirdAvatar(), local.getThirdAvatar());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileStepAfterLoginGoesOnToMain() {
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        // Pressing back here must not leave the step, and its back icon is hidden.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_back).getVisibility());
        nickname(activity, "Me");
        pickers(activity);
        finish(activity);

        // Completing the profile is expected to set ifPerfect to 1 both on the server and locally,
        // then start MainActivity.
        assertEquals(1, serverOwner().getIfPerfect());
        assertEquals(1, UserManager.getInstance().getSubUser(attrId).getIfPerfect());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void visitorProfileThenWeigh() {
        VisitorActivity activity = Robolectric.buildActivity(VisitorActivity.class).setup().get();
        pickers(activity);
        // Clicked directly rather than through finish(), so ClickUtil's last-click time is not
        // cleared here.
        click(activity, R.id.bt_finish);

        // The visitor profile is expected only in shared preferences; nothing about it is checked
        // on the server.
        SubUserBean visitor = SharePreferenceUtil.getUserBean();
        assertEquals(1, visitor.getSex());
        assertEquals(120, visitor.getHeight());
        assertTrue(visitor.isVisitorPerfect());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        // FLAG_ACTIVITY_FORWARD_RESULT makes the device screen return its result to whoever
        // started the visitor screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
    }

    @Test
    public void emptyNicknameIsRefused() {
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
        // A single space is the blank case; the dialog staying open shows that the OK press was
        // refused.
        nickname(activity, " ");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        pickers(activity);
        finish(activity);

        // Since no name was accepted, finishing shows the input-nickname toast and saves no
        // member.
        assertEquals(activity.getString(R.string.words_input_nickname), ShadowToast.getTextOfLatestToast());
        assertTrue(UserManager.getInstance().getSubUsers(attrId, false).isEmpty());
    }

    @Test
    public void failedUploadKeepsTheOldAvatar() throws Exception {
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        // Stopping the server before the avatar is chosen makes the upload fail.
        rule.server.stop();
        selectAvatar(activity, png());

        assertEquals(activity.getString(R.string.words_network_wrong), ShadowToast.getTextOfLatestToast());
        // The local avatar stays null after the failed upload, rather than pointing at the unsent
        // file.
        assertNull(UserManager.getInstance().getSubUser(attrId).getThirdAvatar());
    }
}
