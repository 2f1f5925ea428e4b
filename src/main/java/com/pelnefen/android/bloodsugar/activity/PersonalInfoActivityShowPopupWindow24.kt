package com.pelnefen.android.bloodsugar.activity

import com.contrarywind.listener.OnItemSelectedListener
import kotlin.jvm.internal.Ref

// Stores the selected option text into the shared reference
class PersonalInfoActivityShowPopupWindow24 internal constructor(private val str: Ref.ObjectRef<String?>, private val mOptionsItems: ArrayList<String>) : OnItemSelectedListener {
    /**
     * The index must lie within mOptionsItems, or an IndexOutOfBoundsException is thrown.
     */
    override fun onItemSelected(index: Int) {
        str.element = mOptionsItems[index]
    }
}
