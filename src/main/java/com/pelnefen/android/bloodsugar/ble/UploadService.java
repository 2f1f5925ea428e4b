/*
 * A foreground service that sends stored readings and events to the IoT server through the glucose
 * SDK, at most ten rows per message. A worker thread started in onStartCommand sends the first Sg
 * batch. Each later batch is driven by the SDK's action_upload_state broadcast: its handler marks
 * the acknowledged rows as successful and calls again the upload stage that curSendType names. The
 * stages run in a fixed order (Sg, then CB, DL, QO and YSRL events), and each moves on only when
 * it has nothing left to send. The static isThreadRunning flag keeps a second chain from starting;
 * it is cleared when a send fails, when the last stage runs dry, or when a reset broadcast
 * arrives.
 */
package com.pelnefen.android.bloodsugar.ble;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.pelnefen.android.bloodsugar.R;
import com.pelnefen.android.bloodsugar.activity.MainActivity;
import com.pelnefen.android.bloodsugar.db.CbEventDaoUtils;
import com.pelnefen.android.bloodsugar.db.DLEventDaoUtils;
import com.pelnefen.android.bloodsugar.db.QOEventDaoUtils;
import com.pelnefen.android.bloodsugar.db.SgDaoUtils;
import com.pelnefen.android.bloodsugar.db.WearDaoUtils;
import com.pelnefen.android.bloodsugar.db.YSRLEventDaoUtils;
import com.pelnefen.android.bloodsugar.db.bean.CbEvent;
import com.pelnefen.android.bloodsugar.db.bean.DLEvent;
import com.pelnefen.android.bloodsugar.db.bean.QOEvent;
import com.pelnefen.android.bloodsugar.db.bean.Sg;
import com.pelnefen.android.bloodsugar.db.bean.Wear;
import com.pelnefen.android.bloodsugar.db.bean.YSRLEvent;
import com.pelnefen.android.bloodsugar.greendao.gen.CbEventDao;
import com.pelnefen.android.bloodsugar.greendao.gen.DLEventDao;
import com.pelnefen.android.bloodsugar.greendao.gen.QOEventDao;
import com.pelnefen.android.bloodsugar.greendao.gen.SgDao;
import com.pelnefen.android.bloodsugar.greendao.gen.YSRLEventDao;
import com.pelnefen.android.bloodsugar.receiver.UploadAlarmReceiver;
import com.pelnefen.android.bloodsugar.utils.DateUtils;
import com.pelnefen.android.bloodsugar.utils.LogUtil;
import com.pelnefen.android.bloodsugar.utils.RecalculationSgBroadcast;
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil;
import com.pelnefen.android.bloodsugar.utils.UploadStatusBroadcast;
import com.pelnefen.glusdk.BtSdkMain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UploadService extends Service {

    private static final String TAG = "UploadService";
    /**
     * Static, so it outlives a single service instance in the process. It is set when a chain
     * starts and stays true while acknowledgements keep the chain going.
     */
    private static boolean isThreadRunning = false;
    /**
     * True while the worker thread sends the first batch of a new chain. The receiver clears it on
     * the first acknowledgement, which enables the throttled page refresh in uploadSg.
     */
    private static boolean isFirst = true;
    /**
     * Read once in onCreate. Both the wear query and the last-Sg query filter on it.
     */
    private static int patientId = 0;
    private WearDaoUtils wearDaoUtils;
    private SgDaoUtils sgDaoUtils;
    private CbEventDaoUtils cbEventDaoUtils;
    private DLEventDaoUtils dlEventDaoUtils;
    private QOEventDaoUtils qoEventDaoUtils;
    private YSRLEventDaoUtils ysrlEventDaoUtils;
    /**
     * Null when the patient has no unfinished wear. In that case endTime is never set and the
     * end-of-upload check in uploadYsrlEvent is skipped.
     */
    private Wear lastWear;
    /**
     * The wear start time plus 15 days. It is later parsed with sdf, so it must use the
     * "yyyy-MM-dd HH:mm:ss" layout.
     */
    private String endTime;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    //类型  1:血糖  2:事件上传
    private final static int SEND_TYPE_SG = 1;
    /**
     * These values name the stage whose batch is in flight. They are stored in curSendType so the
     * receiver knows which table to mark and which stage to resume.
     */
    private final static int SEND_TYPE_CB_EVENT = 2;
    private final static int SEND_TYPE_DL_EVENT = 3;
    private final static int SEND_TYPE_QO_EVENT = 4;
    private final static int SEND_TYPE_YSRL_EVENT = 5;

    /**
     * Message types passed to the SDK. New events of every kind share type 2; edits use type 3 for
     * CB events and type 5 for the other event kinds.
     */
    private final static int MSG_TYPE_SG = 1;
    private final static int MSG_TYPE_EVENT_ADD = 2;
    private final static int MSG_TYPE_CB_EDIT = 3;
    private final static int MSG_TYPE_OTHER_EDIT = 5;

    /**
     * Each upload method sets this before querying, so it always names the most recently started
     * stage. Because only one batch is in flight at a time, that is the stage the next
     * acknowledgement belongs to.
     */
    private static int curSendType;
    private static long lastRefreshH5PageTime = 0;//上一次刷新h5页面的时间

    private Gson gson = new Gson();
    /**
     * Created only once. A non-null value also tells onDestroy that there is a receiver to
     * unregister.
     */
    private UploadStatusBroadcast uploadStatusBroadcast = null;

    private void startForeground(){
        // From Android S on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // added there. FLAG_UPDATE_CURRENT reuses the one PendingIntent for request code 0.
        int PENDING_IMMUTABLE = 0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            PENDING_IMMUTABLE = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            PENDING_IMMUTABLE = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        Intent mainIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PENDING_IMMUTABLE);
        // Below Android O no channel is created and startForeground is not called, so the service
        // runs as an ordinary background service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "CHANNEL_ONE_ID";
            // The channel id is also used as its user-visible name. Creating an existing channel
            // again on a later onCreate does not create a duplicate.
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification notification = new NotificationCompat
                    .Builder(this, channel.getId())
                    .setContentTitle("艾糖血糖监测")
                    .setContentText("血糖持续监测中...")
                    .setSmallIcon(R.mipmap.ic_launcher_identy)
                    .setContentIntent(pendingIntent)
                    .build();
            // The notification id passed to startForeground must be non-zero. The notification
            // opens MainActivity when tapped.
            startForeground(1, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service is driven only through start
        // commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver is registered before any worker thread exists, so that no SDK
        // acknowledgement of the first batch is missed.
        registUploadStatusBroadcast();
        // This must run before getLocalWear, which queries by patientId. Without a stored value
        // the id is 0.
        patientId = SharePreferUtil.INSTANCE.getInt("patientId", 0);
        lastWear = getLocalWear();

        if(lastWear != null){
            // Example: a wear started at noon on day 0 gives an endTime of noon on day 15.
            endTime = DateUtils.addDateDay(lastWear.getStartTime(), 15);
        }

        startForeground();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i(TAG, "onStartCommand()");
        // A new chain starts only when none is running. Repeated start commands during an active
        // chain just re-arm the alarm.
        if(!isThreadRunning){
            isThreadRunning = true;
            new Thread(() -> {
                LogUtil.i(TAG, "onStartCommand() run thread...");
                // The lock is held while the first batch is sent and its rows are tagged with the
                // message id. The receiver's empty synchronized block waits on the same monitor.
                synchronized (UploadService.this) {
                    // Reset on every new chain, so the first batch never triggers the throttled
                    // page refresh.
                    isFirst = true;
                    uploadSg();
                }
            }).start();
        }

        //开启一个alarm广播
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        int periodInAlarm = 50000; //50秒
        // Example: with elapsedRealtime at 1,000,000 ms, the alarm fires at 1,050,000 ms.
        long triggerTime = SystemClock.elapsedRealtime() + periodInAlarm;

        int PENDING_IMMUTABLE = 0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            PENDING_IMMUTABLE = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            PENDING_IMMUTABLE = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        Intent alarmIntent = new Intent(this, UploadAlarmReceiver.class);
        // The same request code and target produce the same PendingIntent each time. set()
        // therefore replaces the earlier alarm, leaving only one pending at a time.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PENDING_IMMUTABLE);
        // ELAPSED_REALTIME_WAKEUP counts time including deep sleep and wakes the device when the
        // alarm fires.
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, pendingIntent);

        // The default return value of a plain Service asks the system to recreate it after it is
        // killed.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 上传CB EVENT类型消息
     */
    private void uploadCbEvent() {
        // New rows are preferred: the true query's rows are sent as MSG_TYPE_EVENT_ADD. Only when
        // there are none are the false query's rows sent as MSG_TYPE_CB_EDIT. isAdd records which
        // query filled the list so that the message type matches.
        LogUtil.i(TAG, "start uploadCbEvent()");
        curSendType = SEND_TYPE_CB_EVENT;
        List<CbEvent> list = getUploadCbEvent(true);
        boolean isAdd = true;
        if(list == null || list.size() == 0){
            list = getUploadCbEvent(false);
            isAdd = false;
        }
        if(list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setDataDate(list.get(i).getDataDate());
            }
            //每次最多10条
            if(list.size() > 10){
                // A view of the first ten rows. The rest are picked up by later calls from the
                // receiver; for example, 23 pending rows go out as 10, 10 and 3 over three
                // acknowledgements.
                List<CbEvent> temp = list.subList(0, 10);
                list = temp;
            }
            long result = sendData(isAdd ? MSG_TYPE_EVENT_ADD : MSG_TYPE_CB_EDIT, list);
            // A result above 1000 is used as the message id and tagged onto the batch rows, so the
            // acknowledgement can mark them. Any other result ends the chain; the rows stay
            // unmarked and are queried again on the next start.
            if(result > 1000){
                updateCbEventMsgIdById(list, result);
            } else {
                isThreadRunning = false;
                LogUtil.i(TAG, "发送失败，等待下一次发送...");
            }
        } else {
            LogUtil.d(TAG, "【无CbEvent数据要上传: " + (new Date()).toString());
            // With nothing to send, the chain moves to the DL stage in the same call stack.
            uploadDlEvent();
        }
    }

    /**
     * 上传DL EVENT类型消息
     */
    private void uploadDlEvent() {
        LogUtil.i(TAG, "start uploadDlEvent()");
        // The add-then-edit choice works as in the CB stage, except that edits are sent as
        // MSG_TYPE_OTHER_EDIT.
        curSendType = SEND_TYPE_DL_EVENT;
        List<DLEvent> list = getUploadDlEvent(true);
        boolean isAdd = true;
        if(list == null || list.size() == 0){
            list = getUploadDlEvent(false);
            isAdd = false;
        }
        if(list != null && list.size() > 0){
            //每次最多10条
            if(list.size() > 10){
                List<DLEvent> temp = list.subList(0, 10);
                list = temp;
            }
            long result = sendData(isAdd ? MSG_TYPE_EVENT_ADD : MSG_TYPE_OTHER_EDIT, list);
            LogUtil.d(TAG, "【DlEvent数据上传iot时间: " + (new Date()).toString() + "，上传结果：" + (result > 1000) + ", result = " + result);
            if(result > 1000){
                updateDlEventMsgIdById(list, result);
            } else {
                isThreadRunning = false;
                LogUtil.i(TAG, "发送失败，等待下一次发送...");
            }
        } else {
            LogUtil.d(TAG, "【无DlEvent数据要上传: " + (new Date()).toString());
            // With nothing to send, the chain moves to the QO stage.
            uploadQoEvent();
        }
    }

    /**
     * 上传QO EVENT类型消息
     */
    private void uploadQoEvent() {
        LogUtil.i(TAG, "start uploadQoEvent()");
        curSendType = SEND_TYPE_QO_EVENT;
        List<QOEvent> list = getUploadQoEvent(true);
        boolean isAdd = true;
        if(list == null || list.size() == 0){
            list = getUploadQoEvent(false);
            isAdd = false;
        }
        if(list != null && list.size() > 0){
            //每次最多10条
            if(list.size() > 10){
                List<QOEvent> temp = list.subList(0, 10);
                list = temp;
            }
            long result = sendData(isAdd ? MSG_TYPE_EVENT_ADD : MSG_TYPE_OTHER_EDIT, list);
            LogUtil.d(TAG, "【QoEvent数据上传iot时间: " + (new Date()).toString() + "，上传结果：" + (result > 1000) + ", result = " + result);
            if(result > 1000){
                updateQoEventMsgIdById(list, result);
            } else {
                isThreadRunning = false;
                LogUtil.i(TAG, "发送失败，等待下一次发送...");
            }
        } else {
            LogUtil.d(TAG, "【无QoEvent数据要上传: " + (new Date()).toString());
            // With nothing to send, the chain moves to the YSRL stage.
            uploadYsrlEvent();
        }
    }

    /**
     * 上传YSRL EVENT类型消息
     */
    private void uploadYsrlEvent() {
        LogUtil.i(TAG, "start uploadYsrlEvent()");
        // This is the last stage. When it is empty the whole chain ends here.
        curSendType = SEND_TYPE_YSRL_EVENT;
        List<YSRLEvent> list = getUploadYsrlEvent(true);
        boolean isAdd = true;
        if(list == null || list.size() == 0){
            list = getUploadYsrlEvent(false);
            isAdd = false;
        }
        if(list != null && list.size() > 0){
            //每次最多10条
            if(list.size() > 10){
                List<YSRLEvent> temp = list.subList(0, 10);
                list = temp;
            }
            long result = sendData(isAdd ? MSG_TYPE_EVENT_ADD : MSG_TYPE_OTHER_EDIT, list);
            LogUtil.d(TAG, "【YSRLEvent数据上传iot时间: " + (new Date()).toString() + "，上传结果：" + (result > 1000) + ", result = " + result);
            if(result > 1000){
                updateYsrlEventMsgIdById(list, result);
            } else {
                isThreadRunning = false;
                LogUtil.i(TAG, "发送失败，等待下一次发送...");
            }
        } else {
            // Clearing the flag lets the next onStartCommand start a fresh chain from the Sg
            // stage.
            isThreadRunning = false;
            LogUtil.d(TAG, "【无YSRLEvent数据要上传: " + (new Date()).toString());
            //判断本次数据是不是发送结束了
            try {
                if(lastWear != null){
                    Sg uploadSg = getLocalLastSg();
                    // The end check runs only when the latest Sg of the current wear has been
                    // acknowledged as successful.
                    if(uploadSg != null && uploadSg.getIsSuccess() == 1){
                        long uploadLastSgTime = sdf.parse(uploadSg.getOnlineDateTime()).getTime();
                        // A string that does not match sdf's layout throws ParseException, which
                        // is caught below, so no end broadcast is sent.
                        long curEndTime = sdf.parse(endTime).getTime();
                        // Example: if endTime is noon on day 15 and the last uploaded Sg is from
                        // 12:05 that day, the wear's data is considered fully uploaded.
                        if(uploadLastSgTime >= curEndTime){
                            //本次发送结束了
                            postUploadEndBroadcast(this);
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上传Sg类型消息
     */
    private void uploadSg() {
        LogUtil.i(TAG, "start uploadSg()");
        // Unlike the event stages, Sg has no add/edit split; every pending row goes out as
        // MSG_TYPE_SG.
        curSendType = SEND_TYPE_SG;
        //上传血糖消息
        List<Sg> list = getUploadSg();
        if(list != null && list.size() > 0){
            //每次最多10条
            if(list.size() > 10){
                List<Sg> temp = list.subList(0, 10);
                list = temp;
            }
            long result = sendData(MSG_TYPE_SG, list);
            LogUtil.d(TAG, "【蓝牙数据上传iot时间: " + (new Date()).toString() + "，上传结果：" + (result > 1000) + ", result = " + result);
            if(result > 1000){
                updateSgMsgIdById(list, result);
            } else {
                isThreadRunning = false;
                LogUtil.i(TAG, "发送失败，等待下一次发送...");
            }

            //sdk发送成功时广播
            if(!isFirst){
                // Refreshes are throttled to one per 30 seconds. After a refresh at t=0, a batch
                // at t=20 s sends nothing and a batch at t=31 s refreshes again.
                if((System.currentTimeMillis() - lastRefreshH5PageTime) > 30*1000){
                    lastRefreshH5PageTime = System.currentTimeMillis();
                    postBroadcast(this);
                }
            }
        } else {
            LogUtil.d(TAG, "【无蓝牙数据要上传: " + (new Date()).toString());
            // When no Sg is pending, the page is always refreshed and the throttle timestamp reset
            // before the event stages begin.
            lastRefreshH5PageTime = System.currentTimeMillis();
            postBroadcast(this);

            uploadCbEvent();
        }
    }

    /**
     * The DAO helper is created lazily on first use and shared by later queries and updates.
     */
    private Wear getLocalWear() {
        if(wearDaoUtils == null){
            wearDaoUtils = new WearDaoUtils(this);
        }
        return wearDaoUtils.queryLastNotFinishWearByPatientId(patientId);
    }

    private List<Sg> getUploadSg() {
        if(sgDaoUtils == null){
            sgDaoUtils = new SgDaoUtils(this);
        }
        return sgDaoUtils.queryNoSuccess();
    }

    private Sg getLocalLastSg() {
        if(sgDaoUtils == null){
            sgDaoUtils = new SgDaoUtils(this);
        }
        // This dereferences lastWear, so callers must check it for null first, as uploadYsrlEvent
        // does.
        return sgDaoUtils.queryLastSgByPatientId(patientId, lastWear.getWearFlag());
    }

    /**
     * The flag is passed straight to the DAO. Callers send the rows from the true query as adds
     * and the rows from the false query as edits.
     */
    private List<CbEvent> getUploadCbEvent(boolean isAll) {
        if(cbEventDaoUtils == null){
            cbEventDaoUtils = new CbEventDaoUtils(this);
        }
        return cbEventDaoUtils.queryNoSuccess(isAll);
    }

    private List<DLEvent> getUploadDlEvent(boolean isAll) {
        if(dlEventDaoUtils == null){
            dlEventDaoUtils = new DLEventDaoUtils(this);
        }
        return dlEventDaoUtils.queryNoSuccess(isAll);
    }

    private List<QOEvent> getUploadQoEvent(boolean isAll) {
        if(qoEventDaoUtils == null){
            qoEventDaoUtils = new QOEventDaoUtils(this);
        }
        return qoEventDaoUtils.queryNoSuccess(isAll);
    }

    private List<YSRLEvent> getUploadYsrlEvent(boolean isAll) {
        if(ysrlEventDaoUtils == null){
            ysrlEventDaoUtils = new YSRLEventDaoUtils(this);
        }
        return ysrlEventDaoUtils.queryNoSuccess(isAll);
    }

    /**
     * 根据_id更新SG 对应的 MsgId
     * @param list Sg
     * @param msgId msgId
     */
    private void updateSgMsgIdById(List<Sg> list, long msgId) {
        // Builds a comma-separated id list. For example, rows with _id 5, 6 and 7 give "in(
        // 5,6,7)". Every row in the batch gets the same msgId.
        if(list != null && list.size() > 0){
            String _ids = "";
            for (int i = 0; i < list.size(); i++) {
                if(i == list.size() -1){
                    _ids += list.get(i).get_id();
                } else {
                    _ids += list.get(i).get_id() + ",";
                }
            }
            String sql = "update  SG set " + SgDao.Properties.MsgId.columnName + " = " + msgId
                    + " where " + SgDao.Properties._id.columnName + " in( " + _ids + ")";
            LogUtil.i(TAG, "updateSgMsgIdById sql = " + sql);
            updateExecSgSql(sql);
        }
    }

    /**
     * 根据_id更新CbEvent 对应的 MsgId
     * @param list CbEvent
     * @param msgId msgId
     */
    private void updateCbEventMsgIdById(List<CbEvent> list, long msgId) {
        if(list != null && list.size() > 0){
            String _ids = "";
            for (int i = 0; i < list.size(); i++) {
                if(i == list.size() -1){
                    _ids += list.get(i).get_id();
                } else {
                    _ids += list.get(i).get_id() + ",";
                }
            }
            // The id list is built as in updateSgMsgIdById, applied to the CB_EVENT table.
            String sql = "update  CB_EVENT set " + CbEventDao.Properties.MsgId.columnName + " = " + msgId
                    + " where " + CbEventDao.Properties._id.columnName + " in( " + _ids + ")";
            LogUtil.i(TAG, "updateCbEventMsgIdById sql = " + sql);
            updateExecCbEventSql(sql);
        }
    }

    /**
     * 根据_id更新DlEvent 对应的 MsgId
     * @param list DlEvent
     * @param msgId msgId
     */
    private void updateDlEventMsgIdById(List<DLEvent> list, long msgId) {
        if(list != null && list.size() > 0){
            String _ids = "";
            for (int i = 0; i < list.size(); i++) {
                if(i == list.size() -1){
                    _ids += list.get(i).get_id();
                } else {
                    _ids += list.get(i).get_id() + ",";
                }
            }
            // The id list is built as in updateSgMsgIdById, applied to the DLEVENT table.
            String sql = "update  DLEVENT set " + DLEventDao.Properties.MsgId.columnName + " = " + msgId
                    + " where " + DLEventDao.Properties._id.columnName + " in( " + _ids + ")";
            LogUtil.i(TAG, "updateDlEventMsgIdById sql = " + sql);
            updateExecDlEventSql(sql);
        }
    }

    /**
     * 根据_id更新QoEvent 对应的 MsgId
     * @param list QoEvent
     * @param msgId msgId
     */
    private void updateQoEventMsgIdById(List<QOEvent> list, long msgId) {
        if(list != null && list.size() > 0){
            String _ids = "";
            for (int i = 0; i < list.size(); i++) {
                if(i == list.size() -1){
                    _ids += list.get(i).get_id();
                } else {
                    _ids += list.get(i).get_id() + ",";
                }
            }
            // The id list is built as in updateSgMsgIdById, applied to the QOEVENT table.
            String sql = "update  QOEVENT set " + QOEventDao.Properties.MsgId.columnName + " = " + msgId
                    + " where " + QOEventDao.Properties._id.columnName + " in( " + _ids + ")";
            LogUtil.i(TAG, "updateQoEventMsgIdById sql = " + sql);
            updateExecQoEventSql(sql);
        }
    }

    /**
     * 根据_id更新YsrlEvent 对应的 MsgId
     * @param list YsrlEvent
     * @param msgId msgId
     */
    private void updateYsrlEventMsgIdById(List<YSRLEvent> list, long msgId) {
        if(list != null && list.size() > 0){
            String _ids = "";
            for (int i = 0; i < list.size(); i++) {
                if(i == list.size() -1){
                    _ids += list.get(i).get_id();
                } else {
                    _ids += list.get(i).get_id() + ",";
                }
            }
            // The id list is built as in updateSgMsgIdById, applied to the YSRLEVENT table.
            String sql = "update  YSRLEVENT set " + YSRLEventDao.Properties.MsgId.columnName + " = " + msgId
                    + " where " + YSRLEventDao.Properties._id.columnName + " in( " + _ids + ")";
            LogUtil.i(TAG, "updateYsrlEventMsgIdById sql = " + sql);
            updateExecYsrlEventSql(sql);
        }
    }

    /**
     * 根据MsgId更新SG 标记为上传成功
     * @param msgId msgId
     */
    private void updateSgSuccessByMsgId(long msgId){
        // Because the whole batch was tagged with one msgId, a single acknowledgement marks every
        // row of that batch.
        String sql = "update  SG set " + SgDao.Properties.IsSuccess.columnName + " = 1"
                + " where " + SgDao.Properties.MsgId.columnName + " = " + msgId;
        LogUtil.i(TAG, "updateSgSuccessByMsgId sql = " + sql);
        updateExecSgSql(sql);
    }

    private void updateExecSgSql(String sql) {
        // An empty statement is skipped. Otherwise the shared helper is created if needed and runs
        // the raw SQL.
        if(!TextUtils.isEmpty(sql)){
            if(sgDaoUtils == null){
                sgDaoUtils = new SgDaoUtils(this);
            }
            sgDaoUtils.execSQL(sql);
        }
    }

    /**
     * 根据MsgId更新CbEvent 标记为上传成功
     * @param msgId msgId
     */
    private void updateCbEventSuccessByMsgId(long msgId){
        // Marks every CB_EVENT row tagged with the acknowledged msgId.
        String sql = "update  CB_EVENT set " + CbEventDao.Properties.IsSuccess.columnName + " = 1"
                + " where " + CbEventDao.Properties.MsgId.columnName + " = " + msgId;
        LogUtil.i(TAG, "updateCbEventSuccessByMsgId sql = " + sql);
        updateExecCbEventSql(sql);
    }

    private void updateExecCbEventSql(String sql) {
        if(!TextUtils.isEmpty(sql)){
            if(cbEventDaoUtils == null){
                cbEventDaoUtils = new CbEventDaoUtils(this);
            }
            cbEventDaoUtils.execSQL(sql);
        }
    }

    /**
     * 根据MsgId更新DlEvent 标记为上传成功
     * @param msgId msgId
     */
    private void updateDlEventSuccessByMsgId(long msgId){
        // Marks every DLEVENT row tagged with the acknowledged msgId.
        String sql = "update  DLEVENT set " + DLEventDao.Properties.IsSuccess.columnName + " = 1"
                + " where " + DLEventDao.Properties.MsgId.columnName + " = " + msgId;
        LogUtil.i(TAG, "updateDlEventSuccessByMsgId sql = " + sql);
        updateExecDlEventSql(sql);
    }

    private void updateExecDlEventSql(String sql) {
        if(!TextUtils.isEmpty(sql)){
            if(dlEventDaoUtils == null){
                dlEventDaoUtils = new DLEventDaoUtils(this);
            }
            dlEventDaoUtils.execSQL(sql);
        }
    }

    /**
     * 根据MsgId更新QoEvent 标记为上传成功
     * @param msgId msgId
     */
    private void updateQoEventSuccessByMsgId(long msgId){
        // Marks every QOEVENT row tagged with the acknowledged msgId.
        String sql = "update  QOEVENT set " + QOEventDao.Properties.IsSuccess.columnName + " = 1"
                + " where " + QOEventDao.Properties.MsgId.columnName + " = " + msgId;
        LogUtil.i(TAG, "updateQoEventSuccessByMsgId sql = " + sql);
        updateExecQoEventSql(sql);
    }

    private void updateExecQoEventSql(String sql) {
        if(!TextUtils.isEmpty(sql)){
            if(qoEventDaoUtils == null){
                qoEventDaoUtils = new QOEventDaoUtils(this);
            }
            qoEventDaoUtils.execSQL(sql);
        }
    }

    /**
     * 根据MsgId更新YsrlEvent 标记为上传成功
     * @param msgId msgId
     */
    private void updateYsrlEventSuccessByMsgId(long msgId){
        // Marks every YSRLEVENT row tagged with the acknowledged msgId.
        String sql = "update  YSRLEVENT set " + YSRLEventDao.Properties.IsSuccess.columnName + " = 1"
                + " where " + YSRLEventDao.Properties.MsgId.columnName + " = " + msgId;
        LogUtil.i(TAG, "updateYsrlEventSuccessByMsgId sql = " + sql);
        updateExecYsrlEventSql(sql);
    }

    private void updateExecYsrlEventSql(String sql) {
        if(!TextUtils.isEmpty(sql)){
            if(ysrlEventDaoUtils == null){
                ysrlEventDaoUtils = new YSRLEventDaoUtils(this);
            }
            ysrlEventDaoUtils.execSQL(sql);
        }
    }

    private <T> long sendData(int msgType, List<T> list) {
        // The list is serialized as a JSON array and sent as bytes in the platform default
        // charset. The SDK's return value is interpreted by the callers.
        String data = gson.toJson(list);
        LogUtil.d(TAG, "【上传iot的数据：" + data);
        return BtSdkMain.getInstance().sendDataToIotSrv(msgType, data.getBytes());
    }

    /**
     * 将成一个大集合中的数据，切割成若干个小集合（分组）
     * @param source 需要分组List数据
     * @param limit 每个分组长度
     * @return 由小集合（分组）组成的大集合
     */
    private List<List<Sg>> splitList(List<Sg> source, int limit){
        // Example: 23 items with a limit of 10 give (23+9)/10 = 3 groups, covering [0,10), [10,20)
        // and [20,23). Each group is a subList view backed by the source list.
        int size = source.size();
        List<List<Sg>> lists = new ArrayList<>((size + limit -1) / limit);
        for (int i = 0; i < (size + limit -1) / limit; i++) {
            lists.add(source.subList(i*limit, (i + 1)*limit < size ? (i + 1)*limit : size));
        }
        return lists;
    }

    private void registUploadStatusBroadcast() {
        LogUtil.i(TAG, "注册广播: " + (uploadStatusBroadcast == null));
        if (uploadStatusBroadcast == null) {
            uploadStatusBroadcast = new UploadStatusBroadcast();
            IntentFilter filter = new IntentFilter();
            // This receiver handles only the SDK's upload-state action.
            filter.addAction("action_upload_state");
            uploadStatusBroadcast.setListener(new UploadStatusBroadcast.onReceverListener() {
                @Override
                public void onUpload(Context context, Intent intent) {
                    LogUtil.i(TAG, "接收到sdk发送成功广播...");
                    // A reset only clears the running flag; nothing is marked and no stage is
                    // resumed.
                    boolean useResetResult = intent.getBooleanExtra("send_reset_upload", false);
                    if(useResetResult){
                        //重置发送状态
                        isThreadRunning = false;
                        return;
                    }
                    // Waits until the worker thread has finished its first batch, including
                    // tagging the rows with the message id.
                    synchronized (UploadService.this) {}
                    // Missing extras default to -1. A code of -1 never equals 0, so in that case
                    // no rows are marked.
                    int sendResultCode = intent.getIntExtra("send_iot_msg_result_code", -1);
                    long sendResultMsgId = intent.getLongExtra("send_iot_msg_id", -1);
                    isFirst = false;
                    // Every branch resumes its own stage whether or not the send succeeded. After
                    // a failure code the rows stay unmarked and the same stage queries them again.
                    if(curSendType == SEND_TYPE_SG){
                        //SG
                        if(sendResultCode == 0){
                            //发送成功，修改发送进度
                            if(sendResultMsgId != -1){
                                updateSgSuccessByMsgId(sendResultMsgId);
                            }
                        }
                        uploadSg();
                    } else if(curSendType == SEND_TYPE_CB_EVENT){
                        //EVENT
                        if(sendResultCode == 0){
                            //发送成功，修改发送进度
                            if(sendResultMsgId != -1){
                                updateCbEventSuccessByMsgId(sendResultMsgId);
                            }
                        }
                        uploadCbEvent();
                    } else if(curSendType == SEND_TYPE_DL_EVENT){
                        //EVENT
                        if(sendResultCode == 0){
                            //发送成功，修改发送进度
                            if(sendResultMsgId != -1){
                                updateDlEventSuccessByMsgId(sendResultMsgId);
                            }
                        }
                        uploadDlEvent();
                    } else if(curSendType == SEND_TYPE_QO_EVENT){
                        //EVENT
                        if(sendResultCode == 0){
                            //发送成功，修改发送进度
                            if(sendResultMsgId != -1){
                                updateQoEventSuccessByMsgId(sendResultMsgId);
                            }
                        }
                        uploadQoEvent();
                    } else if(curSendType == SEND_TYPE_YSRL_EVENT){
                        //EVENT
                        if(sendResultCode == 0){
                            //发送成功，修改发送进度
                            if(sendResultMsgId != -1){
                                updateYsrlEventSuccessByMsgId(sendResultMsgId);
                            }
                        }
                        uploadYsrlEvent();
                    }
                }
            });
            // Not exported, so other apps cannot deliver this action to the receiver.
            ContextCompat.registerReceiver(this, uploadStatusBroadcast, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.i(TAG, "onUnbind()");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy()");
        // Unregistering is skipped only if registration never happened. The static flags keep
        // their values after the service is destroyed.
        if(uploadStatusBroadcast != null){
            unregisterReceiver(uploadStatusBroadcast);
        }
    }

    private void postBroadcast(Context context) {
        LogUtil.i(TAG, "通知H5页面更新数据...");
        Intent intent = new Intent();
        // A broadcast carrying only the action and no extras. Listeners just reload their data.
        intent.setAction("action_refresh_h5page");
        context.sendBroadcast(intent);
    }

    /**
     * 通知页面本次上传结束
     * @param context 上下文
     */
    private void postUploadEndBroadcast(Context context) {
        LogUtil.i(TAG, "通知页面本次结束佩戴...");
        Intent intent = new Intent();
        // Sent only from uploadYsrlEvent, once the last acknowledged Sg has reached the wear's
        // endTime.
        intent.setAction("action_upload_end");
        context.sendBroadcast(intent);
    }

    private RecalculationSgBroadcast recalculationSgBroadcast;

    private void registRecalculationSgBroadcast() {
        // Registers only once, as a receiver not exported to other apps, for the
        // action_recalculation action.
        if (recalculationSgBroadcast == null) {
            recalculationSgBroadcast = new RecalculationSgBroadcast();
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_recalculation");
            recalculationSgBroadcast.setListener(new RecalculationSgBroadcast.RecalculationSgListener() {
                @Override
                public void onRecalculation(Context context, Intent intent) {

                }
            });
            ContextCompat.registerReceiver(this, recalculationSgBroadcast, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }
}
