/*
 * Models a response envelope whose Data pairs a Wear record with an Sg record and a remaining
 * count that defaults to zero.
 */
package com.pelnefen.android.bloodsugar.jsInterface.bean

import com.pelnefen.android.bloodsugar.db.bean.Sg
import com.pelnefen.android.bloodsugar.db.bean.Wear

class GetLastWearingSgEntity {
    var code = 0
    var message = ""
    var data: Data? = null

    class Data {
        var wearingData: Wear? = null
        var sgData: Sg? = null
        var remainingCount: Long = 0
    }
}
