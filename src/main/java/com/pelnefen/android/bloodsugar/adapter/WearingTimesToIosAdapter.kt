/*
 * Lists paged wear-history records in the same item_history row as the plain wear-period adapter.
 * It reuses the internal wearTime to format each record's nullable start and end times. Each row
 * is either the recycled convertView or a new inflation. Item ids are positions, so they change
 * when the list is reordered.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.WearingTimesEntityNew
import java.util.ArrayList

/**
 * 历史佩戴记录列表（分页接口的数据）
 */
class WearingTimesToIosAdapter(var list: ArrayList<WearingTimesEntityNew.WearingHourMonitorsBean>, var ctx: Context) : BaseAdapter() {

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
