/*
 * Looks up the two ClearableEditText fields and the Button by id under a given View; each read
 * repeats the findViewById search and yields null when no view has that id.
 */
@file:JvmName("ActivityChangeNameKt")

package kotlinx.android.synthetic.main.activity_change_name.view

import android.view.View
import android.widget.Button

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.ClearableEditText

val View.et_changeName
    get() = findViewById<ClearableEditText>(R.id.et_changeName)

val View.et_hbA1C
    get() = findViewById<ClearableEditText>(R.id.et_hbA1C)

val View.bt_changeName
    get() = findViewById<Button>(R.id.bt_changeName)
