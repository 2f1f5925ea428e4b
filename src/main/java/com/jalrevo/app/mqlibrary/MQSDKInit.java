/*
 * Registers the SDK id and key with a remote service and stores the returned configuration in row
 * ID 1 of a local SQLite table. ToInit and GetVersion are the public entries. MyCallable posts to
 * agentSDK_check_url and reads the outer fields context_get, database and edition_str when call()
 * runs. On success it writes a "1" flag, edition_str and six settings from the reply. Every
 * failure path writes "0" and edition_str to the same two columns, then returns 500, 501, 502, 503
 * or 504, so a failed attempt is always marked in the table.
 */
package com.jalrevo.app.mqlibrary;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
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
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class MQSDKInit {
    private Context context_get;
    private String sdkId_get;
    private String sdkKey_get;
    private File myfile;
    private File database;
    private int edition_get;
    /**
     * Written into the second updated column on both the success and failure paths.
     */
    private String edition_str;
    /**
     * Endpoint for the credential check. If it is null or malformed, the outer catch returns 504
     * and writes the failure flag.
     */
    private String agentSDK_check_url;

    // The body runs inside the protected native layer (Utils.rL).
    public int GetVersion(Context context){
        return (Integer) Utils.rL(new Object[]{this, context, 82, 1709603901103L});
    }

    // The body runs inside the protected native layer (Utils.rL).
    public int ToInit(String sdkId, String sdkKey, int edition, Context context){
        return (Integer) Utils.rL(new Object[]{this, sdkId, sdkKey, edition, context, 83, 1709603901104L});
    }

    /**
     * Inner class, so it reads the enclosing instance's fields when call() runs, not when it is
     * constructed.
     */
    class MyCallable implements Callable {
        private String sdkId;
        private String sdkKey;

        //有参构造方法
        MyCallable(String sdkId, String sdkKey) {
            this.sdkId = sdkId;
            this.sdkKey = sdkKey;
        }

        @Override
        public Object call() throws Exception {
            int code = 0;
            String singleLine=null;
            String codeStr=null;
            String message1=null;
            String message2=null;

            // Opened outside the try, so a failure here leaves call() as an exception and writes
            // no flag. Each path below closes db on its own.
            DatabaseSqliteHelper MyHelper=new DatabaseSqliteHelper(context_get,database,null,1);//打开数据库
            SQLiteDatabase db = MyHelper.getWritableDatabase();

            try {
                URL url = new URL(agentSDK_check_url);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setReadTimeout(3000);
                connection.setConnectTimeout(3000);
                // Two fields are joined with '&'. For example, sdkId "a b" and sdkKey "k&1" become
                // "sdkId=a+b&sdkKey=k%261", so an '&' inside a value cannot split the form. A null
                // id or key throws NullPointerException, which ends as 504.
                String par = "sdkId="+ URLEncoder.encode(sdkId, "utf-8") + "&sdkKey="
                        + URLEncoder.encode(sdkKey, "utf-8");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The encoded body is pure ASCII, so its character count matches the bytes
                // written.
                connection.setRequestProperty("Content-Length", "" + par.length());
                // 设置能往 服务器或外部写入
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.connect();
                try {
                    //定义输出字节流
                    OutputStream os = connection.getOutputStream();
                    os.write(par.getBytes());

                    // Any other HTTP status gives 501 after recording the failure flag.
                    if (connection.getResponseCode() == 200) {
                        //获取相应的数据流
                        InputStream is = connection.getInputStream();
                        //读取数据
                        BufferedReader br = new BufferedReader(new InputStreamReader(is));
                        //读取一行
                        while ((singleLine = br.readLine()) != null) {
                            JSONObject data = new JSONObject(singleLine);

                            codeStr = data.get("code").toString();
                            message1 = data.get("message").toString();
                            message2 = data.get("result").toString();
                        }
                        //关闭流
                        br.close();
                        is.close();

                        // A null codeStr, from an empty body, makes parseInt throw
                        // NumberFormatException. That is not an IOException, so it reaches the
                        // outer catch as 504.
                        if(Integer.parseInt(codeStr)==200){
                            Log.e("MQmessage", "初始化接口连接服务器操作成功，返回message=" + message1 + message2);
                            // The result value must be a JSON object with all ten keys read below.
                            // A missing key throws JSONException, which ends as 504 with the
                            // failure flag.
                            JSONObject data = new JSONObject(message2);

                            String agentAlias = data.get("agentAlias").toString();
                            String ifCalibration = data.get("ifCalibration").toString();
                            String startTime =data.get("startTime").toString();
                            String endTime =data.get("endTime").toString();
                            String fluctuate =data.get("fluctuate").toString();
                            String initTime =data.get("initTime").toString();
                            // these fields must be present, otherwise the lookup throws
                            data.get("modifyNum").toString();
                            data.get("modifyRat").toString();
                            data.get("fix").toString();
                            data.get("fixType").toString();

                            // The first value "1" marks success, the next seven fill the columns
                            // in order, and the final "1" selects row ID 1. Values are stored via
                            // toString, so a number 30 is stored as "30" and a JSON null as
                            // "null".
                            db.execSQL("update HyTAXzXnvbRrjTQA set DbQEWBXSeO=?,CQRgUqrWLE=?,QoOAkFKzFw=?,EZekDupmqr=?,qisWkPJpkw=?,sYYVXbciDG=?,hTVrmSOyCJ=?,zntFLfSxFw=? where ID=?",
                                    new String[]{"1",edition_str,agentAlias,ifCalibration,startTime,endTime,fluctuate,initTime,"1"});//更新数据库
                            db.close();
                            connection.disconnect();//关闭客户端
                            return code=200;
                        }
                        else {
                            // The service answered but rejected the credentials, so only the flag
                            // "0" and the edition are written. The earlier settings stay in place.
                            db.execSQL("update HyTAXzXnvbRrjTQA set DbQEWBXSeO=?,CQRgUqrWLE=? where ID=?",
                                    new String[]{"0",edition_str,"1"});//更新数据库
                            db.close();
                            Log.e("MQmessage", "初始化接口连接服务器失败，返回message=" + message1 + message2);
                            connection.disconnect();//关闭客户端
                            return code=500;
                        }
                    }
                    else {
                        db.execSQL("update HyTAXzXnvbRrjTQA set DbQEWBXSeO=?,CQRgUqrWLE=? where ID=?",
                                new String[]{"0",edition_str,"1"});//更新数据库
                        db.close();
                        connection.disconnect();//关闭客户端
                        code=501;
                    }
                } catch(SocketTimeoutException s) {
                    db.execSQL("update HyTAXzXnvbRrjTQA set DbQEWBXSeO=?,CQRgUqrWLE=? where ID=?",
                            new String[]{"0",edition_str,"1"});//更新数据库
                    db.close();
                    connection.disconnect();//关闭客户端
                    return code=502;
                } catch (IOException e) {
                    db.execSQL("update HyTAXzXnvbRrjTQA set DbQEWBXSeO=?,CQRgUqrWLE=? where ID=?",
                            new String[]{"0",edition_str,"1"});//更新数据库
                    db.close();
                    connection.disconnect();//关闭客户端
                    code=503;
                }
            }catch (Exception e1) {
                // The handle is fetched again from the helper, so this write does not depend on
                // whether an inner branch already closed db.
                db = MyHelper.getWritableDatabase();
                db.execSQL("update HyTAXzXnvbRrjTQA set DbQEWBXSeO=?,CQRgUqrWLE=? where ID=?",
                        new String[]{"0",edition_str,"1"});//更新数据库
                db.close();
                e1.printStackTrace();
                code=504;
            }
            // The 501 and 503 paths reach here with db already closed.
            return code;
        }
    }
}
