/*
 * Feeds a list of stored Sg records to a list widget, one row per record, each row being a single
 * TextView filled with many labelled fields of that record. getView inflates item_db_sg only when
 * no recycled row is passed in, keeps the looked-up TextView in a ViewHolder stored in the row's
 * tag, and reuses that holder on later calls. Item ids are simply list positions.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.db.bean.Sg

class BdSgApapter(var list: List<Sg>, var ctx: Context) : BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        var holder: ViewHolder
        // A null convertView means there is no recycled row; otherwise its tag must already hold
        // the ViewHolder set below, or the cast throws.
        if (view == null) {
            view = View.inflate(ctx, R.layout.item_db_sg, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        // The whole text is rebuilt on every call, so a reused row never keeps the previous
        // record's values, and each \n starts a new line of fields.
        holder.tv_sg.text = "血糖包号:${list[position].sgPackageNum},  " +
                "血糖参比:${list[position].bgValue},  " +
                "血糖值:${list[position].sgValue},  " +
                "患者id:${list[position].patientId},  " +
                "电量:${list[position].electricQuantity}\n" +
                "佩戴标识:${list[position].wearingCode},  " +
                "参比标识:${list[position].bgNumber}\n" +
                "消息编号：${list[position].msgId},  " +
                "上传结果${list[position].isSuccess},  " +
                "原始电流值${list[position].originalI},  " +
                "修正电流值${list[position].fixI}\n" +
                "发射器采集时间:${list[position].onlineDateTime}\n" +
                "蓝牙采集时间:${list[position].blueDateTime}"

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
        var tv_sg: TextView = v.findViewById(R.id.tv_sg)

    }
}
