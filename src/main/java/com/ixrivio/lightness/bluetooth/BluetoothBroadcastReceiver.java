/*
 * Receives Bluetooth adapter state-change broadcasts and forwards the turning-on and off states to
 * one registered listener. When the adapter reaches off, it first clears BleManager's connected
 * and scanning flags and then notifies the listener. Other states are only logged. getInstance
 * hands out one shared receiver, so setListener and removeListener act on the same single listener
 * slot.
 */
package com.ixrivio.lightness.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixrivio.lightness.ble.BleManager;

/**
 * @description 广播接收器
 */
public class BluetoothBroadcastReceiver extends BroadcastReceiver {
    /**
     * Shared receiver, created on the first getInstance call and then reused for every later call.
     */
    private static BluetoothBroadcastReceiver instance;
    /**
     * Only one listener is held at a time; each setListener call replaces the previous one.
     */
    private BluetoothStateListener listener;

    public interface BluetoothStateListener {
        void onTurningOn();

        void onTurnedOff();
    }

    public static BluetoothBroadcastReceiver getInstance() {
        if (instance == null) {
            instance = new BluetoothBroadcastReceiver();
        }
        return instance;
    }

    public void setListener(BluetoothStateListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the slot only when the caller passes the listener currently held, so removing a
     * listener that was already replaced leaves the newer one in place.
     */
    public void removeListener(BluetoothStateListener listener) {
        if (listener == this.listener) {
            this.listener = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // A missing extra yields ERROR, which matches no case below, so nothing happens.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            switch (state) {
                case BluetoothAdapter.STATE_TURNING_ON: // 蓝牙正在开启
                    Log.e("BroadcastReceiver", "蓝牙正在开启");
                    if (listener != null) {
                        listener.onTurningOn();
                    }
                    break;
                // The on and turning-off states are only logged; no listener method exists for
                // them.
                case BluetoothAdapter.STATE_ON:
                    Log.e("BroadcastReceiver", "蓝牙已开启");
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    Log.e("BroadcastReceiver", "蓝牙正在关闭");
                    break;
                case BluetoothAdapter.STATE_OFF: // 蓝牙已关闭
                    Log.e("BroadcastReceiver", "蓝牙已关闭");
                    // The BLE flags are reset before onTurnedOff runs, so the listener already
                    // sees them cleared.
                    BleManager.getInstance().connected = false;
                    BleManager.getInstance().scanning = false;
                    if (listener != null) {
                        listener.onTurnedOff();
                    }
                    break;
            }
        }
    }
}
