// Stand-in for the letoiot launcher-badge library (vendor launcher APIs can't be had here): the count goes on a posted notification, as stock launchers badge it.
package com.letoiot.lib.bardges

import android.app.Application
import android.app.Notification
import android.app.NotificationManager

class IconBadgeNumManager {
    fun setIconBadgeNum(application: Application, notification: Notification, count: Int) {
        notification.number = count
        application.getSystemService(NotificationManager::class.java).notify("badge", 1, notification)
    }
}
