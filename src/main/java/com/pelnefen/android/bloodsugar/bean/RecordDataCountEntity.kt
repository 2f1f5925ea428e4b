/*
 * Holds a code, message and list of per-record-type counts; both numeric fields start at -1, not
 * null.
 */
package com.pelnefen.android.bloodsugar.bean

import java.util.ArrayList

/**
 * @description 首页记录主菜单实体类
 */
class RecordDataCountEntity {
    class RecordDataCountBean {
        var recordType: String? = null
        var count: Int? = -1
    }

    var code: Int? = -1
    var message: String? = null
    var data: ArrayList<RecordDataCountBean>? = null
}
