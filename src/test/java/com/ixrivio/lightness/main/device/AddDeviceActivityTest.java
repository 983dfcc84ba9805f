/*
 * Exercises adding a body-fat scale. BodyFatScale plays a scale by building advert records and
 * feeding them to the scan. The test follows the add screen from searching, through a shown
 * weight, to naming the device and returning it as the result. signedInWithBluetooth prepares a
 * stored member, location permissions, an enabled adapter and BleManager, and resets both click
 * guards; other test classes call it too. A second test calls the Bluetooth state receiver by hand
 * to check that turning Bluetooth back on restarts the search.
 */
package com.ixrivio.lightness.main.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.ble.BleManager;
import com.ixrivio.lightness.ble.BodyFatScale;
import com.ixrivio.lightness.bluetooth.BluetoothBroadcastReceiver;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.util.ClickUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Adding a scale: found by its advert, its weight shown, named, saved with the member's record. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {
    /**
     * The member id used for the stored user and for every device and body lookup in these tests.
     */
    static final int ID = 501;
    /**
     * A new scale per test; its address is what the saved device must carry.
     */
    private final BodyFatScale scale = new BodyFatScale();

    /** A signed-in man, 30, 175 cm; Bluetooth on and location allowed. */
    public static void signedInWithBluetooth() {
        UserBean user = new UserBean();
        user.setId(ID);
        user.setSex(1);
        user.setAge(30);
        user.setHeight(175);
        user.setNickName("me");
        UserManager.getInstance().saveUser(user);
        UserManager.getInstance().switchUser(ID, ID);
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the screen does not stop to ask for location before it searches.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleManager.getInstance().init(app);
        ClickUtil.lastClickTime = 0;
        // A click that threw in an earlier test leaves Butter Knife's debounce shut for good.
        try {
            // The static enabled flag of DebouncingOnClickListener is private, so it is reached by
            // reflection and set back to true.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test at setup instead of leaving later clicks
            // ignored.
            throw new AssertionError(e);
        }
    }

    @Before
    public void setUp() {
        signedInWithBluetooth();
    }

    @Test
    public void scaleFoundNamedAndSaved() {
        AddDeviceActivity activity = Robolectric.buildActivity(AddDeviceActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        // another maker's advert and an unfinished reading fail the checks: still searching
        byte[] other = scale.record(55.0, 400);
        // Changing byte 2 of a valid record makes the screen treat it as another maker's advert.
        other[2] = 0x4C;
        // advertise returns true once the record is delivered to the scan, whether or not the
        // screen accepts it.
        assertTrue(scale.advertise(other));
        // The extra argument marks the reading as unfinished, so the screen ignores this one too.
        assertTrue(scale.advertise(scale.record(55.0, 400, 0)));
        assertEquals(View.VISIBLE, activity.group1.getVisibility());
        assertEquals("正在搜索设备，请光脚站上体脂秤并保持不动", ((TextView) activity.findViewById(R.id.tv_tips1)).getText().toString());

        // A finished reading of 62.4 kg switches the screen to its second group and stops the
        // scan.
        assertTrue(scale.advertise(scale.record(62.4, 500)));
        assertEquals(View.VISIBLE, activity.group2.getVisibility());
        assertEquals("62.4", ((TextView) activity.findViewById(R.id.tv_weigh)).getText().toString());
        assertFalse(BleManager.getInstance().scanning);

        activity.findViewById(R.id.bt_bound).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // Butter Knife's click debounce ends
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("客厅");
        // Confirming the name finishes the screen with result code 102 and the device in the
        // deviceBean extra. It also stores the device and the reading for the member.
        dialog.findViewById(R.id.bt_ok).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(102, shadowOf(activity).getResultCode());
        DeviceBean device = (DeviceBean) shadowOf(activity).getResultIntent().getSerializableExtra("deviceBean");
        assertEquals("客厅", device.getDeviceName());
        assertEquals(scale.getAddress(), device.getProductBleAddress());
        assertEquals(1, UserManager.getInstance().getDeviceList(ID).size());
        assertEquals(62.4, UserManager.getInstance().getBodyBean(ID).getWeight(), 1e-9);
        // The stored body record holds more than the weight: a fat percentage is filled in from
        // the reading.
        assertTrue(UserManager.getInstance().getBodyBean(ID).getFatPercentage() > 0);
    }

    @Test
    public void bluetoothOffThenOnResumesTheSearch() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        AddDeviceActivity activity = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        // With the adapter off, the screen asks the system to enable Bluetooth.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivity().getAction());
        state(activity, BluetoothAdapter.STATE_OFF);
        assertEquals(View.VISIBLE, activity.tvOnBluetooth.getVisibility());

        shadowOf(adapter).setEnabled(true);
        // TURNING_ON is enough to hide the prompt to turn Bluetooth on.
        state(activity, BluetoothAdapter.STATE_TURNING_ON);
        assertEquals(View.GONE, activity.tvOnBluetooth.getVisibility());
        // Lets the delayed restart of the search run before the scale advertises.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(scale.advertise(scale.record(62.4, 500)));
        assertEquals(View.VISIBLE, activity.group2.getVisibility());
    }

    /** The system's broadcast of a Bluetooth state, as the registered receiver gets it. */
    private static void state(AddDeviceActivity activity, int state) {
        // Calls the shared receiver directly instead of sending a broadcast, so the state change
        // is handled at once.
        BluetoothBroadcastReceiver.getInstance().onReceive(activity,
                new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
    }
}
