/*
 * Blood-sugar page response. The Sg list is null when absent.
 */
package com.pelnefen.android.bloodsugar.bean

import com.pelnefen.android.bloodsugar.db.bean.Sg

data class PatientSgEntity(val code: Int = 0, val message: String = "", val data: List<Sg>? = null)
