/*
 * Checks a sensor code against a remote service and records the outcome in row ID 1 of a local
 * SQLite table. CheckQrCode is the public entry. MyCallable holds the HTTP and database steps, and
 * it reads the outer fields context_get, database and checkQrCode_url when call() runs. call()
 * posts the code, parses the JSON reply and updates the row. It returns 200 if the code is
 * accepted, 500 if it is rejected, 501 for a non-200 HTTP status, 502 for a timeout after
 * connecting, 503 for other I/O failures after connecting, and 504 for any other exception.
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

public class MQSDKDeviceAvailable{
    private Context context_get;
    private String qrCode_get;
    /**
     * Endpoint that call() posts to. If it is null or malformed, new URL throws and call() returns
     * 504.
     */
    private String checkQrCode_url;
    private File myfile;
    private File database;
    private int Verification=0;
    private int Edition=0;
    private int Wear=0;

    // The body runs inside the protected native layer (Utils.rL).
    public int CheckQrCode(String qrCode, Context context){
        return (Integer) Utils.rL(new Object[]{this, qrCode, context, 68, 1709603901089L});
    }

    /**
     * Raw Callable, so call() returns a boxed Integer status as an Object. Being an inner class,
     * it reads the enclosing instance's fields at call time, not at construction.
     */
    class MyCallable implements Callable {
        private String qrCode;

        //有参构造方法
        MyCallable(String qrCode) {
            this.qrCode = qrCode;
        }

        @Override
        public Object call() throws Exception {
            int code = 0;
            String singleLine=null;
            String codeStr=null;
            String message1=null;
            String message2=null;

            // Opened before the try, so a failure to open the database leaves call() as an
            // uncaught exception instead of a status code.
            DatabaseSqliteHelper MyHelper=new DatabaseSqliteHelper(context_get,database,null,1);//打开数据库
            SQLiteDatabase db = MyHelper.getWritableDatabase();

            try {
                URL url = new URL(checkQrCode_url);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setReadTimeout(3000);
                connection.setConnectTimeout(3000);
                // The body is a single form field. URLEncoder turns spaces into '+' and other
                // unsafe characters into %XX UTF-8 bytes, so "A B/1" becomes "qrCode=A+B%2F1". A
                // null qrCode throws NullPointerException here, which ends as 504.
                String par = "qrCode="+ URLEncoder.encode(qrCode, "utf-8");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // URL encoding leaves only ASCII characters, so the character count of par equals
                // the byte count that par.getBytes() writes.
                connection.setRequestProperty("Content-Length", "" + par.length());
                // 设置能往 服务器或外部写入
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.connect();
                // Set only after connect() succeeds. A connect failure therefore reaches the outer
                // catch as 504, while a later IOException keeps 503.
                code = 503;
                try {
                    //定义输出字节流
                    OutputStream os = connection.getOutputStream();
                    os.write(par.getBytes());

                    // Only HTTP 200 leads to parsing and database writes. Any other status gives
                    // 501 and leaves the table as it was.
                    if (connection.getResponseCode() == 200) {
                        //获取相应的数据流
                        InputStream is = connection.getInputStream();
                        //读取数据
                        BufferedReader br = new BufferedReader(new InputStreamReader(is));
                        try {
                        //读取一行
                        while ((singleLine = br.readLine()) != null) {
                            JSONObject data = new JSONObject(singleLine);

                            codeStr = data.get("code").toString();
                            message1 = data.get("message").toString();
                            message2 = data.get("result").toString();
                        }
                        } finally {
                        //关闭流
                        br.close();
                        is.close();
                        }

                        // An empty body leaves codeStr null, and parseInt then throws
                        // NumberFormatException, which the outer catch turns into 504. A reply
                        // like {"code":400,...} takes the rejection branch below.
                        if(Integer.parseInt(codeStr)==200){
                            Log.e("MQmessage", "message：" + message1 + message2);

                            // The result value is itself a JSON object and must contain use, day
                            // and sensitivity.
                            JSONObject data = new JSONObject(message2);

                            String use = data.get("use").toString();
                            String day = data.get("day").toString();
                            String sensitivity =data.get("sensitivity").toString();
                            // Only the exact string "true" counts as accepted, so "TRUE" or "1"
                            // take the rejection branch. Both branches store sensitivity, day and
                            // the code; they differ only in the fourth value, "1" or "0".
                            if(use.equals("true")){
                                // Arguments fill the placeholders in order, and the last "1"
                                // selects row ID 1. If that row does not exist, the update changes
                                // nothing and raises no error.
                                db.execSQL("update HyTAXzXnvbRrjTQA set CIUzGsdFpS=?,VwxfzVMwlE=?,OmashYsrxI=?,JugQamDLPU=? where ID=?",
                                        new String[]{sensitivity,day,qrCode,"1","1"});//更新数据库
                                db.close();
                                Log.e("MQmessage", "正确：传感器唯一码可以使用！");
                                connection.disconnect();//关闭客户端
                                return code=200;
                            }
                            else {
                                db.execSQL("update HyTAXzXnvbRrjTQA set CIUzGsdFpS=?,VwxfzVMwlE=?,OmashYsrxI=?,JugQamDLPU=? where ID=?",
                                        new String[]{sensitivity, day, qrCode,"0","1"});//更新数据库
                                db.close();
                                Log.e("MQmessage", "错误：传感器唯一码不存在或已被使用！");
                                connection.disconnect();//关闭客户端
                                return code=500;
                            }
                        }
                        else {
                            // Rejection at the service level writes only the code and a "0" flag.
                            // The columns that the accepted and unaccepted paths fill from use,
                            // day and sensitivity keep their previous values.
                            db.execSQL("update HyTAXzXnvbRrjTQA set OmashYsrxI=?,JugQamDLPU=? where ID=?",
                                    new String[]{qrCode,"0","1"});//更新数据库
                            db.close();
                            Log.e("MQmessage", "错误：传感器唯一码不存在或已被使用！");
                            connection.disconnect();//关闭客户端
                            return code=500;
                        }
                    }
                    else {
                        connection.disconnect();//关闭客户端
                        code=501;
                    }
                } catch(SocketTimeoutException s) {
                    // Covers read timeouts after connecting. It must stay above the IOException
                    // catch, because the reverse order would not compile.
                    code=502;
                } catch (IOException e) {
                    // code stays 503
                } finally {
                    connection.disconnect();//关闭客户端
                }
            }catch (Exception e1) {
                e1.printStackTrace();
                // Reached for a bad URL, a null code, a failed connect, malformed JSON or a
                // non-numeric code.
                code=504;
            }
            // Closes the database on the 501, 502, 503 and 504 paths. The 200 and 500 paths have
            // already closed it before returning.
            db.close();
            return code;
        }
    }
}
