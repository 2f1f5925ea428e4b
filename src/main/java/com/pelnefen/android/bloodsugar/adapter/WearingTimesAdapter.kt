/*
 * Shows wear periods, one text row each. getView fills a recycled or newly inflated item_history
 * row with the "start - end" text that wearTime builds from one Data entry. getItem, getCount and
 * getItemId all read the same list. wearTime is internal, so the paged-history adapter also uses
 * it.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.Data
import java.util.ArrayList

/**
 * 佩戴时段列表
 */
class WearingTimesAdapter(var list: ArrayList<Data>, var ctx: Context) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: View.inflate(ctx, R.layout.item_history, null)
        view.findViewById<TextView>(R.id.tv_item_historyTime).text = wearTime(list[position].startTime, list[position].endTime)
        return view
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}

/**
 * "2021-03-05T12:30:00..." 两端时间显示为 "2021.03.05 12:30 - ..."
 */
internal fun wearTime(startTime: String?, endTime: String?): String {
    // Keeps at most 16 characters, which drops any seconds. A shorter string is kept whole, and
    // null becomes an empty string, so an open wear shows as "<start> - ".
    fun fmt(t: String?) = t?.take(16)?.replace("-", ".")?.replace("T", " ") ?: ""
    return fmt(startTime) + " - " + fmt(endTime)
}
