/*
 * Response shape with code, message and a nested data holder whose list of Sg records is null
 * until assigned.
 */
package com.pelnefen.android.bloodsugar.jsInterface.bean

import com.pelnefen.android.bloodsugar.db.bean.Sg

/**
 * 本地历史血糖分页列表
 */
class LocalSgListDto {
    var code = 0
    var message = ""
    var data = Data()

    class Data {
        var records: List<Sg>? = null
    }
}
