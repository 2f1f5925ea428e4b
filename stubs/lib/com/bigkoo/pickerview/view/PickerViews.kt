// Stand-in for the Android-PickerView library's pickers: wheels (NumberPickers) in a dialog that report the choice.
package com.bigkoo.pickerview.view

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

private fun wheel(context: Context, min: Int, max: Int, value: Int, cyclic: Boolean, values: List<String>? = null) =
    NumberPicker(context).apply {
        minValue = min
        maxValue = maxOf(max, min)
        if (!values.isNullOrEmpty()) displayedValues = values.toTypedArray()
        this.value = value.coerceIn(minValue, maxValue)
        wrapSelectorWheel = cyclic
        descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
    }

/** Shows the wheels side by side in a dialog; OK hands the row to [onOk]. */
private fun showDialog(context: Context, title: String?, columns: List<View>, onOk: (View) -> Unit) {
    val row = LinearLayout(context).apply { gravity = Gravity.CENTER; columns.forEach { addView(it) } }
    AlertDialog.Builder(context).setTitle(title).setView(row)
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(android.R.string.ok) { _, _ -> onOk(row) }
        .show()
}

class OptionsPickerView<T>(
    private val context: Context,
    private val listener: OnOptionsSelectListener,
    private val changeListener: OnOptionsSelectChangeListener?
) {
    private var lists: List<List<T>> = emptyList()
    private val selected = IntArray(3)

    /** Independent columns; a null list leaves its column out. */
    fun setNPicker(options1: List<T>?, options2: List<T>?, options3: List<T>?) {
        lists = listOfNotNull(options1, options2, options3)
    }

    fun setSelectOptions(option1: Int, option2: Int) = setSelectOptions(option1, option2, 0)

    fun setSelectOptions(option1: Int, option2: Int, option3: Int) {
        selected[0] = option1; selected[1] = option2; selected[2] = option3
    }

    fun show() {
        val wheels = lists.mapIndexed { i, items -> wheel(context, 0, items.size - 1, selected[i], false, items.map { it.toString() }) }
        val picked = { IntArray(3) { wheels.getOrNull(it)?.value ?: 0 } }
        wheels.forEach { w ->
            w.setOnValueChangedListener { _, _, _ -> picked().let { changeListener?.onOptionsSelectChanged(it[0], it[1], it[2]) } }
        }
        showDialog(context, null, wheels) { v ->
            picked().copyInto(selected)
            // The view handed to the listener is the row of wheels. The library passes the view
            // that was given to show(View) instead.
            listener.onOptionsSelect(selected[0], selected[1], selected[2], v)
        }
    }
}

class TimePickerView(
    private val context: Context,
    private val listener: OnTimeSelectListener,
    private val date: Calendar?,
    private val start: Calendar?,
    private val end: Calendar?,
    private val type: BooleanArray,
    private val labels: Array<String?>,
    private val cyclic: Boolean,
    private val title: String?
) {
    fun show() {
        val now = (date ?: Calendar.getInstance()).clone() as Calendar
        val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
        val firstYear = start?.get(Calendar.YEAR) ?: 1900
        val lastYear = end?.get(Calendar.YEAR) ?: 2100
        val ranges = arrayOf(firstYear..lastYear, 1..12, 1..now.getActualMaximum(Calendar.DAY_OF_MONTH), 0..23, 0..59, 0..59)
        // months are shown 1-12, Calendar counts them 0-11
        val values = IntArray(6) { now.get(fields[it]) + if (it == 1) 1 else 0 }
        val wheels = arrayOfNulls<NumberPicker>(6)
        val columns = ArrayList<View>()
        for (i in 0 until 6) if (type.getOrElse(i) { false }) {
            val w = wheel(context, ranges[i].first, ranges[i].last, values[i], cyclic)
            if (i > 0) w.setFormatter { "%02d".format(it) }
            wheels[i] = w
            columns.add(w)
            labels.getOrNull(i)?.takeIf { it.isNotEmpty() }?.let { columns.add(TextView(context).apply { text = it }) }
        }
        val picked = {
            val c = now.clone() as Calendar
            c.set(Calendar.DAY_OF_MONTH, 1)
            wheels[0]?.let { c.set(Calendar.YEAR, it.value) }
            wheels[1]?.let { c.set(Calendar.MONTH, it.value - 1) }
            c.set(Calendar.DAY_OF_MONTH, minOf(wheels[2]?.value ?: values[2], c.getActualMaximum(Calendar.DAY_OF_MONTH)))
            for (i in 3 until 6) wheels[i]?.let { c.set(fields[i], it.value) }
            c
        }
        // the day wheel follows the chosen year and month
        val fitDays = NumberPicker.OnValueChangeListener { _, _, _ ->
            wheels[2]?.maxValue = picked().getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        wheels[0]?.setOnValueChangedListener(fitDays)
        wheels[1]?.setOnValueChangedListener(fitDays)
        showDialog(context, title, columns) { v ->
            val c = picked()
            // The wheels only keep the year inside the range. A date before start or after end is
            // moved to that bound when OK is pressed, while the library's wheels never offer such
            // a date.
            if (start != null && c.before(start)) c.timeInMillis = start.timeInMillis
            if (end != null && c.after(end)) c.timeInMillis = end.timeInMillis
            listener.onTimeSelect(c.time, v)
        }
    }
}
