/*
 * Reacts to JPush alias results. When the returned alias is empty, it requests the device id as
 * alias with sequence 1001. Whenever a registration id is available, it saves the id under
 * "JG_registrationID" and broadcasts it. Tag results go straight to the superclass.
 */
package com.pelnefen.android.bloodsugar.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.pelnefen.android.bloodsugar.utils.AppUtils;
import com.pelnefen.android.bloodsugar.utils.LogUtil;
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil;

/**
 *
 * Description : 极光别名的设置监听
 */
public class JpushReceiver extends JPushMessageReceiver {

    public JpushReceiver() {
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);

        Log.e("dbg", "===============jPushMessage.getAlias()===============" + jPushMessage.getAlias());

        // setAlias reports its outcome back through this same callback, with 1001 as the sequence
        // number.
        if (TextUtils.isEmpty(jPushMessage.getAlias())) {
            // 别名为空时用设备标识重新设置别名
            JPushInterface.setAlias(context, 1001, AppUtils.getDeviceId(context));
        }

        // An empty registration id skips both the save and the broadcast.
        String registrationID = JPushInterface.getRegistrationID(context);
        if (!TextUtils.isEmpty(registrationID)) {
            SharePreferUtil.INSTANCE.putString("JG_registrationID",
                    registrationID);
            LogUtil.i("JpushReceiver","RegistrationID = " + registrationID);
            postBroadcast(context, registrationID);
        }
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * Sends action action_update_jg_registrationid_pat with the id under extra "registration_id".
     */
    private void postBroadcast(Context context, String registrationID) {
        Intent intent = new Intent();
        intent.setAction("action_update_jg_registrationid_pat");
        intent.putExtra("registration_id", registrationID);
        context.sendBroadcast(intent);
    }


}
