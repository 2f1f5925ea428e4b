// Stand-in for the Android-PickerView library's listeners: what the option and time pickers report.
package com.bigkoo.pickerview.listener

import android.view.View
import java.util.Date

fun interface OnOptionsSelectListener {
    fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?)
}

fun interface OnOptionsSelectChangeListener {
    fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int)
}

fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date, v: View?)
}
