/*
 * Gives any View typed properties for the same six ids. Each one calls View.findViewById directly,
 * which searches that view and its descendants again on every access. Nothing is cached here, and
 * no AndroidExtensionsBase cast is needed.
 */
package kotlinx.android.synthetic.main.activity_record_blood_fat.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.ForbidEmojiEditText

public val View.appTitle: AppTitle
    get() = findViewById(R.id.appTitle)

public val View.tv_add_txt: TextView
    get() = findViewById(R.id.tv_add_txt)

public val View.rv_images: RecyclerView
    get() = findViewById(R.id.rv_images)

public val View.tv_remark_txt: TextView
    get() = findViewById(R.id.tv_remark_txt)

public val View.et_remark: ForbidEmojiEditText
    get() = findViewById(R.id.et_remark)

public val View.btn_submit: Button
    get() = findViewById(R.id.btn_submit)
