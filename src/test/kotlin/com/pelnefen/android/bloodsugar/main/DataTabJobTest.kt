package com.pelnefen.android.bloodsugar.main

import android.view.View
import android.webkit.WebView
import butterknife.internal.DebouncingOnClickListener
import com.pelnefen.android.bloodsugar.AppTest
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.MainActivity
import com.pelnefen.android.bloodsugar.jsInterface.GluJaveScriptInterface
import com.pelnefen.android.bloodsugar.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 45: the data tab's two local H5 pages, with the JS bridge attached. */
class DataTabJobTest : AppTest() {
    private fun web(v: View?) = shadowOf(v!!.findViewById<com.tencent.smtt.sdk.WebView>(R.id.webview).view as WebView)

    /** ButterKnife's click debounce may be left shut by an earlier test whose looper was dropped. */
    @Before fun clicksOn() = DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)

    @Test
    fun job45_dataTabLoadsTheOnlineAndContrastPages() {
        logIn(PHONE)
        val main = open(MainActivity::class.java)
        Thread.sleep(510) // AppUtils.isDoubleClick drops taps within 500 ms of the last
        main.findViewById<View>(R.id.rl_hp_two).performClick()
        waitUntil("the in-progress page") { main.dataFragment?.dataInProgressFragment?.isResumed == true }
        val data = main.dataFragment!!
        val page = { route: String -> "file:///android_asset/dist/index.html#/$route?mobile=${AppUtils.getMobileEncrypt(PHONE)}" }
        val online = web(data.dataInProgressFragment!!.view)
        assertEquals(page("online"), online.lastLoadedUrl)
        assertTrue(online.getJavascriptInterface("AndroidJSBridge") is GluJaveScriptInterface)
        assertEquals("javascript:refreshOnlinePage()", online.lastEvaluatedJavascript)
        RuntimeEnvironment.getApplication().assets.open("dist/index.html").close()

        data.requireView().findViewById<View>(R.id.layout_history_data).performClick()
        waitUntil("the history page") { data.dataHistoryDataFragment?.isVisible == true && data.dataInProgressFragment!!.isHidden }
        val contrast = web(data.dataHistoryDataFragment!!.view)
        assertEquals(page("contrast"), contrast.lastLoadedUrl)
        assertTrue(contrast.getJavascriptInterface("AndroidJSBridge") is GluJaveScriptInterface)
        data.requireView().findViewById<View>(R.id.layout_in_progress).performClick()
        waitUntil("the in-progress page again") { data.dataInProgressFragment!!.isVisible && data.dataHistoryDataFragment!!.isHidden }
    }

    private companion object {
        const val PHONE = "13800138000"
    }
}
