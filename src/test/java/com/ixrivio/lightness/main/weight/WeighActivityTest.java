package com.ixrivio.lightness.main.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.google.gson.Gson;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.ApiClient;
import com.ixrivio.lightness.api.ServerRule;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.ble.BodyFatScale;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.main.MainActivity;
import com.ixrivio.lightness.main.device.AddDeviceActivityTest;
import com.ixrivio.lightness.main.device.DeviceFragmentTest;
import com.ixrivio.lightness.main.home.BodyReportActivity;
import com.ixrivio.lightness.main.home.HomeFragment;
import com.ixrivio.lightness.main.home.MainJobsTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Weighing a member on the bound scale, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WeighActivityTest {
    /**
     * Handed to DeviceFragmentTest.signIn in setUp; later assertions read records back through
     * ApiClient.getApi().
     */
    @Rule
    public ServerRule rule = new ServerRule();
    private final BodyFatScale scale = new BodyFatScale();
    /**
     * User id of the signed-in record, used to bind the device and to look up body records and the
     * profile.
     */
    private int id;

    @Before
    public void setUp() {
        AddDeviceActivityTest.signedInWithBluetooth();
        DeviceFragmentTest.signIn(rule);
        id = UserManager.getInstance().getUseRecord().getUserId();
        DeviceBean device = new DeviceBean();
        device.setUserId(id);
        device.setDeviceName("客厅");
        device.setProductBleAddress(scale.getAddress());
        UserManager.getInstance().saveDevice(device, 1);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so UI updates posted by scan and connection
        // callbacks are applied before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeFragment home(MainActivity main) {
        // Looked up afresh on each call; get() throws NoSuchElementException if MainActivity holds
        // no HomeFragment.
        return (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
    }

    @Test
    public void homeConnectsToTheScaleItSees() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the start-up work run so the home screen's scan is under way; advertise also waits
        // up to two seconds for a scan callback to register.
        idle();
        assertTrue(scale.advertise(scale.record(70.0, 500)));
        // Reports STATE_CONNECTED on the GATT connection the app opened to the scale after seeing
        // its advert.
        scale.acceptConnection();
        idle();
        assertEquals(View.VISIBLE, home(main).bluetoothImage.getVisibility());
        // STATE_DISCONNECTED must hide the icon again.
        scale.dropConnection();
        idle();
        assertEquals(View.GONE, home(main).bluetoothImage.getVisibility());
    }

    /** Weighs from the main screen's button and hands the weigh screen's result back to it. */
    private MainActivity weighFromMain(double kg, int ohm) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.iv_weigh).performClick();
        idle();
        // The intent and request code of the activity the click started for a result; null here
        // would mean the click started no screen.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        WeighActivity weigh = Robolectric.buildActivity(WeighActivity.class, started.intent).setup().get();
        assertTrue(scale.advertise(scale.record(kg, ohm)));
        // Checked without idling, so the reading has to finish the weigh screen inside the scan
        // callback that advertise calls directly.
        assertTrue(weigh.isFinishing());
        // Passing the same intent lets the shadow match the result to the request code the main
        // screen used.
        shadowOf(main).receiveResult(started.intent, shadowOf(weigh).getResultCode(), shadowOf(weigh).getResultIntent());
        idle();
        return main;
    }

    @Test
    public void readingIsSavedUploadedSpokenAndShown() {
        // 71.3 kg goes into the advert as 713 tenths of a kilogram in the weight bytes.
        MainActivity main = weighFromMain(71.3, 480);

        BodyBean body = UserManager.getInstance().getBodyBean(id);
        assertEquals(71.3, body.getWeight(), 1e-9);
        // An empty unsynced list means the record counts as synced once the looper has idled.
        assertEquals(0, UserManager.getInstance().getUnsyncedBodyRecords().size());
        // Asks the server's API directly, so this checks the upload rather than the local store.
        List<BodyBean> onServer = ApiClient.getApi().getRecords(id, "", 1, 100).blockingFirst().getData();
        assertEquals(1, onServer.size());
        // the server's id, so a delete in History reaches the server
        assertEquals(onServer.get(0).getWeightId(), body.getWeightId());
        // Null, and so a failure on the next line, if the app never created an Android
        // TextToSpeech for the reading.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertTrue(shadowOf(tts).getLastSpokenText().contains("71.3"));
        assertEquals("71.3", home(main).tvBodyWeight.getText().toString());
    }

    /**
     * A man of 36, 175 cm, weighs 72.4 kg at 520 ohm; the body report shows the measures worked out
     * by hand from BodyCalculator's formulas: H²/R = 58.89, fat-free mass (Sun) 56.83 kg, fat
     * 15.57 kg = 21.51 %, muscle (Janssen) 29.99 kg = 41.4 %, BMI 23.64.
     */
    @Test
    public void bodyReportShowsTheMeasuresOfTheReading() {
        UserBean.SubUserBean me = UserManager.getInstance().getSubUser(id);
        me.setSex(1);
        me.setHeight(175);
        me.setAge(36);
        // The profile is pushed to the server and saved locally before weighing, so the reading's
        // measures are worked out for a 36-year-old man of 175 cm.
        ApiClient.getApi().updateSubUser(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(me))).blockingFirst();
        UserManager.getInstance().updateSubUser(me);
        MainActivity main = weighFromMain(72.4, 520);
        main.findViewById(R.id.bt_body_report).performClick();
        // The report is opened with a plain startActivity, so it is the next started activity, not
        // one started for a result.
        BodyReportActivity report = Robolectric.buildActivity(BodyReportActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // 13.24 kg of 72.4 kg is 18.29 %, shown as 18.3.
        assertEquals("18.3 偏高", MainJobsTest.tile(report, 4));     // subcutaneous: 85 % of the fat, 13.24 kg
        assertEquals("13.2kg 偏高", MainJobsTest.tile(report, 5));
        assertEquals("9.0 标准", MainJobsTest.tile(report, 10));     // visceral: 15 % of the fat, 2.336 kg x 4
        assertEquals("93.4 标准", MainJobsTest.tile(report, 11));    // 2.336 kg x 40 cm²
        // 100 - 11.02 - 3.28 = 85.7, shown rounded as 86.
        assertEquals("86 好", MainJobsTest.tile(report, 18));        // 100 - 2 x (21.51 - 16) - 2 x (23.64 - 22)
        assertEquals("偏胖型", MainJobsTest.tile(report, 21));       // fat high (21-26 %), muscle standard (40-60 %)
        // 21 / 79 x 56.83 = 15.10 kg, minus the 15.57 kg of fat gives -0.47, shown as -0.5kg.
        assertEquals("-0.5kg", MainJobsTest.tile(report, 23));      // 21 / 79 x 56.83 - 15.57
        assertEquals("0.0kg", MainJobsTest.tile(report, 24));       // 29.99 kg is over 40 % of 72.4
        assertEquals("56.8kg", MainJobsTest.tile(report, 25));      // the fat-free mass
        // 36 x 1.0551 = 37.98, shown as 38.
        assertEquals("38", MainJobsTest.tile(report, 26));          // 36 x (1 + (21.51 - 16) / 100)
    }

    @Test
    public void readingFarFromTheLastAsksFirst() {
        BodyBean last = new BodyBean();
        last.setUserId(id);
        // The stored last reading is 60 kg, 5 kg below the 65 kg sent next.
        last.setWeight(60);
        last.setCreateTime("2020-01-01 08:00:00");
        UserManager.getInstance().saveBody(last);
        // Built without an intent, unlike the round trip in weighFromMain, since only the dialog
        // and the saved record matter here.
        WeighActivity activity = Robolectric.buildActivity(WeighActivity.class).setup().get();
        assertTrue(scale.advertise(scale.record(65.0, 480)));
        // The weigh screen stays open while it waits for the user to confirm the distant reading.
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming finishes the screen and makes the 65 kg reading the member's latest.
        dialog.findViewById(R.id.bt_ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(65.0, UserManager.getInstance().getBodyBean(id).getWeight(), 1e-9);
    }
}
