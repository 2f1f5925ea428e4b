/*
 * Checks with a server over HTTP whether a sensor id may be used, stores parts of the server's
 * answer in a local SQLite database, and holds a Bluetooth GATT callback that takes a connection
 * through service discovery, notification setup and data receipt. ToConnect stores its arguments
 * in fields, runs the id check on a thread pool, and waits for its integer status code before
 * returning. MyCallable reads context_get, database and checkPhoneAndBleId_url from the outer
 * instance, so ToConnect must set them before the check runs. The GATT callback and
 * DisconnectTimerThread report to the app through broadcasts on broadcast_flag_get, with a numeric
 * code in the dispatchorders extra. MyCallable_updata posts monitoring start data and saves the
 * snapshot id the server returns in the same database.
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
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.MQdatahelper.DatabaseSqliteHelper;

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
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class MQSDKConnectState {
    private static final String HEX = "0123456789abcdef";
    private static final int MSG_RE_SCAN = 1;
    /**
     * Set by ToConnect. MyCallable uses it to open the database, and the GATT callback and
     * DisconnectTimerThread use it to send broadcasts.
     */
    private Context context_get;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * DisconnectTimerThread disconnects and closes this connection only when the field is
     * non-null.
     */
    private BluetoothGatt mBluetoothGatt;
    private BluetoothDevice bluetoothDevice;

    /**
     * These hold one service and characteristic pair per GATT role. initServiceAndChara fills the
     * write and notify pairs and sets the read and indicate pairs to null.
     */
    private UUID write_UUID_service;
    private UUID write_UUID_chara;
    private UUID indicate_UUID_service;
    private UUID indicate_UUID_chara;
    private UUID read_UUID_service;
    private UUID read_UUID_chara;
    private UUID notify_UUID_service;
    private UUID notify_UUID_chara;
    private String mac_get;
    private String bleId_get;
    /**
     * Both URLs are assigned in ToConnect. MyCallable reads checkPhoneAndBleId_url from this
     * field, while MyCallable_updata is given its URL through its constructor.
     */
    private String Start_monitoring_url;
    private String checkPhoneAndBleId_url;
    private String agentAlias_str;
    private String PolarTimeNeed_get;
    private String SensorTime_get;
    private String SensorBatchNumber_get;

    private File database;
    private File myfile;

    /**
     * MyCallable sets this from the server's type field, and only when the id is reported usable.
     */
    private int Verification = 0;
    private int Wear = 0;
    private int Edition = 0;

    /**
     * Chooses the code broadcast on connection loss: 0 sends 5001, and any other value sends 2001.
     */
    private int SensorBatchState = 0;
    private int BluetoothProtocol = 1;

    /**
     * Every broadcast this class sends uses this action, so a receiver must register for it to see
     * any result code.
     */
    private String broadcast_flag_get = "MqDataChannel_1";

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
        }
    };

    private void reset()
    {
    }

    private void beginWork()
    {
        reset();
    }

    /**
     * Returns true when either the GPS or the network location provider is enabled, and false only
     * when both are off.
     */
    private static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); // 判断GPS是否正常启动
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER); // 判断网络是否正常启动
        if (gps || network) {
            return true;
        }

        return false;

    }
    /**
     * Encodes each byte as exactly two lowercase hex digits, so the output is twice as long as the
     * input. For example, {0x0A, (byte) 0xF3} becomes "0af3", and an empty array gives an empty
     * string.
     */
    private static String bytes2hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        int tmp;
        for (byte b : bytes) {
            // 将每个字节与0xFF进行与运算，然后转化为10进制，然后借助于Integer再转化为16进制
            tmp = b & 0xFF;
            // 转成16进制后是1位的话，在前面补0
            if (tmp < 16) {
                // Padding keeps every byte two characters wide; without it, 10 would become "a"
                // and the bytes could no longer be split back apart.
                sb.append("0" + Integer.toHexString(tmp));
            } else {
                sb.append(Integer.toHexString(tmp));
            }
        }

        return sb.toString();
    }

    /**
     * The write and notify pairs share one service UUID and differ only in the characteristic
     * UUID.
     */
    private void initServiceAndChara() {
        write_UUID_service =UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
        write_UUID_chara = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
        notify_UUID_service = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
        notify_UUID_chara = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
        read_UUID_service = null;
        read_UUID_chara = null;
        indicate_UUID_service = null;
        indicate_UUID_chara = null;
    }

    private void onCharacteristicChangedCallBack(String hex) {
    }

    /**
     * A connection moves through these callbacks in order: connected, then discoverServices, then
     * onServicesDiscovered enables notifications, then the finished descriptor write triggers a
     * read. After that, pushed values arrive in onCharacteristicChanged.
     */
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // 先查找支持notify的特征，找不到再查找支持indicate的特征
        private BluetoothGattCharacteristic findNotifyCharacteristic(BluetoothGattService service, UUID charaUuid) {
            // The first pass accepts only notify-capable characteristics, so a notify match wins
            // over an indicate-only match with the same UUID. The method returns null when neither
            // pass matches.
            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
            for (BluetoothGattCharacteristic chara : characteristics) {
                if ((chara.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                        && charaUuid.equals(chara.getUuid())) {
                    return chara;
                }
            }
            // Reached only when no notify-capable characteristic has the requested UUID.
            for (BluetoothGattCharacteristic chara : characteristics) {
                if ((chara.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                        && charaUuid.equals(chara.getUuid())) {
                    return chara;
                }
            }
            return null;
        }

        // Returns false when the service or the characteristic is missing, and otherwise returns
        // the result of setCharacteristicNotification. That call only enables delivery on the
        // phone side, so the peripheral is told separately by writing the configuration descriptor
        // below.
        public boolean enableNotification(BluetoothGatt gatt, UUID serviceUuid, UUID charaUuid) {
            BluetoothGattService service = gatt.getService(serviceUuid);
            if (service == null) {
                return false;
            }
            BluetoothGattCharacteristic chara = findNotifyCharacteristic(service, charaUuid);
            if (chara == null) {
                return false;
            }
            boolean enabled = gatt.setCharacteristicNotification(chara, true);
            if (enabled) {
                for (BluetoothGattDescriptor descriptor : chara.getDescriptors()) {
                    // Matches the standard client characteristic configuration descriptor; writing
                    // this descriptor is what makes the peripheral start sending values.
                    if (descriptor != null && UUID.fromString("00002902-0000-1000-8000-00805f9b34fb").equals(descriptor.getUuid())) {
                        // Picks notification when the characteristic supports it and indication
                        // otherwise, the same order findNotifyCharacteristic uses.
                        if ((chara.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        } else if ((chara.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                        }
                        // 写描述符时临时使用默认写入方式
                        int oldWriteType = chara.getWriteType();
                        // The write type in force before this change is put back on the next
                        // lines, so later writes to this characteristic keep their usual mode.
                        chara.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                        // The write is queued, and its completion is reported in
                        // onDescriptorWrite.
                        gatt.writeDescriptor(descriptor);
                        chara.setWriteType(oldWriteType);
                    }
                }
            }
            return enabled;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Log.e("MQmessage","onConnectionStateChange()");
            // Only a successful status together with a state other than disconnected takes this
            // branch; a connecting state passes the check but does nothing. Any error status, or a
            // clean disconnect, goes to the teardown branch.
            if (status == BluetoothGatt.GATT_SUCCESS && newState != BluetoothProfile.STATE_DISCONNECTED) {// 连接成功
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    Log.e("MQmessage","==设备连接成功==");
                    // Characteristics can be looked up only after service discovery finishes; its
                    // result arrives in onServicesDiscovered.
                    gatt.discoverServices();
                }
            } else {
                Log.e("MQmessage","==连接失败==" + status);
                if (gatt != null)
                {
                    // After close this gatt object cannot be used again, so reconnecting needs a
                    // new GATT connection.
                    gatt.disconnect();
                    gatt.close();
                }
                // For example, with SensorBatchState still at its initial 0, a dropped link sends
                // dispatchorders 5001; after it is set to 1, the same drop sends 2001.
                if(SensorBatchState == 0) {
                    Intent disconnect_Intent_2 = new Intent();
                    disconnect_Intent_2.setFlags(Intent.FLAG_FROM_BACKGROUND);
                    disconnect_Intent_2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    disconnect_Intent_2.setAction(broadcast_flag_get);
                    disconnect_Intent_2.putExtra("dispatchorders", 5001);
                    context_get.sendBroadcast(disconnect_Intent_2);
                }
                else {
                    Intent disconnect_Intent = new Intent();
                    disconnect_Intent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                    disconnect_Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    disconnect_Intent.setAction(broadcast_flag_get);
                    disconnect_Intent.putExtra("dispatchorders", 2001);
                    context_get.sendBroadcast(disconnect_Intent);
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // Turns the pushed bytes into hex before passing them on; for example, bytes 0x01 0x2C
            // become "012c".
            String hex = bytes2hex(characteristic.getValue());
            Log.e("MQmessage", "接收到的数据：" + hex);
            onCharacteristicChangedCallBack(hex);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            String hex = bytes2hex(characteristic.getValue());
            // Called once a characteristic write completes; this method only logs.
            Log.e("MQmessage", "发送命令--》");
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // Reads the characteristic that owns the descriptor once the descriptor write has
            // finished.
            gatt.readCharacteristic(descriptor.getCharacteristic());
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            // The UUID fields are filled first, and the notification request uses the same UUIDs
            // that initServiceAndChara stores as the notify pair.
            initServiceAndChara();
            enableNotification(gatt,
                    UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"),
                    UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e"));
        }
    };

    /**
     * Returns 200 when the server accepts bleId and ble_mac is non-null, and 300 when ble_mac is
     * null. Returns 505 when the check throws; otherwise it returns MyCallable's non-200 code,
     * which is 500, 501, 502, 503 or 504. The calling thread is blocked until the HTTP check
     * finishes.
     */
    public int ToConnect(String ble_mac, final String bleId, String agentAlias, final Context context)
    {
        // Both paths are resolved under the app's database directory; MyCallable opens the file in
        // database.
        database = context.getDatabasePath("userinfor.db");
        myfile = context.getDatabasePath("myfile.text");

        Start_monitoring_url = "http://203.0.113.10/health-care/app/device/initializeSensor";
        checkPhoneAndBleId_url = "http://203.0.113.10/health-care/app/device/checkCanUseSensor";

        // These fields must be set before the check is submitted, because MyCallable reads
        // context_get, database and the check URL from them.
        context_get = context;

        mac_get = ble_mac;
        bleId_get = bleId;
        agentAlias_str = agentAlias;

        try {

            int cpu_nums = Runtime.getRuntime().availableProcessors(); // 更好的获取cpu核数的方式;
            // 根据cpu数目初始化线程池
            ExecutorService pool = Executors.newFixedThreadPool(cpu_nums + 1);

            // The check runs on a pool thread, but ft.get() waits for it, so ToConnect returns
            // only after the server answers or a timeout hits.
            MyCallable mc = new MyCallable(bleId_get);// 创建MyCallable对象
            Future ft = pool.submit(mc);// 提交并执行任务，任务启动时返回了一个Future对象,
            // 如果想得到任务执行的结果或者是异常可对这个Future对象进行操作
            int result = (Integer)ft.get();//获取结果

            // The pool holds only this single task, which has already finished by this point.
            pool.shutdown();// 关闭线程池

            // Any code other than 200 is returned unchanged, for example 500 when the id is
            // already in use; in that case ble_mac is never examined.
            if (result != 200)
                return result;

        } catch (Exception e)
        {
            // Reached when get throws. For example, if opening the database inside MyCallable
            // fails before its own try block, the exception comes out of get here.
            Log.e("MQmessage", "对蓝牙id验证过程中出现异常！");
            return 505;
        }


        // The MAC is tested only after the server check, so a null MAC still costs one network
        // request.
        if (mac_get == null) {
            // 没有蓝牙地址，无法连接蓝牙
            return 300;
        }
        beginWork();

        return 200;

    }


    /**
     * Waits 2 seconds, closes the held GATT connection if there is one, and then broadcasts code
     * 5006. An interrupt during the sleep lands in the catch, which skips both steps.
     */
    private class DisconnectTimerThread extends Thread {
        public void run() {
            try {
                Thread.sleep(2000);

                if (mBluetoothGatt != null)
                {
                    mBluetoothGatt.disconnect();
                    mBluetoothGatt.close();
                }

                Intent ImageT_Intent = new Intent();
                ImageT_Intent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                ImageT_Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ImageT_Intent.setAction(broadcast_flag_get);
                ImageT_Intent.putExtra("dispatchorders", 5006);
                context_get.sendBroadcast(ImageT_Intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds and returns a new array of empty strings on each call.
     */
    public String[] GetConnection(Context context)
    {
        String Connection[] = new  String[]{"","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","",""};
        return Connection;
    }

    /**
     * Posts alias, bleId, MAC and batch number as form fields and, when the JSON code is 200,
     * writes the returned snapshotId into row ID 1. All inputs arrive through the constructor, not
     * from outer fields. Returns 200 on success, 500 for a non-200 JSON code, 501 for a non-200
     * HTTP status and 502 on timeout. Returns 503 when a non-timeout IOException is swallowed, and
     * 504 for any other exception, including a null argument reaching URLEncoder.encode.
     */
    class MyCallable_updata implements Callable {
        private String agentAlias;
        private String IdentNumber;
        private String Mac;
        private String SensorBatchNumber;

        private String Start_monitoring_url;
        private File database;
        private Context context_get;


        MyCallable_updata(Context context, File database, String agentAlias, String IdentNumber, String mac, String SensorBatchNumber, String Start_monitoring_url) {
            this.context_get = context;
            this.database = database;
            this.agentAlias = agentAlias;
            this.IdentNumber = IdentNumber;
            this.Mac = mac;
            this.SensorBatchNumber = SensorBatchNumber;
            this.Start_monitoring_url = Start_monitoring_url;
        }

        @Override
        public Object call() throws Exception {
            DatabaseSqliteHelper helper = new DatabaseSqliteHelper(context_get, database, null, 1);
            SQLiteDatabase dbRead = helper.getWritableDatabase();
            try {

                URL url = new URL(Start_monitoring_url);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                // 设置超时时间
                urlConnection.setReadTimeout(3000);
                urlConnection.setConnectTimeout(3000);
                // Each value is URL-encoded as UTF-8; for example, an alias "a b" is sent as
                // agentAlias=a+b.
                String value = "agentAlias=" + URLEncoder.encode(agentAlias, "utf-8") + "&bleId=" + URLEncoder.encode(IdentNumber, "utf-8") + "&mac=" + URLEncoder.encode(Mac, "utf-8") + "&qrCode=" + URLEncoder.encode(SensorBatchNumber, "utf-8");
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The character count equals the byte count here, because the URL-encoded body
                // contains only ASCII characters.
                urlConnection.setRequestProperty("Content-Length", value.length() + "");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                // 连接,也可以不用明文connect，使用下面的httpConn.getOutputStream()也会自动connect
                urlConnection.connect();
                try {
                    OutputStream os = urlConnection.getOutputStream();
                    os.write(value.getBytes());
                    if (urlConnection.getResponseCode() == 200) {
                        InputStream inputStream = urlConnection.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                        String readLine = null;
                        String start_head_data = null;
                        String start_body_data = null;
                        // Each line is parsed as its own JSON object, and later lines overwrite
                        // earlier ones, so only the last line counts. An empty body leaves
                        // start_head_data null; parseInt then throws NumberFormatException, and
                        // the outer catch returns 504.
                        while ((readLine = bufferedReader.readLine()) != null) {
                            JSONObject jo1 = new JSONObject(readLine);
                            start_head_data = jo1.get("code").toString();
                            String message = jo1.get("message").toString();
                            start_body_data = jo1.get("result").toString();
                        }
                        bufferedReader.close();
                        inputStream.close();
                        if (Integer.parseInt(start_head_data) == 200) {
                            JSONObject jo1 = new JSONObject(start_body_data);
                            String snapshotId = jo1.get("snapshotId").toString();

                            String mySql = "update HyTAXzXnvbRrjTQA set yPggtRORuk=?,bbOtMgBGwT=? where ID=?";
                            // Binds "1" to the first column and the snapshot id to the second, and
                            // the final "1" selects the row whose ID is 1.
                            dbRead.execSQL(mySql, new String[]{"1", snapshotId, "1"});
                            dbRead.close();

                            urlConnection.disconnect();
                            return 200;//成功
                        } else {
                            urlConnection.disconnect();
                            return 500;
                        }


                    } else {
                        urlConnection.disconnect();
                        return 501;//链接服务器错误！
                    }
                } catch (SocketTimeoutException e) {
                    // SocketTimeoutException is caught before IOException because it is a
                    // subclass; in the reverse order, a timeout would be treated as the swallowed
                    // I/O case.
                    return 502;//链接服务超时！
                } catch (IOException e) {

                }

            } catch (Exception e) {
                e.printStackTrace();
                return 504;//未知错误！
            }

            // Reached only after the inner catch swallows an IOException that is not a timeout.
            return 503;//链接服务器发生错误！
        }
    }

    /**
     * Asks the server whether bleId may be used. With JSON code 200 and use equal to "true", it
     * writes deviation and type to row 1, copies type into Verification and returns 200. Any other
     * use value or JSON code returns 500, and a non-200 HTTP status returns 501. A timeout returns
     * 502, a swallowed IOException 503, and any other exception 504.
     */
    class MyCallable implements Callable {

        private String bleId;

        MyCallable(String bleId) {
            this.bleId = bleId;
        }


        public Object call() throws Exception {
            // Opening the database happens outside the try, so a failure here escapes call, and
            // ToConnect maps it to 505.
            DatabaseSqliteHelper helper = new DatabaseSqliteHelper(context_get, database, null, 1);
            SQLiteDatabase dbRead = helper.getWritableDatabase();
            try {

                URL url = new URL(checkPhoneAndBleId_url);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                // 设置超时时间
                urlConnection.setReadTimeout(3000);
                urlConnection.setConnectTimeout(3000);
                // Only bleId is sent; for example, "AB 12" is encoded as bleId=AB+12.
                String value = "bleId=" + URLEncoder.encode(bleId, "utf-8");
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConnection.setRequestProperty("Content-Length", value.length() + "");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                // 连接,也可以不用明文connect，使用下面的httpConn.getOutputStream()也会自动connect
                urlConnection.connect();
                try {
                    OutputStream os = urlConnection.getOutputStream();
                    os.write(value.getBytes());
                    // Closing the stream completes the request body; getResponseCode then waits
                    // for the server's reply.
                    os.close();
                    if (urlConnection.getResponseCode() == 200) {
                        InputStream inputStream = urlConnection.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                        String readLine = null;
                        String start_head_data = null;
                        String start_body_data = null;
                        while ((readLine = bufferedReader.readLine()) != null) {
                            JSONObject jo1 = new JSONObject(readLine);
                            start_head_data = jo1.get("code").toString();
                            String message = jo1.get("message").toString();
                            start_body_data = jo1.get("result").toString();
                        }
                        bufferedReader.close();
                        inputStream.close();
                        if (Integer.parseInt(start_head_data) == 200) {
                            JSONObject jo1 = new JSONObject(start_body_data);
                            String type = jo1.get("type").toString();
                            String use = jo1.get("use").toString();
                            String deviation = jo1.get("deviation").toString();
                            // The comparison is exact, so a use value of "True" or "TRUE" is
                            // treated like any value other than "true" and returns 500.
                            if (use.equals("true"))
                            {
                                // A non-numeric type makes parseInt throw before anything is
                                // written; the outer catch then returns 504 and Verification keeps
                                // its old value.
                                Verification = Integer.parseInt(type);

                                String mySql = "update HyTAXzXnvbRrjTQA set CSOxAMocuy=?,fwLAWmiPvJ=? where ID=?";
                                // Parameters bind in order: deviation goes to the first column,
                                // type to the second, and "1" selects the row.
                                dbRead.execSQL(mySql, new String[]{deviation, type, "1"});
                                dbRead.close();
                                Log.e("MQmessage","正确：当前发射器可以使用！");
                                urlConnection.disconnect();
                                return 200;//成功
                            }
                            else
                            {
                                Log.e("MQmessage","错误：当前发射器正在使用周期中！");
                                urlConnection.disconnect();
                                return 500;//已使用过
                            }
                        } else {
                            Log.e("MQmessage","错误：当前发射器不可使用或正在监测周期中！");
                            urlConnection.disconnect();
                            return 500;//当前无法使用或正在检测过程中
                        }


                    } else {
                        urlConnection.disconnect();
                        return 501;//网络错误！
                    }
                } catch (SocketTimeoutException e) {
                    // 连接超时
                    return 502;//连接服务器超时！
                } catch (IOException e) {

                } finally {
                    // Runs on every exit from the inner try, including the returns above, so the
                    // connection is released here even where a branch has already called
                    // disconnect.
                    urlConnection.disconnect();
                }

            } catch (Exception e) {
                e.printStackTrace();
                return 504;//未知错误！
            } finally {
                // The isOpen check skips the close when a success branch has already closed the
                // database.
                if (dbRead.isOpen()) {
                    dbRead.close();
                }
            }

            // Reached only when the inner catch has swallowed an IOException that was not a
            // timeout.
            return 503;//连接服务器错误，失败！
        }
    }

}
