/*
 * Health-record detail response built from mutable, nullable fields. data holds a RecordDataBean
 * whose records list carries each entry's values, height, weight, remark, images and creation
 * time. code starts at -1 rather than null until it is set.
 */
package com.pelnefen.android.bloodsugar.bean

//健康记录详情
class RecordDataDetailEntity {
    class RecordDataBean {
        var records: List<RecordDataListBean>? = null
    }

    class RecordDataListBean {
        var recordType: String? = null
        var recordValue: String? = null
        var recordLowValue: String? = null
        var height: Float? = null
        var weight: Float? = null
        var remark: String? = null
        var imgList: List<ImageUrlBean>? = null
        var createTime: String? = null
    }

    var code: Int? = -1
    var message: String? = null
    var data: RecordDataBean? = null
}
