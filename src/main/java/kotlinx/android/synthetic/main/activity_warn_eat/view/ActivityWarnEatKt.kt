/*
 * Extension properties on any View that find the warn-eat layout's title, its morning, noon and
 * night rows and the text view in each row by resource id, searching under that view; every read
 * calls findViewById again and gives null when no view has the id.
 */
package kotlinx.android.synthetic.main.activity_warn_eat.view

import android.view.View
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

public val View.appTitle: AppTitle?
  get() = findViewById<AppTitle>(R.id.appTitle)

public val View.layout_morning: AutoLinearLayout?
  get() = findViewById<AutoLinearLayout>(R.id.layout_morning)

public val View.tv_morning: TextView?
  get() = findViewById<TextView>(R.id.tv_morning)

public val View.layout_noon: AutoLinearLayout?
  get() = findViewById<AutoLinearLayout>(R.id.layout_noon)

public val View.tv_noon: TextView?
  get() = findViewById<TextView>(R.id.tv_noon)

public val View.layout_night: AutoLinearLayout?
  get() = findViewById<AutoLinearLayout>(R.id.layout_night)

public val View.tv_night: TextView?
  get() = findViewById<TextView>(R.id.tv_night)
