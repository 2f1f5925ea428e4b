/*
 * Shows offline data entries as rows holding only a time: each entry's dataDate string is parsed
 * as a timestamp with a zone offset and reformatted as year.month.day hour:minute. One pair of
 * formatters, created once in init, is shared by every row.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.PatientOfflineDataEntity
import java.text.SimpleDateFormat
import java.util.ArrayList

class PatientOfflineDataAdapter(var list:ArrayList<PatientOfflineDataEntity>, var ctx:Context):BaseAdapter() {
    /**
     * Held as fields so getView does not build two formatters for each row it binds.
     */
    internal var sdf: SimpleDateFormat
    internal var simp: SimpleDateFormat
    init {
        sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        simp = SimpleDateFormat("yyyy.MM.dd HH:mm")
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var v:View
        var holder: ViewHolder
        if (convertView == null){
            v = View.inflate(ctx, R.layout.item_patientofflinedata,null)
            holder = ViewHolder(v)
            v.tag = holder
        }else{
            v = convertView
            holder = v.tag as ViewHolder
        }
        // A dataDate that does not fit the pattern makes parse throw ParseException; the result is
        // printed in the device's default time zone, so the shown hour can differ from the
        // string's own offset.
        val day=sdf.parse(list[position].dataDate);
        holder.tv_patientOfflineData_time.text = simp.format(day);
        return v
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
    class ViewHolder (var v:View){
        var tv_patientOfflineData_time:TextView = v.findViewById(R.id.tv_patientOfflineData_time)
    }
}
