/*
 * Lists scanned Bluetooth devices with a checkbox per row and lets at most one row be selected.
 * isSelected maps row positions to checked state, and beSelectedData holds the chosen position, or
 * -1 for none. Tapping a row's layout flips that row, clears all others and asks for a redraw, and
 * getView then sets each checkbox from the map. clear empties the devices and resets the
 * selection.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.ScanResult
import com.zhy.autolayout.AutoLinearLayout

/**
 * 设置适配器的点击事件
 */
class BluetoothDeviceApapter2(var list: ArrayList<ScanResult>, var ctx: Context) : BaseAdapter() {

    /**
     * Only keys 0 to 99 are filled in init, and both getView and the click handler read entries
     * with !!, so every position they handle needs a key here.
     */
    private val isSelected = HashMap<Int, Boolean>()

    internal var beSelectedData = -1

    init {
        //默认全部为未选中的
        for (i in 0..99) {
            isSelected[i] = false
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        var holder: ViewHolder
        if (view == null) {
            view = View.inflate(ctx, R.layout.device, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        holder.tv_scan_name.text = list[position].mDevice.name
        holder.tv_scan_mac.text = list[position].mDevice.address
        holder.ar_scan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Example: with row 2 checked, tapping row 2 gives cur false, so all rows end up
                // unchecked and beSelectedData is -1; tapping row 5 instead checks only row 5 and
                // sets beSelectedData to 5.
                var cur = !isSelected[position]!!
                //先将所有的置为false
                for (i in isSelected.keys)
                    isSelected.put(i, false)
                isSelected.put(position, cur)

                notifyDataSetChanged()
                beSelectedData = -1
                if (cur) beSelectedData = position
            }

        })
        holder.cb_scan.setChecked(isSelected[position]!!)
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

    /**
     * Changes only the index and leaves isSelected alone, so the checkboxes on screen do not
     * change to match it.
     */
    fun setSelectedPosition(selectedPosition:Int){
        beSelectedData=selectedPosition
    }

    fun getBeSelectedData(): Int {
        return beSelectedData
    }

    fun addResult(result: ScanResult) {

        list.add(result)
    }

    fun clear(){
        list.clear()
        for (i in isSelected.keys)
            isSelected.put(i, false)
        beSelectedData = -1
    }


    class ViewHolder(var v: View) {
        var cb_scan: CheckBox = v.findViewById(R.id.cb_scan)
        var tv_scan_name: TextView = v.findViewById(R.id.tv_scan_name)
        var tv_scan_mac: TextView = v.findViewById(R.id.tv_scan_mac)
        var ar_scan: AutoLinearLayout = v.findViewById(R.id.ar_scan)
    }
}
