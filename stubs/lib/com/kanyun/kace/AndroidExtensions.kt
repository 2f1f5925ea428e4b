// Stand-in for the kace synthetic-view runtime: findViewById lookups cached per owner.
package com.kanyun.kace

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

interface AndroidExtensionsBase {
    fun <T : View?> findViewByIdCached(owner: AndroidExtensionsBase, id: Int): T
}

interface AndroidExtensions : AndroidExtensionsBase

/** One per owner; the cache is dropped when the owner's root view changes (a fragment's view recreated). */
class AndroidExtensionsImpl : AndroidExtensions {
    private val cache = HashMap<Int, View>()
    private var root: View? = null

    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewByIdCached(owner: AndroidExtensionsBase, id: Int): T {
        val current = when (owner) {
            is Activity -> owner.window?.decorView
            is Fragment -> owner.view
            else -> null
        }
        if (current !== root) {
            cache.clear()
            root = current
        }
        return current?.let { v -> cache[id] ?: v.findViewById<View>(id)?.also { cache[id] = it } } as T
    }
}
