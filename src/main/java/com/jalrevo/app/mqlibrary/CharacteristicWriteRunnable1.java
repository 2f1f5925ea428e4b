/*
 * Wraps a single characteristic write as a Runnable. The connection is fetched from
 * MQSDKCollectionForward when run() executes, not when the object is built, so the write goes to
 * whatever connection is current at that moment.
 */
package com.jalrevo.app.mqlibrary;

import android.bluetooth.BluetoothGattCharacteristic;

class CharacteristicWriteRunnable1 implements Runnable{

    final MQSDKCollectionForward forward;
    final BluetoothGattCharacteristic charaWrite;

    CharacteristicWriteRunnable1(MQSDKCollectionForward forward, BluetoothGattCharacteristic charaWrite) {
        this.forward = forward;
        this.charaWrite = charaWrite;
    }

    @Override
    public void run() {
        this.forward.getBluetoothGatt().writeCharacteristic(this.charaWrite);
    }
}
