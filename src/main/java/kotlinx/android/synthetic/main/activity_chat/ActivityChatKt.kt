/*
 * Exposes the chat FrameLayout container on an Activity or Fragment.
 */
@file:JvmName("ActivityChatKt")

package kotlinx.android.synthetic.main.activity_chat

import android.app.Activity
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

/**
 * Because it is private and inline, this getter is copied into the two public wrappers below and
 * can be reached only through them.
 */
private inline val AndroidExtensionsBase.flChatFrame
    get() = findViewByIdCached<FrameLayout>(this, R.id.flChatFrame)

val Activity.flChatFrame
    get() = (this as AndroidExtensionsBase).flChatFrame

val Fragment.flChatFrame
    get() = (this as AndroidExtensionsBase).flChatFrame
