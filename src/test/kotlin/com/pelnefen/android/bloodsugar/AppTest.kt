package com.pelnefen.android.bloodsugar

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import backend.BackendServer
import butterknife.internal.DebouncingOnClickListener
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.utils.Consts.DOT
import com.alibaba.android.arouter.utils.Consts.ROUTE_ROOT_PAKCAGE
import com.alibaba.android.arouter.utils.Consts.SDK_NAME
import com.alibaba.android.arouter.utils.Consts.SEPARATOR
import com.alibaba.android.arouter.utils.Consts.SUFFIX_INTERCEPTORS
import com.alibaba.android.arouter.utils.Consts.SUFFIX_PROVIDERS
import com.alibaba.android.arouter.utils.Consts.SUFFIX_ROOT
import com.pelnefen.android.bloodsugar.activity.LoginActivity
import com.pelnefen.android.bloodsugar.bean.LoginDto
import com.pelnefen.android.bloodsugar.bean.SendMsgDto
import com.pelnefen.android.bloodsugar.bean.UserEntity
import com.pelnefen.android.bloodsugar.ble.BleService
import com.pelnefen.android.bloodsugar.ble.UploadService
import com.pelnefen.android.bloodsugar.ble.handleDisconnected
import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.db.DaoManager
import com.pelnefen.android.bloodsugar.jsInterface.GluJaveScriptInterface
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.jar.JarFile

/**
 * What the arouter-register build plugin builds into an APK: ARouter is handed the route classes of the build
 * (kapt's and arouter-api's own), since the dex scan in ARouter.init finds none on the JVM. ARouter's tables
 * start empty for [app], as in a new process.
 */
fun registerRoutes(app: Application) {
    Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear").apply { isAccessible = true }.invoke(null)
    LogisticsCenter::class.java.getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
    val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java).apply { isAccessible = true }
    routeClasses.forEach { register.invoke(null, it) }
}

/** The classes that ARouter's own loader takes: its route package's Root, Interceptors and Providers tables. */
private val routeClasses by lazy {
    val routes = ROUTE_ROOT_PAKCAGE.replace('.', '/') + "/"
    System.getProperty("java.class.path").split(File.pathSeparator).map(::File).flatMap { entry ->
        if (entry.isDirectory) entry.resolve(routes).list().orEmpty().map { routes + it }
        else if (entry.isFile) JarFile(entry).use { jar -> jar.entries().toList().map { it.name } } else emptyList()
    }.map { it.removeSuffix(".class").replace('/', '.') }.filter { name ->
        listOf(SUFFIX_ROOT, SUFFIX_INTERCEPTORS, SUFFIX_PROVIDERS).any { name.startsWith(ROUTE_ROOT_PAKCAGE + DOT + SDK_NAME + SEPARATOR + it + SEPARATOR) }
    }
}

/** Base of the job tests: the backend stand-in on this machine, the app marked running as Splash does. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: BackendServer
    val app: Application get() = RuntimeEnvironment.getApplication()
    private var upload: ServiceController<UploadService>? = null

    @Before fun startBackend() {
        server = BackendServer().start()
        MyApplication.APP_STATUS = MyApplication.APP_STATUS_NORMAL
        registerRoutes(app)
        // the app's one greenDAO session outlives a test: start each test with empty tables
        DaoManager.getInstance().daoSession?.run { allDaos.forEach { it.deleteAll() }; clear() }
        // nor a bound BleService or a transmitter connection: BleDataUtils drops what it kept of the last one
        MyApplication.mBleService = null
        handleDisconnected(app)
        // ButterKnife's click debounce may be left shut by an earlier test whose looper was dropped
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
    }

    @After fun stopBackend() {
        // ButterKnife re-enables clicks through a message on the main looper: let it run
        idle()
        server.stop()
    }

    /** Results come back through the main looper; requests run on RxJava's io threads. */
    fun waitUntil(what: String, cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!cond()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            idle()
            Thread.sleep(20)
        }
    }

    /** Runs the main looper [ms] on (the transmitter and the app's timers run on its clock). */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Like waitUntil, with the main looper's clock going on. */
    fun runUntil(what: String, step: Long = 200, cond: () -> Boolean) = waitUntil(what) { cond().also { if (!it) idle(step) } }

    fun toast(text: String) = waitUntil("toast $text") { ShadowToast.getTextOfLatestToast() == text }

    /** A user's tap: AppUtils.isDoubleClick drops taps within 500 ms (of the real clock), ButterKnife those in the same frame. */
    fun tap(v: View) { Thread.sleep(510); idle(); v.performClick(); idle() }

    fun <T : View> Activity.v(id: Int): T = findViewById(id)
    fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }
    /** What a user types: only into a shown field that takes focus on a touch. */
    fun EditText.type(text: String) { assertTrue("$this takes no typing", isFocusableInTouchMode && requestFocus()); setText(text) }
    fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** The views of [type] in this group and its descendants. */
    fun <T : View> ViewGroup.all(type: Class<T>): List<T> = (0 until childCount).map { getChildAt(it) }
        .flatMap { if (type.isInstance(it)) listOf(type.cast(it)!!) else (it as? ViewGroup)?.all(type).orEmpty() }

    fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()
    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get().also { idle() }

    /** The next screen the app starts (of [type] when given), waiting for its timers and requests. */
    fun nextScreen(type: Class<out Activity>? = null): Intent {
        var next: Intent? = null
        waitUntil(type?.simpleName ?: "the next screen") { next = shadowOf(app).nextStartedActivity; next != null }
        type?.let { assertEquals(it.name, next!!.component!!.className) }
        return next!!
    }

    /** The screens started since the last call. */
    fun started() = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    /** Confirms the picker dialog that is showing after [set] turned its wheels. */
    fun pickerOk(set: (List<NumberPicker>) -> Unit = {}) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        set((dialog.window!!.decorView as ViewGroup).all(NumberPicker::class.java))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** The system WebView behind the X5 WebView (id webview) in [v]. */
    fun web(v: View?) = shadowOf(v!!.findViewById<com.tencent.smtt.sdk.WebView>(R.id.webview).view as WebView)

    /** The object view/X5WebView attached for [a]'s page as "AndroidJSBridge". */
    fun bridge(a: Activity) = web(a.window.decorView).getJavascriptInterface("AndroidJSBridge") as GluJaveScriptInterface

    /** Bluetooth and location on, the scan permissions granted, BleService served to bindService as the system would. */
    fun radioOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val ble = Robolectric.buildService(BleService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BleService::class.java), ble.onBind(Intent()))
    }

    /** Runs the UploadService starts the app asked for (Robolectric leaves starting services to the host). */
    fun runUploads() = generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == UploadService::class.java.name }
        .forEach { upload = (upload ?: Robolectric.buildService(UploadService::class.java, it).create()).startCommand(0, 1) }

    /** Logs a user in with the SMS code the backend sent, and saves it as LoginActivity does. */
    fun logIn(phone: String = "13800138000"): UserEntity {
        val api = RetrofitUtils.retrofitService
        api.sendmessage(SendMsgDto(AppUtils.encrypt(phone), 0)).blockingFirst()
        val user = api.login(LoginDto(phone, server.smsOutbox[AppUtils.encrypt(phone)]!!)).blockingFirst().data
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().handleLogin(user)
        return user
    }
}
