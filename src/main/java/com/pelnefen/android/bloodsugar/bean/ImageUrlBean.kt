/*
 * One image URL, carried in event and health-record request bodies.
 */
package com.pelnefen.android.bloodsugar.bean

data class ImageUrlBean(var imgUrl: String)
