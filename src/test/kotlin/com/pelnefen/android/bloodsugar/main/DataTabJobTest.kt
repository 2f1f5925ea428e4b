/*
 * Logs in, opens the main screen's data tab and checks its two web pages. Each page is the
 * packaged index.html with its own hash route and the user's encrypted phone number as the mobile
 * query. Each page also has the AndroidJSBridge object attached. Switching between the two entries
 * shows one page and hides the other.
 */
package com.pelnefen.android.bloodsugar.main

import android.view.View
import com.pelnefen.android.bloodsugar.AppTest
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.MainActivity
import com.pelnefen.android.bloodsugar.jsInterface.GluJaveScriptInterface
import com.pelnefen.android.bloodsugar.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 45: the data tab's two local H5 pages, with the JS bridge attached. */
class DataTabJobTest : AppTest() {
    @Test
    fun job45_dataTabLoadsTheOnlineAndContrastPages() {
        logIn(PHONE)
        val main = open(MainActivity::class.java)
        tap(main.v(R.id.rl_hp_two))
        waitUntil("the in-progress page") { main.dataFragment?.dataInProgressFragment?.isResumed == true }
        val data = main.dataFragment!!
        // The encrypted number is computed by the same AppUtils call the app uses, so the test
        // does not depend on what that call produces.
        val page = { route: String -> "file:///android_asset/dist/index.html#/$route?mobile=${AppUtils.getMobileEncrypt(PHONE)}" }
        val online = web(data.dataInProgressFragment!!.view)
        assertEquals(page("online"), online.lastLoadedUrl)
        assertTrue(online.getJavascriptInterface("AndroidJSBridge") is GluJaveScriptInterface)
        // The online page is refreshed through JavaScript after it loads.
        assertEquals("javascript:refreshOnlinePage()", online.lastEvaluatedJavascript)
        // Opening the asset throws if the bundled page is absent, so the URL checks are backed by
        // a real file.
        app.assets.open("dist/index.html").close()

        data.requireView().findViewById<View>(R.id.layout_history_data).performClick()
        // The fragments are hidden and shown, not replaced, so both stay attached while one is
        // hidden.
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
