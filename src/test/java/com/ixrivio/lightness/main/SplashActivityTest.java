/*
 * Follows the splash screen's start-up paths. On a first launch a privacy dialog must be answered;
 * on later launches a timed wait ends at login, main or the profile step. The stored token and the
 * user's ifPerfect flag decide which. The firstEnter preference separates the two paths, and tests
 * advance the main looper's clock to get past the delay. Helpers next and privacyDialog read the
 * next started screen and check that the dialog is up with nothing started yet.
 */
package com.ixrivio.lightness.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.login.LoginActivity;
import com.ixrivio.lightness.main.me.PersonalActivity;
import com.ixrivio.lightness.privacy.PrivacyPolicyActivity;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.widget.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static String next(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so tests can assert that no screen opened.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static Dialog privacyDialog(SplashActivity splash) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Also fails when no dialog was ever shown, since getLatestDialog then gives null and
        // instanceof is false.
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        // Nothing may be started while the dialog waits for an answer.
        assertNull(next(splash));
        return dialog;
    }

    @Test
    public void firstLaunchAgreeStoresFlagAndWelcomeGoesOnToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Agreeing writes firstEnter as false and starts WelcomeActivity, checked below.
        privacyDialog(splash).findViewById(R.id.bt_ok).performClick();

        assertFalse(SharePreferenceUtil.getBoolean("firstEnter", true));
        assertTrue(splash.isFinishing());
        Intent welcome = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());

        // The welcome screen is built from the intent the splash started, so it runs with the
        // extras the splash passed.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        activity.findViewById(R.id.bt_start).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
    }

    @Test
    public void declineClosesTheAppAndAsksAgainNextLaunch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        privacyDialog(splash).findViewById(R.id.bt_cancel).performClick();

        assertTrue(splash.isFinishing());
        assertNull(next(splash));
        // Reading with default true shows the flag was not set to false, so the dialog appears
        // again on the next launch.
        assertTrue(SharePreferenceUtil.getBoolean("firstEnter", true));
    }

    @Test
    public void policyLinkOpensThePolicyText() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView content = privacyDialog(splash).findViewById(R.id.tv_content1);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The dialog text holds two links; the first is the one that opens PrivacyPolicyActivity.
        assertEquals(2, links.length);
        links[0].onClick(content);

        Intent policy = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        ArrayList<View> shown = new ArrayList<>();
        // Searches the policy screen's whole view tree for the policy string itself, so the check
        // passes only if exactly one view shows it.
        activity.getWindow().getDecorView().findViewsWithText(shown,
                activity.getString(R.string.privacy_policy_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }

    @Test
    public void laterLaunchWithoutTokenWaitsThenShowsLogin() {
        // Marking a later launch skips the privacy dialog, as the null latest dialog below
        // confirms.
        SharePreferenceUtil.put("firstEnter", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // At 1900 ms the delay has not run out, so nothing is started; the further 100 ms reaches
        // 2000 ms, when the login screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // analytics started without complaint (the toast of a missing umeng-asms)
        assertNull(ShadowToast.getTextOfLatestToast());

        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building the login screen from the started intent checks it can start and show from what
        // the splash passed.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertTrue(activity.getWindow().getDecorView().isShown());
    }

    @Test
    public void leavingWithinTheDelayOpensNothing() {
        SharePreferenceUtil.put("firstEnter", false);
        // The splash is destroyed before its delay ends; idling the full 2000 ms afterwards shows
        // the pending start was dropped with it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(next(splash));
    }

    /**
     * Stores user 7 as the current record with a token, so the splash takes the signed-in branch;
     * ifPerfect picks main (1) or the profile step (0).
     */
    private static Intent laterLaunchWithToken(int ifPerfect) {
        UserBean user = new UserBean();
        user.setId(7);
        user.setIfPerfect(ifPerfect);
        UserManager.getInstance().saveUser(user);
        UserManager.getInstance().switchUser(7, 7);
        SharePreferenceUtil.put("token", "t7");
        SharePreferenceUtil.put("firstEnter", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void laterLaunchWithTokenGoesToMainOrToTheProfileStep() {
        assertEquals(MainActivity.class.getName(), laterLaunchWithToken(1).getComponent().getClassName());
        // The second call overwrites the saved user 7 with ifPerfect 0 before building a new
        // splash, so both branches run in one test.
        Intent profile = laterLaunchWithToken(0);
        assertEquals(PersonalActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1, profile.getIntExtra("type", 0));
    }
}
