/*
 * When the alarm fires, starts UploadService again.
 */
package com.pelnefen.android.bloodsugar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.pelnefen.android.bloodsugar.ble.UploadService;

/**
 * UploadService 设置的 50 秒闹钟：到时再次启动上传服务(服务会重新设置下一次闹钟)
 */
public class UploadAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // startForegroundService lets this work from a background broadcast on newer Android
        // versions. In return, UploadService must call startForeground shortly after it starts.
        ContextCompat.startForegroundService(context, new Intent(context, UploadService.class));
    }
}
