/*
 * Runs BleManager through a scan and then a connection, with a BodyFatScale that advertises,
 * accepts and drops connections when the test says. The scan callback collects every ScanResult,
 * and the data callback mirrors the connection state into a one-element array.
 */
package com.ixrivio.lightness.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Scanning for the scale and connecting to it, with the scale stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleManagerTest {

    @Test
    public void scanHandsAdvertsToTheScreenAndConnects() {
        BleManager manager = BleManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        BodyFatScale scale = new BodyFatScale();
        List<ScanResult> results = new ArrayList<>();
        manager.setScanCallback(results::add);

        // Bluetooth off: no scan runs and nothing fails.
        manager.startScan();
        // Robolectric's default adapter is not enabled, so startScan leaves scanning false.
        assertFalse(manager.scanning);

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        manager.startScan();
        assertTrue(manager.scanning);
        // A reading of 70.5 with impedance 480, advertised once, so exactly one result is
        // expected.
        byte[] record = scale.record(70.5, 480);
        assertTrue(scale.advertise(record));
        assertEquals(1, results.size());
        assertEquals(scale.getAddress(), results.get(0).getDevice().getAddress());
        // Parsing the delivered scan record back gives the advertised weight.
        assertEquals(70.5, WeighData.parse(results.get(0).getScanRecord().getBytes()).getWeight(), 1e-9);
        manager.stopScan();
        assertFalse(manager.scanning);

        // A one-element array lets the anonymous callback change the state.
        boolean[] state = new boolean[1];
        manager.setDataCallback(new BleManager.DataCallback() {
            @Override
            public void onDeviceConnected() {
                state[0] = true;
            }

            @Override
            public void onDeviceDisconnected() {
                state[0] = false;
            }
        });
        manager.connect(scale.getAddress());
        scale.acceptConnection();
        assertTrue(manager.connected && state[0]);
        // Dropping the link must clear both the manager's flag and the callback's state.
        scale.dropConnection();
        assertFalse(manager.connected || state[0]);
    }
}
