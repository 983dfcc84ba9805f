package com.ixrivio.lightness.main.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.ble.BodyFatScale;
import com.ixrivio.lightness.bus.RxBus;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.event.EventMessage;
import com.ixrivio.lightness.main.device.AddDeviceActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Weighing a member on a bound scale. */
@RunWith(RobolectricTestRunner.class)
public class WeighActivityTest {
    private static final int ID = 501;
    private final BodyFatScale scale = new BodyFatScale();
    private final List<Object> spoken = new ArrayList<>();

    @Before
    public void setUp() {
        AddDeviceActivityTest.signedInWithBluetooth();
        DeviceBean device = new DeviceBean();
        device.setUserId(ID);
        device.setDeviceName("客厅");
        device.setProductBleAddress(scale.getAddress());
        UserManager.getInstance().saveDevice(device, 1);
        RxBus.getInstance().toObservable(EventMessage.class)
                .subscribe(event -> spoken.add(event.type == 5 ? event.data : null));
    }

    @Test
    public void readingIsSavedAndSpoken() {
        WeighActivity activity = Robolectric.buildActivity(WeighActivity.class).setup().get();
        assertTrue(scale.advertise(scale.record(71.3, 480)));
        assertTrue(activity.isFinishing());
        assertEquals(101, shadowOf(activity).getResultCode());
        BodyBean body = UserManager.getInstance().getBodyBean(ID);
        assertEquals(71.3, body.getWeight(), 1e-9);
        assertTrue(body.getFatPercentage() > 0);
        assertEquals(1, UserManager.getInstance().getUnsyncedBodyRecords().size());
        assertEquals(71.3, (Double) spoken.get(0), 1e-9);
    }

    @Test
    public void readingFarFromTheLastAsksFirst() {
        BodyBean last = new BodyBean();
        last.setUserId(ID);
        last.setWeight(60);
        last.setCreateTime("2020-01-01 08:00:00");
        UserManager.getInstance().saveBody(last);
        WeighActivity activity = Robolectric.buildActivity(WeighActivity.class).setup().get();
        assertTrue(scale.advertise(scale.record(65.0, 480)));
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(65.0, UserManager.getInstance().getBodyBean(ID).getWeight(), 1e-9);
    }
}
