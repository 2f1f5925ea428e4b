/*
 * Lists scanned Bluetooth devices from ScanResult entries, showing each device's address and name
 * with a connect button per row. The adapter itself listens to every button, which is tagged with
 * its row position, and forwards the clicked view to the caller's ICallback, which can read that
 * tag to tell which device was chosen. addResult and clear change only the backing list and do not
 * notify, so the caller has to call notifyDataSetChanged afterwards.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.ScanResult

/**
 * 设置适配器的点击事件
 */
class BluetoothDeviceApapter(
    var list: ArrayList<ScanResult>,
    var ctx: Context,
    var mCallback: ICallback
) : BaseAdapter(), View.OnClickListener {
    override fun onClick(v: View?) {
        if (v != null)
            mCallback.click(v)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        var holder: ViewHolder
        if (view == null) {
            view = View.inflate(ctx, R.layout.bluetooth, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        holder.name.text = list[position].mDevice.address
        holder.name2.text = list[position].mDevice.name
        // Listener and tag are set on every bind, because a reused row's button would otherwise
        // still carry the position of the row it showed before.
        holder.connectState.setOnClickListener(this)
        holder.connectState.setTag(position)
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

    fun addResult(result: ScanResult) {
        list.add(result)
    }

    fun clear(){
        list.clear()
    }

    class ViewHolder(var v: View) {
        var name: TextView = v.findViewById(R.id.name)
        var name2: TextView = v.findViewById(R.id.name2)
        var connectState: Button = v.findViewById(R.id.connectState)


    }

    interface ICallback {
        fun click(v: View)
    }
}
