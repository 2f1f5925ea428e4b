/*
 * API response holding a code and a list of adverts that defaults to empty.
 */
package com.pelnefen.android.bloodsugar.bean

data class AdListEntity(val code: Int = 0, val data: List<AdEntity> = emptyList())
