/*
 * Wraps one nullable TuPuSgDto chart payload together with a code and message.
 */
package com.pelnefen.android.bloodsugar.jsInterface.bean

class NowTuPuDto {
    var code = 0
    var message = ""
    var data:TuPuSgDto?=null
}
