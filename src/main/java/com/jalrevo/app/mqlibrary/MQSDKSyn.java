/*
 * Syncs one sensor's monitoring cycle from an HTTP server into a local SQLite database, and
 * fetches the calibration records of a cycle. GetMonitoringCycle and FindAllSnapshotsCalibration
 * each submit one Callable to a new single-thread executor and block on its Future, so the network
 * work runs on a worker thread while the caller still waits for the result. MyCallable posts a QR
 * code and BLE id, then, based on the server's monitor value, either rewrites the row with ID 1 of
 * one table or first downloads every packet of the cycle into a second table. Its failure paths
 * write a fixed reset into that same row. MyCallable_Calibration returns the calibration list as a
 * JSON string. Both callables read endpoint URLs, the context and the database file from the
 * enclosing instance's fields when call() runs.
 */
package com.jalrevo.app.mqlibrary;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.MQdatahelper.DatabaseSqliteHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inner callables read this instance's fields at the moment call() runs on the worker thread,
 * so the URLs, context, database file and snapshotId must be set before either public method is
 * invoked.
 */
public class MQSDKSyn
{
    /**
     * Context handed to DatabaseSqliteHelper inside MyCallable.call, which runs on the executor's
     * worker thread rather than the caller's.
     */
    private Context context_get;
    private File myfile;
    /**
     * Database file given to DatabaseSqliteHelper with version 1; every row update and packet
     * insert made by MyCallable goes into this file.
     */
    private File database;
    private String qrCode_get;
    private String bleId_get;
    /**
     * Cycle id that FindAllSnapshotsCalibration passes to MyCallable_Calibration; no method
     * argument supplies it.
     */
    private String snapshotId;
    private String findAllSnapshotsCalibration_url;//查询传感器校准周期地址
    private String agentSDK_queryByQrCodeAndBleId_url;//查询传感器的状态地址
    /**
     * Endpoint of the second POST in MyCallable, which fetches all packets of a cycle by its
     * server id when the monitor value is not 0, 2 or 3.
     */
    private String agentSDK_viewAllAppSnapshotDetailCondense;
    private int Verification = 0;
    private int Edition = 0;

    /**
     * Blocks the caller until MyCallable_Calibration finishes and returns its JSON string; the
     * request is sent for the snapshotId field.
     */
    public String FindAllSnapshotsCalibration(final Context context)
    {
        String output_result = "";


        // A new executor per call, so two calls never share a worker thread or wait on each
        // other's queue.
        ExecutorService threadPool_LoginRequest = Executors.newSingleThreadExecutor();
        Future<String> future_LoginRequest = threadPool_LoginRequest.submit(new MyCallable_Calibration(snapshotId));
        // shutdown only refuses further submissions; the task already submitted still runs to the
        // end, and the worker thread then exits so the executor does not linger.
        threadPool_LoginRequest.shutdown();
        try {
            // get blocks until call returns, with each connection step limited to 3 seconds. If
            // get throws, because call threw or the wait was interrupted, the method returns the
            // empty string instead of JSON.
            output_result = future_LoginRequest.get();
        }
        catch (Exception e) {
            e.printStackTrace();
        }


        return output_result;
    }

    /**
     * Callable that posts the QR code and BLE id, stores the server's cycle data in the row with
     * ID 1, and for a cycle in progress also saves all of its packets; it returns an Integer
     * status.
     */
    class MyCallable implements Callable
    {
        private String qrCode;
        private String bleId;
        MyCallable(String qrCode,String bleId)
        {
            this.qrCode = qrCode;
            this.bleId = bleId;
        }
        /**
         * Status values: 301, 302 or 303 for monitor values 0, 2 and 3; 200 after a full packet
         * download; 300 when the server code is 300; 500 for any other server code or a non-200
         * code from the packet list; 501 for a non-200 HTTP status; 502 for a socket timeout after
         * connecting; 503 for other I/O errors there; 504 for any other exception.
         */
        public Object call() throws Exception
        {
            int execute_code = 0;
            // A new helper is built on every call, with version 1 and no cursor factory. The
            // getWritableDatabase here sits outside the try, so if it fails the exception leaves
            // call, no reset is written, and GetMonitoringCycle returns 0.
            DatabaseSqliteHelper MQdatabase = new DatabaseSqliteHelper(context_get, database, null, 1);
            MQdatabase.getWritableDatabase();

            try
            {
                // URL building, openConnection and the connect() below all run before the inner
                // try, so their failures skip the 502/503 handlers and end as 504.
                URL url = new URL(agentSDK_queryByQrCodeAndBleId_url);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                // Read and connect timeouts of 3 seconds each; a read timeout on the response is
                // reported as 502 by the inner handler.
                connection.setReadTimeout(3000);
                connection.setConnectTimeout(3000);
                // Form body with both values URL-encoded; for example a qrCode of "A B" is sent as
                // "A+B".
                String data = "bleId=" + URLEncoder.encode(bleId, "utf-8") +
                        "&qrCode=" + URLEncoder.encode(qrCode, "utf-8");

                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestProperty("Content-Length", data.length() + "");

                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.connect();
                // Declared before the inner try so that its finally block can disconnect the
                // packet-list connection when the else branch opened one.
                HttpURLConnection connection_all = null;

                try
                {
                    // The body must be written before getResponseCode, because asking for the
                    // status sends the request and the output stream can no longer be written
                    // after that.
                    OutputStream os = connection.getOutputStream();
                    os.write(data.getBytes());
                    if (connection.getResponseCode() == 200)
                    {

                        // The server's timestamp from the response, used below to shift the cycle
                        // start onto the device clock.
                        long webtime = 0;
                        String code = null;
                        String msg = null;
                        String result = null;
                        InputStream is = connection.getInputStream();
                        InputStreamReader isr = new InputStreamReader(is);
                        BufferedReader bfr = new BufferedReader(isr);

                        String line = null;
                        // Each line is parsed as a whole JSON object and later lines overwrite
                        // earlier values, so only the last line counts. An empty body leaves code
                        // null, the parseInt below then throws NumberFormatException, and the call
                        // ends with 504. A missing key throws JSONException with the same outcome.
                        while ((line = bfr.readLine()) != null)
                        {
                            JSONObject json = new JSONObject(line);
                            code = json.get("code").toString();
                            msg = json.get("message").toString();
                            result = json.get("result").toString();
                            webtime = Long.parseLong(json.get("timestamp").toString());
                        }
                        bfr.close();
                        is.close();

                        int code_value = Integer.parseInt(code);
                        if (code_value == 200)
                        {
                            Log.i("MQmessage", "同步周期数据：" + msg + result);

                            // result holds a JSON object. Every key read below must be present,
                            // since JSONObject.get throws JSONException on a missing key, which
                            // leads to the reset and 504.
                            JSONObject json_data = new JSONObject(result);
                            String DatabaseID = json_data.get("id").toString();
                            json_data.get("startDate").toString();
                            json_data.get("endDate").toString();
                            String BleId_web = json_data.get("bleId").toString();
                            String SensorType = json_data.get("type").toString();
                            String QrCode_web = json_data.get("qrCode").toString();
                            String TransmitCount=json_data.get("deviceDay").toString();
                            String SensorMac = json_data.get("mac").toString();
                            String LastDataBagTime = json_data.get("lastDataBagTime").toString();
                            String monitor=json_data.get("monitor").toString();
                            String LastOriginI = json_data.get("lastOriginI").toString();
                            String LastFixI = json_data.get("lastFixI").toString();
                            String LastMachineBloodSugar = json_data.get("lastMachineBloodSugar").toString();
                            String ReferenceK = json_data.get("referenceK").toString();
                            String ReferenceB = json_data.get("referenceB").toString();
                            String LastDataBag = json_data.get("lastDataBag").toString();
                            String calibrationTime = json_data.get("calibrationTime").toString();
                            String sensitivity = json_data.get("sensitivity").toString();
                            String deviation = json_data.get("deviation").toString();
                            String castValue = json_data.get("startDateLong").toString();

                            // Numeric fields are parsed from the strings above; a non-numeric or
                            // fractional text in an int field throws NumberFormatException, and
                            // the call ends with 504 after the reset write.
                            int LatestI_database = Integer.parseInt(LastOriginI);
                            int LatestJ_database = Integer.parseInt(LastFixI);
                            double LatestK_database = Double.parseDouble(ReferenceK);
                            double LatestB_database = Double.parseDouble(ReferenceB);
                            int LatestC_database = Integer.parseInt(LastDataBag);
                            // Scaled by ten and truncated toward zero: a reading of "6.78" becomes
                            // 67. This value is stored only in the final summary row.
                            int LatestK_new = (int)(Double.parseDouble(LastMachineBloodSugar)*10);

                            double sensitivity_database = Double.parseDouble(sensitivity);
                            // With a positive sensitivity and both references zero, K takes the
                            // sensitivity and B becomes 1; for example sensitivity 2.5 with K 0
                            // and B 0 gives K 2.5 and B 1. Both values then go into every packet
                            // row and into the summary row.
                            if((sensitivity_database>0)&&(LatestK_database==0)&&(LatestB_database==0))
                            {
                                LatestK_database=sensitivity_database;
                                LatestB_database=1;
                            }

                            // 用服务器时间戳校正本地的周期开始时间
                            long currentTimestamp=new Date().getTime();
                            // Shifts the server start time by the gap between device and server
                            // clocks: a start of 1,000,000, a server time of 5,000,000 and a
                            // device time of 5,002,000 give 1,002,000. Packet times below are
                            // offsets from this value.
                            long TransmitStartTime = Long.parseLong(castValue)+(currentTimestamp - webtime);

                            // Parsed in the device's default time zone. Text that does not match
                            // the pattern leaves currentBagTimestamp at 0, and that 0 is what the
                            // monitor 2, monitor 3 and full-download writes store.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                            long currentBagTimestamp = 0;
                            try
                            {
                                currentBagTimestamp = format.parse(LastDataBagTime).getTime();
                            }
                            catch (ParseException e)
                            {
                                e.printStackTrace();
                            }

                            String TransmitStartTime_str = Long.toString(TransmitStartTime);
                            String currentBagTimestamp_str = Long.toString(currentBagTimestamp);

                            // The monitor value picks the branch: 0, 2 and 3 only rewrite the row
                            // with ID 1, and every other value also downloads the cycle's packets
                            // before rewriting it.
                            int monitor_status = Integer.parseInt(monitor);
                            if (monitor_status == 0)
                            {
                                SQLiteDatabase db = MQdatabase.getWritableDatabase();
                                // Binds twenty column values plus the ID, so only the row with ID
                                // 1 changes. In this branch the five values after the QR code, the
                                // one after calibrationTime, and the three before the ID are all
                                // 0.
                                db.execSQL("update HyTAXzXnvbRrjTQA set CSOxAMocuy=?,CIUzGsdFpS=?,fwLAWmiPvJ=?,VwxfzVMwlE=?,OIBzcWfJyU=?,GLkgLCAXwY=?,OmashYsrxI=?,JugQamDLPU=?,AZrWawGqgt=?,jVqSvVRZRc=?,yPggtRORuk=?,nKkPKiABJn=?,GwYJHodCAl=?,VJtSYhORKW=?,RejgRuRQjo=?,phwkLqpTll=?,bbOtMgBGwT=?,AjRSAYHNNp=?,WsRWeqgrJo=?,vXFotEmzqE=? where ID=?",
                                        new String[]{deviation, sensitivity, SensorType, TransmitCount, BleId_web, SensorMac, QrCode_web,
                                        "0", "0", "0", "0", "0", TransmitStartTime_str, calibrationTime, "0", TransmitStartTime_str,
                                        DatabaseID, "0", "0", "0", "1"});
                                db.close();
                                connection.disconnect();
                                execute_code = 301;
                            }
                            else if (monitor_status == 2)
                            {
                                SQLiteDatabase db = MQdatabase.getWritableDatabase();
                                // Differs from the monitor-0 update in values eight to twelve,
                                // which become 1, 100, 1, 1, 0, and in value fifteen, which takes
                                // the parsed last-packet time.
                                db.execSQL("update HyTAXzXnvbRrjTQA set CSOxAMocuy=?,CIUzGsdFpS=?,fwLAWmiPvJ=?,VwxfzVMwlE=?,OIBzcWfJyU=?,GLkgLCAXwY=?,OmashYsrxI=?,JugQamDLPU=?,AZrWawGqgt=?,jVqSvVRZRc=?,yPggtRORuk=?,nKkPKiABJn=?,GwYJHodCAl=?,VJtSYhORKW=?,RejgRuRQjo=?,phwkLqpTll=?,bbOtMgBGwT=?,AjRSAYHNNp=?,WsRWeqgrJo=?,vXFotEmzqE=? where ID=?",
                                        new String[]{deviation, sensitivity, SensorType, TransmitCount, BleId_web, SensorMac, QrCode_web,
                                        "1", "100", "1", "1", "0", TransmitStartTime_str, calibrationTime, currentBagTimestamp_str,
                                        TransmitStartTime_str, DatabaseID, "0", "0", "0", "1"});
                                db.close();
                                connection.disconnect();
                                execute_code = 302;
                            }
                            else if (monitor_status == 3)
                            {
                                SQLiteDatabase db = MQdatabase.getWritableDatabase();
                                // Identical to the monitor-2 update except that the twelfth value
                                // is 1 instead of 0.
                                db.execSQL("update HyTAXzXnvbRrjTQA set CSOxAMocuy=?,CIUzGsdFpS=?,fwLAWmiPvJ=?,VwxfzVMwlE=?,OIBzcWfJyU=?,GLkgLCAXwY=?,OmashYsrxI=?,JugQamDLPU=?,AZrWawGqgt=?,jVqSvVRZRc=?,yPggtRORuk=?,nKkPKiABJn=?,GwYJHodCAl=?,VJtSYhORKW=?,RejgRuRQjo=?,phwkLqpTll=?,bbOtMgBGwT=?,AjRSAYHNNp=?,WsRWeqgrJo=?,vXFotEmzqE=? where ID=?",
                                        new String[]{deviation, sensitivity, SensorType, TransmitCount, BleId_web, SensorMac, QrCode_web,
                                        "1", "100", "1", "1", "1", TransmitStartTime_str, calibrationTime, currentBagTimestamp_str,
                                        TransmitStartTime_str, DatabaseID, "0", "0", "0", "1"});
                                db.close();
                                connection.disconnect();
                                execute_code = 303;
                            }
                            else
                            {
                                // 下载该周期的全部数据包
                                Log.e("MQmessage", "该周期正在佩戴中，下载全部数据包");
                                // Second request for the cycle's packets; its timeouts are 5
                                // seconds, against 3 seconds for the first request.
                                URL url_all = new URL(agentSDK_viewAllAppSnapshotDetailCondense);
                                connection_all = (HttpURLConnection) url_all.openConnection();
                                connection_all.setRequestMethod("POST");
                                connection_all.setReadTimeout(5000);
                                connection_all.setConnectTimeout(5000);
                                // The body carries the cycle id from the server's id field, not
                                // the snapshotId field of this class.
                                String data_all = "snapshotId=" + URLEncoder.encode(DatabaseID, "utf-8");

                                connection_all.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                                connection_all.setRequestProperty("Content-Length", data_all.length() + "");

                                connection_all.setDoInput(true);
                                connection_all.setDoOutput(true);
                                // This connect() sits inside the inner try, so a timeout or I/O
                                // failure while opening the packet-list connection does reach the
                                // 502 and 503 handlers.
                                connection_all.connect();

                                OutputStream os_all = connection_all.getOutputStream();
                                os_all.write(data_all.getBytes());
                                if (connection_all.getResponseCode() == 200)
                                {
                                    String code_all = null;
                                    String result_all = null;
                                    InputStream is_all = connection_all.getInputStream();
                                    InputStreamReader isr_all = new InputStreamReader(is_all);
                                    BufferedReader bfr_all = new BufferedReader(isr_all);

                                    String line_all = null;
                                    // As with the first response, only the last line's code and
                                    // result are kept. An empty body leaves code_all null, so the
                                    // parseInt below throws and the call ends with 504.
                                    while ((line_all = bfr_all.readLine()) != null)
                                    {
                                        JSONObject json_all = new JSONObject(line_all);
                                        code_all = json_all.get("code").toString();
                                        result_all = json_all.get("result").toString();
                                    }
                                    bfr_all.close();
                                    is_all.close();

                                    if (Integer.parseInt(code_all) == 200)
                                    {
                                        assert result_all != null;
                                        // The raw text is compared, so only the exact string []
                                        // skips the insert block. Any other text must parse as a
                                        // JSON array; an array with whitespace but no elements
                                        // opens and commits a transaction that inserts nothing.
                                        if (!result_all.equals("[]"))
                                        {
                                            SQLiteDatabase db_bag = MQdatabase.getWritableDatabase();
                                            JSONArray jsonArray = new JSONArray(result_all);
                                            // All packet inserts share one transaction. Any
                                            // exception in the loop (short cd, bad JSON,
                                            // non-numeric et) skips setTransactionSuccessful, so
                                            // endTransaction rolls back every row of this batch.
                                            // The exception is then rethrown, so the call ends
                                            // with 504 and the row is reset.
                                            db_bag.beginTransaction();
                                            try
                                            {
                                                for (int i = 0; i < jsonArray.length(); i++)
                                                {
                                                    JSONObject bagObject = jsonArray.getJSONObject(i);
                                                    // cd must hold at least 20 hex characters, since the
                                                    // substrings below reach offset 20; a shorter string
                                                    // throws and rolls back the whole batch.
                                                    String cd = String.valueOf(bagObject.get("cd"));
                                                    String et = String.valueOf(bagObject.get("et"));
                                                    int et_value;
                                                    if (et != null)
                                                    {
                                                        // A JSON null converts to the text "null" through
                                                        // String.valueOf, so a null or empty et becomes 0;
                                                        // any other text must be an integer or the batch
                                                        // fails.
                                                        if (!et.equals("") && !et.equals("null"))
                                                        {
                                                            et_value = Integer.parseInt(et);
                                                        }
                                                        else
                                                        {
                                                            et_value = 0;
                                                        }
                                                    }
                                                    else
                                                    {
                                                        et_value = 0;
                                                    }

                                                    // 解析数据包中的十六进制字段（低字节在前）
                                                    String cd_head = cd.substring(0, 12);
                                                    // Two-byte fields are stored low byte first, so the
                                                    // pairs are swapped before parsing: cd offsets 16 to
                                                    // 20 holding "3412" become "1234", which is 4660.
                                                    String raw_low = cd.substring(16, 18);
                                                    String raw_hex = cd.substring(18, 20) + raw_low;
                                                    int raw_value = Integer.parseInt(new BigInteger(raw_hex, 16).toString(10));
                                                    // packet is a fixed 8-character prefix, the first 12
                                                    // characters of cd and a fixed 4-character suffix,
                                                    // 24 characters in all. Its offsets 8 to 20
                                                    // therefore map to cd offsets 0 to 12.
                                                    String packet = "5aa50406" + cd_head + "5aa5";
                                                    String index_low = packet.substring(10, 12);
                                                    // packet offsets 10 to 14 are cd offsets 2 to 6;
                                                    // swapping the two bytes gives the index, so "0A00"
                                                    // becomes "000A", index 10.
                                                    String index_hex = packet.substring(12, 14) + index_low;
                                                    String value_low = packet.substring(14, 16);
                                                    // packet offsets 14 to 18 are cd offsets 6 to 10,
                                                    // swapped in the same way; value_str is kept as
                                                    // decimal text for storage.
                                                    String value_hex = packet.substring(16, 18) + value_low;
                                                    // A single byte at cd offsets 10 to 12, so
                                                    // flag_value falls between 0 and 255.
                                                    String flag_hex = packet.substring(18, 20);
                                                    // Converting through BigInteger and decimal text
                                                    // gives the same number as parsing the hex directly;
                                                    // four hex digits are at most 65535, so the later
                                                    // parseInt calls fit in an int.
                                                    String index_str = new BigInteger(index_hex, 16).toString(10);
                                                    String value_str = new BigInteger(value_hex, 16).toString(10);
                                                    String flag_str = new BigInteger(flag_hex, 16).toString(10);
                                                    int bagIndex = Integer.parseInt(index_str);
                                                    Integer.parseInt(value_str);
                                                    int flag_value = Integer.parseInt(flag_str);

                                                    String fix_low = cd.substring(12, 14);
                                                    // cd offsets 12 to 16, swapped: "E803" becomes
                                                    // "03E8", which is 1000.
                                                    String fix_hex = cd.substring(14, 16) + fix_low;
                                                    int fix_value = Integer.parseInt(new BigInteger(fix_hex, 16).toString(10));
                                                    // Maps the flag byte to a level string: below 28
                                                    // gives "10"; 28, 29, 30 and 31 give "30", "60",
                                                    // "90" and "95"; anything above 31 gives "100". For
                                                    // example, a flag byte of 1E is 30 and gives "90".
                                                    String flag_level = flag_value < 28 ? "10"
                                                            : flag_value == 28 ? "30"
                                                            : flag_value == 29 ? "60"
                                                            : flag_value == 30 ? "90"
                                                            : flag_value == 31 ? "95" : "100";
                                                    // 每个数据包间隔3分钟
                                                    long bagTime = TransmitStartTime + 180000 * bagIndex;

                                                    // One row per packet. bagTime fills two columns, so
                                                    // index 10 stores the start plus 1,800,000 ms in
                                                    // both; value_str and raw_value also fill two
                                                    // columns each, and the rebuilt packet text is kept
                                                    // as well.
                                                    ContentValues values = new ContentValues();
                                                    values.put("KeZLlentykylyqiN", TransmitStartTime_str);
                                                    values.put("bYZAfIZxwmYDpaCh", DatabaseID);
                                                    values.put("YGztotOrLTLghlBW", SensorMac);
                                                    values.put("ZXhszAKhAoQmuhck", flag_level);
                                                    values.put("DofDaLcgeqlVPVAY", packet);
                                                    values.put("swNjqQHahcsQQWwo", bagIndex);
                                                    values.put("vwtmkIELAnnDwNvl", value_str);
                                                    values.put("hvoQmPGvNqdqtnAt", value_str);
                                                    values.put("QXeAiuZgbxqDVDpL", fix_value);
                                                    values.put("JGmaBDTkJreBpuCz", bagTime);
                                                    values.put("SGIFXZqAXukBTXTJ", raw_value);
                                                    values.put("fDazHGDiVrmIsiBT", raw_value);
                                                    values.put("FeDcFOiAuAlqMIPE", LatestK_database);
                                                    values.put("WJrGwtnijXjXbhxT", LatestB_database);
                                                    values.put("vXqQKtlfMgaTJdSl", bagTime);
                                                    values.put("xwJrOntuaKLOHmrW", 1);
                                                    values.put("TqNOYnDKPDULKHOD", 1);
                                                    values.put("bPqlgKbbSQFVsZzM", et_value);
                                                    values.put("uzGPttZlvAsZsbBp", 0);
                                                    values.put("CmiBlMwPBxBEXNbN", "1");
                                                    // SQLiteDatabase.insert reports a failed row by
                                                    // returning -1 instead of throwing, so a rejected
                                                    // row neither stops the loop nor rolls back the
                                                    // batch.
                                                    db_bag.insert("ZjYCfFCmdKBCpBju", null, values);
                                                    values.clear();
                                                }
                                                // Reached only after the loop ends without an
                                                // exception; the commit itself happens in
                                                // endTransaction.
                                                db_bag.setTransactionSuccessful();
                                            }
                                            catch (Exception e)
                                            {
                                                Log.e("MQmessage", "循环写入数据库事务失败=" + e);
                                                throw e;
                                            }
                                            finally
                                            {
                                                db_bag.endTransaction();
                                            }
                                        }
                                        // Reached whether or not packets were inserted, so an
                                        // empty list still updates the row and adds the summary
                                        // row.
                                        connection_all.disconnect();

                                        SQLiteDatabase db = MQdatabase.getWritableDatabase();
                                        // Same values as the monitor-3 update except that the
                                        // three values before the ID become 0, 1, 1, which sets
                                        // this path apart from the branches that skip the
                                        // download.
                                        db.execSQL("update HyTAXzXnvbRrjTQA set CSOxAMocuy=?,CIUzGsdFpS=?,fwLAWmiPvJ=?,VwxfzVMwlE=?,OIBzcWfJyU=?,GLkgLCAXwY=?,OmashYsrxI=?,JugQamDLPU=?,AZrWawGqgt=?,jVqSvVRZRc=?,yPggtRORuk=?,nKkPKiABJn=?,GwYJHodCAl=?,VJtSYhORKW=?,RejgRuRQjo=?,phwkLqpTll=?,bbOtMgBGwT=?,AjRSAYHNNp=?,WsRWeqgrJo=?,vXFotEmzqE=? where ID=?",
                                                new String[]{deviation, sensitivity, SensorType, TransmitCount, BleId_web, SensorMac, QrCode_web,
                                                "1", "100", "1", "1", "1", TransmitStartTime_str, calibrationTime, currentBagTimestamp_str,
                                                TransmitStartTime_str, DatabaseID, "0", "1", "1", "1"});
                                        // After the packet rows, one more row records the server's
                                        // latest state. It uses index LastDataBag, time
                                        // TransmitStartTime plus 180,000 ms per index, and
                                        // LastMachineBloodSugar × 10. It is inserted even when the
                                        // list was empty.
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("KeZLlentykylyqiN", TransmitStartTime_str);
                                        contentValues.put("bYZAfIZxwmYDpaCh", DatabaseID);
                                        contentValues.put("YGztotOrLTLghlBW", SensorMac);
                                        contentValues.put("swNjqQHahcsQQWwo", LatestC_database);
                                        contentValues.put("vwtmkIELAnnDwNvl", LatestI_database);
                                        // Packet rows store value_str in this column; the summary
                                        // row stores 0 here and puts LastOriginI in the column
                                        // before it.
                                        contentValues.put("hvoQmPGvNqdqtnAt", 0);
                                        contentValues.put("QXeAiuZgbxqDVDpL", LatestJ_database);
                                        contentValues.put("JGmaBDTkJreBpuCz", TransmitStartTime + 180000 * LatestC_database);
                                        contentValues.put("pRURtmOWthtMLebz", 0);
                                        contentValues.put("SGIFXZqAXukBTXTJ", 0);
                                        // The scaled reading from LastMachineBloodSugar goes here,
                                        // where packet rows store raw_value; the column before it
                                        // is 0.
                                        contentValues.put("fDazHGDiVrmIsiBT", LatestK_new);
                                        contentValues.put("FeDcFOiAuAlqMIPE", LatestK_database);
                                        contentValues.put("WJrGwtnijXjXbhxT", LatestB_database);
                                        // Packet rows store bagTime in this column; the summary
                                        // row stores the parsed last-packet time, or "0" if
                                        // parsing failed.
                                        contentValues.put("vXqQKtlfMgaTJdSl", currentBagTimestamp_str);
                                        contentValues.put("xwJrOntuaKLOHmrW", 1);
                                        contentValues.put("TqNOYnDKPDULKHOD", 1);
                                        contentValues.put("bPqlgKbbSQFVsZzM", 0);
                                        contentValues.put("uzGPttZlvAsZsbBp", 0);
                                        contentValues.put("CmiBlMwPBxBEXNbN", "1");
                                        db.insert("ZjYCfFCmdKBCpBju", null, contentValues);
                                        contentValues.clear();
                                        db.close();
                                        connection.disconnect();
                                        // 200 is returned only after the packet batch, the row
                                        // update and the summary insert have all run without an
                                        // exception.
                                        execute_code = 200;
                                    }
                                    else
                                    {
                                        SQLiteDatabase db = MQdatabase.getWritableDatabase();
                                        // Reset write, shared with the other failure paths: the
                                        // first four values are 0, 0, 1, 15, the next sixteen are
                                        // all 0, and the row is again ID 1.
                                        db.execSQL("update HyTAXzXnvbRrjTQA set CSOxAMocuy=?,CIUzGsdFpS=?,fwLAWmiPvJ=?,VwxfzVMwlE=?,OIBzcWfJyU=?,GLkgLCAXwY=?,OmashYsrxI=?,JugQamDLPU=?,AZrWawGqgt=?,jVqSvVRZRc=?,yPggtRORuk=?,nKkPKiABJn=?,GwYJHodCAl=?,VJtSYhORKW=?,RejgRuRQjo=?,phwkLqpTll=?,bbOtMgBGwT=?,AjRSAYHNNp=?,WsRWeqgrJo=?,vXFotEmzqE=? where ID=?",
                                                new String[]{"0", "0", "1", "15",
                                                "0", "0", "0", "0", "0", "0", "0", "0",
                                                "0", "0", "0", "0", "0", "0", "0", "0",
                                                "1"});
                                        db.close();
                                        // The packet list returned HTTP 200 but a server code
                                        // other than 200; no packet rows were inserted on this
                                        // path.
                                        execute_code = 500;
                                    }
                                }
                                else
                                {
                                    SQLiteDatabase db = MQdatabase.getWritableDatabase();
                                    // Same reset; the packet-list request itself got an HTTP
                                    // status other than 200.
                                    db.execSQL("update HyTAXzXnvbRrjTQA set CSOxAMocuy=?,CIUzGsdFpS=?,fwLAWmiPvJ=?,VwxfzVMwlE=?,OIBzcWfJyU=?,GLkgLCAXwY=?,OmashYsrxI=?,JugQamDLPU=?,AZrWawGqgt=?,jVqSvVRZRc=?,yPggtRORuk=?,nKkPKiABJn=?,GwYJHodCAl=?,VJtSYhORKW=?,RejgRuRQjo=?,phwkLqpTll=?,bbOtMgBGwT=?,AjRSAYHNNp=?,WsRWeqgrJo=?,vXFotEmzqE=? where ID=?",
                                            new String[]{"0", "0", "1", "15",
                                            "0", "0", "0", "0", "0", "0", "0", "0",
                                            "0", "0", "0", "0", "0", "0", "0", "0",
                                            "1"});
                                    db.close();
                                    connection_all.disconnect();
                                    // 501 here comes from the second request, whereas the 501
                                    // below comes from the first.
                                    execute_code = 501;
                                }
                            }
                        }
                        else if (code_value == 300)
                        {
                            SQLiteDatabase db = MQdatabase.getWritableDatabase();
                            // The server code 300 also writes the reset, but the call returns 300
                            // so the caller can tell it apart from a failure.
                            db.execSQL("update HyTAXzXnvbRrjTQA set CSOxAMocuy=?,CIUzGsdFpS=?,fwLAWmiPvJ=?,VwxfzVMwlE=?,OIBzcWfJyU=?,GLkgLCAXwY=?,OmashYsrxI=?,JugQamDLPU=?,AZrWawGqgt=?,jVqSvVRZRc=?,yPggtRORuk=?,nKkPKiABJn=?,GwYJHodCAl=?,VJtSYhORKW=?,RejgRuRQjo=?,phwkLqpTll=?,bbOtMgBGwT=?,AjRSAYHNNp=?,WsRWeqgrJo=?,vXFotEmzqE=? where ID=?",
                                    new String[]{"0", "0", "1", "15",
                                    "0", "0", "0", "0", "0", "0", "0", "0",
                                    "0", "0", "0", "0", "0", "0", "0", "0",
                                    "1"});
                            db.close();
                            connection.disconnect();
                            execute_code = 300;
                        }
                        else
                        {
                            SQLiteDatabase db = MQdatabase.getWritableDatabase();
                            // Any server code other than 200 or 300 resets the row and returns
                            // 500.
                            db.execSQL("update HyTAXzXnvbRrjTQA set CSOxAMocuy=?,CIUzGsdFpS=?,fwLAWmiPvJ=?,VwxfzVMwlE=?,OIBzcWfJyU=?,GLkgLCAXwY=?,OmashYsrxI=?,JugQamDLPU=?,AZrWawGqgt=?,jVqSvVRZRc=?,yPggtRORuk=?,nKkPKiABJn=?,GwYJHodCAl=?,VJtSYhORKW=?,RejgRuRQjo=?,phwkLqpTll=?,bbOtMgBGwT=?,AjRSAYHNNp=?,WsRWeqgrJo=?,vXFotEmzqE=? where ID=?",
                                    new String[]{"0", "0", "1", "15",
                                    "0", "0", "0", "0", "0", "0", "0", "0",
                                    "0", "0", "0", "0", "0", "0", "0", "0",
                                    "1"});
                            db.close();
                            connection.disconnect();
                            execute_code = 500;
                        }
                    }
                    else
                    {
                        SQLiteDatabase db = MQdatabase.getWritableDatabase();
                        // A first-request HTTP status other than 200 resets the row and returns
                        // 501.
                        db.execSQL("update HyTAXzXnvbRrjTQA set CSOxAMocuy=?,CIUzGsdFpS=?,fwLAWmiPvJ=?,VwxfzVMwlE=?,OIBzcWfJyU=?,GLkgLCAXwY=?,OmashYsrxI=?,JugQamDLPU=?,AZrWawGqgt=?,jVqSvVRZRc=?,yPggtRORuk=?,nKkPKiABJn=?,GwYJHodCAl=?,VJtSYhORKW=?,RejgRuRQjo=?,phwkLqpTll=?,bbOtMgBGwT=?,AjRSAYHNNp=?,WsRWeqgrJo=?,vXFotEmzqE=? where ID=?",
                                new String[]{"0", "0", "1", "15",
                                "0", "0", "0", "0", "0", "0", "0", "0",
                                "0", "0", "0", "0", "0", "0", "0", "0",
                                "1"});
                        db.close();
                        connection.disconnect();
                        execute_code = 501;
                    }

                }
                catch (java.net.SocketTimeoutException e)
                {
                    // SocketTimeoutException extends IOException, so this catch must stay ahead of
                    // the next one to report 502 instead of 503. Only timeouts after the first
                    // connect() arrive here; a connect timeout on the first request falls to the
                    // outer handler as 504.
                    SQLiteDatabase db = MQdatabase.getWritableDatabase();
                    db.execSQL("update HyTAXzXnvbRrjTQA set CSOxAMocuy=?,CIUzGsdFpS=?,fwLAWmiPvJ=?,VwxfzVMwlE=?,OIBzcWfJyU=?,GLkgLCAXwY=?,OmashYsrxI=?,JugQamDLPU=?,AZrWawGqgt=?,jVqSvVRZRc=?,yPggtRORuk=?,nKkPKiABJn=?,GwYJHodCAl=?,VJtSYhORKW=?,RejgRuRQjo=?,phwkLqpTll=?,bbOtMgBGwT=?,AjRSAYHNNp=?,WsRWeqgrJo=?,vXFotEmzqE=? where ID=?",
                            new String[]{"0", "0", "1", "15",
                            "0", "0", "0", "0", "0", "0", "0", "0",
                            "0", "0", "0", "0", "0", "0", "0", "0",
                            "1"});
                    db.close();
                    execute_code = 502;
                }
                catch (java.io.IOException e)
                {
                    // Other I/O errors raised after the first connect(), such as a failed write or
                    // a broken read, reset the row and return 503.
                    SQLiteDatabase db = MQdatabase.getWritableDatabase();
                    db.execSQL("update HyTAXzXnvbRrjTQA set CSOxAMocuy=?,CIUzGsdFpS=?,fwLAWmiPvJ=?,VwxfzVMwlE=?,OIBzcWfJyU=?,GLkgLCAXwY=?,OmashYsrxI=?,JugQamDLPU=?,AZrWawGqgt=?,jVqSvVRZRc=?,yPggtRORuk=?,nKkPKiABJn=?,GwYJHodCAl=?,VJtSYhORKW=?,RejgRuRQjo=?,phwkLqpTll=?,bbOtMgBGwT=?,AjRSAYHNNp=?,WsRWeqgrJo=?,vXFotEmzqE=? where ID=?",
                            new String[]{"0", "0", "1", "15",
                            "0", "0", "0", "0", "0", "0", "0", "0",
                            "0", "0", "0", "0", "0", "0", "0", "0",
                            "1"});
                    db.close();
                    execute_code = 503;
                }
                finally
                {
                    // Runs on every exit from the inner try, including exceptions passed on to the
                    // outer handler, so both connections are released; the earlier disconnect
                    // calls in the branches just happen sooner.
                    connection.disconnect();
                    if (connection_all != null)
                    {
                        connection_all.disconnect();
                    }
                }
            }
            catch (Exception e)
            {
                // Catches JSON and number errors, failures before the inner try such as the first
                // connect(), and the exception rethrown from the packet transaction. If the reset
                // write here throws, the exception leaves call and GetMonitoringCycle returns 0.
                SQLiteDatabase db = MQdatabase.getWritableDatabase();
                db.execSQL("update HyTAXzXnvbRrjTQA set CSOxAMocuy=?,CIUzGsdFpS=?,fwLAWmiPvJ=?,VwxfzVMwlE=?,OIBzcWfJyU=?,GLkgLCAXwY=?,OmashYsrxI=?,JugQamDLPU=?,AZrWawGqgt=?,jVqSvVRZRc=?,yPggtRORuk=?,nKkPKiABJn=?,GwYJHodCAl=?,VJtSYhORKW=?,RejgRuRQjo=?,phwkLqpTll=?,bbOtMgBGwT=?,AjRSAYHNNp=?,WsRWeqgrJo=?,vXFotEmzqE=? where ID=?",
                        new String[]{"0", "0", "1", "15",
                        "0", "0", "0", "0", "0", "0", "0", "0",
                        "0", "0", "0", "0", "0", "0", "0", "0",
                        "1"});
                db.close();
                execute_code = 504;
                e.printStackTrace();
            }
            // Autoboxed to Integer, which GetMonitoringCycle receives through its Future and
            // unboxes.
            return execute_code;
        }
    }

    /**
     * Fetches the calibration records of one cycle with a GET and returns them as JSON text with
     * code and result keys; it reads and writes no database.
     */
    class MyCallable_Calibration implements Callable
    {
        private String snapshotId;
        MyCallable_Calibration(String snapshotId)
        {
            this.snapshotId = snapshotId;

        }
        /**
         * On every handled path the result is JSON text: code 200 with an array of bagIndex and
         * calibrationTime pairs, or result "null" for an empty list; 500 for another server code;
         * 501 for a non-200 HTTP status; 502 on timeout; 503 on other I/O errors; 504 for anything
         * else.
         */
        public Object call() throws Exception
        {
            String output_code = "";
            try {

                // The id is URL-encoded into the query string; an id of "a b" is sent as
                // ?snapshotId=a+b.
                String urlStr = findAllSnapshotsCalibration_url+ "?snapshotId=" + URLEncoder.encode(snapshotId, "utf-8");
                URL url = new URL(urlStr);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setReadTimeout(3000); // 设置读取超时
                connection.setConnectTimeout(3000); // 设置连接超时
                try
                {
                    // No explicit connect() is called here; getResponseCode opens the connection,
                    // and because it sits inside the inner try, a connect timeout reports 502
                    // instead of 504.
                    if (connection.getResponseCode() == 200)
                    {
                        String code = null;
                        String result = null;
                        InputStream is = connection.getInputStream();
                        InputStreamReader isr = new InputStreamReader(is);
                        BufferedReader bfr = new BufferedReader(isr);

                        String line = null;
                        // Only the last line's code and result are kept; an empty body leaves code
                        // null, the parseInt below throws, and the outer handler returns 504.
                        while ((line = bfr.readLine()) != null)
                        {
                            JSONObject json = new JSONObject(line);
                            code = json.get("code").toString();
                            result = json.get("result").toString();
                        }
                        bfr.close();
                        is.close();

                        if (Integer.parseInt(code) == 200)
                        {
                            JSONArray jSONArray = new JSONArray();
                            JSONObject jSONObject = new JSONObject();
                            assert result != null;
                            // The raw text is compared, so only the exact string [] gives result
                            // "null"; any other text must parse as a JSON array or the call falls
                            // to 504.
                            if (result.equals("[]")){
                                try {
                                    jSONObject.put("code",200);
                                    jSONObject.put("result", "null");

                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                                connection.disconnect();

                            }
                            else
                            {
                                JSONArray jsonArray = new JSONArray(result);
                                for (int i_new = 0; i_new < jsonArray.length(); i_new ++) {
                                    JSONObject threeObject = jsonArray.getJSONObject(i_new);
                                    // String.valueOf turns each value into text, so a numeric
                                    // bagIndex of 12 is output as the string "12" and a JSON null
                                    // becomes "null".
                                    String bagIndex = String.valueOf(threeObject.get("bagIndex"));
                                    // A missing bagIndex or calibrationTime key makes get throw
                                    // JSONException, which is not caught in this loop and ends the
                                    // call with 504.
                                    String calibrationTime = String.valueOf(threeObject.get("calibrationTime"));
                                    JSONObject jsonObjectchild = new JSONObject();
                                    try {
                                        jsonObjectchild.put("bagIndex", bagIndex);
                                        jsonObjectchild.put("calibrationTime", calibrationTime);
                                        jSONArray.put(jsonObjectchild);
                                    }
                                    catch (JSONException e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    jSONObject.put("code",200);
                                    // The array is nested as a value, so toString below writes it
                                    // as JSON rather than as quoted text.
                                    jSONObject.put("result", jSONArray);

                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                                connection.disconnect();
                            }
                            // Set only on the server-code-200 path; the other paths build their
                            // own object with the same two keys.
                            output_code = jSONObject.toString();
                        }
                        else
                        {
                            JSONObject jSONObject = new JSONObject();
                            try {
                                // The HTTP request succeeded, but the server code in the body was
                                // not 200.
                                jSONObject.put("code",500);
                                jSONObject.put("result", "null");

                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                            connection.disconnect();
                            output_code = jSONObject.toString();
                        }
                    }
                    else
                    {
                        JSONObject jSONObject = new JSONObject();
                        try {
                            // 501 means the HTTP status itself was not 200; the body is not read.
                            jSONObject.put("code",501);
                            jSONObject.put("result", "null");

                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        connection.disconnect();
                        output_code = jSONObject.toString();
                    }
                }
                catch (java.net.SocketTimeoutException e)
                {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        // Must stay ahead of the IOException catch, since SocketTimeoutException
                        // is a subclass and would otherwise be reported as 503.
                        jSONObject.put("code",502);
                        jSONObject.put("result", "null");

                    }
                    catch (JSONException e1)
                    {
                        e1.printStackTrace();
                    }
                    output_code = jSONObject.toString();
                }
                catch (java.io.IOException e)
                {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("code",503);
                        jSONObject.put("result", "null");

                    }
                    catch (JSONException e1)
                    {
                        e1.printStackTrace();
                    }
                    output_code = jSONObject.toString();
                }
                finally
                {
                    // Releases the connection on every exit from the inner try, including JSON
                    // errors passed on to the outer handler.
                    connection.disconnect();
                }
            }
            catch (Exception e)
            {
                // Reached by errors the inner handlers don't catch: URL building or encoding, a
                // null or non-numeric code, malformed JSON, or a missing key.
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("code",504);
                    jSONObject.put("result", "null");

                }
                catch (JSONException e1)
                {
                    e1.printStackTrace();
                }
                e.printStackTrace();
                output_code = jSONObject.toString();
            }
            return output_code;
        }
    }
    /**
     * Runs MyCallable for the given QR code and BLE id on a new single-thread executor and blocks
     * until its status code is ready. It returns 0 if get throws, when call itself throws or the
     * wait is interrupted; 0 is never one of the codes that call returns.
     */
    public int GetMonitoringCycle(String qrCode, String bleId, Context context)
    {
        int execute_result = 0;

        ExecutorService threadPool_scan = Executors.newSingleThreadExecutor();
        Future<Integer> future_scan = threadPool_scan.submit(new MyCallable(qrCode,bleId));
        // The submitted task keeps running after shutdown; the worker thread ends once call
        // returns.
        threadPool_scan.shutdown();
        try {
            // The Integer produced by call is unboxed here; each blocking network step inside is
            // limited to 3 or 5 seconds.
            execute_result = future_scan.get();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return execute_result;
    }
}
