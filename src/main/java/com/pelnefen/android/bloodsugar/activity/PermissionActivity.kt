/*
 * Builds the permission management screen, which shows one row per capability on a PermissionItem
 * view and reports whether each one is granted. In onCreate, each row is set up for the running
 * SDK level: it is given a manifest permission, a custom check through checkBy, a click handler
 * that opens a settings screen, or it is hidden. Then every row with a permission is checked. The
 * battery optimization row is checked again in onResume, so its state updates after the user comes
 * back from the system dialog. goAppStartup picks a vendor auto-start screen from
 * startUpSettingMap by Build.MANUFACTURER and falls back to the app details page.
 */
package com.pelnefen.android.bloodsugar.activity

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.core.app.NotificationManagerCompat
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.PermissionItem
import java.lang.reflect.Method

class PermissionActivity : BaseActivity() {
    override fun initView() {

    }

    /**
     * Each view is found on its first read, so none of these may be touched before setContentView
     * in onCreate. Before that, findViewById returns null and the non-null type fails.
     */
    private val appBar:AppTitle by lazy { findViewById(R.id.appTitle) }

    private val checkButton:Button by lazy { findViewById(R.id.btn_check_permission) }

    private val permissionNetwork:PermissionItem by lazy { findViewById(R.id.permission_network) }
    private val permissionLocation: PermissionItem by lazy { findViewById(R.id.permission_location) }
    private val permissionBluetooth: PermissionItem by lazy { findViewById(R.id.permission_bluetooth) }
    private val permissionNotification: PermissionItem by lazy { findViewById(R.id.permission_notification) }
    private val permissionIgnoreBatteryOptimization: PermissionItem by lazy { findViewById(R.id.permission_ignore_battery_optimization) }
    private val permissionStartup: PermissionItem by lazy { findViewById(R.id.permission_startup) }
    private val permissionStorage: PermissionItem by lazy { findViewById(R.id.permission_storage) }
    private val permissionCamera: PermissionItem by lazy { findViewById(R.id.permission_camera) }


    // Auto-start settings screen for each manufacturer
    private val startUpSettingMap: HashMap<String, ComponentName> = hashMapOf(
        "harmony" to ComponentName(
            "com.huawei.systemmanager",
            "com.huawei.systemmanager.mainscreen.MainScreenActivity"
        ),
        "huawei" to ComponentName(
            "com.huawei.systemmanager",
            "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
        ),
        "xiaomi" to ComponentName(
            "com.miui.securitycenter",
            "com.miui.permcenter.autostart.AutoStartManagementActivity"
        ),
        "oppo" to ComponentName(
            "com.coloros.safecenter",
            "com.coloros.safecenter.permission.startup.StartupAppListActivity"
        ),
        "vivo" to ComponentName(
            "com.vivo.permissionmanager",
            "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
        ),
        "meizu" to ComponentName(
            "com.meizu.safe",
            "com.meizu.safe.permission.SmartBGActivity"
        ),
        "samsung" to ComponentName(
            "com.samsung.android.lool",
            "com.samsung.android.sm.ui.battery.BatteryActivity"
        ),
        "letv" to ComponentName(
            "com.letv.android.letvsafe",
            "com.letv.android.letvsafe.AutobootManageActivity"
        ),
        "lenovo" to ComponentName(
            "com.lenovo.lps.safetyguard",
            "com.lenovo.lps.safetyguard.activity.SGMainActivity"
        ),
        "oneplus" to ComponentName(
            "com.oneplus.security",
            "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"
        ),
        "asus" to ComponentName(
            "com.asus.mobilemanager",
            "com.asus.mobilemanager.autostart.AutoStartActivity"
        ),
        "motorola" to ComponentName(
            "com.motorola.extensions",
            "com.motorola.extensions.activity.AutoStartActivity"
        ),
        "zte" to ComponentName(
            "com.zte.heartyservice",
            "com.zte.heartyservice.autorun.AppAutoRunManager"
        ),
        "nubia" to ComponentName(
            "com.nubia.autorun",
            "com.nubia.autorun.ui.AutoRunManagerActivity"
        )
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before the first lazy view read below.
        setContentView(R.layout.activity_permission)

        ScreenManager.getScreenManager().addActivity(this)

        appBar.initViewsVisible(true, true, false, false)
        appBar.setAppTitle("权限管理")
        appBar.setOnLeftButtonClickListener { this.finish() }


        permissionNetwork.permission = Manifest.permission.INTERNET
        // The location row depends on the SDK level. On 31 or higher it is hidden. On 29 or 30 it
        // uses the fine permission. Below 29 it uses the coarse permission. A hidden row still has
        // check() called on it below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionLocation.visibility = View.GONE
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionLocation.permission = Manifest.permission.ACCESS_FINE_LOCATION
        }
        else {
            permissionLocation.permission = Manifest.permission.ACCESS_COARSE_LOCATION
        }


        // For example, SDK 31 gets BLUETOOTH_CONNECT and SDK 30 gets BLUETOOTH.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionBluetooth.permission = Manifest.permission.BLUETOOTH_CONNECT
        }
        else {
            permissionBluetooth.permission  = Manifest.permission.BLUETOOTH
        }


        // From SDK 33 the row is handled like any runtime permission. Below 33 there is no
        // permission to test, so the system notification switch is read once here, and a tap opens
        // the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionNotification.permission = Manifest.permission.POST_NOTIFICATIONS
        }
        else {
            permissionNotification.checkBy {
                val manager = NotificationManagerCompat.from(this)
                manager.areNotificationsEnabled()
            }

            permissionNotification.setOnClickListener {
                goAppSetting()
            }
        }

        // The tap only sends the request intent. The result is read in onResume, which runs again
        // when the user returns from the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            permissionIgnoreBatteryOptimization.setOnClickListener {
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                intent.data = Uri.parse("package:" + this@PermissionActivity.packageName)
                startActivity(intent)
            }
        } else {
            permissionIgnoreBatteryOptimization.visibility = View.GONE
        }

        // The startup row is never checked and always shows this fixed hint. It only works as a
        // button that opens the auto-start screen.
        permissionStartup.error("如已启动请忽略")
        permissionStartup.setOnClickListener {
            goAppStartup()
        }

        permissionStorage.permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        permissionCamera.permission = Manifest.permission.CAMERA

        // The button re-checks the same six rows as the initial pass. It does not re-check the
        // battery or startup rows.
        checkButton.setOnClickListener {
            permissionNetwork.check()
            permissionLocation.check()
            permissionBluetooth.check()
            permissionCamera.check()
            permissionStorage.check()
            permissionNotification.check()
        }

        // This runs only after every row has its permission or hidden state set above, so each
        // check sees its final setup.
        permissionNetwork.check()
        permissionLocation.check()
        permissionBluetooth.check()
        permissionCamera.check()
        permissionStorage.check()
        permissionNotification.check()
    }

    override fun onResume() {
        super.onResume()

        // Because onResume also follows onCreate, this check covers the first display too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionIgnoreBatteryOptimization.checkBy {
                val powerManager =
                    getSystemService(PowerManager::class.java)
                powerManager.isIgnoringBatteryOptimizations(packageName)
            }
        }
    }

    /**
     * Runs the block synchronously and replaces the loading state with success when it returns
     * true. It shows an error when the block returns false. If the block throws, the exception is
     * logged, and its message is shown as the error, or the fixed text if the message is null.
     */
    private fun PermissionItem.checkBy(block: () -> Boolean) {
        this.loading()

        try {
            val res = block()

            Log.d("权限管理", "${this.label}检查：" + res)

            if(res) {
                this.success()
            }
            else {
                this.error("请手动设置")
            }

        } catch (e: Exception) {
            Log.e("权限管理", "${this.label}检查异常", e)
            this.error(e.message ?: "请手动设置")
        }
    }

    /**
     * This is the shared fallback for the notification row below SDK 33 and for every failed or
     * unmatched auto-start lookup.
     */
    private fun goAppSetting() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }

    private fun goAppStartup() {
        // The map keys are lowercase, so a manufacturer string in any case matches its key after
        // lowercasing.
        var key = Build.MANUFACTURER.lowercase()

        // A device whose key is the first vendor key is moved to the alternate entry only when
        // isHarmonyOS confirms it, so the two get different screens.
        if(key == "huawei"&&isHarmonyOS()) {
            key = "harmony"
        }

        // An unknown manufacturer goes straight to app details. A known one whose component fails
        // to start, for example because the activity is missing, is logged and also sent to app
        // details.
        if(startUpSettingMap.containsKey(key)) {
            try {
                val intent = Intent()
                intent.setComponent(startUpSettingMap[key])
                startActivity(intent)
            }catch (e: Exception) {
                Log.e("权限管理", "打开自启动异常", e)
                goAppSetting()
            }
        }
        else {
            goAppSetting()
        }
    }

    /**
     * Returns true only when the class and its getOsBrand method resolve by reflection, the loader
     * check passes, and the result equals the expected brand string. Any lookup or invoke
     * exception returns false.
     */
    private fun isHarmonyOS(): Boolean {
        return try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            val osBrandMethod: Method = buildExClass.getMethod("getOsBrand")
            // Only trust BuildEx when it is loaded by the boot class loader
            val classLoader = buildExClass.classLoader
            // This needs a loader that is non-null and has no parent. Otherwise the result is
            // false without invoking the method.
            if (classLoader != null && classLoader.parent == null) {
                "harmony" == osBrandMethod.invoke(buildExClass)
            } else {
                false
            }
        } catch (ignored: java.lang.Exception) {
            false
        }
    }

    /**
     * Unlike goAppStartup, these helpers each start one fixed component on the given context. On
     * failure they only print the stack trace, with no app details fallback.
     */
    fun goToHuaweiAutoStartSettings(context: Context) {
        try {
            val intent = Intent()
            intent.setComponent(
                ComponentName(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                )
            )
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun goToXiaomiAutoStartSettings(context: Context) {
        try {
            val intent = Intent()
            intent.setComponent(
                ComponentName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"
                )
            )
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun goToOppoAutoStartSettings(context: Context) {
        try {
            val intent = Intent()
            intent.setComponent(
                ComponentName(
                    "com.coloros.safecenter",
                    "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                )
            )
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun goToVivoAutoStartSettings(context: Context) {
        try {
            val intent = Intent()
            intent.setComponent(
                ComponentName(
                    "com.iqoo.secure",
                    "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"
                )
            )
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
