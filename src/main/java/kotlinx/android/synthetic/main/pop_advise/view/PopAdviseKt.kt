/*
 * Gives any View the same five pop_advise properties, but each read calls findViewById afresh on
 * the receiver's own subtree, with no cast or helper, so views outside it yield null.
 */
package kotlinx.android.synthetic.main.pop_advise.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

public val View.parent_advise
    get() = findViewById<AutoRelativeLayout>(R.id.parent_advise)

public val View.ar_pop
    get() = findViewById<AutoRelativeLayout>(R.id.ar_pop)

public val View.iv_pop_advise
    get() = findViewById<ImageView>(R.id.iv_pop_advise)

public val View.tv_popAdvise_title
    get() = findViewById<TextView>(R.id.tv_popAdvise_title)

public val View.tv_pop_advise
    get() = findViewById<TextView>(R.id.tv_pop_advise)
