/*
 * Gives any View typed getters for the activity_regist_three ids. Each read calls findViewById on
 * the receiver again, without going through AndroidExtensionsBase, and yields null if the subtree
 * lacks the id.
 */
package kotlinx.android.synthetic.main.activity_regist_three.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R

public val View.iv_registThree_back
    get() = findViewById<ImageView>(R.id.iv_registThree_back)

public val View.tv_registThree_title
    get() = findViewById<TextView>(R.id.tv_registThree_title)

public val View.tv_registThree_title2
    get() = findViewById<TextView>(R.id.tv_registThree_title2)

public val View.lv_registThree
    get() = findViewById<ListView>(R.id.lv_registThree)

public val View.bt_registThree_next
    get() = findViewById<Button>(R.id.bt_registThree_next)
