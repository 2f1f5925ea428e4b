/*
 * Binds diet events into item_event_record_detail rows and opens DietRecordActivity to edit one.
 * Views are looked up once per inflated row and kept in a ViewHolder stored as the row's tag, so
 * recycled rows skip findViewById. Each bind rewrites every field, the photo area and the edit
 * listener, because a recycled row still holds the previous event's state.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.monitor.DietRecordActivity
import com.pelnefen.android.bloodsugar.db.bean.YSRLEvent
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.zhy.autolayout.AutoLinearLayout
import java.io.Serializable
import java.util.ArrayList

class YsrlEventRecordDetailListAdapter(var list: ArrayList<YSRLEvent>, var ctx: Context) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            view = View.inflate(ctx, R.layout.item_event_record_detail, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        val bean = list[position]
        holder.layout_eat.visibility = View.VISIBLE
        // Keeps the first 16 characters, the date plus hours and minutes. dataDate must be at
        // least that long, since substring throws otherwise.
        holder.tv_eat_date.text = bean.dataDate.substring(0, 16)
        holder.tv_eat_name.text = bean.ysrl
        // 单位 1：克 2：两
        holder.tv_eat_amount.text = "${bean.dietAmount}" + if (bean.dietAmountUnit == 2) "两" else "克"
        // showPhotos receives the image URLs, or null when imgList is null. Its Boolean result
        // sets the divider's visibility and the row height below.
        val hasPhoto = showPhotos(holder.layout_eat_photo, bean.imgList?.map { it.imgUrl })
        holder.view_line_eat.visibility = if (hasPhoto) View.VISIBLE else View.GONE
        // Row height in dp converted to pixels: 198 with photos, 118 without. The non-null
        // assertion throws if the line view has no layout params.
        holder.line.layoutParams!!.height = AppUtils.dip2px(view.context, if (hasPhoto) 198f else 118f)
        // Set on every bind so that a recycled row edits the event now at this position, not the
        // one it showed before.
        holder.tv_edit_eat.setOnClickListener {
            val intent = Intent(ctx, DietRecordActivity::class.java)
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

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class ViewHolder(var v: View) {
        var line: View = v.findViewById(R.id.line)
        var layout_eat: AutoLinearLayout = v.findViewById(R.id.layout_eat)
        var tv_eat_date: TextView = v.findViewById(R.id.tv_eat_date)
        var tv_eat_name: TextView = v.findViewById(R.id.tv_eat_name)
        var tv_eat_amount: TextView = v.findViewById(R.id.tv_eat_amount)
        var layout_eat_photo: AutoLinearLayout = v.findViewById(R.id.layout_eat_photo)
        var view_line_eat: View = v.findViewById(R.id.view_line_eat)
        var tv_edit_eat: TextView = v.findViewById(R.id.tv_edit_eat)
    }
}
