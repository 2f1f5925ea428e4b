// Stand-in for the Android-PickerView library's builders: collect the options of a picker dialog.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

class OptionsPickerBuilder(private val context: Context, private val listener: OnOptionsSelectListener) {
    private var changeListener: OnOptionsSelectChangeListener? = null

    fun setOptionsSelectChangeListener(listener: OnOptionsSelectChangeListener) = apply { changeListener = listener }

    // The platform wheel shows a fixed number of rows.
    fun setItemVisibleCount(count: Int) = this

    fun <T> build() = OptionsPickerView<T>(context, listener, changeListener)
}

class TimePickerBuilder(private val context: Context, private val listener: OnTimeSelectListener) {
    private var date: Calendar? = null
    private var start: Calendar? = null
    private var end: Calendar? = null
    private var type = booleanArrayOf(true, true, true, false, false, false)
    private var labels = arrayOfNulls<String>(6)
    private var cyclic = false
    private var title: String? = null

    fun setDate(date: Calendar?) = apply { this.date = date }

    fun setRangDate(startDate: Calendar?, endDate: Calendar?) = apply { start = startDate; end = endDate }

    /** Which of year, month, day, hour, minute, second are shown. */
    fun setType(type: BooleanArray) = apply { this.type = type }

    fun setLabel(year: String?, month: String?, day: String?, hours: String?, mins: String?, seconds: String?) =
        apply { labels = arrayOf(year, month, day, hours, mins, seconds) }

    // Labels always stand beside their wheels, and the platform wheel draws its own divider.
    fun isCenterLabel(isCenterLabel: Boolean) = this

    fun setDividerColor(dividerColor: Int) = this

    fun isCyclic(cyclic: Boolean) = apply { this.cyclic = cyclic }

    fun setTitleText(text: String?) = apply { title = text }

    fun build() = TimePickerView(context, listener, date, start, end, type, labels, cyclic, title)
}
