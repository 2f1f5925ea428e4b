/*
 * Reads appTitle, tvWear and lv_sg from the activity_sg_db_activity layout through an Activity or
 * Fragment. Every public getter casts its receiver to AndroidExtensionsBase and passes that same
 * receiver to findViewByIdCached. As a result, only hosts that implement that type can use these
 * properties, and any other host fails with ClassCastException at the cast.
 */
package kotlinx.android.synthetic.main.activity_sg_db_activity

import android.app.Activity
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle

private val AndroidExtensionsBase.appTitle: AppTitle
	get() = findViewByIdCached(this, R.id.appTitle)

public val Activity.appTitle: AppTitle
	inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.appTitle)

public val Fragment.appTitle: AppTitle
	inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.appTitle)

private val AndroidExtensionsBase.tvWear: TextView
	get() = findViewByIdCached(this, R.id.tvWear)

/**
 * The Activity and Fragment getters use the same id, so each one resolves tvWear within its own
 * host.
 */
public val Activity.tvWear: TextView
	inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvWear)

public val Fragment.tvWear: TextView
	inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvWear)

private val AndroidExtensionsBase.lv_sg: ListView
	get() = findViewByIdCached(this, R.id.lv_sg)

public val Activity.lv_sg: ListView
	inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.lv_sg)

public val Fragment.lv_sg: ListView
	inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.lv_sg)
