/*
 * Finds the transmitter by scanning for a device whose name equals the requested one, then opens a
 * GATT connection to it. Once services are discovered, it enables notifications on the RX
 * characteristic. Outgoing frames are written to TX. Incoming notifications are passed raw to
 * BtDataPackageMgr, and so are write completions. Link state changes go to BtSdkMain.onBleConnect.
 * mState is changed both by the caller-side methods and by the GATT callbacks, and BtSdkMain reads
 * it to decide whether the link is up. Calls are expected in the order connect, then sends once
 * connected, then disconnect followed by close.
 */
package com.pelnefen.glusdk.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import com.pelnefen.glusdk.BtSdkMain;
import com.pelnefen.glusdk.LtBleBusiData;

import java.util.UUID;

/**
 * The SDK's link to a transmitter over its UART service, found by its advertised name. Frames are
 * packed and unpacked by BtDataPackageMgr; link events go to BtSdkMain.
 */
public class BluetoothLeService extends BluetoothGattCallback {
    private static final String TAG = "BluetoothLeService-glu";
    private static final UUID RX_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * RX is the characteristic the device notifies; TX, below, is the one this side writes.
     */
    private static final UUID RX_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID TX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * The standard Client Characteristic Configuration descriptor. Writing it turns on
     * notifications at the device.
     */
    private static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context mContext;
    private final BluetoothAdapter mAdapter;
    private BluetoothGatt mGatt;
    private String mBleName;
    /**
     * Volatile because GATT callback threads write it while caller threads read it through
     * getState.
     */
    private volatile int mState = BluetoothProfile.STATE_DISCONNECTED;
    /**
     * Set by BtDataPackageMgr when a failed send closed the link: that disconnect is reported as a
     * send result, not to onBleConnect. Cleared on the next connection.
     */
    private volatile boolean mSendFail;

    private final BluetoothAdapter.LeScanCallback mScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // The mGatt check keeps further scan results for the same name from opening a second
            // GATT once one has been started. A device with no name never matches.
            if (mGatt == null && mBleName.equals(device.getName())) {
                mAdapter.stopLeScan(this);
                // autoConnect false makes a direct connection attempt. This object receives the
                // connection callbacks.
                mGatt = device.connectGatt(mContext, false, BluetoothLeService.this);
            }
        }
    };

    public BluetoothLeService(Context context) {
        mContext = context;
        mAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /**
     * Scans for the device named bleName and connects to it. Returns -1 while Bluetooth is off.
     */
    public int connect(String bleName) {
        // Also returns -1 when the device has no Bluetooth adapter.
        if (mAdapter == null || !mAdapter.isEnabled()) {
            return -1;
        }
        mBleName = bleName;
        // Set before scanning, so isBleDevConnecting reports true while the device is still being
        // searched for.
        mState = BluetoothProfile.STATE_CONNECTING;
        mAdapter.startLeScan(mScanCallback);
        return 0;
    }

    /**
     * Does nothing if connect has never been given a name.
     */
    public void reconnectDevice() {
        if (mBleName != null) {
            connect(mBleName);
        }
    }

    public void disconnect() {
        // The scan is stopped first in case the device was never found.
        mAdapter.stopLeScan(mScanCallback);
        if (mGatt != null) {
            // DISCONNECTING is set only when a GATT exists. DISCONNECTED follows from the state
            // callback or from close.
            mState = BluetoothProfile.STATE_DISCONNECTING;
            mGatt.disconnect();
        }
    }

    public void close() {
        if (mGatt != null) {
            mGatt.close();
        }
        // Resetting mGatt lets the scan callback open a new connection on the next connect.
        mGatt = null;
        mState = BluetoothProfile.STATE_DISCONNECTED;
    }

    public int getState() {
        return mState;
    }

    public void setSendFailFlag(boolean sendFail) {
        mSendFail = sendFail;
    }

    /**
     * Writes one frame to the TX characteristic and returns a BtDataPackageMgr.SENDBLERLT_* code.
     */
    public int send_bytes(byte[] data, String dataMark) {
        // FAIL when there is no usable link. WFAIL when the service or characteristic is missing
        // or the write is refused. SUCC means only that the write was started; its outcome arrives
        // in onCharacteristicWrite.
        if (mGatt == null || mState != BluetoothProfile.STATE_CONNECTED) {
            return BtDataPackageMgr.SENDBLERLT_FAIL;
        }
        BluetoothGattService service = mGatt.getService(RX_SERVICE_UUID);
        BluetoothGattCharacteristic tx = service == null ? null : service.getCharacteristic(TX_CHAR_UUID);
        if (tx == null || !tx.setValue(data) || !mGatt.writeCharacteristic(tx)) {
            return BtDataPackageMgr.SENDBLERLT_WFAIL;
        }
        if (BtSdkMain.canLog()) {
            Log.i(TAG, "send_bytes() " + dataMark);
        }
        return BtDataPackageMgr.SENDBLERLT_SUCC;
    }

    public void onRecvBleData(LtBleBusiData data) {
        BtSdkMain.getInstance().onRecvBleData(data);
    }

    public void onSendBleDataResult(int result, int msgType) {
        BtSdkMain.getInstance().onSendBleDataResult(result, msgType);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // A non-success status forces DISCONNECTED, whatever newState says.
        mState = status == BluetoothGatt.GATT_SUCCESS ? newState : BluetoothProfile.STATE_DISCONNECTED;
        if (mState == BluetoothProfile.STATE_CONNECTED) {
            // The send-fail flag is cleared on each new connection, so later drops are reported to
            // onBleConnect again.
            mSendFail = false;
            gatt.discoverServices();
        }
        // Connected is always reported. Other states are held back when mSendFail shows that the
        // drop followed a failed send.
        if (mState == BluetoothProfile.STATE_CONNECTED || !mSendFail) {
            BtSdkMain.getInstance().onBleConnect(mState);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        BluetoothGattService service = gatt.getService(RX_SERVICE_UUID);
        BluetoothGattCharacteristic rx = service == null ? null : service.getCharacteristic(RX_CHAR_UUID);
        // Notifications need both the local enable and the CCCD write. Without them,
        // onCharacteristicChanged never fires.
        if (rx == null || !gatt.setCharacteristicNotification(rx, true)) {
            return;
        }
        BluetoothGattDescriptor cccd = rx.getDescriptor(CCCD_UUID);
        if (cccd != null) {
            cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(cccd);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        BtDataPackageMgr.getInstance().handleBaseBlePackage(data, data.length);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // A GATT success status maps to SUCC; any other status maps to WFAIL.
        BtDataPackageMgr.getInstance().onNotifySendToBaseBleResultAsync(
                status == BluetoothGatt.GATT_SUCCESS ? BtDataPackageMgr.SENDBLERLT_SUCC : BtDataPackageMgr.SENDBLERLT_WFAIL);
    }
}
