/*
 * Runnable that ends a Bluetooth LE scan for MQSDKScanDevice and records the devices found as the
 * final scan result.
 */
package com.jalrevo.app.mqlibrary;

import android.bluetooth.le.BluetoothLeScanner;

import org.json.JSONException;

/**
 * Stops a running scan and stores the collected devices as the scan result.
 */
class MQSDKScanDevice$1 implements Runnable {
    final MQSDKScanDevice owner;

    MQSDKScanDevice$1(MQSDKScanDevice mQSDKScanDevice) {
        this.owner = mQSDKScanDevice;
    }

    @Override
    public void run() {
        // Only a run that finds the flag set stops the scan and writes the result, so running this
        // more than once does no extra work.
        if (MQSDKScanDevice.getScaning(this.owner)) {
            MQSDKScanDevice.setScaning(this.owner, false);
            BluetoothLeScanner scanner = MQSDKScanDevice.getBluetoothAdapter(this.owner).getBluetoothLeScanner();
            // getBluetoothLeScanner returns null while Bluetooth is off. In that case the stop is
            // skipped, but the result is still written.
            if (scanner != null) {
                scanner.stopScan(MQSDKScanDevice.getScanCallback(this.owner));
            }
            try {
                // put replaces earlier values under the same keys, giving
                // {"code":200,"result":[...]}.
                this.owner.Json_SendData2.put("code", 200);
                this.owner.Json_SendData2.put("result", this.owner.Jsonarray_SendData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
