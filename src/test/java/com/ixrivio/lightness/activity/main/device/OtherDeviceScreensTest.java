/*
 * Tests the device screens for a member with the fixed id 501: choosing the body-fat scale type,
 * adding a scale from its advert and naming it, listing and unbinding it, and choosing it to
 * weigh. setUp signs in with Bluetooth through AddDeviceActivityTest's helper. bind() stores a
 * device under the simulated scale's address in UserManager, and the simulated BodyFatScale sends
 * the adverts that the screens under test pick up.
 */
package com.ixrivio.lightness.activity.main.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.activity.main.SelectDeviceTypeActivity;
import com.ixrivio.lightness.activity.main.weigh.SelectDeviceActivity;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.ble.BodyFatScale;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.main.device.AddDeviceActivityTest;
import com.ixrivio.lightness.main.weight.WeighActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The other version's device screens: add a scale, list and unbind it, choose it and weigh. */
@RunWith(RobolectricTestRunner.class)
public class OtherDeviceScreensTest {
    /**
     * Member id passed as attrId and used as the owner of the devices.
     */
    private static final int ID = 501;
    /**
     * The scale's address ties the device bound in bind() to the adverts the same scale sends.
     */
    private final BodyFatScale scale = new BodyFatScale();

    @Before
    public void setUp() {
        AddDeviceActivityTest.signedInWithBluetooth();
    }

    private void bind() {
        DeviceBean device = new DeviceBean();
        device.setUserId(ID);
        device.setDeviceName("卧室");
        device.setProductBleAddress(scale.getAddress());
        // Saved with type 1, the same type the add screen is started with in
        // addScaleFromItsAdvert.
        UserManager.getInstance().saveDevice(device, 1);
    }

    @Test
    public void bodyFatScaleTypeOpensTheSearch() {
        SelectDeviceTypeActivity type = Robolectric.buildActivity(SelectDeviceTypeActivity.class,
                new Intent().putExtra("attrId", ID)).setup().get();
        type.findViewById(R.id.iv_fat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the fat-scale picture must start AddDeviceActivity and pass the member id on.
        Intent started = shadowOf(type).getNextStartedActivity();
        assertEquals(AddDeviceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ID, started.getIntExtra("attrId", 0));
    }

    @Test
    public void addScaleFromItsAdvert() {
        Intent intent = new Intent().putExtra("attrId", ID).putExtra("type", 1);
        AddDeviceActivity activity = Robolectric.buildActivity(AddDeviceActivity.class, intent).setup().get();
        assertTrue(scale.advertise(scale.record(62.4, 500)));
        // The weight 62.4 is shown with two decimals, as 62.40.
        assertEquals("62.40", ((TextView) activity.findViewById(R.id.tv_weigh)).getText().toString());
        activity.findViewById(R.id.bt_bound).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing bind opens a dialog with et_content and bt_ok; the text entered there becomes
        // the device name.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("卧室");
        dialog.findViewById(R.id.bt_ok).performClick();
        // Confirming binds the scale, closes the screen and stores the named device under the
        // member.
        assertTrue(activity.isFinishing());
        assertEquals("卧室", UserManager.getInstance().getDeviceList(ID).get(0).getDeviceName());
    }

    @Test
    public void listAndUnbind() {
        bind();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A plain FragmentActivity hosts DeviceFragment. commitNow adds it at once, so its
        // RecyclerView can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, DeviceFragment.newInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // Measuring and laying out by hand creates the row's view holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_unbound).performClick();
        // Unbinding asks for confirmation; after OK the member has no devices left.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        assertEquals(0, UserManager.getInstance().getDeviceList(ID).size());
    }

    @Test
    public void chooseScaleAndWeigh() {
        bind();
        // SelectDeviceActivity is given the current use record through the intent.
        Intent intent = new Intent().putExtra("useRecord", UserManager.getInstance().getUseRecord());
        SelectDeviceActivity select = Robolectric.buildActivity(SelectDeviceActivity.class, intent).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(select).getNextStartedActivityForResult();
        WeighActivity weigh = Robolectric.buildActivity(WeighActivity.class, started.intent).setup().get();
        assertTrue(scale.advertise(scale.record(63.0, 500)));
        // The weighing's result is passed back by hand. The list screen must then finish, and the
        // 63.0 weighing must be saved for member 501.
        shadowOf(select).receiveResult(started.intent, shadowOf(weigh).getResultCode(), shadowOf(weigh).getResultIntent());
        assertTrue(select.isFinishing());
        assertEquals(63.0, UserManager.getInstance().getBodyBean(ID).getWeight(), 1e-9);
    }
}
