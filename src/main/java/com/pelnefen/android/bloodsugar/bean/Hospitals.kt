/*
 * Hospital id, name, level and type, each with a default value.
 */
package com.pelnefen.android.bloodsugar.bean

data class Hospitals(val hospitalId: Int = 0, val hospitalName: String = "", val hospitalLevel: String = "", val hospitalType: String = "")
