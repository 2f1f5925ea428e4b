/*
 * Extension properties on View that look up the ClearableEditText ce_sgValue and the Button
 * bt_sgValue_preservation by id on each read.
 */
package kotlinx.android.synthetic.main.activity_sg_value_settting.view

import android.view.View
import android.widget.Button
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.ClearableEditText

public inline val View.ce_sgValue
    get() = findViewById<ClearableEditText>(R.id.ce_sgValue)

public inline val View.bt_sgValue_preservation
    get() = findViewById<Button>(R.id.bt_sgValue_preservation)
