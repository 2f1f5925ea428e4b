/*
 * Resolves the photo-test screen's image list for an Activity, as a property, or for a Fragment,
 * as a function, both through AndroidExtensionsBase.findViewByIdCached.
 */
package kotlinx.android.synthetic.main.activity_test_select_photo

import android.app.Activity
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

private fun AndroidExtensionsBase.getRv_images(): androidx.recyclerview.widget.RecyclerView {
   return this.findViewByIdCached(this, R.id.rv_images) as androidx.recyclerview.widget.RecyclerView
}

/**
 * Call sites on an Activity write rv_images, not getRv_images(); the AndroidExtensionsBase cast
 * still throws ClassCastException for hosts without it.
 */
public val Activity.rv_images: androidx.recyclerview.widget.RecyclerView get() {
   return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_images) as androidx.recyclerview.widget.RecyclerView
}

public fun Fragment.getRv_images(): androidx.recyclerview.widget.RecyclerView {
   return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_images) as androidx.recyclerview.widget.RecyclerView
}
