/*
 * Popup message content that can be placed in an Intent or Bundle as a Parcelable. writeToParcel
 * and the Parcel constructor must keep the same field order: four strings, an int, a string, an
 * int, then two strings. If the order differs, every later field reads shifted.
 */
package com.pelnefen.android.bloodsugar.bean

import android.os.Parcel
import android.os.Parcelable

//首页弹窗内容；jumpType 2 H5，3 小程序
data class UserPopupMessageItemEntity(
    val messageTitle: String? = null,
    val messageContent: String? = null,
    val messagePic: String? = null,
    val buttonName: String? = null,
    val jumpType: Int = 0,
    val jumpUrl: String? = null,
    val isShare: Int = 0,
    val minId: String = "",
    val pageMark: String? = null
) : Parcelable {
    /**
     * minId is non-null, so a null string read back becomes an empty one.
     */
    constructor(p: Parcel) : this(p.readString(), p.readString(), p.readString(), p.readString(), p.readInt(),
        p.readString(), p.readInt(), p.readString() ?: "", p.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageTitle); dest.writeString(messageContent); dest.writeString(messagePic)
        dest.writeString(buttonName); dest.writeInt(jumpType); dest.writeString(jumpUrl)
        dest.writeInt(isShare); dest.writeString(minId); dest.writeString(pageMark)
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR so the companion compiles to the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<UserPopupMessageItemEntity> {
        override fun createFromParcel(p: Parcel) = UserPopupMessageItemEntity(p)
        override fun newArray(size: Int) = arrayOfNulls<UserPopupMessageItemEntity>(size)
    }
}
