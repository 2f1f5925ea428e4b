/*
 * Response carrying one document URL, null when none is sent.
 */
package com.pelnefen.android.bloodsugar.bean

data class DocumentEntity(val documentUrl: String? = null)
