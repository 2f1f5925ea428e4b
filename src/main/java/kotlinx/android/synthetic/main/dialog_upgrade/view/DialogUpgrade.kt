/*
 * Adds typed getters to View for the views with these R.id values; every read calls findViewById
 * on the receiver, searching its subtree afresh and yielding null if the id is absent.
 */
package kotlinx.android.synthetic.main.dialog_upgrade.view

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R

public val View.root
    get() = findViewById<RelativeLayout>(R.id.root)

public val View.txtTitle
    get() = findViewById<TextView>(R.id.txtTitle)

/**
 * Looked up as a TextView, not a Button.
 */
public val View.skipVersionBtn
    get() = findViewById<TextView>(R.id.skipVersionBtn)

public val View.txtChangelog
    get() = findViewById<TextView>(R.id.txtChangelog)

public val View.btnCancel
    get() = findViewById<Button>(R.id.btnCancel)

public val View.btnUpgrade
    get() = findViewById<Button>(R.id.btnUpgrade)
