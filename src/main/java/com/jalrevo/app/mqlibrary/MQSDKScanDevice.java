/*
 * Scans for Bluetooth LE devices and collects those whose names start with "O" or "W" into a JSON
 * list. ToScan, GetScanResult and the private helpers are the entry points. The static accessors
 * give MQSDKScanDevice$1 access to the scanning flag, adapter, callback and device list.
 * mLeScanCallback appends each new matching device to mDatas and, as {"bleId","mac"}, to
 * Jsonarray_SendData. MQSDKScanDevice$1 later stops the scan and places that array under "result"
 * in Json_SendData2. mDatas and Jsonarray_SendData must exist before results arrive, because the
 * callback uses them without null checks.
 */
package com.jalrevo.app.mqlibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.util.Log;

import com.netease.nis.sdkwrapper.Utils;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MQSDKScanDevice {
    private Context context_get;
    private long overtime;
    private File myfile;
    private File database;
    private List<ScanFilter> scanFilterList;
    private ScanFilter.Builder scanFilterBuilder;
    private ScanSettings.Builder scanSettingBuilder;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Devices already reported. contains() relies on BluetoothDevice.equals, which compares
     * hardware addresses, so repeated advertisements from one device are ignored.
     */
    private List<BluetoothDevice> mDatas;
    private int Verification=0;
    private int Wear=0;
    private int SensorBatchState=0;
    // 是否正在扫描
    private Boolean isScaning = false;

    // Accessors used by MQSDKScanDevice$1; their bodies run inside the protected native layer (Utils.rL).
    static Boolean getScaning(MQSDKScanDevice device) {
        return (Boolean) Utils.rL(new Object[]{null, device, 85, 1709603901106L});
    }

    static Boolean setScaning(MQSDKScanDevice device, Boolean scaning) {
        return (Boolean) Utils.rL(new Object[]{null, device, scaning, 86, 1709603901107L});
    }

    static ScanCallback getScanCallback(MQSDKScanDevice device) {
        return (ScanCallback) Utils.rL(new Object[]{null, device, 87, 1709603901108L});
    }

    static BluetoothAdapter getBluetoothAdapter(MQSDKScanDevice device) {
        return (BluetoothAdapter) Utils.rL(new Object[]{null, device, 88, 1709603901109L});
    }

    static List getDatas(MQSDKScanDevice device) {
        return (List) Utils.rL(new Object[]{null, device, 89, 1709603901110L});
    }

    // The bodies below run inside the protected native layer (Utils.rL).
    private List<ScanFilter> buildScanFilters() {
        return (List) Utils.rL(new Object[]{this, 90, 1709603901111L});
    }

    private ScanSettings buildScanSettings() {
        return (ScanSettings) Utils.rL(new Object[]{this, 91, 1709603901112L});
    }

    private static boolean isLocServiceEnable(Context context) {
        return (Boolean) Utils.rL(new Object[]{null, context, 92, 1709603901113L});
    }

    private void scanDevice() {
        Utils.rL(new Object[]{this, 93, 1709603901114L});
    }

    /**
     * A fresh object is built for each accepted device, so every array entry stays distinct.
     */
    JSONObject Json_SendData1;
    /**
     * Final result object filled by MQSDKScanDevice$1 when the scan ends.
     */
    JSONObject Json_SendData2;
    /**
     * Accumulates one {"bleId","mac"} entry per accepted device.
     */
    JSONArray Jsonarray_SendData;
    private ScanCallback mLeScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // 过滤重复设备
            if (!mDatas.contains(result.getDevice())) {
                String name = result.getDevice().getName();
                // At least three characters are required. "O12" passes, "OK" is skipped, and
                // devices without an advertised name return null and are skipped.
                if (name != null && name.length() > 2) {
                    String first = name.substring(0, 1);
                    // Only the first character is tested, and the test is case-sensitive, so
                    // "W123" is accepted and "w123" is not.
                    if (first.equals("O") || first.equals("W")) {
                        //添加设备
                        mDatas.add(result.getDevice());
                        Log.e("MQmessage", "搜索到个人版发射器，识别号是：" + result.getDevice().getName());
                        try
                        {
                            Json_SendData1 = new JSONObject();
                            Json_SendData1.put("bleId",result.getDevice().getName());
                            Json_SendData1.put("mac",result.getDevice().getAddress());
                            Jsonarray_SendData.put(Json_SendData1);
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }
    };

    public String GetScanResult(Context context){
        return (String) Utils.rL(new Object[]{this, context, 94, 1709603901115L});
    }

    public int ToScan(int time, Context context) {
        return (Integer) Utils.rL(new Object[]{this, time, context, 95, 1709603901116L});
    }
}
