/*
 * Shows BluetoothData entries in a list, each row giving the entry's time and its data followed by
 * the unit. Rows are recycled through a ViewHolder kept in the view tag, and positions double as
 * item ids.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.BluetoothData

class BluetoothDataAdapter(var list: ArrayList<BluetoothData>, var ctx: Context) : BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        var holder: ViewHolder
        // A row is inflated and its two TextViews are looked up only once, when no recycled row is
        // given.
        if (view == null) {
            view = View.inflate(ctx, R.layout.item_bluetoothdata, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        holder.time.text = list[position].time
        // The unit is appended with no space, e.g. data "5.6" shows as "5.6mmol/L".
        holder.data.text = list[position].data + "mmol/L"

        return view!!
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }


    class ViewHolder(var v: View) {
        var time: TextView = v.findViewById(R.id.tv_time)
        var data: TextView = v.findViewById(R.id.tv_data)

    }
}
