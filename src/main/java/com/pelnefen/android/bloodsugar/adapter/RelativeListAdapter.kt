/*
 * Shows relative entries with a name, creation time and avatar, and routes button taps to an
 * OnHandleListener supplied by the caller. Each row's patientVerifyStatus decides which buttons
 * appear: a pending entry offers agree and reject, and any other offers delete. Rows are recycled
 * through a ViewHolder kept in the view tag, so visibility and click handlers are set again on
 * every bind.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.Relative
import com.pelnefen.android.bloodsugar.view.CircleImageView

import java.util.ArrayList

class RelativeListAdapter(var list: ArrayList<Relative>, var ctx: Context, var listener: OnHandleListener) : BaseAdapter() {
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
     * Reuses the holder kept in the tag when a recycled view is supplied, and inflates
     * item_relative_list only for new rows.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        var holder: ViewHolder? = null
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_relative_list, null)
            holder = ViewHolder(convertView)
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        holder!!.tv_name.text = list[position].relativesName
        holder.tv_time.text = list[position].createTime
        // Glide loads the avatar asynchronously. If loading fails, the ic_launcher_identy mipmap
        // is shown instead.
        Glide.with(ctx).load(list[position].relativesAvatar).apply(RequestOptions().error(R.mipmap.ic_launcher_identy)).into(holder.iv_photo as ImageView)
        //判断审核状态，显示不同的控件
        if ("0" == list[position].patientVerifyStatus) {
            // Only the exact string "0" selects this branch. Any other value, null included, falls
            // to the delete branch, because == between "0" and null is false in Kotlin.
            holder.btn_agree.visibility = View.VISIBLE
            holder.btn_reject.visibility = View.VISIBLE
            holder.btn_del.visibility = View.GONE
            // Listeners are replaced on each bind because a recycled button would otherwise keep
            // its previous row's handler. The lambda reads list[position] when tapped, not when
            // bound.
            holder.btn_agree.setOnClickListener {
                listener.onAgree(list[position])
            }
            holder.btn_reject.setOnClickListener {
                listener.onReject(list[position])
            }
        } else {
            holder.btn_agree.visibility = View.GONE
            holder.btn_reject.visibility = View.GONE
            holder.btn_del.visibility = View.VISIBLE
            holder.btn_del.setOnClickListener {
                listener.onDel(list[position])
            }
        }
        return convertView
    }

    class ViewHolder(var v: View) {
        var tv_name: TextView
        var tv_time: TextView
        var btn_agree: Button
        var btn_reject: Button
        var btn_del: Button
        var iv_photo: CircleImageView

        init {
            tv_name = v.findViewById<TextView>(R.id.tv_name)
            tv_time = v.findViewById<TextView>(R.id.tv_time)
            btn_agree = v.findViewById<Button>(R.id.btn_agree)
            btn_reject = v.findViewById<Button>(R.id.btn_reject)
            btn_del = v.findViewById<Button>(R.id.btn_del)
            iv_photo = v.findViewById<CircleImageView>(R.id.iv_photo)
        }
    }

    /**
     * Callbacks the hosting screen implements. Each receives the Relative of the tapped row and
     * decides what agree, reject or delete does.
     */
    interface OnHandleListener{
        fun onReject(item: Relative)
        fun onAgree(item: Relative)
        fun onDel(item: Relative)
    }
}
