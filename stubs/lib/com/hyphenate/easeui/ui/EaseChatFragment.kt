// Stand-in for the EaseUI chat UI module (chat service that can't be had here): an empty chat pane titled with the peer's name.
package com.hyphenate.easeui.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class EaseChatFragment(private val parent: IParentActivity) : Fragment() {
    /** What the chat pane asks of the activity that hosts it. */
    interface IParentActivity {
        fun requestPermission(permissionList: Array<String>?, reqCode: Int): Boolean
        fun onMessageReceive(msgCnt: Int)
        fun onReqCloseWindow()
        fun onMessageSentOk()
        fun onViewCreated()
        fun onDisconnected(errmsg: String?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            text = arguments?.getString("displayName")
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parent.onViewCreated()
    }

    // No chat to send a picture to.
    fun selectPicFromCamera() {}

    fun selectPicFromLocal() {}
}
