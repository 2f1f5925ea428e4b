/*
 * Timeline list of recorded events: each row shows the event date to the minute, its qo text,
 * photo thumbnails and an edit link that opens TakeMedicineRecordActivity with the event. The
 * top-level showPhotos helper fills a row's photo strip and reports whether any photo was shown;
 * both list adapters in this package call it, and this adapter uses the result to set the height
 * of the timeline line.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.monitor.TakeMedicineRecordActivity
import com.pelnefen.android.bloodsugar.db.bean.QOEvent
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout
import java.io.Serializable
import java.util.ArrayList

class QOEventRecordDetailListAdapter(var list: ArrayList<QOEvent>, var ctx: Context) : BaseAdapter() {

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
        holder.layout_tm.visibility = View.VISIBLE
        // Keeps the first 16 characters, which is the date and time to the minute when the value
        // has the yyyy-MM-dd HH:mm:ss form.
        holder.tv_tm_date.text = bean.dataDate.substring(0, 16)
        holder.tv_tm_name.text = bean.qo
        val hasPhoto = showPhotos(holder.layout_tm_photo, bean.imgList?.map { it.imgUrl })
        // 有图片时时间线加高
        holder.line.layoutParams!!.height = AppUtils.dip2px(view.context, if (hasPhoto) 165f else 85f)
        // The listener is set again on every bind, so a recycled row always edits the event it
        // currently shows.
        holder.tv_edit_tm.setOnClickListener {
            val intent = Intent(ctx, TakeMedicineRecordActivity::class.java)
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
        var layout_tm: AutoRelativeLayout = v.findViewById(R.id.layout_tm)
        var tv_tm_date: TextView = v.findViewById(R.id.tv_tm_date)
        var tv_tm_name: TextView = v.findViewById(R.id.tv_tm_name)
        var layout_tm_photo: AutoLinearLayout = v.findViewById(R.id.layout_tm_photo)
        var tv_edit_tm: TextView = v.findViewById(R.id.tv_edit_tm)
    }
}

/**
 * 在 layout 中按顺序显示图片缩略图，没有图片时隐藏 layout；返回是否有图片
 */
internal fun showPhotos(layout: ViewGroup, urls: List<String?>?): Boolean {
    // Clearing first is needed because rows are recycled; without it a reused row would keep the
    // previous item's thumbnails.
    layout.removeAllViews()
    // Null and empty URLs are dropped, so a list of a, null, an empty string and b shows two
    // thumbnails.
    val photos = urls.orEmpty().filter { !it.isNullOrEmpty() }
    val size = AppUtils.dip2px(layout.context, 70f)
    for (url in photos) {
        val iv = ImageView(layout.context)
        iv.scaleType = ImageView.ScaleType.CENTER_CROP
        val lp = LinearLayout.LayoutParams(size, size)
        // Each thumbnail is 70dp square, with a right margin of one seventh of that size, about
        // 10dp after integer division of the pixel value.
        lp.rightMargin = size / 7
        layout.addView(iv, lp)
        Glide.with(layout.context).load(url).into(iv)
    }
    layout.visibility = if (photos.isEmpty()) View.GONE else View.VISIBLE
    return photos.isNotEmpty()
}
