/*
 * Lists blood sugar alarm records. Each row shows the measured errorValue, a low or high label
 * with a matching icon and text color, and the alarm time split into date and clock parts. The
 * thresholds come from each record's own patientDto, so rows of different patients can be judged
 * against different limits. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.DataW

import java.util.ArrayList

class WaringRecordsAdapter(var list: ArrayList<DataW>, var ctx: Context) : BaseAdapter() {
    override fun getItem(position: Int): Any {
        return list.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Inflates item_waringrecords only when no recycled view is given, and otherwise reuses the
     * holder from the tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        var holder: ViewHolder? = null

        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_waringrecords, null)
            holder = ViewHolder(convertView)
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        val w = list[position]
        // Both alarm limits are read per record and compared with errorValue using inclusive
        // bounds below.
        val lowBloodSugarAlarmValue = w.patientDto.hypoglycemicAlarmValue
        val highBloodSugarAlarmValue = w.patientDto.highBloodSugarAlarmValue

        //低血糖
        if (list.get(position).errorValue <= lowBloodSugarAlarmValue) {
            // The low check runs first, so a value at or below the low limit is labeled low even
            // if it also reaches the high limit. For example, with limits 3.9 and 11.1, an
            // errorValue of 3.9 is low, 11.1 is high, and 5.0 matches neither branch.
            holder!!.tv_warn_message.setText("低血糖")
            holder.iv_warn_hl.setBackgroundResource(R.drawable.icon_warn_low)
            val color = ctx.getResources().getColor(R.color.sg_low)
            holder.tv_warn_sgValue.setTextColor(color)
        } else if (list.get(position).errorValue >= highBloodSugarAlarmValue) {
            holder!!.tv_warn_message.setText("高血糖")
            holder.iv_warn_hl.setBackgroundResource(R.drawable.icon_warn_high)
            val color = ctx.getResources().getColor(R.color.sg_high)
            holder.tv_warn_sgValue.setTextColor(color)
        }

        // Shows the raw value with an mmol/L suffix, in whatever text color the branches above
        // set.
        holder!!.tv_warn_sgValue.setText(list.get(position).errorValue.toString() + "mmol/L")
        // Expects waringTime as a date, one separator character, then a time. Characters 0–9
        // become the date, with dashes turned into dots, and characters 11–18 become the time. A
        // string shorter than 19 characters makes substring throw StringIndexOutOfBoundsException.
        val year_month_day = list.get(position).waringTime.substring(0, 10).replace("-", ".")
        val hour_min_second = list.get(position).waringTime.substring(11, 19)
        holder.tv_warn_hms.setText(hour_min_second)
        holder.tv_warn_ymd.setText(year_month_day)
        return convertView
    }

    class ViewHolder(var v: View) {
        var iv_warn_hl: ImageView
        var tv_warn_message: TextView
        var tv_warn_sgValue: TextView
        var tv_warn_hms: TextView
        var tv_warn_ymd: TextView

        init {
            iv_warn_hl = v.findViewById<ImageView>(R.id.iv_warn_hl)
            tv_warn_message = v.findViewById<TextView>(R.id.tv_warn_message)
            tv_warn_sgValue = v.findViewById<TextView>(R.id.tv_warn_sgValue)
            tv_warn_hms = v.findViewById<TextView>(R.id.tv_warn_hms)
            tv_warn_ymd = v.findViewById<TextView>(R.id.tv_warn_ymd)
        }
    }


}
