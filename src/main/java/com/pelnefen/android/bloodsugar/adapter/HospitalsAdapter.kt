/*
 * Supplies hospital rows to a list widget: getView inflates the row layout only when no recycled
 * row is given, caches its three TextViews in a ViewHolder stored in the row's tag, and on reuse
 * takes the holder back out of the tag before filling it from the hospital at that position.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.Hospitals
import java.util.ArrayList

class HospitalsAdapter(var list:ArrayList<Hospitals>,var ctx:Context) :BaseAdapter(){
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var v:View
        var holder:ViewHolder
        // A recycled row already carries its holder in tag, so only a null convertView pays for
        // inflation and findViewById lookups.
        if (convertView == null){
            v = View.inflate(ctx, R.layout.item_bindhospital,null)
            holder = ViewHolder(v)
            v.tag = holder
        }else{
            v = convertView
            holder = v.tag as ViewHolder
        }

        holder.tv_item_hospitalName.text = list[position].hospitalName
        holder.tv_item_hospitalLevel.text = list[position].hospitalLevel
        holder.tv_item_hospitalAddress.text = list[position].hospitalType

        return v
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getCount(): Int {
       return list.size
    }

    /**
     * Ids are just positions, so an item's id changes when the list is reordered or shrunk.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    class ViewHolder (var v:View){
        var tv_item_hospitalName:TextView = v.findViewById(R.id.tv_item_hospitalName)
        var tv_item_hospitalLevel:TextView = v.findViewById(R.id.tv_item_hospitalLevel)
        var tv_item_hospitalAddress:TextView = v.findViewById(R.id.tv_item_hospitalAddress)
    }
}
