/*
 * Stand-in for the body-fat scale, a Bluetooth LE device that cannot be had here. Under
 * Robolectric it sends the adverts a scale sends for a weight and impedance, in the byte layout
 * WeighData reads, to the scans the app is running (through Robolectric's shadow of the system
 * scanner, so BleManager's own scan callback receives them), and it answers the GATT connection the
 * app opens to it. It reaches Robolectric by reflection, so it compiles with the app's sources.
 */
package com.ixrivio.lightness.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;

public class BodyFatScale {
    public static final String ADDRESS = "C8:47:8C:10:20:30";
    public static final String NAME = "Body Fat Scale";
    /** Flags byte: bit 0 measurement finished; unit kg, one decimal. */
    public static final int FINISHED = 0x01;
    public static final int HISTORY = 0x02;

    private final String address;
    private int frame;

    public BodyFatScale() {
        this(ADDRESS);
    }

    public BodyFatScale(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    /** Advert of a finished live reading: kg with one decimal, impedance in ohms. */
    public byte[] record(double kg, int impedance) {
        return record(kg, impedance, FINISHED);
    }

    /** Advert with the given flags byte; each call is a new measurement (new frame counter). */
    public byte[] record(double kg, int impedance, int flags) {
        frame = (frame + 1) & 0xff;
        byte[] record = new byte[31];
        System.arraycopy(WeighData.PREFIX, 0, record, 0, WeighData.PREFIX.length);
        int raw = (int) Math.round(kg * 10);
        record[5] = (byte) frame;
        record[6] = (byte) (raw >> 8);
        record[7] = (byte) raw;
        record[8] = (byte) (impedance >> 8);
        record[9] = (byte) impedance;
        record[12] = (byte) flags;
        return record;
    }

    /**
     * Sends the advert to every scan the app is running. The app starts its scans on worker
     * threads, so this waits up to two seconds for one; false when none ran.
     */
    public boolean advertise(byte[] record) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        call(device, "setName", new Class[]{String.class}, NAME);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -50,
                SystemClock.elapsedRealtimeNanos());
        Object scanner = adapter.getBluetoothLeScanner();
        long end = System.currentTimeMillis() + 2000;
        Collection<ScanCallback> callbacks;
        while ((callbacks = scanCallbacks(scanner)).isEmpty() && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
        }
        for (ScanCallback callback : callbacks) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        return !callbacks.isEmpty();
    }

    /** Accepts the GATT connection the app opened to this scale. */
    public void acceptConnection() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        call(device, "simulateGattConnectionChange", new Class[]{int.class, int.class}, 0,
                BluetoothProfile.STATE_CONNECTED);
    }

    /** The scale switches off (or walks out of range). */
    public void dropConnection() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        call(device, "simulateGattConnectionChange", new Class[]{int.class, int.class}, 0,
                BluetoothProfile.STATE_DISCONNECTED);
    }

    @SuppressWarnings("unchecked")
    private static Collection<ScanCallback> scanCallbacks(Object scanner) {
        if (scanner == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>((Collection<ScanCallback>) call(scanner, "getScanCallbacks", new Class[0]));
    }

    /** Calls a method of the Robolectric shadow of the given framework object. */
    private static Object call(Object real, String method, Class<?>[] types, Object... args) {
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, real);
            Method m = shadow.getClass().getMethod(method, types);
            return m.invoke(shadow, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the scale stand-in runs under Robolectric only", e);
        }
    }
}
