/*
 * Exposes the guide ViewPager on Activity and Fragment through findViewByIdCached. The receiver
 * must implement AndroidExtensionsBase, as for the other receiver-based properties.
 */
package kotlinx.android.synthetic.main.activity_guide

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getGuidePages() =
  findViewByIdCached<ViewPager>(this, R.id.guidePages)

public val Activity.guidePages
  get() = (this as AndroidExtensionsBase).getGuidePages()

public val Fragment.guidePages
  get() = (this as AndroidExtensionsBase).getGuidePages()
