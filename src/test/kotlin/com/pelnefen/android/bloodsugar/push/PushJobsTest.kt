package com.pelnefen.android.bloodsugar.push

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import com.alibaba.android.arouter.launcher.ARouter
import com.pelnefen.android.bloodsugar.AppTest
import com.pelnefen.android.bloodsugar.activity.MainActivity
import com.pelnefen.android.bloodsugar.bean.UpdateUserRegistIdDto
import com.pelnefen.android.bloodsugar.flutter.MyFlutterActivity
import com.pelnefen.android.bloodsugar.receiver.JpushMyReceiver
import com.pelnefen.android.bloodsugar.receiver.JpushReceiver
import com.pelnefen.android.bloodsugar.service.BardgesService
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Jobs 62-63: push registration and notifications, as the push service would deliver them. */
class PushJobsTest : AppTest() {
    private fun registrationIdOnServer(patientId: Int) = server.patients[patientId]!!["registrationId"]?.asString

    private fun notice(extras: String) = NotificationMessage().apply { notificationExtras = extras }

    @Test
    fun job62_registrationIdReachesTheServer() {
        val me = logIn()
        // the push client has no id until MainActivity starts it through the route "/push/service"
        assertEquals("", JPushInterface.getRegistrationID(app))
        open(MainActivity::class.java)
        assertTrue(ARouter.getInstance().build("/push/service").navigation() is JPushProvider)
        val id = JPushInterface.getRegistrationID(app)
        assertTrue(id.isNotEmpty())
        assertEquals(id, SharePreferUtil.getString("JG_registrationID", ""))
        // the push service reports the alias set from the device id: JpushReceiver hands the id to Main, which sends it
        JpushReceiver().onAliasOperatorResult(app, JPushMessage())
        waitUntil("the id on the server") { registrationIdOnServer(me.patientId) == id }
        // the next start sends the id that the push client kept
        RetrofitUtils.retrofitService.updateUserRegistId(me.accessToken, UpdateUserRegistIdDto("stale", me.userId)).blockingFirst()
        open(MainActivity::class.java)
        waitUntil("the id sent again") { registrationIdOnServer(me.patientId) == id }
    }

    @Test
    fun job63_notificationsCountAndOpenTheirPage() {
        logIn()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className == BardgesService::class.java.name }
        Robolectric.buildService(BardgesService::class.java, intent).create().startCommand(0, 1)
        val icon = { shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification("badge", 1)?.number }
        controller.pause().resume()
        waitUntil("the counts from the server") { icon() == 0 }
        // arrivals: a message-centre notice counts 1, a chat 1 more on the service tab; one without a type is ignored
        val receiver = PushMessageReceiver()
        for (type in listOf("message_centre_jg_push", "chat_push", "")) receiver.onNotifyMessageArrived(app, notice("""{"pushType":"$type"}"""))
        waitUntil("the badges") { main.mMyBadge!!.badgeNumber == 3 }
        assertEquals(1, main.mServiceBadge!!.badgeNumber)
        assertEquals(3, icon())
        // a tap opens Main on its page: the message centre
        started()
        receiver.onNotifyMessageOpened(app, notice("""{"pushType":"message_centre_jg_push","androidUrl":"AT_MessageCenter"}"""))
        val mainIntent = started().single()
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, mainIntent.flags)
        Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup()
        assertEquals("AT_MessageCenter", started().single { it.component!!.className == MyFlutterActivity::class.java.name }.getStringExtra("url"))
        assertEquals("", SharePreferUtil.getString("show_message_center", ""))
        // other pages open the monitor tab
        receiver.onNotifyMessageOpened(app, notice("""{"pushType":"start_wearing_push","androidUrl":""}"""))
        assertEquals("show", SharePreferUtil.getString("sp_show_main_one", ""))
        // the JPush broadcast for an opened notification brings Main forward with its extras
        started()
        JpushMyReceiver().onReceive(app, Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtras(Bundle().apply { putInt("cn.jpush.android.NOTIFICATION_ID", 7) }))
        val opened = started().single()
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals(7, opened.getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0))
    }
}
