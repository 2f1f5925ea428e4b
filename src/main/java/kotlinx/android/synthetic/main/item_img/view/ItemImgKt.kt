/*
 * Extension properties that find the iv_thum and iv_add ImageViews under any View by id, giving
 * null when absent.
 */
package kotlinx.android.synthetic.main.item_img.view

import android.view.View
import android.widget.ImageView
import com.pelnefen.android.bloodsugar.R

public val View.iv_thum: ImageView?
    get() = findViewById(R.id.iv_thum) as ImageView?

public val View.iv_add: ImageView?
    get() = findViewById(R.id.iv_add) as ImageView?
