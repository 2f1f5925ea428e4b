/*
 * Guarded-patients list response. data defaults to an empty ArrayList.
 */
package com.pelnefen.android.bloodsugar.bean

data class GuardianLoadPatientEntity(val data: ArrayList<Data3> = ArrayList())
