/*
 * Runs one of two blocking exchanges with a monitoring server and mirrors the outcome into a local
 * SQLite database. ToEnd and ToContinue each wrap an inner Callable in a FutureTask, start it on a
 * new thread and block until it returns an integer status. Ending posts a snapshot id and, when
 * the server's JSON code is 200, resets the config row and empties two tables. Continuing posts a
 * QR code and BLE id, reads a snapshot record, downloads that snapshot's packets from a second
 * endpoint, and decodes each packet's hex field into a row. It then writes the config row and one
 * seed row.
 */
package com.jalrevo.app.mqlibrary;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.MQdatahelper.DatabaseSqliteHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The inner callables read the URL fields, context_get and database from this instance when they
 * run on their worker thread, not when they are constructed.
 */
public class MQSDKEndMonitor {
    /**
     * Endpoint that MyCallable2 posts qrCode and bleId to, expecting a JSON reply with code,
     * result and timestamp.
     */
    private String Continue_monitoring_url;
    /**
     * Endpoint that MyCallable posts the snapshot id to; only its JSON "code" field is read.
     */
    private String End_monitoring_url;
    /**
     * Second endpoint used by MyCallable2, queried with the snapshot id taken from the first
     * reply; its "result" is a JSON array of packet objects.
     */
    private String agentSDK_viewAllAppSnapshotDetailCondense;
    private String qrCode_get;
    private File myfile;
    /**
     * Passed with context_get to DatabaseSqliteHelper each time a callable opens the database.
     */
    private File database;


    private Context context_get;
    private String bleId_get;

    private int Verification=0;
    private int WearUpData=0;
    /**
     * Snapshot id that ToEnd hands to MyCallable.
     */
    private String snapshotId_get;


    private int Wear=0;
    private int Edition=0;

    public MQSDKEndMonitor() {
    }



    /**
     * Blocks the caller until the worker finishes, so the calling thread waits on up to two HTTP
     * exchanges. Results: 200 success, 320 passed through from the server, 500 other server code,
     * 501 non-OK HTTP status, 502 timeout, 503 IO error, 504 any other exception.
     */
    public  int ToContinue(String qrCode, String bleId, final Context context) {
        try {
            FutureTask<Integer> futureTask2 = new FutureTask<>(new MQSDKEndMonitor.MyCallable2(qrCode,bleId));  // 创建一个FutureTask对象
            new Thread(futureTask2).start(); // 启动线程
            int status_code = futureTask2.get();//停止程序，直到一个任务完成
            return status_code;
        } catch (ExecutionException | InterruptedException e) {
            // Opening the database happens before call()'s try block, so a failure there arrives
            // as ExecutionException and is rethrown unchecked instead of becoming 504;
            // interruption of the waiting thread is rethrown the same way.
            throw new RuntimeException(e);
        }
    }



    /**
     * Sends the snapshotId_get field, not a parameter, and returns 200 or one of 500 to 504 with
     * the same meanings as ToContinue.
     */
    public  int ToEnd(final Context context) {
        try {
            // The field is read here on the calling thread and copied into the callable, so later
            // changes to it do not affect this request.
            FutureTask<Integer> futureTask = new FutureTask<>(new MQSDKEndMonitor.MyCallable(snapshotId_get));  // 创建一个FutureTask对象
            new Thread(futureTask).start(); // 启动线程
            int status_code = futureTask.get();//停止程序，直到一个任务完成

            return status_code;
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    //结束当前监测周期
    class MyCallable implements Callable {

        /**
         * Value sent as the only form field of the end request.
         */
        private String snapshotId;

        MyCallable(String snapshotId){
            this.snapshotId = snapshotId;
        }


        /**
         * Returns 200 only when HTTP status is OK and the body's "code" is 200; HTTP 200 with any
         * other code gives 500.
         */
        public Object call() throws Exception {

            int status_code;
            // Opened outside the try, so the finally at the end of this method can always check
            // and close it.
            final DatabaseSqliteHelper databaseSqliteHelper = new DatabaseSqliteHelper(context_get,database,null,1);
            final SQLiteDatabase db = databaseSqliteHelper.getWritableDatabase();
            try {
                URL url = new URL(End_monitoring_url);
                HttpURLConnection conn =(HttpURLConnection)url.openConnection();
                conn.setRequestMethod("POST");
                conn.setReadTimeout(3000);
                conn.setConnectTimeout(3000);
                // The encoded string is pure ASCII, so its char count used for Content-Length on
                // the next lines equals the byte count written by getBytes().
                String parameter = "snapshotId="+ URLEncoder.encode(snapshotId, "utf-8");       //encode

                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("Content-Length",String.valueOf(parameter.length()));
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.connect();
                try {
                    OutputStream os = conn.getOutputStream();
                    os.write(parameter.getBytes());
                    // getResponseCode sends the written body and waits for the reply before the
                    // status is compared.
                    if(conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        String json;
                        String code = null;
                        // Each line is parsed as a whole JSON object and the last line's code
                        // wins. With an empty body code stays null, parseInt throws
                        // NumberFormatException, and the outer catch returns 504.
                        while((json = reader.readLine()) != null) {
                            JSONObject json_data = new JSONObject(json);
                            code = json_data.get("code").toString();
                        }
                        reader.close();
                        in.close();
                        status_code = Integer.parseInt(code);
                        if(status_code == 200){
                            Log.e("MQmessage","成功：当前监测周期已结束！");
                            // The update zeroes listed columns of the config row with ID 1, the
                            // same row MyCallable2 fills. These three statements are not in a
                            // transaction; an exception in any of them goes to the outer catch as
                            // 504, with earlier statements already applied.
                            db.execSQL("update HyTAXzXnvbRrjTQA set CSOxAMocuy=0,CIUzGsdFpS=0,OIBzcWfJyU=0,GLkgLCAXwY=0,OmashYsrxI=0,JugQamDLPU=0,jVqSvVRZRc=0,yPggtRORuk=0,EZekDupmqr=0,VJtSYhORKW=0,AjRSAYHNNp=0,WsRWeqgrJo=0,vXFotEmzqE=0 where ID=?", new String[]{"1"});//清除配置表数据
                            db.execSQL("delete from ZjYCfFCmdKBCpBju");//清除实时数据
                            db.execSQL("delete from QNhLeNozZTPZwKLt");//清除血糖数据
                            // Closing here is why the finally only closes when isOpen() is still
                            // true.
                            db.close();
                        }else{
                            Log.e("MQmessage","错误：结束监测周期遇到问题！");
                            status_code = 500;
                        }


                    }else
                        status_code = 501;  //网络连接异常


                    conn.disconnect();

                } catch (SocketTimeoutException e){
                    status_code = 502;  //超时了
                }  catch (IOException e) {
                    status_code = 503;  //IO数据流异常
                } finally {
                    conn.disconnect();
                }
            }catch (Exception e) {
                e.printStackTrace();
                status_code = 504;  //其他异常
            } finally {
                // Runs on every path, including early returns, so the helper's connection does not
                // stay open after the worker thread ends.
                if (db.isOpen()) db.close();
            }

            return status_code;
        }

    }


    //继续提交
    class MyCallable2 implements Callable {
        /**
         * Sent as qrCode and bleId form fields of the continue request.
         */
        private String qrCode_send;
        private String bleId_send;

        MyCallable2(String qrCode, String bleId){
            this.qrCode_send = qrCode;
            this.bleId_send = bleId;
        }

        /**
         * Produces 200 only after both requests succeed, any packet rows are committed, and the
         * config and seed rows are written; a server code of 320 skips all database writes and is
         * returned unchanged.
         */
        public Object call() throws Exception {
            int status_code;
            // Opened before the try for the same reason as in MyCallable; the finally at the end
            // closes it if still open.
            final DatabaseSqliteHelper databaseSqliteHelper = new DatabaseSqliteHelper(context_get,database,null,1);
            final SQLiteDatabase db = databaseSqliteHelper.getWritableDatabase();
            try {
                URL url = new URL(Continue_monitoring_url);
                HttpURLConnection conn =(HttpURLConnection)url.openConnection();
                conn.setRequestMethod("POST");
                conn.setReadTimeout(3000);
                conn.setConnectTimeout(3000);
                // Both values are URL-encoded and joined with "&", keeping the body ASCII so its
                // length matches Content-Length.
                String parameter = "qrCode="+ URLEncoder.encode(qrCode_send, "utf-8") +"&"+"bleId="+ URLEncoder.encode(bleId_send, "utf-8");       //encode

                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("Content-Length",String.valueOf(parameter.length()));
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.connect();
                try {
                    OutputStream os = conn.getOutputStream();
                    os.write(parameter.getBytes());
                    // The request body is closed before the response code is read.
                    os.close();
                    if(conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        InputStreamReader isr = new InputStreamReader(in);
                        BufferedReader reader = new BufferedReader(isr);
                        String json;
                        String result = null;//返回的result第二次解析为json
                        String code = null;
                        long server_time = 0;
                        // The last line supplies code, result and timestamp; a line missing any of
                        // these keys makes get() throw JSONException, which ends as 504.
                        while((json = reader.readLine()) != null) {
                            JSONObject json_data = new JSONObject(json);
                            code = json_data.get("code").toString();
                            result = json_data.get("result").toString();
                            server_time = Long.parseLong(json_data.get("timestamp").toString());
                        }
                        reader.close();
                        in.close();
                        // A body with no lines leaves code null, and parseInt throws before
                        // server_time is used.
                        status_code = Integer.parseInt(code);
                        if(status_code == 200){
                            // "result" was kept as its string form and is parsed again here as the
                            // snapshot object.
                            JSONObject json_data = new JSONObject(result);
                            String id = json_data.get("id").toString();
                            String bleId = json_data.get("bleId").toString();
                            String mac = json_data.get("mac").toString();
                            String qrCode = json_data.get("qrCode").toString();
                            String sensitivity = json_data.get("sensitivity").toString();
                            String deviation = json_data.get("deviation").toString();
                            String calibrationTime = json_data.get("calibrationTime").toString();
                            String deviceDay = json_data.get("deviceDay").toString();
                            String type = json_data.get("type").toString();
                            String startDate = json_data.get("startDate").toString();
                            String lastOriginI = json_data.get("lastOriginI").toString();
                            String lastFixI = json_data.get("lastFixI").toString();
                            String lastMachineBloodSugar = json_data.get("lastMachineBloodSugar").toString();
                            String referenceK = json_data.get("referenceK").toString();
                            String referenceB = json_data.get("referenceB").toString();
                            String lastDataBag = json_data.get("lastDataBag").toString();
                            String lastDataBagTime = json_data.get("lastDataBagTime").toString();
                            String startDateLong = json_data.get("startDateLong").toString();
                            String monitor =json_data.get("monitor").toString();

                            // Any non-numeric value among these fields throws
                            // NumberFormatException and the call returns 504.
                            int last_originI = Integer.parseInt(lastOriginI);
                            int last_fixI = Integer.parseInt(lastFixI);
                            double last_k = Double.parseDouble(referenceK);
                            double last_b = Double.parseDouble(referenceB);
                            int last_bag = Integer.parseInt(lastDataBag);

                            // Scales by ten and truncates toward zero; for example 6.57 becomes
                            // 65.7 and is stored as 65.
                            int bloodsugar_before = (int)(Double.parseDouble(lastMachineBloodSugar)*10);
                            String wear;
                            String Editions;
                            // A monitor value of 1 sets both flags to "1", anything else to "0";
                            // they are bound to the config update after the downloads.
                            if(Integer.parseInt(monitor)==1){
                                wear = "1";
                                Editions = "1";
                            }else{
                                wear = "0";
                                Editions = "0";
                            }
                            double k = Double.parseDouble(sensitivity);
                            // Falls back to the sensor sensitivity when the server has no
                            // reference pair. Example: sensitivity 2.5, referenceK 0, referenceB 0
                            // gives k 2.5 and b 1.0; if either reference value is nonzero both are
                            // kept.
                            if(k>0 && last_k==0 && last_b==0){
                                last_k =k;
                                last_b =1.0d;
                            }

                            //获取当前时间来计算时差
                            long curr = new Date().getTime();
                            // Moves the server's start time onto the device clock by adding the
                            // local-minus-server time offset. Example: startDateLong 1,000,000,
                            // server timestamp 5,000, local time 8,000 gives 1,003,000.
                            long dev_week_long = Long.parseLong(startDateLong)+(curr-server_time);
                            //获取最后一包数据时间，并转为毫秒数
                            //注意：该时间以空格为间隔，格式为"yyyy-MM-dd HH:mm:ss"
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                            // If the text does not parse, only ParseException is caught and the
                            // value stays 0, so the seed row's time column becomes "0" while
                            // processing continues.
                            long lastdatatime = 0;
                            try {
                                lastdatatime = simpleDateFormat.parse(lastDataBagTime).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            //对日期weekStart和LastDataBagTime_Long进行格式转换
                            String weekStart_send = Long.toString(dev_week_long);
                            String LastDataBagTime_send = Long.toString(lastdatatime);

                            Log.e("MQmessage","该周期正在佩戴中，下载全部数据包");
                            URL url2 = new URL(agentSDK_viewAllAppSnapshotDetailCondense);
                            HttpURLConnection conn2 =(HttpURLConnection)url2.openConnection();
                            conn2.setRequestMethod("POST");
                            // The packet download allows 5000 ms for connect and read, compared
                            // with 3000 ms for the first request.
                            conn2.setReadTimeout(5000);
                            conn2.setConnectTimeout(5000);
                            // Uses the id returned in the first reply, not snapshotId_get.
                            String parameter2 = "snapshotId="+ URLEncoder.encode(id, "utf-8");       //encode
                            conn2.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                            conn2.setRequestProperty("Content-Length",String.valueOf(parameter2.length()));
                            conn2.setDoInput(true);
                            conn2.setDoOutput(true);
                            conn2.connect();
                            OutputStream os2 = conn2.getOutputStream();
                            os2.write(parameter2.getBytes());
                            os2.close();
                            // A non-OK HTTP reply here returns 501 immediately. The first
                            // connection is disconnected in the finally block below.
                            if(conn2.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                InputStream in2 = conn2.getInputStream();
                                BufferedReader reader2 = new BufferedReader(new InputStreamReader(in2));
                                String json2;

                                String code2=null;
                                String result2=null;//返回的result第二次解析为json
                                // As with the first reply, only the last line's code and result
                                // are kept.
                                while((json2 = reader2.readLine()) != null) {
                                    JSONObject json_data2 = new JSONObject(json2);
                                    code2 = json_data2.get("code").toString();
                                    result2 = json_data2.get("result").toString();
                                }
                                reader2.close();
                                in2.close();

                                int status_code2 = Integer.parseInt(code2);
                                if(status_code2 == 200){
                                    assert result2 != null;
                                    // An exact "[]" skips the insert loop, but the config update
                                    // and seed row below are still written; any other empty form
                                    // such as "[ ]" also inserts nothing because the loop runs
                                    // zero times.
                                    if(!result2.equals("[]")){
                                        //得到result
                                        //先解析，然后再存入本地数据库
                                        SQLiteDatabase db2 = databaseSqliteHelper.getWritableDatabase();
                                        JSONArray ResultArray = new JSONArray(result2);
                                        //开始事务
                                        db2.beginTransaction();
                                        try{
                                            String cd ="";
                                            int et = 0 ;
                                            int time_raw = 0;
                                            String now_day = "";
                                            int temp_value = 0 ;//_val_
                                            for(int z=0;z<ResultArray.length();z++){
                                                JSONObject job_alarm = ResultArray.getJSONObject(z);
                                                // cd must hold at least 20 hex characters; a shorter
                                                // string throws StringIndexOutOfBoundsException,
                                                // which rolls back the batch and ends as 504.
                                                cd = String.valueOf(job_alarm.get("cd"));
                                                String et_String = String.valueOf(job_alarm.get("et"));
                                                // String.valueOf on a JSON null yields the text
                                                // "null", so that text and an empty string both map
                                                // et to 0.
                                                if(et_String ==null || et_String.equals("") || et_String.equals("null")){
                                                    et =0;
                                                }else{
                                                    et = Integer.parseInt(et_String);
                                                }
                                                String dm="";
                                                String db_hex="";
                                                // dm is 24 characters, with cd's first 12 characters
                                                // at dm positions 8 to 19; the fixed prefix and
                                                // suffix are copied as they stand.
                                                dm = "5aa50406" + cd.substring(0,12) + "5aa5";
                                                String temp = cd.substring(16,18);
                                                String temp2 = cd.substring(18,20);
                                                // The two bytes at cd positions 16 to 19 are read
                                                // low byte first. Example: "3412" becomes "1234",
                                                // which is 4660.
                                                String temp_value_hex = temp2 + temp;
                                                temp_value = new BigInteger(temp_value_hex, 16).intValue();
                                                String noise_hex;
                                                String AI1_base_hex;
                                                String AI2_cycle_hex;
                                                String AI2_pulse_hex;
                                                //两字节数据为低位在前，需交换字节顺序
                                                noise_hex = dm.substring(12, 14) + dm.substring(10, 12);
                                                // Takes cd positions 6 to 9 swapped, and the single
                                                // byte at cd positions 10 to 11.
                                                AI1_base_hex = dm.substring(16, 18) + dm.substring(14, 16);
                                                AI2_cycle_hex = dm.substring(18, 20);
                                                temp = noise_hex;
                                                // After these conversions the _hex variables hold
                                                // decimal strings, not hex; AI1_base_hex is stored
                                                // as that decimal text below.
                                                noise_hex = new BigInteger(temp, 16).toString(10);
                                                temp = AI1_base_hex;
                                                AI1_base_hex = new BigInteger(temp, 16).toString(10);
                                                AI2_pulse_hex = new BigInteger(AI2_cycle_hex, 16).toString(10);
                                                int noise = Integer.parseInt(noise_hex);
                                                int db_8 = Integer.parseInt(AI1_base_hex);

                                                int AI2_cycle = Integer.parseInt(AI2_pulse_hex);
                                                // The swapped value from cd positions 2 to 5 serves
                                                // as the packet index that spaces packets 180
                                                // seconds apart.
                                                time_raw = noise;
                                                // Maps the one-byte value into a bucket. Example:
                                                // 0x1d is 29 and gives "60"; any value below 28
                                                // gives "10"; any above 31 gives "100".
                                                if (AI2_cycle < 28) {
                                                    now_day = "10";
                                                } else if (AI2_cycle == 28) {
                                                    now_day = "30";
                                                } else if (AI2_cycle == 29) {
                                                    now_day = "60";
                                                } else if (AI2_cycle == 30) {
                                                    now_day = "90";
                                                } else if (AI2_cycle == 31) {
                                                    now_day = "95";
                                                }else{
                                                    now_day = "100";
                                                }

                                                temp = cd.substring(12,14);
                                                // Bytes at cd positions 12 to 15 are swapped the
                                                // same way, then read as an unsigned 16-bit value.
                                                db_hex = cd.substring(14,16) + temp;
                                                int db_newvalue = new BigInteger(db_hex, 16).intValue();

                                                //开始时间+包序号*180秒，得到该数据包的时刻
                                                long NewTimeLong = dev_week_long + (time_raw*180000);

                                                //再将所有的数据依次插进数据库
                                                ContentValues cv = new ContentValues();
                                                // Every row in the batch gets the same start time,
                                                // id and mac. The decimal base value and temp_value
                                                // are each written into two columns, and k and b
                                                // come from the fallback above.
                                                cv.put("KeZLlentykylyqiN", weekStart_send);//开启日期
                                                cv.put("bYZAfIZxwmYDpaCh", id);//id
                                                cv.put("YGztotOrLTLghlBW", mac);//mac
                                                cv.put("ZXhszAKhAoQmuhck", now_day);
                                                cv.put("DofDaLcgeqlVPVAY", dm);
                                                cv.put("swNjqQHahcsQQWwo", time_raw);
                                                cv.put("vwtmkIELAnnDwNvl", AI1_base_hex);
                                                cv.put("hvoQmPGvNqdqtnAt", AI1_base_hex);
                                                cv.put("QXeAiuZgbxqDVDpL", db_newvalue);

                                                cv.put("JGmaBDTkJreBpuCz", NewTimeLong);//时间
                                                cv.put("SGIFXZqAXukBTXTJ", temp_value);//tempValue
                                                cv.put("fDazHGDiVrmIsiBT", temp_value);//tempValue
                                                cv.put("FeDcFOiAuAlqMIPE", last_k);//K
                                                cv.put("WJrGwtnijXjXbhxT", last_b);//b
                                                cv.put("vXqQKtlfMgaTJdSl", NewTimeLong);//时间
                                                // Both flags are fixed at 1 here whatever the
                                                // monitor value was.
                                                cv.put("xwJrOntuaKLOHmrW", 1);//WearStatus
                                                cv.put("TqNOYnDKPDULKHOD", 1);//EditionStatus
                                                cv.put("bPqlgKbbSQFVsZzM", et);//et
                                                cv.put("uzGPttZlvAsZsbBp", 0);//isBt
                                                cv.put("CmiBlMwPBxBEXNbN", "1");//isFirst  代表第一次实时数据，第一次采用最后一包的k,b
                                                // SQLiteDatabase.insert returns -1 on a failed row
                                                // instead of throwing, so such a row is dropped
                                                // while the transaction can still commit the rest.
                                                db2.insert("ZjYCfFCmdKBCpBju", null, cv);
                                                cv.clear();//清空cv，准备下一次存入数据
                                            }
                                            // Must run before endTransaction. Without it,
                                            // endTransaction rolls back every insert in this
                                            // batch. Any exception in the loop skips it, so no
                                            // rows from this response are kept. The exception is
                                            // then rethrown, so the call ends with 504.
                                            db2.setTransactionSuccessful();//先
                                        }catch (Exception e){
                                            // The exception is logged and passed on so the finally
                                            // can end the transaction and the outer catch can turn
                                            // it into 504.
                                            Log.e("MQmessage","循环写入数据库事务失败="+e);
                                            throw e;
                                        }
                                        finally {
                                            db2.endTransaction();//后
                                        }
                                    }


                                    conn2.disconnect();


                                    // Runs on db outside the packet transaction. The array binds
                                    // 14 values by position, so its order must match the
                                    // placeholder order exactly; the last value targets row ID 1,
                                    // the row MyCallable resets.
                                    db.execSQL("update HyTAXzXnvbRrjTQA set WsRWeqgrJo=?,vXFotEmzqE=?,GwYJHodCAl=?,phwkLqpTll=?,CIUzGsdFpS=?,CSOxAMocuy=?,VJtSYhORKW=?,VwxfzVMwlE=?,fwLAWmiPvJ=?,OIBzcWfJyU=?," +
                                            "GLkgLCAXwY=?,OmashYsrxI=?,JugQamDLPU=1,jVqSvVRZRc=1,yPggtRORuk=1,bbOtMgBGwT=? where ID=?",
                                            new String[]{Editions,wear,weekStart_send,weekStart_send,sensitivity,deviation,calibrationTime,deviceDay,type,bleId,mac,qrCode,id,"1"});//Config配置表写入数据
                                    // Seed row built from the server's last known packet. Its time
                                    // uses the same formula as the loop: last_bag 100 gives
                                    // dev_week_long plus 18,000,000 ms, five hours later. Unlike
                                    // loop rows, the last time column holds the parsed last-packet
                                    // time as a string.
                                    ContentValues cv = new ContentValues();//初始时间的一包血糖无《第一次获取》
                                    cv.put("KeZLlentykylyqiN", weekStart_send);//开启日期
                                    cv.put("bYZAfIZxwmYDpaCh", id);//id
                                    cv.put("YGztotOrLTLghlBW", mac);//mac
                                    cv.put("swNjqQHahcsQQWwo", last_bag);
                                    cv.put("vwtmkIELAnnDwNvl", last_originI);//aBaseI
                                    cv.put("hvoQmPGvNqdqtnAt", 0);//DMb2
                                    cv.put("QXeAiuZgbxqDVDpL", last_fixI);
                                    cv.put("JGmaBDTkJreBpuCz", dev_week_long+(last_bag*180000));//时间
                                    cv.put("pRURtmOWthtMLebz", 0);//tempValue
                                    cv.put("SGIFXZqAXukBTXTJ", 0);//bs---把默认值设为0，防止一开始便乱读
                                    cv.put("fDazHGDiVrmIsiBT", bloodsugar_before);//tempValue
                                    cv.put("FeDcFOiAuAlqMIPE", last_k);//K
                                    cv.put("WJrGwtnijXjXbhxT", last_b);//b
                                    cv.put("vXqQKtlfMgaTJdSl", LastDataBagTime_send);//时间
                                    cv.put("xwJrOntuaKLOHmrW", 1);//WearStatus
                                    cv.put("TqNOYnDKPDULKHOD", 1);//EditionStatus
                                    cv.put("bPqlgKbbSQFVsZzM", 0);//et
                                    cv.put("uzGPttZlvAsZsbBp", 0);//isBt
                                    cv.put("CmiBlMwPBxBEXNbN", "1");//isFirst  代表第一次实时数据，第一次采用最后一包的k,b
                                    // Inserted into the same table as the packet rows, without a
                                    // transaction.
                                    db.insert("ZjYCfFCmdKBCpBju", null, cv);
                                    cv.clear();//清空cv，准备下一次存入数据


                                    // Closed here, so the finally's isOpen check skips a second
                                    // close.
                                    db.close();
                                    conn.disconnect();//断开server连接
                                    status_code = 200;
                                }else{
                                    // On these early returns the finally blocks below close db
                                    // and disconnect the first connection.
                                    return 500;
                                }
                            }else{
                                conn2.disconnect();
                                return 501;  //网络连接异常
                            }
                        }
                        else if(status_code != 320){
                            //320按原样返回，其余均视为错误
                            status_code = 500;
                        }
                    }
                    else
                        status_code = 501;  //网络连接异常

                    conn.disconnect();

                } catch (SocketTimeoutException e){
                    // Timeouts on either connection map to 502. The packet body is read completely
                    // before any insert, so a timeout during the download leaves no packet rows.
                    status_code = 502;  //超时了
                }  catch (IOException e) {
                    status_code = 503;  //IO数据流异常
                } finally {
                    conn.disconnect();
                }
            }catch (Exception e) {
                // Covers JSON errors, bad numbers, short cd strings, and the exception rethrown
                // from the transaction block.
                e.printStackTrace();
                status_code = 504;  //其他异常
            } finally {
                // Also runs on the early returns of 500 and 501 from the packet download.
                if (db.isOpen()) db.close();
            }

            return status_code;
        }

    }


}
