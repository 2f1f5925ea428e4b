/*
 * Exposes a list row's photo, content layout, name and time labels and agree, reject and delete
 * buttons as properties of any View.
 */
package kotlinx.android.synthetic.main.item_relative_list.view

import android.view.View

import com.pelnefen.android.bloodsugar.R

/**
 * Each getter calls findViewById on the receiver at every read and keeps nothing, so hold the
 * result in a local when it is used repeatedly.
 */
public val View.iv_photo: com.pelnefen.android.bloodsugar.view.CircleImageView
  get() = findViewById(R.id.iv_photo)

public val View.layout_content: com.zhy.autolayout.AutoRelativeLayout
  get() = findViewById(R.id.layout_content)

public val View.tv_name: android.widget.TextView
  get() = findViewById(R.id.tv_name)

public val View.tv_time: android.widget.TextView
  get() = findViewById(R.id.tv_time)

public val View.btn_agree: android.widget.Button
  get() = findViewById(R.id.btn_agree)

public val View.btn_reject: android.widget.Button
  get() = findViewById(R.id.btn_reject)

public val View.btn_del: android.widget.Button
  get() = findViewById(R.id.btn_del)
