/*
 * Uploads one event record to a remote service and maps the outcome to a status number. ToUpLoad
 * is the public entry. MyCallable posts six form fields to Upload_event_url and checks only the
 * "code" value in the JSON reply. It returns 200 when that code is 200, 500 for any other reply
 * code, 501 for a non-200 HTTP status, 502 for a read timeout, 503 for other I/O after connecting,
 * and 504 for any other exception. No table is written; the database is only opened and closed.
 */
package com.jalrevo.app.mqlibrary;

import android.content.Context;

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

public class MQSDKUploadEvent {
    /**
     * Inside MyCallable this is shadowed by MyCallable's own snapshotId_get, so the request sends
     * the value passed to that constructor.
     */
    private String snapshotId_get;
    private Context context_get;
    /**
     * Endpoint for the upload. If it is null or malformed, call() returns 504.
     */
    private String Upload_event_url;
    private File myfile;
    private File database;
    private int Verification=0;
    private int Wear=0;
    private int Edition=0;

    // The body runs inside the protected native layer (Utils.rL).
    public int ToUpLoad(String bagIndex, String eventType, String eventName, String eventAmout, String eventTimeStamp, Context context){
        return (Integer) Utils.rL(new Object[]{this, bagIndex, eventType, eventName, eventAmout, eventTimeStamp, context, 108, 1709603901129L});
    }

    class MyCallable implements Callable {
        private String bagIndex_get;
        private String eventType_get;
        private String eventName_get;
        private String eventAmout_get;
        private String eventTimeStamp_get;
        private String snapshotId_get;

        //有参构造方法
        MyCallable(String bagIndex_get, String eventType_get, String eventName_get, String eventAmout_get,
                   String eventTimeStamp_get, String snapshotId_get) {
            this.bagIndex_get = bagIndex_get;
            this.eventType_get = eventType_get;
            this.eventName_get = eventName_get;
            this.eventAmout_get = eventAmout_get;
            this.eventTimeStamp_get = eventTimeStamp_get;
            this.snapshotId_get = snapshotId_get;
        }

        @Override
        public Object call() throws Exception {
            int code = 0;
            String singleLine=null;
            String codeStr=null;

            //打开数据库，随即关闭
            new DatabaseSqliteHelper(context_get,database,null,1).getWritableDatabase().close();

            try {
                URL url = new URL(Upload_event_url);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setReadTimeout(3000);
                connection.setConnectTimeout(3000);
                // The timestamp is sent as bagTime, the amount as amount and the name as name. Any
                // null argument makes URLEncoder throw NullPointerException, which ends as 504.
                String par = "bagIndex="+ URLEncoder.encode(bagIndex_get, "utf-8") + "&bagTime="
                        + URLEncoder.encode(eventTimeStamp_get, "utf-8") + "&eventType="
                        + URLEncoder.encode(eventType_get, "utf-8") + "&snapshotId="
                        + URLEncoder.encode(snapshotId_get, "utf-8") + "&amount="
                        + URLEncoder.encode(eventAmout_get, "utf-8") + "&name="
                        + URLEncoder.encode(eventName_get, "utf-8");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Encoding yields only ASCII, so the character count equals the byte count written
                // below.
                connection.setRequestProperty("Content-Length", "" + par.length());
                // 设置能往 服务器或外部写入
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.connect();
                // Set after connect() succeeds, so a connect failure ends as 504 through the outer
                // catch, not 503.
                code = 503;
                try {
                    //定义输出字节流
                    OutputStream os = connection.getOutputStream();
                    os.write(par.getBytes());

                    // Any other HTTP status falls to the 501 branch without reading the body.
                    if (connection.getResponseCode() == 200) {
                        //获取相应的数据流
                        InputStream is = connection.getInputStream();
                        //读取数据
                        BufferedReader br = new BufferedReader(new InputStreamReader(is));
                        //读取一行
                        while ((singleLine = br.readLine()) != null) {
                            JSONObject data = new JSONObject(singleLine);

                            codeStr = data.get("code").toString();
                            // these fields must be present, otherwise the lookup throws
                            data.get("message").toString();
                            data.get("result").toString();
                        }
                        //关闭流
                        br.close();
                        is.close();

                        // An empty body leaves codeStr null, and parseInt throws
                        // NumberFormatException, which ends as 504. A reply code "200" returns
                        // 200, while "400" returns 500.
                        if(Integer.parseInt(codeStr)==200){
                            connection.disconnect();//关闭客户端
                            return code=200;
                        }
                        else {
                            connection.disconnect();//关闭客户端
                            return code=500;
                        }
                    }
                    else {
                        connection.disconnect();//关闭客户端
                        code=501;
                    }
                } catch(SocketTimeoutException s) {
                    return code=502;
                } catch (IOException e1) {
                    // code stays 503
                } finally {
                    connection.disconnect();//关闭客户端
                }
            } catch (Exception e2) {
                // Reached for a bad URL, null arguments, a failed connect, malformed JSON or a
                // non-numeric code.
                e2.printStackTrace();
                code=504;
            }
            return code;
        }
    }
}
