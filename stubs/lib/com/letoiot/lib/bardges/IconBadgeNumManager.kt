// Stand-in for the letoiot launcher-badge library (vendor launcher APIs can't be had here): the count goes on the notification.
package com.letoiot.lib.bardges

import android.app.Application
import android.app.Notification

class IconBadgeNumManager {
    fun setIconBadgeNum(application: Application, notification: Notification, count: Int) {
        notification.number = count
    }
}
