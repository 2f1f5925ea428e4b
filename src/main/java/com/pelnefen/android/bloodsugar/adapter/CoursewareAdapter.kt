/*
 * Shows Courseware items as ListView rows with a title, a created date and a title image, reusing
 * recycled rows through a ViewHolder kept in each view's tag. The date comes from the first 10
 * characters of createdTime, with each hyphen turned into a dot and a fixed label put in front.
 * The image is loaded with Glide and falls back to a default drawable when loading fails.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.Courseware
import java.util.ArrayList

class CoursewareAdapter(var list: ArrayList<Courseware>, var ctx: Context) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        var convertView = convertView
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_courseware, null)
            holder = ViewHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        holder.tv_courseware_coursewareTitle.text = list[position].coursewareTitle
        // createdTime must have at least 10 characters or substring throws; a value starting
        // yyyy-MM-dd gives yyyy.MM.dd.
        var data = list[position].createdTime.substring(0, 10)
        var dataTime = data.replace("-", ".")
        holder.tv_courseware_createdTime.text = "更新时间:"+dataTime
        // Glide shows defaultavatar in place of the title image when the request fails.
        val options = RequestOptions().error(R.drawable.defaultavatar)
        // Loading into a recycled ImageView replaces any earlier Glide request for that view, so
        // an old row's image does not land in the new row.
        Glide.with(ctx).load(list[position].titleImage).apply(options).into(holder.iv_courseware_titleImage)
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
        var iv_courseware_titleImage: ImageView = v.findViewById(R.id.iv_courseware_titleImage)
        var tv_courseware_coursewareTitle: TextView = v.findViewById(R.id.tv_courseware_coursewareTitle)
        var tv_courseware_createdTime: TextView = v.findViewById(R.id.tv_courseware_createdTime)
    }

}
