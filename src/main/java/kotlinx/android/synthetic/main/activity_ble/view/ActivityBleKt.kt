/*
 * Finds the ListView by id within a given View's hierarchy.
 */
@file:JvmName("ActivityBleKt")

package kotlinx.android.synthetic.main.activity_ble.view

import android.view.View
import android.widget.ListView

import com.pelnefen.android.bloodsugar.R

val View.lv
    get() = findViewById<ListView>(R.id.lv)
