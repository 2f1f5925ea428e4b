/*
 * Lets the user pick at most one department from a ListView, each row showing a name and a
 * checkbox. A map from row position to checked state is filled with false for every position when
 * the adapter is built. Tapping a row clears every entry, flips the tapped one and redraws all
 * rows, so the other checkboxes show as unchecked. beSelectedData then holds the chosen position,
 * or -1 when nothing is chosen.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.DepartmentEntity
import com.zhy.autolayout.AutoRelativeLayout
import java.util.ArrayList
import java.util.HashMap

class DepartmentAdapter(var list: ArrayList<DepartmentEntity>, var mActivity: Activity) : BaseAdapter() {
    /**
     * Only the adapter can change this; other code reads it to learn which position is chosen.
     */
    var beSelectedData = -1
        private set
    //用于控制复选框的选中状态（因为需要单选，所以利用HashMap来实现）
    private var isSelected = HashMap<Int, Boolean>()

    /**
     * The map is filled only here, so a position added to list later has no entry and the !!
     * lookups in getView throw for it.
     */
    init {
        var len = this.list.size

        for (i in 0 until len)
            isSelected[i] = false
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        var convertView = convertView
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.item_department, null)
            holder = ViewHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        holder.tv_item_departmentName.text = list[position].departmentName
        holder.ar_department.setOnClickListener {
            // The old state is read before the map is cleared, so tapping the row that is already
            // checked unchecks it. With row 2 checked, tapping 2 leaves nothing checked and sets
            // -1, while tapping 4 checks only 4 and sets 4.
            val cur = isSelected[position]!!

            for (key in isSelected.keys) {

                isSelected[key] = false
            }

            isSelected[position] = !cur

            notifyDataSetChanged()

            var isresult = isSelected[position]!!
            beSelectedData = -1
            if (isresult) {
                beSelectedData = position
            }
        }

        // The checkbox state is set from the map on every bind, so a recycled row never keeps the
        // check mark of the row it showed before.
        holder.cb_item_department.isChecked = isSelected[position]!!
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
        var tv_item_departmentName: TextView = v.findViewById(R.id.tv_item_departmentName)
        var cb_item_department: CheckBox = v.findViewById(R.id.cb_item_department)
        var ar_department: AutoRelativeLayout = v.findViewById(R.id.ar_department)
    }

}
