package com.pelnefen.android.bloodsugar

import android.app.Activity
import android.os.Looper
import backend.BackendServer
import com.pelnefen.android.bloodsugar.activity.LoginActivity
import com.pelnefen.android.bloodsugar.bean.LoginDto
import com.pelnefen.android.bloodsugar.bean.SendMsgDto
import com.pelnefen.android.bloodsugar.bean.UserEntity
import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.db.DaoManager
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Base of the job tests: the backend stand-in on this machine, the app marked running as Splash does. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: BackendServer

    @Before fun startBackend() {
        server = BackendServer().start()
        MyApplication.APP_STATUS = MyApplication.APP_STATUS_NORMAL
        // the app's one greenDAO session outlives a test: start each test with empty tables
        DaoManager.getInstance().daoSession?.run { allDaos.forEach { it.deleteAll() }; clear() }
    }

    @After fun stopBackend() {
        // ButterKnife re-enables clicks through a message on the main looper: let it run
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** Results come back through the main looper; requests run on RxJava's io threads. */
    fun waitUntil(what: String, cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!cond()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Logs a user in with the SMS code the backend sent, and saves it as LoginActivity does. */
    fun logIn(phone: String = "13800138000"): UserEntity {
        val api = RetrofitUtils.retrofitService
        api.sendmessage(SendMsgDto(AppUtils.encrypt(phone), 0)).blockingFirst()
        val user = api.login(LoginDto(phone, server.smsOutbox[AppUtils.encrypt(phone)]!!)).blockingFirst().data
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().handleLogin(user)
        return user
    }

    fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()
}
