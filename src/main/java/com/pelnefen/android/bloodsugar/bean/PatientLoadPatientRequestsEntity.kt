/*
 * Patient-request list response. data defaults to an empty ArrayList.
 */
package com.pelnefen.android.bloodsugar.bean

data class PatientLoadPatientRequestsEntity(val data: ArrayList<Data4> = ArrayList())
