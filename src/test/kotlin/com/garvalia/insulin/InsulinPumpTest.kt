/*
 * Robolectric tests that run an InsulinPump object, installed at the start of each test, through
 * the app's pump code. The first test clicks the search button on InsulinActivity and picks the
 * pump from the dialog that appears. It then checks the address and name saved in shared
 * preferences, asks the JS bridge for two syncs, and parses the JSON the page evaluates. The
 * second test connects InsulinBle straight to the pump's address, checks each read against the
 * pump's fields, and records the connect states it passes through. Both tests wait with waitFor,
 * which moves the main looper's clock forward while it polls.
 */
package com.garvalia.insulin

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.garvalia.insulin.core.Constant
import com.garvalia.insulin.core.InsulinBle
import com.garvalia.insulin.data.ConnectState
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.InsulinActivity
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.view.X5WebView
import insulin.InsulinPump
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class InsulinPumpTest {
    /**
     * Each pass moves the main looper 500 ms forward, so posted timers such as the scan fire
     * without real waiting. It returns the first non-null value and sleeps 100 ms of real time so
     * background threads can progress. The deadline is wall-clock time, so one pass costs at least
     * 100 ms real and 500 ms of looper time: waitFor(45) allows up to about 450 passes, or about
     * 225 s on the looper clock.
     */
    private fun <T> waitFor(seconds: Long, value: () -> T?): T {
        val until = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            value()?.let { return it }
            Thread.sleep(100)
        }
        // error() throws IllegalStateException, which fails the test.
        error("timed out")
    }

    @Test
    fun searchSavesThePumpAndSyncSendsItsStateAndList() {
        // The permissions, the adapter state and overlay drawing are set before the activity is
        // built, since setup() runs its creation immediately.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*Constant.permission.toTypedArray())
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        ShadowSettings.setCanDrawOverlays(true)
        val pump = InsulinPump().apply { install() }
        val activity = Robolectric.buildActivity(InsulinActivity::class.java).setup().get()

        // 搜索: a 30 s scan, then the picker lists the pump
        activity.findViewById<View>(R.id.title_right).performClick()
        // The as? cast yields null until an AlertDialog is the latest dialog, so waitFor keeps
        // polling; 45 s of real time leaves room for the 30 s scan on the looper clock.
        val picker = waitFor(45) { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertEquals(pump.name, picker.listView.adapter.getItem(0))
        // Clicking row 0 picks the pump; the two keys read next are where that choice is stored.
        shadowOf(picker.listView).performItemClick(0)
        assertEquals(pump.address, SharePreferUtil.getStringN("insulinPumpDeviceMac", ""))
        assertEquals(pump.name, SharePreferUtil.getStringN("insulinPumpDeviceName", ""))

        // The page asks for a sync; the answer comes back through endSynchronizationApp
        val page = shadowOf(activity.findViewById<X5WebView>(R.id.webview).view as WebView)
        // The last evaluated script is captured before the call, so a result left over from an
        // earlier sync is never taken as this one's answer. Stripping the prefix and the closing
        // parenthesis leaves the JSON argument: endSynchronizationApp({...}) becomes {...}.
        fun sync(type: String): JSONObject {
            val before = page.lastEvaluatedJavascript
            // InsulinJSBridge is an inner class, so it is created on the activity instance.
            activity.InsulinJSBridge().startSynchronizationApp(type)
            val js = waitFor(10) { page.lastEvaluatedJavascript?.takeIf { it != before && it.startsWith("endSynchronizationApp") } }
            return JSONObject(js.removePrefix("endSynchronizationApp(").removeSuffix(")"))
        }
        // Type "1" answers with a state object (power, dose) and a boolean mode.
        val state = sync("1")
        assertEquals(pump.power, state.getJSONObject("state").getInt("power"))
        // The reservoir is compared as a double with a 0.001 tolerance, because the JSON holds it
        // as a number.
        assertEquals(pump.reservoir.toDouble(), state.getJSONObject("state").getDouble("dose"), 0.001)
        assertEquals(pump.infusion, state.getBoolean("mode"))
        // Type "2" must answer with exactly these five keys; comparing as sets ignores their
        // order.
        val list = sync("2")
        assertEquals(setOf("dayDose", "highDose", "baseDose", "alarm", "search"), list.keys().asSequence().toSet())
        assertEquals(pump.days.size, list.getJSONArray("dayDose").length())
        assertEquals(6.5, list.getJSONArray("highDose").getJSONObject(0).getDouble("dose"), 0.001)
        assertEquals(pump.alarms[0].second, list.getJSONArray("alarm").getJSONObject(0).getInt("typeInt"))
    }

    @Test
    fun insulinBleReadsThePump() = runBlocking {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val pump = InsulinPump().apply { install() }
        val states = mutableListOf<ConnectState>()
        // Dispatchers.Unconfined starts collecting at once on this thread, before connect runs, so
        // the first Connecting emission is not missed. toList only ends when the job is cancelled.
        val watch = launch(Dispatchers.Unconfined) { InsulinBle.stateFlow.toList(states) }
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(pump.address)
        // The timeout fails the test if connect or any read hangs for more than 10 s.
        withTimeout(10_000) {
            InsulinBle.connect(RuntimeEnvironment.getApplication(), device)
            delay(60)
            assertEquals(0.8f, InsulinBle.getInfo().baseRate)
            // Only two entries of the first base-rate list are checked: index 0 and index 35.
            assertEquals(listOf(0.5f, 0.8f), InsulinBle.getBaseRate1Data().let { listOf(it[0], it[35]) })
            assertEquals(96, InsulinBle.getBaseRate2Data().size)
            assertEquals(pump.days, InsulinBle.getDay().map { it.dose })
            assertEquals(listOf(6.5f, 6.5f), InsulinBle.getHighDoseList().map { it.dose })
            assertEquals(pump.baseDoses, InsulinBle.getBaseDoseList().map { it.dose })
            assertEquals(listOf(2), InsulinBle.getAlarmList().map { it.typeInt })
        }
        InsulinBle.destroy()
        // The pause lets the Disconnected state reach the collector before it is cancelled. The
        // list must then hold exactly three states in this order.
        delay(100)
        watch.cancel()
        assertEquals(listOf(ConnectState.Connecting, ConnectState.Connected, ConnectState.Disconnected), states)
    }
}
