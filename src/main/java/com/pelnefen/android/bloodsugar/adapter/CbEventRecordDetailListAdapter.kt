/*
 * Shows a list of CbEvent records as ListView rows, each with a date cut to its first 16
 * characters, the bloodCbValue and an edit link. getView reuses a recycled row when Android passes
 * one, reading its ViewHolder from the view's tag, and inflates a new row only when none is given.
 * Tapping edit opens BgValueSettingActivity with that row's event passed as a Serializable extra
 * under "event_item".
 */
package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.monitor.BgValueSettingActivity
import com.pelnefen.android.bloodsugar.db.bean.CbEvent
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.zhy.autolayout.AutoRelativeLayout
import java.io.Serializable
import java.util.ArrayList

class CbEventRecordDetailListAdapter(var list: ArrayList<CbEvent>, var ctx: Context) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        var convertView = convertView
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_event_record_detail, null)
            holder = ViewHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        var bean = list[position]
        holder.layout_bg.visibility = View.VISIBLE
        // Keeps only the first 16 characters of dataDate; a shorter string makes substring throw.
        holder.tv_bg_date.text = bean.dataDate.substring(0,16)
        holder.tv_bg_value.text = "${bean.bloodCbValue}"
        // Changes the existing layout params in place, so the line view must already have params
        // or the !! throws.
        var mParam = holder.line.layoutParams!!
        // Converts 85dp to pixels for the current screen density.
        var height = AppUtils.dip2px(convertView!!.context, 85F)
        mParam.height = height
        // The listener is set again on every bind, so a recycled row always opens the event now
        // shown in it rather than the one it showed before.
        holder.tv_edit.setOnClickListener {
            var intent = Intent(ctx, BgValueSettingActivity::class.java)
            intent.putExtra("event_item", bean as Serializable)
            ctx.startActivity(intent)
        }
        return convertView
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
    class ViewHolder(var v: View) {
        var line: View = v.findViewById(R.id.line)
        var layout_bg: AutoRelativeLayout = v.findViewById(R.id.layout_bg)
        var tv_bg_date: TextView = v.findViewById(R.id.tv_bg_date)
        var tv_bg_value: TextView = v.findViewById(R.id.tv_bg_value)
        var tv_edit: TextView = v.findViewById(R.id.tv_edit)
    }

}
