/*
 * Second registration step: the user picks height and weight from a bottom popup wheel, and both
 * go on to RegistThreeActivity along with the details received from the previous screen. onCreate
 * binds the views, then initView reads name, gender, age and birth date from the launching Intent.
 * Tapping the height or weight field builds a new popup with showPopupWindow, then animates and
 * shows it. The popup's confirm button stores the chosen number and writes it with a unit into the
 * field. The next button checks the field texts with isInfoComplete before forwarding everything.
 */
package com.pelnefen.android.bloodsugar.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.adapter.ArrayWheelAdapter
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.zhy.autolayout.AutoRelativeLayout
import kotlinx.android.synthetic.main.activity_regist_two.*

class RegistTwoActivity : BaseActivity() {

    // Numeric picks as last confirmed in the popup; they stay null until then, while the visible
    // field text carries a "cm" or "kg" suffix.
    var weightNum: Int? = null
    var heightNum: Int? = null
    var gender: Int? = null
    // Both are replaced on every showPopupWindow call, and onViewClicked dereferences them with !!
    // right after that call, so they are only reliable once a popup has been built.
    var ll_popup1: LinearLayout? = null
    var pop: PopupWindow? = null
    var name: String? = null
    var age: Int? = null
    var dateOfBirth: String? = null
    var height: String? = null
    var weight: String? = null

    override fun initView() {
        //获取传过来的信息
        val intent: Intent = getIntent()
        name = intent.getStringExtra("fullName")
        // If the extras are missing, gender and age fall back to 0; the string extras may come
        // back null.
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

    @OnClick(R.id.iv_registTwo_back, R.id.et_height, R.id.et_weight, R.id.bt_registTwo_next)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_registTwo_back -> finish()
            R.id.et_height -> {

                // The order matters: showPopupWindow must run first because it assigns the
                // ll_popup1 and pop used on the next lines.
                showPopupWindow(1)
                ll_popup1!!.startAnimation(
                        AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                //设置Popupwindow显示位置（从底部弹出）
                pop!!.showAtLocation(view, Gravity.BOTTOM,0,0)
            }
            R.id.et_weight -> {
                showPopupWindow(2)
                ll_popup1!!.startAnimation(
                        AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                pop!!.showAtLocation(view, Gravity.BOTTOM,0,0)

            }
            R.id.bt_registTwo_next -> {
                // Only the field texts are validated; the extras sent below are the numbers stored
                // by the last confirmed pick.
                if (isInfoComplete()) {
                    val intent = Intent(this, RegistThreeActivity::class.java)
                    intent.putExtra("fullName", name)
                    intent.putExtra("age", age)
                    intent.putExtra("dateOfBirth", dateOfBirth)
                    intent.putExtra("gender", gender)
                    intent.putExtra("height", heightNum)
                    intent.putExtra("weight", weightNum)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * 判断信息是否填写完整
     */
    private fun isInfoComplete(): Boolean {
        // Height is checked before weight, and the first blank field shows its toast and stops the
        // check.
        height = et_height.text.toString().trim()
        weight = et_weight.text.toString().trim()
        if (height == null || height!! == "") {
            ToastUtil.ShowToast("请选择身高")
            return false
        }
        if (weight == null || weight!! == "") {
            ToastUtil.ShowToast("请选择体重")
            return false
        }
        return true
    }


    @SuppressLint("InflateParams")
    fun showPopupWindow(which: Int) {
        // The listeners capture this value. It starts at the first list entry, so confirming
        // without scrolling gives 140 cm or 20 kg.
        var selected: Int? = null

        pop = PopupWindow(this)
        //加载popupWindow的布局文件
        val contentView = layoutInflater.inflate(R.layout.pop, null)
        ll_popup1 = contentView.findViewById(R.id.ll_popup1)
        pop!!.width = LinearLayout.LayoutParams.MATCH_PARENT
        pop!!.height = LinearLayout.LayoutParams.WRAP_CONTENT
        //设置PopupWindow添加一个背景
        val dw = BitmapDrawable()
        pop!!.setBackgroundDrawable(dw)
        pop!!.isFocusable = true
        pop!!.isOutsideTouchable = true
        pop!!.contentView = contentView

        val parent = contentView.findViewById<AutoRelativeLayout>(R.id.parent1)
        val ar_cancel = contentView.findViewById<AutoRelativeLayout>(R.id.ar_cancel)
        val tv_pop_title = contentView.findViewById<TextView>(R.id.tv_pop_title)
        val ar_sure = contentView.findViewById<AutoRelativeLayout>(R.id.ar_sure)
        val wheelview = contentView.findViewById<WheelView>(R.id.wheelview)


        // A tap on the popup's root layout closes it, the same as cancel.
        parent.setOnClickListener {
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }
        ar_sure.setOnClickListener {
            /**
             * 赋值操作
             */
            if (which == 1) {
                heightNum = selected
                et_height.setText(selected.toString() + "cm")

            } else {
                weightNum = selected
                et_weight.setText(selected.toString() + "kg")
            }

            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }
        ar_cancel.setOnClickListener {
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }


        if (which == 1) {
            tv_pop_title.text = "选择身高"
        } else {
            tv_pop_title.text = "选择体重"

        }

        wheelview.setCyclic(false)// 循环

        val mOptionsItems: ArrayList<Int> = ArrayList()
        if (which == 1) {
            // Both ranges are inclusive, giving 81 height entries from 140 to 220 cm and 131
            // weight entries from 20 to 150 kg.
            for (i in 140..220) {
                mOptionsItems.add(i)
            }
        } else {
            for (i in 20..150) {
                mOptionsItems.add(i)

            }
        }
        selected = mOptionsItems[0]

        //设置适配器
        wheelview.adapter = ArrayWheelAdapter(mOptionsItems)

        //设置选中监听
        wheelview.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                // The wheel index maps straight into the list; for example, index 10 on the height
                // list gives 150.
                selected = mOptionsItems[index]
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // A popup still showing at destroy time is dismissed before the reference is dropped.
        if (pop != null) {
            if (pop!!.isShowing) {
                pop!!.dismiss()
            }
        }
        if (pop != null) pop = null
    }


    override fun onResume() {
        setShow(false)
        super.onResume();
    }

}
