/*
 * Adapter for health record details: each row shows the creation time, photos via showPhotos, a
 * value area chosen by record type and an optional remark. Report types and blood fat hide the
 * value area. BMI shows its value with height and weight. Blood pressure shows the high and low
 * values with mmHg. For other types both value fields are set to recordValue.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.RecordDataDetailEntity
import com.pelnefen.android.bloodsugar.utils.Constant
import java.util.ArrayList

/**
 * 健康记录详情列表：报告类显示图片，血压显示高压/低压，BMI 显示身高体重，其它显示数值和单位
 */
class RecordDetailListAdapter(var list: ArrayList<RecordDataDetailEntity.RecordDataListBean>, var ctx: Context) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Unlike the other adapters here, rows are recycled without a holder, so every bind
        // repeats the findViewById lookups.
        val view = convertView ?: View.inflate(ctx, R.layout.item_record_detail, null)
        val bean = list[position]
        // Takes the first 16 characters and replaces T with a space, so a yyyy-MM-ddTHH:mm:ss
        // value shows as yyyy-MM-dd HH:mm; a null createTime stays null.
        view.findViewById<TextView>(R.id.tv_date).text = bean.createTime?.take(16)?.replace("T", " ")
        showPhotos(view.findViewById(R.id.layout_photo), bean.imgList?.map { it.imgUrl })
        val type = bean.recordType
        val isBmi = type == Constant.recordType.BMI
        val isBp = type == Constant.recordType.BLOOD_PRESSURE
        // Every visibility is set on each bind, in both cases, so a recycled row never keeps the
        // layout of the previous row's type.
        view.findViewById<View>(R.id.layout_value_area).visibility = if (type == Constant.recordType.TESTS_REPORT
            || type == Constant.recordType.HEALTH_CHECKS_REPORT || type == Constant.recordType.BLOOD_FAT) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.layout_bmi_value).visibility = if (isBmi) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.layout_value).visibility = if (isBmi) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.layout_value_l).visibility = if (isBp) View.VISIBLE else View.GONE
        if (isBmi) {
            view.findViewById<TextView>(R.id.tv_bmi).text = bean.recordValue
            view.findViewById<TextView>(R.id.tv_bmi_content).text = "身高${bean.height}cm  体重${bean.weight}kg"
        } else {
            // 血压：左高压，右低压
            view.findViewById<TextView>(R.id.tv_value_l).text = bean.recordValue
            view.findViewById<TextView>(R.id.tv_value_r).text = if (isBp) bean.recordLowValue else bean.recordValue
            // Only blood pressure and microalbuminuria get a unit; for any other type the unit
            // text is cleared.
            view.findViewById<TextView>(R.id.tv_unit).text = when (type) {
                Constant.recordType.BLOOD_PRESSURE -> "mmHg"
                Constant.recordType.MICROALBUMINURIA -> "mg/L"
                else -> ""
            }
        }
        val tvRemark = view.findViewById<TextView>(R.id.tv_remark)
        tvRemark.text = bean.remark
        tvRemark.visibility = if (bean.remark.isNullOrEmpty()) View.GONE else View.VISIBLE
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
}
