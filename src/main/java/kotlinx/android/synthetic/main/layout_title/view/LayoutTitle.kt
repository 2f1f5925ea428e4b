/*
 * Extension properties on View that look up the title bar's LinearLayout and TextViews by id,
 * calling findViewById afresh on every read without keeping any result.
 */
package kotlinx.android.synthetic.main.layout_title.view

import android.view.View
import com.pelnefen.android.bloodsugar.R

public val View.ll_home
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_home)

public val View.title_left
    get() = findViewById<android.widget.TextView>(R.id.title_left)

public val View.title_center
    get() = findViewById<android.widget.TextView>(R.id.title_center)

public val View.title_inter
    get() = findViewById<android.widget.TextView>(R.id.title_inter)

public val View.title_right
    get() = findViewById<android.widget.TextView>(R.id.title_right)
