/*
 * Finds the WebView by id inside a given View, searching again on each read.
 */
@file:JvmName("ActivityCommonSenseOfPatientsKt")

package kotlinx.android.synthetic.main.activity_common_sense_of_patients.view

import android.view.View
import android.webkit.WebView

import com.pelnefen.android.bloodsugar.R

val View.wv_common
    get() = findViewById<WebView>(R.id.wv_common)
