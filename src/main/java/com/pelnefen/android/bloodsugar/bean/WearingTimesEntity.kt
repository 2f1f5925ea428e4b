/*
 * Wear-period list response. Each Data entry becomes one WearingTimesAdapter row.
 */
package com.pelnefen.android.bloodsugar.bean

data class WearingTimesEntity(val data: ArrayList<Data> = ArrayList())
