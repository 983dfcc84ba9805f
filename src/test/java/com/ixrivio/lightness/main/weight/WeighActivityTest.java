package com.ixrivio.lightness.main.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.ApiClient;
import com.ixrivio.lightness.api.ServerRule;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.ble.BodyFatScale;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.main.MainActivity;
import com.ixrivio.lightness.main.device.AddDeviceActivityTest;
import com.ixrivio.lightness.main.device.DeviceFragmentTest;
import com.ixrivio.lightness.main.home.HomeFragment;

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

/** Weighing a member on the bound scale, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WeighActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();
    private final BodyFatScale scale = new BodyFatScale();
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
    }

    @Test
    public void homeConnectsToTheScaleItSees() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(scale.advertise(scale.record(70.0, 500)));
        scale.acceptConnection();
        idle();
        assertEquals(View.VISIBLE, home(main).bluetoothImage.getVisibility());
        scale.dropConnection();
        idle();
        assertEquals(View.GONE, home(main).bluetoothImage.getVisibility());
    }

    @Test
    public void readingIsSavedUploadedSpokenAndShown() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.iv_weigh).performClick();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        WeighActivity weigh = Robolectric.buildActivity(WeighActivity.class, started.intent).setup().get();
        assertTrue(scale.advertise(scale.record(71.3, 480)));
        assertTrue(weigh.isFinishing());
        shadowOf(main).receiveResult(started.intent, shadowOf(weigh).getResultCode(), shadowOf(weigh).getResultIntent());
        idle();

        BodyBean body = UserManager.getInstance().getBodyBean(id);
        assertEquals(71.3, body.getWeight(), 1e-9);
        assertEquals(0, UserManager.getInstance().getUnsyncedBodyRecords().size());
        List<BodyBean> onServer = ApiClient.getApi().getRecords(id, "", 1, 100).blockingFirst().getData();
        assertEquals(1, onServer.size());
        // the server's id, so a delete in History reaches the server
        assertEquals(onServer.get(0).getWeightId(), body.getWeightId());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertTrue(shadowOf(tts).getLastSpokenText().contains("71.3"));
        assertEquals("71.3", home(main).tvBodyWeight.getText().toString());
    }

    @Test
    public void readingFarFromTheLastAsksFirst() {
        BodyBean last = new BodyBean();
        last.setUserId(id);
        last.setWeight(60);
        last.setCreateTime("2020-01-01 08:00:00");
        UserManager.getInstance().saveBody(last);
        WeighActivity activity = Robolectric.buildActivity(WeighActivity.class).setup().get();
        assertTrue(scale.advertise(scale.record(65.0, 480)));
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(65.0, UserManager.getInstance().getBodyBean(id).getWeight(), 1e-9);
    }
}
