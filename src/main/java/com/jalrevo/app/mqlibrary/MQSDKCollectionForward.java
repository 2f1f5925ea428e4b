/*
 * Finds a Bluetooth LE transmitter by its advertised name, connects to it, and sends connection
 * status as broadcasts with a numeric "dispatchorders" extra: 2008 for found, 2000 for connected,
 * 5001 for failed or disconnected. After connecting, service discovery records the characteristic
 * UUIDs for each property. It then enables notifications on one fixed characteristic, writing its
 * descriptors one at a time and reading it once at the end. Each notification value is hex-encoded
 * and passed to onCharacteristicChangedCallBack. Inner Callables post form or JSON data over HTTP
 * and, when the server's JSON code is 200, flag rows in a local SQLite database. A TimerTask
 * restarts scanning while search_start is 2007. context_get, database, mBluetoothAdapter and the
 * URL fields are dereferenced without null checks, so they must be set before scans, callbacks or
 * Callables run.
 */
package com.jalrevo.app.mqlibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.MQdatahelper.DatabaseSqliteHelper;
import com.netease.nis.sdkwrapper.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class MQSDKCollectionForward {

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
        }
    };
    private PowerManager.WakeLock MQSDK_wakelock;
    private int Verification = 0;
    private int Wear = 0;
    private int Edition = 0;
    private int Edition_pag = 8;
    private int BluetoothProtocol = 1;
    private int ServiceLife = 15;
    /**
     * database is the file handed to every DatabaseSqliteHelper built by the Callables and by the
     * scan callback.
     */
    private File myfile, database;
    /**
     * POST endpoint of MyCallable. Upload_data_url, Upload_event_url, upcalibrationTime_url and
     * upload06_url each serve exactly one of the other Callables.
     */
    private String Start_monitoring_url;
    private List<ScanFilter> scanFilterList;
    private ScanFilter.Builder scanFilterBuilder;
    private ScanSettings.Builder scanSettingBuilder;
    private String Upload_data_url;
    /**
     * 本次监测记录ID
     */
    private String snapshotId;
    /**
     * The timer calls jieshou() only when this is 1 and isconnect is also 1.
     */
    private int WearUpData = 0;
    /**
     * Despite its format, this value is compared with the advertised device name, never with the
     * hardware address. The comparison is exact and case-sensitive, both in the scan filter and in
     * onScanResult.
     */
    private String Mac_str = "D8:EF:FA:C0:47:C8";
    private String Upload_event_url;
    private int initTime = 59;
    /**
     * Sends every status broadcast and opens every database helper, so it must be non-null before
     * a scan result or connection change arrives.
     */
    private Context context_get;
    private String IdentNumber_str;
    private String SensorBatchNumber_str;
    private String agentAlias_str;

    private String upcalibrationTime_url;
    private String upload06_url;
    /**
     * The eight service/characteristic UUID fields are filled by initServiceAndChara, one pair per
     * GATT property.
     */
    private UUID write_UUID_service;
    private UUID write_UUID_chara;
    private UUID notify_UUID_service;
    private UUID notify_UUID_chara;
    private UUID indicate_UUID_service;
    private UUID indicate_UUID_chara;
    private UUID read_UUID_service;
    private UUID read_UUID_chara;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothDevice bluetoothDevice;
    /**
     * isconnect is 1 after STATE_CONNECTED. It goes back to 0 on any failed or disconnected state,
     * and in TurnOffBluetoothConnection when a GATT object exists.
     */
    private int isconnect = 0;
    private int isgetstuck = 0;
    private String Mac;
    private String IsAuto = "0";
    private int IsAuto_int = 0;
    private int NowReference;
    private String deviation_str = "0";
    private String sensitivity_str = "0";
    private long PolarTime;
    private String PolarTime_String;
    private long CalibrationTime;
    private String CalibrationTime_String;
    private String NowWearSign;
    private String NowWearSign_report;
    private String BgPacketNum_String;
    private String ReforenceRecord_Reference_String;
    private String NowReference_String;
    private String snapshotId_report;
    private String RecordingTime;
    private long deviation = 0L;
    private double sensitivity = 0;
    /**
     * Action of every status broadcast this class sends. The status code travels in the
     * "dispatchorders" int extra.
     */
    private String broadcast_flag_get = "MqDataChannel_1";
    /**
     * Set to 2008 once the device is found or connected. The timer rescans only while it equals
     * 2007, so setting 2008 is what stops repeated rescans.
     */
    private int search_start = 0;
    private static TimerTask MQtimerTask;
    private static final String HEX = "0123456789abcdef";
    private static final int MSG_RE_SCAN = 1;

    /**
     * Does nothing when there is no adapter, or when Bluetooth is off and the LE scanner is
     * unavailable.
     */
    private void scanDevice() {
        if (mBluetoothAdapter != null) {
            List<ScanFilter> filters = buildScanFilters();
            ScanSettings settings = buildScanSettings();
            // The same mLeScanCallback instance is passed to every startScan and stopScan in this
            // class, because a scan can only be stopped with the callback that started it.
            BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.startScan(filters, settings, mLeScanCallback);
            }
        }
    }

    /**
     * The builder is created once and reused, so each call overwrites the device name with the
     * current Mac_str. A new list replaces scanFilterList on every call, and it always holds
     * exactly one name filter.
     */
    private List<ScanFilter> buildScanFilters() {
        if (scanFilterBuilder == null) {
            scanFilterBuilder = new ScanFilter.Builder();
        }
        scanFilterList = new ArrayList<>();
        ScanFilter filter = scanFilterBuilder.setDeviceName(Mac_str).build();
        scanFilterList.add(filter);
        return scanFilterList;
    }

    /**
     * Returns null on API levels below 21. Otherwise the cached builder gives low-latency
     * settings, which scan at the highest duty cycle the platform allows.
     */
    private ScanSettings buildScanSettings() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        if (scanSettingBuilder == null) {
            scanSettingBuilder = new ScanSettings.Builder();
        }
        return scanSettingBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
    }

    /**
     * Masking with 0xFF turns each signed byte into 0..255 before formatting, and single-digit
     * results get a leading zero so every byte is two characters. Example: {0x0A, (byte) 0xF3}: 10
     * gives "a", padded to "0a"; -13 & 0xFF is 243, which gives "f3"; the result is "0af3". An
     * empty array gives "", and a null array throws NullPointerException at the loop.
     */
    private static String bytes2hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        String tmp = null;
        for (byte b : bytes) {
            tmp = Integer.toHexString(b & 0xFF);
            if (tmp.length() == 1) {
                sb.append("0" + tmp);
            } else {
                sb.append(tmp);
            }
        }
        return sb.toString();
    }

    // 方法体由 sdkwrapper 在运行时执行
    public int Datatransmitter(String MacString, Context context) {
        return (Integer) Utils.rL(new Object[]{this, MacString, context, 40, 1709603901061L});
    }

    /**
     * Forwards this instance and the context to Utils.rL with two constants, and casts the
     * returned object to String.
     */
    public String GetBloodGlucoseData(Context context) {
        return (String) Utils.rL(new Object[]{this, context, 41, 1709603901062L});
    }

    /**
     * mBluetoothAdapter is dereferenced first, so it must be non-null. The scan is stopped before
     * the GATT link so no new result can start another connection step. disconnect comes before
     * close, and the method returns 0 whether or not a connection existed.
     */
    public int TurnOffBluetoothConnection() {
        BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(mLeScanCallback);
        }
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            isconnect = 0;
            return 0;
        }
        return 0;
    }

    /**
     * Package-private hook used by the CharacteristicWriteRunnable classes. It returns whatever
     * connection object is stored now, which is null until a connection has been assigned.
     */
    BluetoothGatt getBluetoothGatt() {
        return mBluetoothGatt;
    }

    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Any non-success status is treated as a failure whatever newState says, and so is a
            // clean disconnect, which reports success with STATE_DISCONNECTED.
            super.onConnectionStateChange(gatt, status, newState);
            Log.e("MQmessage", "Datatransmitter -> onConnectionStateChange()");
            if (status == BluetoothGatt.GATT_SUCCESS && newState != BluetoothGatt.STATE_DISCONNECTED) {
                if (newState == BluetoothGatt.STATE_CONNECTED) {
                    Log.e("MQmessage", "Datatransmitter -> ==发射器连接成功==");
                    isconnect = 1;
                    // Discovery runs asynchronously and ends in onServicesDiscovered, which
                    // enables notifications. Nothing else can be set up until that callback fires.
                    gatt.discoverServices();
                    final Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(broadcast_flag_get);
                    // Code 2000 tells the receiver the link is up.
                    intent.putExtra("dispatchorders", 2000);
                    context_get.sendBroadcast(intent);
                    // Marks the search as finished so MyTimerTask stops restarting the scan. The
                    // scan itself is stopped on the next line.
                    search_start = 2008;
                    mBluetoothAdapter.getBluetoothLeScanner().stopScan(mLeScanCallback);
                }
            } else {
                // Every failed status or disconnect produces broadcast code 5001 and clears isconnect.
                Log.e("MQmessage", "Datatransmitter -> ==发射器连接失败==" + status);
                isconnect = 0;
                final Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(broadcast_flag_get);
                intent.putExtra("dispatchorders", 5001);
                context_get.sendBroadcast(intent);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            initServiceAndChara();
            enableNotification(gatt, UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"), UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e"));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // The written value is hex-encoded here, but only a fixed message is logged.
            String reportJson = bytes2hex(characteristic.getValue());
            Log.e("MQmessage", "Datatransmitter -> 发送命令");
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // The raw value becomes lowercase hex, two characters per byte, before it is handed to
            // onCharacteristicChangedCallBack. For example, bytes 0x01 0xFF arrive there as
            // "01ff".
            String send = bytes2hex(characteristic.getValue());
            Log.e("MQmessage", "Datatransmitter -> 接收到的数据：" + send);
            onCharacteristicChangedCallBack(send);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            writeNextDescriptor(gatt);
        }

        // Descriptor writes wait for each other, and the read follows the last one.
        private final List<BluetoothGattDescriptor> pendingDescriptors = new ArrayList<>();
        // Characteristic to read once the descriptor queue is empty. It is cleared before the read
        // is issued, so it is read at most once per enableNotification call.
        private BluetoothGattCharacteristic pendingRead;

        // Takes the head of the queue and starts its write. The characteristic's write type is set
        // to WRITE_TYPE_DEFAULT only around the writeDescriptor call and restored right after, so
        // later characteristic writes keep their own type. If a write fails to start, no callback
        // will arrive, so the method recurses straight to the next descriptor; with three failing
        // descriptors it recurses three times and then issues the read.
        private void writeNextDescriptor(BluetoothGatt gatt) {
            if (!pendingDescriptors.isEmpty()) {
                BluetoothGattDescriptor descriptor = pendingDescriptors.remove(0);
                BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
                int initialWriteType = characteristic.getWriteType();
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                boolean started = gatt.writeDescriptor(descriptor);
                characteristic.setWriteType(initialWriteType);
                if (!started) {
                    writeNextDescriptor(gatt);
                }
            } else if (pendingRead != null) {
                BluetoothGattCharacteristic characteristic = pendingRead;
                pendingRead = null;
                gatt.readCharacteristic(characteristic);
            }
        }

        /**
         * 开启特征通知
         *
         * @param gatt                  BluetoothGatt
         * @param BluetoothServiceUUID  服务uuid
         * @param characteristicUltoothUuid      特征uuid
         */
        public boolean enableNotification(BluetoothGatt gatt, UUID BluetoothServiceUUID, UUID characteristicUltoothUuid) {
            // Returns true only when local notification was enabled. Results of the read and
            // descriptor writes are not checked, and a descriptor write that fails to start is
            // skipped. If the service or characteristic is missing, nothing is written and false
            // is returned.
            boolean success = false;
            BluetoothGattService service = gatt.getService(BluetoothServiceUUID);
            if (service != null) {
                BluetoothGattCharacteristic characteristic = findNotifyCharacteristic(service, characteristicUltoothUuid);
                if (characteristic != null) {
                    success = gatt.setCharacteristicNotification(characteristic, true);
                    // Clearing the queue stops descriptors left over from an earlier call from
                    // being written against this characteristic.
                    pendingDescriptors.clear();
                    // The read is queued even when enabling notification failed. In that case the
                    // descriptor queue stays empty and writeNextDescriptor at the end issues the
                    // read at once.
                    pendingRead = characteristic;
                    // 是否成功设置通知
                    if (success) {
                        List<BluetoothGattDescriptor> list = characteristic.getDescriptors();
                        // Every descriptor of the characteristic is queued, not only the
                        // notification-config one. findNotifyCharacteristic returns only
                        // characteristics with notify or indicate, so one of the two values is
                        // always set, and notify wins when both properties are present.
                        for (BluetoothGattDescriptor descriptor : list) {
                            if (descriptor != null) {
                                // 特征值支持通知
                                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                }
                                // 特征值支持指示
                                else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                                }
                                pendingDescriptors.add(descriptor);
                            }
                        }
                    }
                    writeNextDescriptor(gatt);
                }
            }
            return success;
        }

        /**
         * 找到可以通知的特征值，先找通知，再找指示
         */
        private BluetoothGattCharacteristic findNotifyCharacteristic(BluetoothGattService service, UUID characteristicUuid) {
            // Two passes give notify priority over indicate. The UUID must match in both passes.
            // With duplicate UUIDs, the first one in service order that has the property wins, and
            // null is returned when none qualifies.
            BluetoothGattCharacteristic characteristic = null;
            List<BluetoothGattCharacteristic> list = service.getCharacteristics();
            for (BluetoothGattCharacteristic character : list) {
                if ((character.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                        && characteristicUuid.equals(character.getUuid())) {
                    characteristic = character;
                    break;
                }
            }
            if (characteristic == null) {
                for (BluetoothGattCharacteristic character : list) {
                    if ((character.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                        && characteristicUuid.equals(character.getUuid())) {
                        characteristic = character;
                        break;
                    }
                }
            }
            return characteristic;
        }
    };


    private void initServiceAndChara() {
        // Every matching characteristic overwrites the fields for its property, so the last match
        // in discovery order wins, and one characteristic can fill several roles at once. When no
        // characteristic has a property, that pair keeps its previous value, which is null at
        // first.
        List<BluetoothGattService> services = mBluetoothGatt.getServices();
        for (BluetoothGattService service : services) {
            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                int charaProp = characteristic.getProperties();
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                    write_UUID_chara = characteristic.getUuid();
                    write_UUID_service = service.getUuid();
                }
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    notify_UUID_chara = characteristic.getUuid();
                    notify_UUID_service = service.getUuid();
                }
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                    indicate_UUID_chara = characteristic.getUuid();
                    indicate_UUID_service = service.getUuid();
                }
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                    read_UUID_chara = characteristic.getUuid();
                    read_UUID_service = service.getUuid();
                }
            }
        }
    }

    /**
     * Returns true when either the GPS or the network location provider is enabled. Both providers
     * must be off for it to return false.
     */
    private static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    private void jixugongzuo() {
        // Delegates to Utils.rL with this instance and two constants.
        Utils.rL(new Object[]{this, 37, 1709603901058L});
    }

    private void jieshou() {
        // Delegates to Utils.rL with this instance and two constants. MyTimerTask calls it when
        // isconnect and WearUpData are both 1.
        Utils.rL(new Object[]{this, 36, 1709603901057L});
    }

    private void onCharacteristicChangedCallBack(String MQhexString){
        // Passes the hex string from onCharacteristicChanged to Utils.rL, together with this
        // instance and two constants.
        Utils.rL(new Object[]{this, MQhexString, 38, 1709603901059L});
    }

    /**
     * Posts command and snapshotId as a form to upload06_url. call() returns an Integer status:
     * 200 when the server's JSON "code" is 200; 500 for any other code; 501 when the HTTP status
     * is not 200; 502 for a read timeout while sending or reading; 503 for other I/O errors in
     * that phase; 504 for anything else.
     */
    class MyCallable_up06 implements Callable<Object> {

        private String command;
        private String snapshotId;


        MyCallable_up06(String command,String snapshotId)
        {
            this.command = command;
            this.snapshotId = snapshotId;
        }

        @Override
        public Object call() throws Exception {
            try {
                HttpURLConnection urlConn = (HttpURLConnection) new URL(upload06_url).openConnection();
                urlConn.setRequestMethod("POST");
                // Both timeouts are 3000 ms. A timeout during connect() happens outside the inner
                // try, so it is caught by the outer Exception handler and returns 504, not 502.
                urlConn.setReadTimeout(3000);//这里设置超时时间
                urlConn.setConnectTimeout(3000);
                StringBuilder temp = new StringBuilder();

                temp.append("command").append("=").append(URLEncoder.encode(this.command, "utf-8"));
                temp.append("&").append("snapshotId").append("=").append(URLEncoder.encode(this.snapshotId, "utf-8"));

                urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Counting characters is correct here only because URLEncoder output and the field
                // names are ASCII, so characters and bytes match.
                urlConn.setRequestProperty("Content-Length", "" + temp.length());
                urlConn.setDoInput(true);
                urlConn.setDoOutput(true);
                urlConn.connect();
                try {
                    OutputStream outStr = urlConn.getOutputStream();
                    outStr.write(temp.toString().getBytes());
                    if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = urlConn.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        String linestr = "";
                        String response_code = null;
                        // Each response line is parsed as its own JSON object and only the last
                        // line's code is kept. An empty body leaves response_code null;
                        // Integer.parseInt(null) then throws NumberFormatException, which ends as
                        // 504.
                        while ((linestr = reader.readLine()) != null) {
                            JSONObject json;
                            json = new JSONObject(linestr);
                            response_code = String.valueOf(json.get("code"));
                        }
                        reader.close();
                        inputStream.close();
                        if (Integer.parseInt(response_code)==200){
                            urlConn.disconnect();
                            return 200;
                        }
                        urlConn.disconnect();
                        return 500;
                    } else {
                        urlConn.disconnect();
                        return 501;
                    }
                } catch (SocketTimeoutException alltime) {
                    return 502;
                } catch (IOException io) {
                    return 503;
                } finally {
                    urlConn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 504;
            }
        }
    }

    /**
     * Posts snapshotId, time and bagIndex as a form to upcalibrationTime_url. Timeouts, response
     * parsing and the 200/500/501/502/503/504 result codes are the same as in MyCallable_up06.
     */
    class MyCallable_upcalibrationTime implements Callable<Object> {

        private String snapshotId;
        private String time;
        private String bagIndex;


        MyCallable_upcalibrationTime(String snapshotId,String time,String bagIndex)
        {
            this.snapshotId = snapshotId;
            this.time = time;
            this.bagIndex = bagIndex;
        }

        @Override
        public Object call() throws Exception {
            try {
                HttpURLConnection urlConn = (HttpURLConnection) new URL(upcalibrationTime_url).openConnection();
                urlConn.setRequestMethod("POST");
                urlConn.setReadTimeout(3000);//这里设置超时时间
                urlConn.setConnectTimeout(3000);
                StringBuilder temp = new StringBuilder();

                temp.append("snapshotId").append("=").append(URLEncoder.encode(this.snapshotId, "utf-8"));
                temp.append("&").append("time").append("=").append(URLEncoder.encode(this.time, "utf-8"));
                temp.append("&").append("bagIndex").append("=").append(URLEncoder.encode(this.bagIndex, "utf-8"));

                urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConn.setRequestProperty("Content-Length", "" + temp.length());
                urlConn.setDoInput(true);
                urlConn.setDoOutput(true);
                urlConn.connect();
                try {
                    OutputStream outStr = urlConn.getOutputStream();
                    outStr.write(temp.toString().getBytes());
                    if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = urlConn.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        String linestr = "";
                        String response_code = null;
                        while ((linestr = reader.readLine()) != null) {
                            JSONObject json;
                            json = new JSONObject(linestr);
                            response_code = String.valueOf(json.get("code"));
                        }
                        reader.close();
                        inputStream.close();
                        if (Integer.parseInt(response_code)==200){
                            urlConn.disconnect();
                            return 200;
                        }
                        urlConn.disconnect();
                        return 500;
                    } else {
                        urlConn.disconnect();
                        return 501;
                    }
                } catch (SocketTimeoutException alltime) {
                    return 502;
                } catch (IOException io) {
                    return 503;
                } finally {
                    urlConn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 504;
            }
        }
    }

    /**
     * Uploads one reference reading to Upload_event_url with eventType fixed at "1". On a server
     * code of 200 it sets a flag to 1 on the local row whose ID is ReforenceId_get, so the row is
     * not counted as pending again. Result codes match MyCallable_up06.
     */
    class MyCallable_upRef implements Callable<Object> {

        private String bagIndex_get;
        private String referenceB_get;
        private String referenceK_get;
        private String eventTimeStamp_get;
        private String snapshotId_get;
        private String ReforenceRecordId_get;
        private String ReferenceBG;


        MyCallable_upRef(String bagIndex_get, String NowReference_String, String referenceB_get,
                          String referenceK_get, String eventTimeStamp_get,
                          String snapshotId_get, String ReforenceId_get)
        {
            this.bagIndex_get = bagIndex_get;
            this.referenceB_get = referenceB_get;
            this.referenceK_get = referenceK_get;
            this.eventTimeStamp_get = eventTimeStamp_get;
            this.snapshotId_get = snapshotId_get;
            this.ReforenceRecordId_get = ReforenceId_get;
            // The reference is stored in tenths and divided by 10 for upload. For example, "123"
            // becomes 12.3f, sent as "12.3". A non-numeric or null argument throws from this
            // constructor, before any request is made.
            ReferenceBG = Float.toString(Float.parseFloat(NowReference_String)/10);
        }

        @Override
        public Object call() throws Exception {
            // The helper is opened before the request and closed in the outer finally on every
            // path, including early returns and exceptions.
            DatabaseSqliteHelper MQSDK = new DatabaseSqliteHelper(context_get, database, null, 1);
            MQSDK.getWritableDatabase();
            try {
                HttpURLConnection urlConn = (HttpURLConnection) new URL(Upload_event_url).openConnection();
                urlConn.setRequestMethod("POST");
                urlConn.setReadTimeout(3000);//这里设置超时时间
                urlConn.setConnectTimeout(3000);
                StringBuilder temp = new StringBuilder();

                temp.append("bagIndex").append("=").append(URLEncoder.encode(this.bagIndex_get, "utf-8"));
                temp.append("&").append("bagTime").append("=").append(URLEncoder.encode(this.eventTimeStamp_get, "utf-8"));
                temp.append("&").append("eventType").append("=").append(URLEncoder.encode("1", "utf-8"));
                temp.append("&").append("snapshotId").append("=").append(URLEncoder.encode(this.snapshotId_get, "utf-8"));
                temp.append("&").append("bgValue").append("=").append(URLEncoder.encode(this.ReferenceBG, "utf-8"));
                temp.append("&").append("referenceB").append("=").append(URLEncoder.encode(this.referenceB_get, "utf-8"));
                temp.append("&").append("referenceK").append("=").append(URLEncoder.encode(this.referenceK_get, "utf-8"));

                urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConn.setRequestProperty("Content-Length", "" + temp.length());
                urlConn.setDoInput(true);
                urlConn.setDoOutput(true);
                urlConn.connect();
                try {
                    OutputStream outStr = urlConn.getOutputStream();
                    outStr.write(temp.toString().getBytes());
                    if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = urlConn.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        String linestr = "";
                        String response_code = null;
                        while ((linestr = reader.readLine()) != null) {
                            JSONObject json;
                            json = new JSONObject(linestr);
                            response_code = String.valueOf(json.get("code"));
                        }
                        reader.close();
                        inputStream.close();
                        if (Integer.parseInt(response_code)==200){
                            SQLiteDatabase db;
                            db = MQSDK.getWritableDatabase();
                            /**
                             * 上传成功，标记为1
                             */
                            db.execSQL("update QNhLeNozZTPZwKLt set lIbVsqGEwgVP=1 where ID=?",
                                    new String[]{ReforenceRecordId_get});
                            db.close();
                            urlConn.disconnect();
                            return 200;
                        }
                        urlConn.disconnect();
                        return 500;
                    } else {
                        urlConn.disconnect();
                        return 501;
                    }
                } catch (SocketTimeoutException alltime) {
                    return 502;
                } catch (IOException io) {
                    return 503;
                } finally {
                    urlConn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 504;
            } finally {
                MQSDK.close();
            }
        }
    }

    /**
     * Starts a monitoring session by posting agentAlias, bleId, mac and qrCode to
     * Start_monitoring_url. On a server code of 200 it stores the returned snapshotId in the row
     * with ID 1 and sets that row's flag to "1". Result codes match MyCallable_up06.
     */
    class MyCallable implements Callable<Object> {

        private String agentAlias;
        private String IdentNumber;
        private String Mac;
        private String SensorBatchNumber;


        MyCallable(String agentAlias, String IdentNumber, String Mac, String SensorBatchNumber)
        {
            this.agentAlias = agentAlias;
            this.IdentNumber = IdentNumber;
            this.Mac = Mac;
            this.SensorBatchNumber = SensorBatchNumber;
        }

        @Override
        public Object call() throws Exception {
            DatabaseSqliteHelper MQSDK = new DatabaseSqliteHelper(context_get, database, null, 1);
            MQSDK.getWritableDatabase();
            try {
                HttpURLConnection urlConn = (HttpURLConnection) new URL(Start_monitoring_url).openConnection();
                urlConn.setRequestMethod("POST");
                urlConn.setReadTimeout(3000);//这里设置超时时间
                urlConn.setConnectTimeout(3000);
                StringBuilder temp = new StringBuilder();

                temp.append("agentAlias").append("=").append(URLEncoder.encode(this.agentAlias, "utf-8"));
                temp.append("&").append("bleId").append("=").append(URLEncoder.encode(this.IdentNumber, "utf-8"));
                temp.append("&").append("mac").append("=").append(URLEncoder.encode(this.Mac, "utf-8"));
                temp.append("&").append("qrCode").append("=").append(URLEncoder.encode(this.SensorBatchNumber, "utf-8"));

                urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConn.setRequestProperty("Content-Length", "" + temp.length());
                urlConn.setDoInput(true);
                urlConn.setDoOutput(true);
                urlConn.connect();
                try {
                    OutputStream outStr = urlConn.getOutputStream();
                    outStr.write(temp.toString().getBytes());
                    if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = urlConn.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        String linestr = "";
                        JSONObject json;
                        String response_code = null;
                        String response_result = null;
                        while ((linestr = reader.readLine()) != null) {
                            json = new JSONObject(linestr);
                            response_code = String.valueOf(json.get("code"));
                            response_result = String.valueOf(json.get("message"));
                            // The "message" value is overwritten on the next line, so only
                            // "result" is kept. That value is then parsed as a nested JSON object.
                            response_result = String.valueOf(json.get("result"));
                        }
                        reader.close();
                        inputStream.close();
                        if (Integer.parseInt(response_code)==200){

                            JSONObject json_result;
                            json_result = new JSONObject(response_result);
                            // JSONObject.get throws JSONException when "snapshotId" is missing.
                            // That exception lands in the outer catch, returns 504, and leaves the
                            // database untouched.
                            String snapshotId_get = String.valueOf(json_result.get("snapshotId"));
                            SQLiteDatabase db;
                            db = MQSDK.getWritableDatabase();
                            db.execSQL("update HyTAXzXnvbRrjTQA set yPggtRORuk=?,bbOtMgBGwT=? where ID=?",
                                    new String[]{"1",snapshotId_get,"1"});
                            db.close();
                            urlConn.disconnect();
                            return 200;
                        }
                        urlConn.disconnect();
                        return 500;
                    } else {
                        urlConn.disconnect();
                        return 501;
                    }
                } catch (SocketTimeoutException alltime) {
                    return 502;
                } catch (IOException io) {
                    return 503;
                } finally {
                    urlConn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 504;
            } finally {
                MQSDK.close();
            }
        }
    }

    /**
     * Posts a prebuilt JSON body to Upload_data_url. On a server code of 200 it flags every local
     * row whose ID is in SendData_id. Result codes match MyCallable_up06.
     */
    class MyCallable_updata implements Callable<Object> {
        private String Json_send;
        private List<String> SendData_id;

        MyCallable_updata(String Json_send,List<String> SendData_id)
        {
            this.Json_send = Json_send;
            this.SendData_id = SendData_id;
        }

        @Override
        public Object call() throws Exception {
            DatabaseSqliteHelper MQSDK = new DatabaseSqliteHelper(context_get, database, null, 1);
            MQSDK.getWritableDatabase();
            try {
                HttpURLConnection urlConn = (HttpURLConnection) new URL(Upload_data_url).openConnection();
                urlConn.setRequestMethod("POST");
                urlConn.setReadTimeout(3000);//这里设置超时时间
                urlConn.setConnectTimeout(3000);
                urlConn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                urlConn.setDoOutput(true);
                urlConn.setDoInput(true);
                urlConn.setUseCaches(false);

                // A null or empty body is skipped and no output is written. getResponseCode then
                // sends the request without a body. Content-Length uses the encoded byte count, so
                // non-ASCII JSON is measured correctly.
                if (Json_send != null && !TextUtils.isEmpty(this.Json_send)){
                    urlConn.setRequestProperty("Content-Length", String.valueOf(this.Json_send.getBytes().length));
                    // getOutputStream opens the connection here, outside the inner try, so a
                    // connect timeout at this point returns 504 rather than 502.
                    OutputStream outStr = urlConn.getOutputStream();
                    outStr.write(Json_send.getBytes());
                    outStr.flush();
                    outStr.close();
                }
                try {
                    if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = urlConn.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        String linestr = "";
                        JSONObject json;
                        String response_code = null;
                        String response_result = "";
                        while ((linestr = reader.readLine()) != null) {
                            json = new JSONObject(linestr);
                            response_code = String.valueOf(json.get("code"));
                            response_result = String.valueOf(json.get("message"));
                        }
                        reader.close();
                        inputStream.close();
                        if (Integer.parseInt(response_code)==200){
                            SQLiteDatabase db;
                            db = MQSDK.getWritableDatabase();
                            // One UPDATE per ID. An empty list marks nothing but still returns
                            // 200.
                            for (int i=0;i<this.SendData_id.size();i++){
                                db.execSQL("update ZjYCfFCmdKBCpBju set xwJrOntuaKLOHmrW=1 where ID=?",
                                        new String[]{this.SendData_id.get(i)});
                            }
                            db.close();
                            urlConn.disconnect();
                            return 200;
                        }
                        urlConn.disconnect();
                        return 500;
                    } else {
                        urlConn.disconnect();
                        return 501;
                    }
                } catch (SocketTimeoutException alltime) {
                    return 502;
                } catch (IOException io) {
                    return 503;
                } finally {
                    urlConn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 504;
            } finally {
                MQSDK.close();
            }
        }
    }
    private void UpDataToAgent() {
        // Delegates to Utils.rL with this instance and two constants.
        Utils.rL(new Object[]{this, 6, 1709603901027L});
    }

    private void UpDataToServer() {
        // Delegates to Utils.rL with this instance and two constants.
        Utils.rL(new Object[]{this, 7, 1709603901028L});
    }

    /**
     * Each run makes two independent checks, and both may act in the same tick. The log text
     * speaks of a 30-second cycle, but the interval is set by whoever schedules the task.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            Log.e("MQmessage", "================Datatransmitter，间隔30秒查询一次==================");
            if (search_start == 2007) {
                Log.e("MQmessage", "30秒倒计时结束，状态还是2007搜索中！执行--重新搜索");
                BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
                if (scanner != null) {
                    scanner.stopScan(mLeScanCallback);
                    // Stopping before starting restarts the same callback with freshly built
                    // filters, so a changed Mac_str takes effect on the next rescan.
                    scanner.startScan(buildScanFilters(), buildScanSettings(), mLeScanCallback);
                }
            }
            if (isconnect == 1 && WearUpData == 1) {
                jieshou();
            }
        }
    }

    private ScanCallback mLeScanCallback = new ScanCallback() {

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Results with no advertised name are ignored silently. Only an exact, case-sensitive
            // match with Mac_str proceeds.
            String NowDevicesName = result.getDevice().getName();
            if (NowDevicesName != null) {
                if (NowDevicesName.equals(Mac_str)) {
                    // Setting 2008 before stopping the scan stops MyTimerTask from restarting it.
                    // The receiver gets code 2008 for "device found".
                    search_start = 2008;
                    final Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(broadcast_flag_get);
                    intent.putExtra("dispatchorders", 2008);
                    context_get.sendBroadcast(intent);
                    mBluetoothAdapter.getBluetoothLeScanner().stopScan(mLeScanCallback);
                    Log.e("MQmessage", "Datatransmitter -> 已经匹配到相同的发射器识别号：" + NowDevicesName);
                    Log.e("MQmessage", "Datatransmitter -> 更新数据库中的此发射器MAC地址为：" + result.getDevice().getAddress());
                    DatabaseSqliteHelper MQSDKDatabase = new DatabaseSqliteHelper(context_get, database, null, 1);
                    MQSDKDatabase.getWritableDatabase();
                    SQLiteDatabase mqsd = MQSDKDatabase.getWritableDatabase();
                    // The device's real hardware address is saved into row ID 1, replacing any
                    // address stored there before.
                    mqsd.execSQL("update HyTAXzXnvbRrjTQA set GLkgLCAXwY=? where ID=1", new String[]{result.getDevice().getAddress()});
                    mqsd.close();
                } else {
                    Log.e("MQmessage", "Datatransmitter -> 当前扫描到的发射器识别号：" + NowDevicesName + "不匹配，继续下一个");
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

}
