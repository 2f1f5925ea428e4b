/*
 * Binds a list of DLEvent records to list rows, each showing a shortened date, the type and the
 * duration, with an edit link that opens MotionRecordActivity for that record. Row views are
 * recycled through a ViewHolder kept in the view's tag.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.monitor.MotionRecordActivity
import com.pelnefen.android.bloodsugar.db.bean.DLEvent
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.zhy.autolayout.AutoRelativeLayout
import java.io.Serializable
import java.util.ArrayList

class DlEventRecordDetailListAdapter(var list: ArrayList<DLEvent>, var ctx: Context) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder
        // A new row is inflated only when there is no view to recycle; the tag cast below works
        // because every recycled view was built here with its holder.
        if (convertView == null) {
            view = View.inflate(ctx, R.layout.item_event_record_detail, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        val bean = list[position]
        holder.layout_dl.visibility = View.VISIBLE
        // Keeps the first 16 characters of dataDate; a null value throws through !!, and a shorter
        // string throws StringIndexOutOfBoundsException.
        holder.tv_dl_date.text = bean.dataDate!!.substring(0, 16)
        holder.tv_dl_type.text = bean.dlType
        holder.tv_dl_duration.text = "时长：" + bean.dlTimeLength

        val lp = holder.line.layoutParams!!
        lp.height = AppUtils.dip2px(view.context, 118f)

        // The listener is set again on every bind, so a recycled row opens its current record
        // rather than an earlier one.
        holder.tv_edit_dl.setOnClickListener {
            val intent = Intent(ctx, MotionRecordActivity::class.java)
            intent.putExtra("event_item", bean as Serializable)
            ctx.startActivity(intent)
        }

        return view
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * The position doubles as the id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class ViewHolder(var v: View) {
        var line: View = v.findViewById(R.id.line)
        var layout_dl: AutoRelativeLayout = v.findViewById(R.id.layout_dl)
        var tv_dl_date: TextView = v.findViewById(R.id.tv_dl_date)
        var tv_dl_type: TextView = v.findViewById(R.id.tv_dl_type)
        var tv_dl_duration: TextView = v.findViewById(R.id.tv_dl_duration)
        var tv_edit_dl: TextView = v.findViewById(R.id.tv_edit_dl)
    }
}
