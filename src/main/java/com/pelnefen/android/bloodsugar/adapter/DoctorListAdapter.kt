package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.im.ChatActivity
import com.pelnefen.android.bloodsugar.bean.Doctor
import com.pelnefen.android.bloodsugar.bean.MessageCount
import com.pelnefen.android.bloodsugar.ble.getLocalLastWear
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

class DoctorListAdapter(var list: ArrayList<Doctor>, var ctx: Context, val listener: OnItemClickListener) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val doctor = list[position]
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            view = View.inflate(ctx, R.layout.item_doctor_list, null)
            holder = ViewHolder(view)
            // One badge per inflated row, kept in the holder so a recycled row reuses it instead
            // of binding a second one.
            val rtv = QBadgeView(ctx).bindTarget(view.findViewById<View>(R.id.btn_im))
            holder.badge = rtv
            holder.badge!!.setBadgeTextSize(0.1f, true)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        val relationshipType = doctor.relationshipType
        holder.tv_name.text = doctor.fullName
        holder.tv_hospital.text = doctor.hospitalName + " | " + doctor.departmentName
        // A dot shows only when isRead is "0" and relationshipType is 1; every other case sets 0
        // to clear the badge.
        if ("0" == doctor.isRead) {
            if (relationshipType == null || relationshipType != 1) {
                holder.badge!!.setBadgeNumber(0)
            } else {
                // -1 shows a dot without a number
                holder.badge!!.setBadgeNumber(-1)
            }
        } else {
            holder.badge!!.setBadgeNumber(0)
        }
        val doctorVerifyStatus = list[position].doctorVerifyStatus
        Log.d("DoctorListAdapter", "doctorVerifyStatus: $doctorVerifyStatus")
        // Unknown status: all buttons are hidden and a tap on the whole row requests binding.
        if (doctorVerifyStatus == null) {
            holder.btn_bind.visibility = View.GONE
            holder.btn_im.visibility = View.GONE
            holder.btn_review.visibility = View.GONE
            view.setOnClickListener {
                // Taps that AppUtils.isDoubleClick(500) flags as repeats are ignored.
                if (!AppUtils.isDoubleClick(500)) {
                    // list[position] is read when the tap happens, not when the row was bound.
                    listener.onBindClick(list[position])
                }
            }
        } else if (doctorVerifyStatus == 0) {
            holder.btn_bind.visibility = View.VISIBLE
            holder.btn_bind.text = "取消绑定"
            holder.btn_im.visibility = View.GONE
            holder.btn_review.visibility = View.VISIBLE
            holder.btn_bind.setOnClickListener {
                if (!AppUtils.isDoubleClick(500)) {
                    listener.onUnbindClick(list[position])
                }
            }
        } else if (doctorVerifyStatus == 1) {
            holder.btn_bind.text = "解绑"
            holder.btn_bind.visibility = View.VISIBLE
            holder.btn_im.visibility = View.VISIBLE
            holder.btn_review.visibility = View.GONE
            holder.btn_bind.setOnClickListener {
                if (!AppUtils.isDoubleClick(500)) {
                    // Unbinding is refused while a last-worn device is stored locally.
                    val lastBle = getLocalLastWear(ctx)
                    if (lastBle != null) {
                        ToastUtil.ShowToast("佩戴期间不允许解除绑定！")
                        return@setOnClickListener
                    }
                    listener.onUnbindClick(list[position])
                }
            }
        } else if (doctorVerifyStatus == 2) {
            holder.btn_bind.text = "重新绑定"
            holder.btn_bind.visibility = View.VISIBLE
            holder.btn_im.visibility = View.GONE
            holder.btn_review.visibility = View.GONE
            holder.btn_bind.setOnClickListener {
                if (!AppUtils.isDoubleClick(500)) {
                    listener.onBindClick(list[position])
                }
            }
        }
        // Set for every status, though the button is visible only when doctorVerifyStatus is 1.
        holder.btn_im.setOnClickListener {
            val userId = SharePreferUtil.getString("hx_account", "")
            val patientHxAccount = doctor.hxAccount
            if (AppUtils.isDoubleClick(500)) {
                return@setOnClickListener
            }
            // Both the local chat account and the doctor's hxAccount must be non-empty before the
            // chat opens.
            if (TextUtils.isEmpty(userId)) {
                ToastUtil.ShowToast("未能获取当前登录用户的聊天账号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(patientHxAccount)) {
                ToastUtil.ShowToast("患者或医生环信账号为空!")
                return@setOnClickListener
            }
            holder.badge!!.setBadgeNumber(0)
            // Posts the unread count negated, e.g. unreadCount 3 gives MessageCount(-3, 0).
            val messageCount = MessageCount(doctor.unreadCount * -1, 0)
            EventBus.getDefault().post(messageCount)
            val intent = Intent(ctx, ChatActivity::class.java)
            // The chat target passed as "userId" is the doctor's hxAccount, not the local account.
            intent.putExtra("userId", patientHxAccount)
            intent.putExtra("bind_doctor_fullname", doctor.fullName)
            intent.putExtra("bind_doctorId", doctor.doctorId)
            intent.putExtra("bind_avatar", doctor.avatar)
            ctx.startActivity(intent)
        }
        return view
    }

    /**
     * Implemented by the host; receives the Doctor at the tapped position.
     */
    interface OnItemClickListener {
        fun onBindClick(item: Doctor)
        fun onUnbindClick(item: Doctor)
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
        var tv_name: TextView
        var tv_hospital: TextView
        var btn_bind: Button
        var btn_review: TextView
        var btn_im: Button
        var badge: Badge? = null

        init {
            tv_name = v.findViewById(R.id.tv_name)
            tv_hospital = v.findViewById(R.id.tv_hospital)
            btn_bind = v.findViewById(R.id.btn_bind)
            btn_review = v.findViewById(R.id.tv_review)
            btn_im = v.findViewById(R.id.btn_im)
        }
    }
}
