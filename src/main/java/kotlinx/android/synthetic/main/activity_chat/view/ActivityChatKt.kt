/*
 * Finds the chat FrameLayout by id inside a given View's hierarchy.
 */
@file:JvmName("ActivityChatKt")

package kotlinx.android.synthetic.main.activity_chat.view

import android.view.View
import android.widget.FrameLayout

import com.pelnefen.android.bloodsugar.R

val View.flChatFrame
    get() = findViewById<FrameLayout>(R.id.flChatFrame)
