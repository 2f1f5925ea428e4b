/*
 * Handles callbacks from the JPush SDK. Custom messages and registration are rebroadcast as app
 * intents, an opened notification navigates to the page named in its extras, and an arriving
 * notification raises message counts over EventBus. For the end-wearing type it also closes the
 * patient's open wear record: it reads patientId, sets the Wear end time, saves it, stores the
 * no-wear status, posts EndWearMessage and drops the BLE service. The other callbacks only log,
 * some after calling the superclass.
 */
package com.pelnefen.android.bloodsugar.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.pelnefen.android.bloodsugar.activity.MainActivity;
import com.pelnefen.android.bloodsugar.bean.EndWearMessage;
import com.pelnefen.android.bloodsugar.bean.MessageCount;
import com.pelnefen.android.bloodsugar.bean.PushMessage;
import com.pelnefen.android.bloodsugar.component.MyApplication;
import com.pelnefen.android.bloodsugar.db.WearDaoUtils;
import com.pelnefen.android.bloodsugar.db.bean.Wear;
import com.pelnefen.android.bloodsugar.utils.AppUtils;
import com.pelnefen.android.bloodsugar.utils.Constant;
import com.pelnefen.android.bloodsugar.utils.LogUtil;
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 接收处理推送消息
 */
/*
 * PushMessageReceiver 的职责 
 * 当自定义消息，通知，标签，别名发生改变时，会在这里处理消息的回调
 * 
 */

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    /**
     * Navigation is left entirely to AppUtils.jumpPage, which receives the page string taken from
     * a notification's extras.
     */
    public void toActivity(Context context, String originPage){
        AppUtils.jumpPage(context,originPage);
    }

    // 聊天消息推送
    private static final String PUSH_TYPE_CHAT = "chat_push";
    // 消息中心极光推送
    private static final String PUSH_TYPE_CENTER_JG = "message_centre_jg_push";
    // 消息中心邮件推送
    private static final String PUSH_TYPE_CENTER_MAIL = "message_centre_mail_push";
    // 结束佩戴
    private static final String PUSH_TYPE_END_WEARING = "end_wearing_push";

    private static final String PUSH_TYPE_START_WEARING = "start_wearing_push";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtil.e(TAG, "[onMessage] " + customMessage);
        // Rebroadcasts the raw message text under extra "msg" with action
        // com.jiguang.demo.message.
        Intent msgIntent = new Intent("com.jiguang.demo.message");
        msgIntent.putExtra("msg", customMessage.message);
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtil.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        // Parses the extras JSON into PushMessage. Here pushType is only logged; the target page
        // depends solely on androidUrl.
        String pushType = new Gson().fromJson(notificationMessage.notificationExtras, PushMessage.class).getPushType();
        String androidUrl = new Gson().fromJson(notificationMessage.notificationExtras, PushMessage.class).getAndroidUrl();
        LogUtil.i(TAG, "推送类型是：" + pushType);


        //跳走对应页面
        toActivity(context, androidUrl);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtil.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The button's extra decides the branch. A null extra returns right after logging.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            LogUtil.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Every branch only logs; no button triggers any further action.
        if (nActionExtra.equals("my_extra1")) {
            LogUtil.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            LogUtil.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            LogUtil.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            LogUtil.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        LogUtil.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
        // A missing or empty pushType returns before anything is posted, so such notifications
        // change no counts.
        String pushType = new Gson().fromJson(notificationMessage.notificationExtras, PushMessage.class).getPushType();
        LogUtil.i(TAG, "推送类型是：" + pushType);
        if (TextUtils.isEmpty(pushType)) {
            return;
        }
        // Every typed notification posts MessageCount(0, 1, null) and starts the service through
        // AppUtils. Matching is case-insensitive, so "CHAT_PUSH" counts as chat and posts a second
        // MessageCount(1, 0, null).
        EventBus.getDefault().post(new MessageCount(0, 1, null));
        AppUtils.startBardgesService(context);
        if (PUSH_TYPE_CHAT.equalsIgnoreCase(pushType)) {//聊天消息
            EventBus.getDefault().post(new MessageCount(1, 0, null));
        } else if (PUSH_TYPE_CENTER_JG.equalsIgnoreCase(pushType)) {//消息中心、极光通知

        } else if (PUSH_TYPE_CENTER_MAIL.equalsIgnoreCase(pushType)) {//消息中心、邮件通知

        } else if (PUSH_TYPE_END_WEARING.equalsIgnoreCase(pushType)) {//结束佩戴
            // Only the end-wearing type acts further. The two message-centre branches do nothing
            // beyond the shared count.
            postEndWearEvent(context);
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        LogUtil.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        LogUtil.e(TAG, "[onRegister] " + registrationId);
        // The broadcast has an action only; the registration id is logged but not sent along.
        Intent intent = new Intent("com.jiguang.demo.register");
        context.sendBroadcast(intent);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        LogUtil.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtil.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        LogUtil.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        LogUtil.e(TAG, "[onTagOperatorResult] " + jPushMessage.getTags());
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        LogUtil.e(TAG, "[onAliasOperatorResult] " + jPushMessage.getAlias());
    }

    /**
     * Runs in order: persist the end time, set wearStatus to NO_WEAR, notify subscribers, then
     * disconnect the BLE link. A stored patientId of 0, which is also the default when none is
     * saved, skips every step.
     */
    private void postEndWearEvent(Context context) {
        LogUtil.i(TAG, "推送: 发送结束佩戴修改状态");
        int patientId = SharePreferUtil.INSTANCE.getInt("patientId", 0);
        if (patientId != 0) {
            Wear wear = getLocalLastWear(context,patientId);
            // The end time is formatted as yyyy-MM-dd HH:mm:ss in the device's default time zone.
            wear.setEndTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            updateWear(wear, context);
            SharePreferUtil.INSTANCE.putInt(Constant.wearStatus.INSTANCE.getSP_KEY(),Constant.wearStatus.INSTANCE.getNO_WEAR());
            EventBus.getDefault().post(new EndWearMessage());
            // Disconnect comes before unbinding. The null check skips both when no BLE service
            // reference is held.
            if (MyApplication.Companion.getMBleService()!=null){
                MyApplication.Companion.getMBleService().disconnect();
                MyApplication.Companion.unBindBleService();
            }

        }
    }


    /**
     * 通知跳走首页
     */
    private void skipMain(Context context) {
        // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TOP finishes any
        // activities above an existing MainActivity.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Builds a fresh WearDaoUtils and returns whatever queryLastNotFinishWearByPatientId yields
     * for the id.
     */
    private Wear getLocalLastWear(Context context,int patientId) {
        WearDaoUtils wearDaoUtils = new WearDaoUtils(context);
        LogUtil.i(TAG, "患者id = " + patientId);
        Wear wear = wearDaoUtils.queryLastNotFinishWearByPatientId(patientId);
        return wear;
    }

    /**
     * Returns the DAO's update result; postEndWearEvent does not read it.
     */
    private boolean updateWear(Wear wear, Context context) {
        WearDaoUtils wearDaoUtils = new WearDaoUtils(context);
        boolean updatewear = wearDaoUtils.updatewear(wear);
        return updatewear;
    }


}
