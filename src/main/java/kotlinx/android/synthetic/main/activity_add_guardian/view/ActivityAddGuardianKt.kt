/*
 * Reads the guardian-number input and add button from any View by id, repeating the search on each
 * read and returning null when the id is absent.
 */
package kotlinx.android.synthetic.main.activity_add_guardian.view

import android.view.View
import android.widget.Button

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.ClearableEditText

public val View.ce_guardianNum
    get() = findViewById<ClearableEditText>(R.id.ce_guardianNum)

public val View.bt_guardianNum_add
    get() = findViewById<Button>(R.id.bt_guardianNum_add)
