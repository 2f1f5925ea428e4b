/*
 * Extension properties that expose the daily-record layout's widgets from any View receiver. Each
 * one is resolved by findViewById on every read and cast to a nullable widget type. They come in
 * seven groups of four, one group per record kind: a label TextView, a detail AutoLinearLayout, a
 * count TextView and an add ImageView. appTitle has the same name as the property in the
 * BMI-record package, so a file importing both would need an alias.
 */
package kotlinx.android.synthetic.main.activity_record_daily.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

/**
 * Each lookup searches the receiver and its descendants. A missing id yields null, while a view of
 * another class makes the cast throw. Because results are not cached, callers that read the same
 * widget often may keep the returned reference. The add-image names are shortened differently from
 * their group names, such as iv_add_xy beside the xueya group, so search by the exact property
 * name.
 */
public val View.appTitle: AppTitle?
    get() = findViewById(R.id.appTitle) as AppTitle?
public val View.tv_jcbg_txt: TextView?
    get() = findViewById(R.id.tv_jcbg_txt) as TextView?
public val View.layout_jcbg_detail: AutoLinearLayout?
    get() = findViewById(R.id.layout_jcbg_detail) as AutoLinearLayout?
public val View.tv_jcbg_num: TextView?
    get() = findViewById(R.id.tv_jcbg_num) as TextView?
public val View.iv_add_jcbg: ImageView?
    get() = findViewById(R.id.iv_add_jcbg) as ImageView?
public val View.tv_tjbg_txt: TextView?
    get() = findViewById(R.id.tv_tjbg_txt) as TextView?
public val View.layout_tjbg_detail: AutoLinearLayout?
    get() = findViewById(R.id.layout_tjbg_detail) as AutoLinearLayout?
public val View.tv_tjbg_num: TextView?
    get() = findViewById(R.id.tv_tjbg_num) as TextView?
public val View.iv_add_tjbg: ImageView?
    get() = findViewById(R.id.iv_add_tjbg) as ImageView?
public val View.tv_xueya_txt: TextView?
    get() = findViewById(R.id.tv_xueya_txt) as TextView?
public val View.layout_xueya_detail: AutoLinearLayout?
    get() = findViewById(R.id.layout_xueya_detail) as AutoLinearLayout?
public val View.tv_xueya_num: TextView?
    get() = findViewById(R.id.tv_xueya_num) as TextView?
public val View.iv_add_xy: ImageView?
    get() = findViewById(R.id.iv_add_xy) as ImageView?
public val View.tv_xuezhi_txt: TextView?
    get() = findViewById(R.id.tv_xuezhi_txt) as TextView?
public val View.layout_xuezhi_detail: AutoLinearLayout?
    get() = findViewById(R.id.layout_xuezhi_detail) as AutoLinearLayout?
public val View.tv_xuezhi_num: TextView?
    get() = findViewById(R.id.tv_xuezhi_num) as TextView?
public val View.iv_add_xz: ImageView?
    get() = findViewById(R.id.iv_add_xz) as ImageView?
public val View.tv_bmi_txt: TextView?
    get() = findViewById(R.id.tv_bmi_txt) as TextView?
public val View.layout_bmi_detail: AutoLinearLayout?
    get() = findViewById(R.id.layout_bmi_detail) as AutoLinearLayout?
public val View.tv_bmi_num: TextView?
    get() = findViewById(R.id.tv_bmi_num) as TextView?
public val View.iv_add_bmi: ImageView?
    get() = findViewById(R.id.iv_add_bmi) as ImageView?
public val View.tv_danbai_txt: TextView?
    get() = findViewById(R.id.tv_danbai_txt) as TextView?
public val View.layout_danbai_detail: AutoLinearLayout?
    get() = findViewById(R.id.layout_danbai_detail) as AutoLinearLayout?
public val View.tv_danbai_num: TextView?
    get() = findViewById(R.id.tv_danbai_num) as TextView?
public val View.iv_add_db: ImageView?
    get() = findViewById(R.id.iv_add_db) as ImageView?
public val View.tv_niaotong_txt: TextView?
    get() = findViewById(R.id.tv_niaotong_txt) as TextView?
public val View.layout_niaotong_detail: AutoLinearLayout?
    get() = findViewById(R.id.layout_niaotong_detail) as AutoLinearLayout?
public val View.tv_niaotong_num: TextView?
    get() = findViewById(R.id.tv_niaotong_num) as TextView?
public val View.iv_add_nc: ImageView?
    get() = findViewById(R.id.iv_add_nc) as ImageView?
