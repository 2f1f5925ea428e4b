/*
 * Copies the string at the chosen wheel index into a shared Ref holder, so the caller can read the
 * latest selection after scrolling ends.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import com.contrarywind.listener.OnItemSelectedListener
import java.util.ArrayList
import kotlin.jvm.internal.Ref

//滑动监听
class PopupItemSelectedListener(private val str:Ref.ObjectRef<String>,private val options: ArrayList<String>) : OnItemSelectedListener {

    override fun onItemSelected(index: Int) {
        str.element = options[index]
    }
}
