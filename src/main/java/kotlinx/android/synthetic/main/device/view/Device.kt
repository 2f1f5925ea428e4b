/*
 * Gives any View typed lookups of the scan row's children by resource id; each read calls
 * findViewById again, searching this view and its descendants.
 */
package kotlinx.android.synthetic.main.device.view

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout

/**
 * The result may be null when no descendant carries this id, so callers should check it before
 * use.
 */
public val View.ar_scan get() = findViewById<AutoLinearLayout>(R.id.ar_scan)

public val View.cb_scan get() = findViewById<CheckBox>(R.id.cb_scan)

public val View.tv_scan_name get() = findViewById<TextView>(R.id.tv_scan_name)

public val View.tv_scan_mac get() = findViewById<TextView>(R.id.tv_scan_mac)
