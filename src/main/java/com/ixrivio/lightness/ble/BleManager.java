/*
 * Keeps Bluetooth LE state for the whole process. init fetches the adapter once. Screens register
 * a scan callback, call startScan and stopScan, and receive each advert that has a scan record.
 * connect opens at most one GATT connection, which ends through disconnect or the stack's
 * disconnect event, and each change is passed to the data callback. Each callback has a single
 * slot: setting one replaces the previous screen's, and remove clears it only while it still
 * belongs to the caller. Scanning and connecting methods synchronize on the instance.
 */
package com.ixrivio.lightness.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.util.Log;

/**
 * 蓝牙管理: one shared object over Android's Bluetooth LE API. It scans for scale adverts and
 * hands each result to the screen's ScanCallback, and keeps one GATT connection to a bound scale,
 * reported through DataCallback.
 */
public class BleManager {
    private static final String TAG = "BleManager";
    private static BleManager instance;

    /** Null until init, and null on a device without Bluetooth. */
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Becomes true only on the STATE_CONNECTED event, not while a connection is still opening.
     */
    public boolean connected;
    /**
     * True only after startScan got past its checks. onScanFailed and the catch block reset it.
     */
    public boolean scanning;

    private Context context;
    private ScanCallback scanCallback;
    private DataCallback dataCallback;
    private BluetoothGatt bluetoothGatt;

    public interface ScanCallback {
        void onScanResult(ScanResult scanResult);
    }

    public interface DataCallback {
        void onDeviceConnected();

        void onDeviceDisconnected();
    }

    /** Receives what the system scanner finds; results without a scan record are dropped. */
    final android.bluetooth.le.ScanCallback leScanCallback = new android.bluetooth.le.ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (scanCallback != null && result.getScanRecord() != null) {
                scanCallback.onScanResult(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e(TAG, "scan failed " + errorCode);
            // Resets the flag so the guard in startScan does not block a retry.
            scanning = false;
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                if (dataCallback != null) {
                    dataCallback.onDeviceConnected();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connected = false;
                // Releases the client. The field is cleared only for the current connection, so a
                // late event from an older one cannot null a newer one, and connect can open a new
                // connection afterwards.
                gatt.close();
                if (gatt == bluetoothGatt) {
                    bluetoothGatt = null;
                }
                if (dataCallback != null) {
                    dataCallback.onDeviceDisconnected();
                }
            }
        }
    };

    /**
     * Synchronized so two threads cannot create two instances.
     */
    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    /** Called once as the process starts, so nothing is scanning or connected yet. */
    public void init(Context context) {
        // Keeps the application context, so holding it in this singleton does not keep an activity
        // alive.
        this.context = context.getApplicationContext();
        scanning = false;
        connected = false;
        bluetoothGatt = null;
        android.bluetooth.BluetoothManager manager =
                (android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Without a manager the adapter stays null, and every scan and connect call returns
        // without doing anything.
        if (manager != null) {
            bluetoothAdapter = manager.getAdapter();
        }
    }

    public void setScanCallback(ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    /** Clears the scan callback if it is still this caller's, and stops the scan that fed it. */
    public void removeScanCallback(ScanCallback scanCallback) {
        // Example: screen A leaves after screen B has set its own callback. The identity test
        // fails, so B keeps its callback and its scan.
        if (this.scanCallback == scanCallback) {
            this.scanCallback = null;
            stopScan();
        }
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public void removeDataCallback(DataCallback dataCallback) {
        if (this.dataCallback == dataCallback) {
            this.dataCallback = null;
        }
    }

    private BluetoothLeScanner getScanner() {
        // Returns null while Bluetooth is off, so callers treat "off" the same as "no adapter".
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return null;
        }
        return bluetoothAdapter.getBluetoothLeScanner();
    }

    public synchronized void startScan() {
        BluetoothLeScanner scanner = getScanner();
        // Ignores a repeated call while scanning, so one scan runs at a time.
        if (scanning || scanner == null) {
            return;
        }
        try {
            // The flag is set before the call and reset in the catch when a permission is missing
            // or the adapter state changes underneath.
            scanning = true;
            scanner.startScan(leScanCallback);
        } catch (SecurityException | IllegalStateException e) {
            scanning = false;
            Log.e(TAG, "startScan", e);
        }
    }

    public synchronized void stopScan() {
        BluetoothLeScanner scanner = getScanner();
        // The flag is cleared even when the scanner is null (Bluetooth turned off), so a later
        // startScan can start fresh.
        if (!scanning) {
            return;
        }
        scanning = false;
        if (scanner != null) {
            try {
                scanner.stopScan(leScanCallback);
            } catch (SecurityException | IllegalStateException e) {
                Log.e(TAG, "stopScan", e);
            }
        }
    }

    /** Connects to the scale at this address unless a connection is already open or opening. */
    public synchronized void connect(String address) {
        // Ignored while any GATT object exists, including one still connecting. To switch to
        // another address, call disconnect first.
        if (bluetoothGatt != null || bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return;
        }
        try {
            // autoConnect is false, so this is a direct attempt. Its result arrives later in
            // gattCallback. A malformed address throws IllegalArgumentException, which the catch
            // logs.
            bluetoothGatt = bluetoothAdapter.getRemoteDevice(address).connectGatt(context, false, gattCallback);
        } catch (SecurityException | IllegalArgumentException e) {
            Log.e(TAG, "connect", e);
        }
    }

    public synchronized void disconnect() {
        // Clears the flag here rather than waiting for a state event.
        connected = false;
        if (bluetoothGatt != null) {
            try {
                bluetoothGatt.disconnect();
                bluetoothGatt.close();
            } catch (SecurityException e) {
                Log.e(TAG, "disconnect", e);
            }
            // Nulling the field lets connect open a new connection.
            bluetoothGatt = null;
        }
    }
}
