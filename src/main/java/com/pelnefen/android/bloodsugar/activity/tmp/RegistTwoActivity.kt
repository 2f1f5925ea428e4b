/*
 * Second registration step, where the user picks height and weight from a bottom wheel popup and
 * both are forwarded with the earlier step's data to RegistThreeActivity. initView copies name,
 * gender, age and birth date from the launching intent. Tapping a height or weight field builds a
 * fresh popup through showPopupWindow, fades in its panel and shows it at the bottom of the
 * screen. Confirming in the popup stores the raw number in heightNum or weightNum and writes it
 * with a unit suffix into the field. The next button checks that both fields have text before
 * starting the next screen.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.adapter.ArrayWheelAdapter
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.zhy.autolayout.AutoRelativeLayout

class RegistTwoActivity : BaseActivity() {
    var name: String? = null
    var gender: Int? = null
    var age: Int? = null
    var height: String? = null
    var weight: String? = null
    /**
     * heightNum and weightNum hold the picked numbers that are sent onward, while height and
     * weight hold only the field text used by the emptiness check.
     */
    var heightNum: Int? = null
    var weightNum: Int? = null
    var dateOfBirth: String? = null
    /**
     * Both are replaced on every showPopupWindow call, so they always refer to the most recently
     * built popup.
     */
    var ll_popup1: LinearLayout? = null
    var pop: PopupWindow? = null

    override fun initView() {
        val intent = intent
        name = intent.getStringExtra("fullName")
        // Missing extras fall back to 0 for gender and age.
        gender = intent.getIntExtra("gender", 0)
        age = intent.getIntExtra("age", 0)
        dateOfBirth = intent.getStringExtra("dateOfBirth")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_regist_two)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()
    }

    /**
     * ButterKnife routes clicks on these four views here once bind has run in onCreate.
     */
    @OnClick(R.id.bt_registTwo_next, R.id.iv_registTwo_back, R.id.et_height, R.id.et_weight)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.bt_registTwo_next -> if (isInfoComplete()) {
                val intent = Intent(this, RegistThreeActivity::class.java)
                intent.putExtra("fullName", name)
                intent.putExtra("age", age)
                intent.putExtra("dateOfBirth", dateOfBirth)
                intent.putExtra("gender", gender)
                intent.putExtra("height", heightNum)
                intent.putExtra("weight", weightNum)
                startActivity(intent)
            }
            R.id.iv_registTwo_back ->
                finish()
            R.id.et_height -> {
                showPopupWindow(1)
                // showPopupWindow must run first, because it creates the ll_popup1 and pop that
                // these two lines use.
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.et_weight -> {
                showPopupWindow(2)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            else -> {
            }
        }
    }

    private fun isInfoComplete(): Boolean {
        // The fields are only filled by the popup's confirm button, so empty text means nothing
        // was confirmed yet, while text such as "170cm" passes.
        height = findViewById<EditText>(R.id.et_height).text.toString().trim()
        weight = findViewById<EditText>(R.id.et_weight).text.toString().trim()
        if (height == null || height == "") {
            ToastUtil.ShowToast("\u8bf7\u9009\u62e9\u8eab\u9ad8")
            return false
        }
        if (weight == null || weight == "") {
            ToastUtil.ShowToast("\u8bf7\u9009\u62e9\u4f53\u91cd")
            return false
        }
        return true
    }

    fun showPopupWindow(which: Int) {
        // Captured by the wheel listener and the confirm listener, so it carries the current wheel
        // value until confirm reads it.
        var selected : Int = 0
        pop = PopupWindow(this)
        val view = layoutInflater.inflate(R.layout.pop, null)
        ll_popup1 = view.findViewById<View>(R.id.ll_popup1) as LinearLayout?
        pop!!.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        pop!!.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        pop!!.setBackgroundDrawable(BitmapDrawable())
        // Focusable plus outside-touchable with a background set lets a tap outside the popup
        // close it.
        pop!!.setFocusable(true)
        pop!!.setOutsideTouchable(true)
        pop!!.setContentView(view)
        val parent1 = view.findViewById<View>(R.id.parent1) as AutoRelativeLayout
        val ar_cancel = view.findViewById<View>(R.id.ar_cancel) as AutoRelativeLayout
        val tv_pop_title = view.findViewById<View>(R.id.tv_pop_title) as TextView
        val ar_sure = view.findViewById<View>(R.id.ar_sure) as AutoRelativeLayout
        val wv_common = view.findViewById<View>(R.id.wheelview) as WheelView

        // 点击其他 取消
        parent1.setOnClickListener {
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }

        // 确定
        ar_sure.setOnClickListener {
            // A which of 1 means height, and any other value is treated as weight. For example,
            // confirming 170 sets heightNum to 170 and the field to "170cm".
            if (which == 1) {
                heightNum = selected
                findViewById<EditText>(R.id.et_height).setText(selected.toString() + "cm")
            } else {
                weightNum = selected
                findViewById<EditText>(R.id.et_weight).setText(selected.toString() + "kg")
            }
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }

        // 取消
        ar_cancel.setOnClickListener {
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }

        // 设置标题
        if (which == 1) {
            tv_pop_title.text = "\u9009\u62e9\u8eab\u9ad8"
        } else {
            tv_pop_title.text = "\u9009\u62e9\u4f53\u91cd"
        }
        // 是否循环
        wv_common.setCyclic(false)
        val list: MutableList<Int> = ArrayList()
        if (which == 1) {
            // Height offers 81 entries (140 to 220) and weight offers 131 entries (20 to 150), so
            // index 0 is 140 or 20.
            for (i in 140..220) {
                list.add(i)
            }
        } else {
            for (i in 20..150) {
                list.add(i)
            }
        }
        wv_common.setAdapter(ArrayWheelAdapter(list))
        // Starting at the first list entry means confirming before any scroll yields 140 cm or 20
        // kg.
        selected = list[0]
        wv_common.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                // The wheel index maps back into the list; for example, index 30 on the height
                // list gives 170.
                selected = list[index]

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // A popup still on screen is dismissed before the activity goes away, so its window is not
        // left attached.
        if (pop != null) {
            if (pop!!.isShowing) {
                pop!!.dismiss()
            }
        }
        if (pop != null) {
            pop = null
        }
    }

    override fun onResume() {
        setShow(false)
        super.onResume()
    }
}
