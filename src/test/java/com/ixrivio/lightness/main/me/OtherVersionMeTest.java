/*
 * Runs the member-list, add-member, member-info, personal-profile and target-weight screens from
 * the activity.main.me packages under Robolectric. Each screen is built from the Intent a caller
 * would pass, or from the Intent the previous screen started. Login, clicks, the text dialog and
 * the pickers reuse MeJobsTest's static helpers, and results are checked on the rule's server and
 * in UserManager. member() seeds a member directly through the API, and dragRuler and shown move
 * and read the weight ruler.
 */
package com.ixrivio.lightness.main.me;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.activity.main.me.friends.AddFriendsActivity;
import com.ixrivio.lightness.activity.main.me.friends.FriendInfoActivity;
import com.ixrivio.lightness.activity.main.me.friends.FriendsActivity;
import com.ixrivio.lightness.activity.main.me.personal.PersonalActivity;
import com.ixrivio.lightness.activity.main.me.personal.TargetWeightActivity;
import com.ixrivio.lightness.api.ApiClient;
import com.ixrivio.lightness.api.ServerRule;
import com.ixrivio.lightness.api.bean.UserBean.SubUserBean;
import com.ixrivio.lightness.data.UserManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ixrivio.lightness.main.me.MeJobsTest.click;
import static com.ixrivio.lightness.main.me.MeJobsTest.edit;
import static com.ixrivio.lightness.main.me.MeJobsTest.pick;
import static com.ixrivio.lightness.main.me.MeJobsTest.serverMember;
import static com.ixrivio.lightness.main.me.MeJobsTest.serverOwner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The other version's member and profile screens, each started as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionMeTest {

    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * Id of the account logged in before each test; members are listed and added under it.
     */
    private int attrId;

    @Before
    public void loggedIn() {
        attrId = MeJobsTest.login(rule);
    }

    /** A member saved on the server and the device: Kid, male, 2015-06-01, 120 cm. */
    private SubUserBean member() {
        // Built by hand and sent as Gson JSON, so no screen is involved in creating it.
        SubUserBean kid = new SubUserBean();
        kid.setNickName("Kid");
        kid.setSex(1);
        kid.setBirthDay("2015-06-01");
        kid.setHeight(120);
        // The bean the server returns replaces the local one, so kid carries the id the server
        // assigned.
        kid = ApiClient.getApi().addSubUser(RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(kid))).blockingFirst().getData();
        // Also stored locally under the account, because the screens read members from
        // UserManager.
        UserManager.getInstance().addSubUser(kid, attrId);
        return kid;
    }

    /** Drags the ruler one kilogram up (ten steps of 12 px). */
    private static void dragRuler(TargetWeightActivity activity) {
        View ruler = activity.findViewById(R.id.rulerView);
        // Both events share one timestamp; moving x from 500 to 380 drags the ruler 120 px, which
        // per the comment above is ten 12 px steps.
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 380, 10, 0));
    }

    private static double shown(TargetWeightActivity activity) {
        // Reads the weight as the screen displays it; text that is not a plain number throws
        // NumberFormatException.
        return Double.parseDouble(((android.widget.TextView) activity.findViewById(R.id.tv_weigh)).getText().toString());
    }

    @Test
    public void addMemberWithTarget() {
        AddFriendsActivity add = Robolectric.buildActivity(AddFriendsActivity.class,
                new Intent().putExtra("attrId", attrId)).setup().get();
        // Next stays disabled until name, gender, age and height have all been set.
        assertFalse(add.findViewById(R.id.bt_next).isEnabled());
        edit(add, R.id.view_name, "Kid");
        click(add, R.id.view_gender);
        pick(1);
        click(add, R.id.view_age);
        pick(2015, 6, 1);
        click(add, R.id.view_height);
        pick(20);
        assertTrue(add.findViewById(R.id.bt_next).isEnabled());
        click(add, R.id.bt_next);
        Intent next = shadowOf(add).getNextStartedActivity();
        // The target-weight screen is built from the exact Intent the add screen started, so it
        // gets whatever that screen passed.
        TargetWeightActivity target = Robolectric.buildActivity(TargetWeightActivity.class, next).setup().get();
        dragRuler(target);
        // The weight is read after the drag and before OK, so the server value can be compared
        // with what was on screen.
        double kg = shown(target);
        click(target, R.id.bt_ok);

        SubUserBean saved = UserManager.getInstance().getSubUsers(attrId, false).get(0);
        SubUserBean server = serverMember(saved.getId());
        assertEquals("Kid", server.getNickName());
        assertEquals(120, server.getHeight());
        assertEquals(kg, server.getTargetWeight(), 0.01);
        // After saving, the target screen is expected to set result code 101.
        assertEquals(101, shadowOf(target).getResultCode());
    }

    @Test
    public void listAndEditMember() {
        SubUserBean kid = member();
        FriendsActivity list = Robolectric.buildActivity(FriendsActivity.class,
                new Intent().putExtra("attrId", attrId)).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 1000);
        // The list is backed by a BaseQuickAdapter, and the single seeded member is expected in
        // its data.
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData().size());
        // Tapping a row starts the member-info screen, which is then built from that Intent.
        recycler.getChildAt(0).performClick();
        Intent info = shadowOf(list).getNextStartedActivity();
        FriendInfoActivity activity = Robolectric.buildActivity(FriendInfoActivity.class, info).setup().get();
        edit(activity, R.id.view_name, "Big kid");
        click(activity, R.id.view_height);
        pick(30);
        click(activity, R.id.view_gender);
        // There is no save button here: each edit and pick is expected to reach the server by
        // itself, and picker value 0 gives sex 0.
        pick(0);

        assertEquals("Big kid", serverMember(kid.getId()).getNickName());
        assertEquals(130, serverMember(kid.getId()).getHeight());
        assertEquals(0, serverMember(kid.getId()).getSex());
        assertEquals("Big kid", UserManager.getInstance().getSubUser(kid.getId()).getNickName());
    }

    @Test
    public void deleteMember() {
        SubUserBean kid = member();
        FriendInfoActivity activity = Robolectric.buildActivity(FriendInfoActivity.class,
                new Intent().putExtra("friendInfo", kid)).setup().get();
        click(activity, R.id.bt_delete);
        // Delete only happens after OK in the confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();

        assertNull(serverMember(kid.getId()));
        assertTrue(UserManager.getInstance().getSubUsers(attrId, false).isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editOwnProfileWithAvatar() {
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class,
                new Intent().putExtra("attrId", attrId)).setup().get();
        edit(activity, R.id.view_name, "Me");
        click(activity, R.id.view_gender);
        pick(1);
        click(activity, R.id.view_avatar);
        // The avatar chooser is a bottom sheet whose list must be measured and laid out before it
        // has child rows.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView avatars = sheet.findViewById(R.id.recyclerView);
        avatars.measure(0, 0);
        avatars.layout(0, 0, 1000, 1000);
        // The row at index 2 is expected to be saved as avatar 3.
        avatars.getChildAt(2).performClick();
        // Idling lets the sheet's click handling finish before OK is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        click(activity, R.id.bt_ok);

        assertEquals("Me", serverOwner().getNickName());
        assertEquals(1, serverOwner().getSex());
        assertEquals(3, UserManager.getInstance().getSubUser(attrId).getAvatar());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setTargetWeight() {
        SubUserBean kid = member();
        TargetWeightActivity activity = Robolectric.buildActivity(TargetWeightActivity.class,
                new Intent().putExtra("friendInfo", kid)).setup().get();
        // The starting value depends on the seeded member, so the check is relative: one drag must
        // add exactly 1 kg.
        double before = shown(activity);
        dragRuler(activity);
        assertEquals(before + 1, shown(activity), 0.01);
        click(activity, R.id.bt_ok);

        // The same plus-1 kg value must reach both the server and the local store after OK.
        assertEquals(before + 1, serverMember(kid.getId()).getTargetWeight(), 0.01);
        assertEquals(before + 1, UserManager.getInstance().getSubUser(kid.getId()).getTargetWeight(), 0.01);
    }
}
