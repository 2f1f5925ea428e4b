package com.pelnefen.android.bloodsugar

import org.robolectric.RuntimeEnvironment
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun appName() {
        val app: Application = RuntimeEnvironment.getApplication()
        assertEquals("血糖", app.getString(R.string.app_name))
    }
}
