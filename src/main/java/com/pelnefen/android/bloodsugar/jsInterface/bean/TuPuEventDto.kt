/*
 * Response shape whose data map is untyped and null until set.
 */
package com.pelnefen.android.bloodsugar.jsInterface.bean

/**
 * 图谱事件，data 按事件类型分组（event_cbsg、event_dl ...）
 */
class TuPuEventDto {
    var code = 0
    var message = ""
    var data: Map<String, Any>? = null
}
