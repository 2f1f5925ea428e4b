/*
 * Events of the current wear, grouped into four lists by event type. data may be null, and each
 * list is empty when Data is built without arguments. The YSRLEvent items feed the diet-record
 * list adapter.
 */
package com.pelnefen.android.bloodsugar.bean

import com.pelnefen.android.bloodsugar.db.bean.CbEvent
import com.pelnefen.android.bloodsugar.db.bean.DLEvent
import com.pelnefen.android.bloodsugar.db.bean.QOEvent
import com.pelnefen.android.bloodsugar.db.bean.YSRLEvent

//本次佩戴的事件
data class PatientEventEntity(val code: Int = 0, val message: String = "", val data: Data? = null) {
    data class Data(
        val cbList: List<CbEvent> = emptyList(),
        val dlList: List<DLEvent> = emptyList(),
        val ysrlList: List<YSRLEvent> = emptyList(),
        val qoList: List<QOEvent> = emptyList()
    )
}
