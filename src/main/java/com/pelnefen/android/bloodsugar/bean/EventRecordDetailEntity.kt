/*
 * Holds a paged event-record reply: data wraps a list of records with total and size, and each
 * record gathers one event's date, status, value, images and low-glucose details.
 */
package com.pelnefen.android.bloodsugar.bean

class EventRecordDetailEntity {
    var message: String? = null
    var code: Int? = null
    var data: EventRecordBean? = null

    class EventRecordBean {
        var records //血糖事件列表
                : List<EventRecordListBean>? = null
        var total //总事件数量
                : Int? = null
        var size: Int? = null
    }

    class EventRecordListBean {
        var dataDate //标记日期
                : String? = null
        var imgList //事件场景图片列表
                : List<ImageUrlBean>? = null
        var bloodCbStatus //血糖参考状态，参考血糖枚举类7：正常 8：偏低 9：偏高 null全部
                : String? = null
        var bloodCbValue //血糖统计值
                : Float? = null
        var patientBloodOfflineDateData //标记时刻标识
                : Int? = null
        /**
         * Defaults to false, and the text fields below it default to empty text rather than null.
         */
        var dl //低血糖开关
                : Boolean? = false
        var dlTimeLength //低血糖持续时间
                : String? = ""
        var dlType //低血糖类别
                : String? = ""
        var qo //吃早餐
                : String? = ""
        var jclb: String? = ""
        var ysrl: String? = ""
    }
}
