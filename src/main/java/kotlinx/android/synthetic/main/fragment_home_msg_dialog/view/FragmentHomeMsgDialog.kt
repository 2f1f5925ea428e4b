/*
 * Gives any View typed getters for child views found by id in its subtree, covering a text block,
 * a text-and-photo block, a photo block and a close image. Each read calls findViewById again, and
 * nothing is stored between reads.
 */
package kotlinx.android.synthetic.main.fragment_home_msg_dialog.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R

/**
 * The declared type is taken on trust from the generic findViewById, so the receiver must hold
 * this id on a LinearLayout whenever the getter is read.
 */
val View.layout_txt: LinearLayout get() = findViewById(R.id.layout_txt)

val View.tv_txt_title: TextView get() = findViewById(R.id.tv_txt_title)

val View.tv_txt_content: TextView get() = findViewById(R.id.tv_txt_content)

val View.btn_txt_detail: Button get() = findViewById(R.id.btn_txt_detail)

val View.layout_txt_photo: LinearLayout get() = findViewById(R.id.layout_txt_photo)

val View.iv_txt_photo_pic: ImageView get() = findViewById(R.id.iv_txt_photo_pic)

val View.tv_txt_photo_title: TextView get() = findViewById(R.id.tv_txt_photo_title)

val View.tv_txt_photo_content: TextView get() = findViewById(R.id.tv_txt_photo_content)

val View.btn_txt_photo_detail: Button get() = findViewById(R.id.btn_txt_photo_detail)

val View.layout_photo: LinearLayout get() = findViewById(R.id.layout_photo)

val View.iv_photo_pic: ImageView get() = findViewById(R.id.iv_photo_pic)

val View.iv_close: ImageView get() = findViewById(R.id.iv_close)
