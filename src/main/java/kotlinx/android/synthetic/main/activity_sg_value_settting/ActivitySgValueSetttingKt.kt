/*
 * Reads the ce_sgValue input field and the bt_sgValue_preservation button from an Activity or
 * Fragment showing the activity_sg_value_settting layout. Each public getter casts its receiver to
 * AndroidExtensionsBase and asks findViewByIdCached for the id, so the host must implement that
 * type. Because the getters are inline, their bodies are copied into each caller, and the cast
 * runs at the place where the property is read.
 */
package kotlinx.android.synthetic.main.activity_sg_value_settting

import android.app.Activity
import android.widget.Button
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.ClearableEditText

private val AndroidExtensionsBase.ce_sgValue: ClearableEditText
	get() = findViewByIdCached(this, R.id.ce_sgValue)

public val Activity.ce_sgValue: ClearableEditText
	inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ce_sgValue)

public val Fragment.ce_sgValue: ClearableEditText
	inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ce_sgValue)

private val AndroidExtensionsBase.bt_sgValue_preservation: Button
	get() = findViewByIdCached(this, R.id.bt_sgValue_preservation)

public val Activity.bt_sgValue_preservation: Button
	inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.bt_sgValue_preservation)

public val Fragment.bt_sgValue_preservation: Button
	inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.bt_sgValue_preservation)
