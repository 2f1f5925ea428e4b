/*
 * Binds a list of RegistThreeEntity items to rows showing a title and content, with at most one
 * row highlighted. The screen sets the highlighted index through setSelectedPosition, and getView
 * compares each row's position against it. Rows are reused through a ViewHolder kept in the view's
 * tag.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.RegistThreeEntity
import com.zhy.autolayout.AutoRelativeLayout

import java.util.ArrayList

class RegistThreeAdapter(var list: ArrayList<RegistThreeEntity>, var ctx: Context) : BaseAdapter() {
    /**
     * Index of the highlighted row. Positions start at 0, so -1 matches no row and nothing is
     * highlighted at first.
     */
    private var mSelect = -1// 选中项

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Inflates a row only when no recycled view is supplied. Otherwise it takes the holder from
     * the tag, which avoids repeating the findViewById lookups.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        var holder: ViewHolder? = null
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_registthree, null)
            holder = ViewHolder(convertView)
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        holder!!.tv_rt_title.text = list[position].title
        holder.tv_rt_content.text = list[position].content
        // Both branches set the background and the title color because a recycled row may still
        // carry the selected styling of the row it showed before.
        if (mSelect == position) {
            holder.ar_rt_title.setBackgroundResource(R.drawable.bg_rt2)
            val color = ctx.resources.getColor(R.color.white)
            holder.tv_rt_title.setTextColor(color)
        } else {
            holder.ar_rt_title.setBackgroundResource(R.drawable.bg_rt)
            val color = ctx.resources.getColor(R.color.black_gray)
            holder.tv_rt_title.setTextColor(color)
        }


        return convertView
    }


    class ViewHolder(var v: View) {
        var tv_rt_title: TextView
        var tv_rt_content: TextView
        val ar_rt_title: AutoRelativeLayout

        init {
            tv_rt_title = v.findViewById<TextView>(R.id.tv_rt_title)
            tv_rt_content = v.findViewById<TextView>(R.id.tv_rt_content)
            ar_rt_title = v.findViewById<AutoRelativeLayout>(R.id.ar_rt_title)
        }

    }

    /**
     * Only stores the index. The highlight changes on screen once the list rebinds its rows, for
     * example after notifyDataSetChanged.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        mSelect = selectedPosition
    }


}
