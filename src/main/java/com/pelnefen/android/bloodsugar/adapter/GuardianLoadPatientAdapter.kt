/*
 * List adapter for patients: each row shows the name, the age with a years suffix and a gender
 * icon, and shows the right arrow only when tag is 1. Row views are recycled, and each one keeps
 * its ViewHolder in the view's tag.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.Data3
import java.util.ArrayList

/**
 * 监护人列表；tag 为 1（我监护的人）时行可点击，显示右箭头
 */
class GuardianLoadPatientAdapter(var list: ArrayList<Data3>, var ctx: Context, var tag: Int) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder
        // A row is inflated only when there is no recycled view; otherwise the holder kept in the
        // tag is reused, so the findViewById calls run once per row view.
        if (convertView == null) {
            view = View.inflate(ctx, R.layout.item_patient, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        val bean = list[position]
        holder.tv_patient_name.text = bean.user.fullName
        holder.tv_patient_age.text = bean.age.toString() + "岁"
        // Only the exact string 男 selects the boy icon; any other value, including null, selects
        // the girl icon.
        holder.iv_patient_gender.setBackgroundResource(if (bean.user.gender == "男") R.mipmap.boy else R.mipmap.girl)
        holder.item_patient_right.visibility = if (tag == 1) View.VISIBLE else View.GONE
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
        var tv_patient_name: TextView = v.findViewById(R.id.tv_patient_name)
        var iv_patient_gender: ImageView = v.findViewById(R.id.iv_patient_gender)
        var tv_patient_age: TextView = v.findViewById(R.id.tv_patient_age)
        var item_patient_right: ImageView = v.findViewById(R.id.item_patient_right)
    }
}
