/*
 * Offers the same five warning-record views as View extension properties, for a row that has no
 * Activity or Fragment; each read calls findViewById on the receiver afresh.
 */
package kotlinx.android.synthetic.main.item_waringrecords.view

import android.view.View

import com.pelnefen.android.bloodsugar.R

public val View.iv_warn_hl: android.widget.ImageView
  get() = findViewById(R.id.iv_warn_hl)

public val View.tv_warn_message: android.widget.TextView
  get() = findViewById(R.id.tv_warn_message)

public val View.tv_warn_sgValue: android.widget.TextView
  get() = findViewById(R.id.tv_warn_sgValue)

public val View.tv_warn_hms: android.widget.TextView
  get() = findViewById(R.id.tv_warn_hms)

public val View.tv_warn_ymd: android.widget.TextView
  get() = findViewById(R.id.tv_warn_ymd)
