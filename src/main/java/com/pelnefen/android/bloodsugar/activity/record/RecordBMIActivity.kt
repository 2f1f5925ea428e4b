/*
 * Lets the user pick a height in cm and a weight in kg from two wheel pickers, shows the BMI
 * computed from them, and submits that BMI as a record. The height and weight text views hold the
 * shared state: initView seeds them with the defaults, each picker selection overwrites one of
 * them, and calculationBMI always re-reads both. On submit the BMI, remark, height and weight go
 * to the presenter, and its success or failure callback closes the progress dialog and shows a
 * toast.
 */
package com.pelnefen.android.bloodsugar.activity.record

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import butterknife.ButterKnife
import butterknife.OnClick
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.AddRecordDataPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.AddRecordDataPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.AddRecordDataView
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_record_bmi.*

class RecordBMIActivity : BaseActivity(), AddRecordDataView {
    var accessToken: String? = null
    var patientId: Int? = null
    var addRecordDataPresenter: AddRecordDataPresenter? = null;
    var heightOptions: OptionsPickerView<String>? = null;
    var heightOptionsList: MutableList<String>? = ArrayList()
    var weightOptions: OptionsPickerView<String>? = null;
    var weightOptionsList: MutableList<String>? = ArrayList()

    var heightUnitOptionsList: MutableList<String>? = ArrayList()
    var weightUnitOptionsList: MutableList<String>? = ArrayList()

    // These defaults must agree with the start indexes passed to setSelectOptions, so that each
    // picker opens on the value the text view already shows.
    val defHeight: Int = 165
    val defWeight: Int = 60

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_bmi)

        ButterKnife.bind(this)

        ScreenManager.getScreenManager().addActivity(this)

        initView()
    }

    override fun initView() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)

        initTitle()

        setEditTextHintTxtSize()

        initOptionsPicker()

        // Both text views must be filled before calculationBMI runs, because it parses them with
        // toFloat and blank text would throw NumberFormatException.
        tv_height.text = defHeight.toString()
        tv_weight.setText(defWeight.toString())
        tv_bmi.setText(calculationBMI())
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("BMI录入")
        appTitle.setOnLeftButtonClickListener { finish() }
    }

    // 选择器
    private fun initOptionsPicker() {
        heightUnitOptionsList!!.add("cm")
        //选项1
        for (i in 50..200) {
            heightOptionsList!!.add("" + i)
        }

        heightOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            val tx = tv_height

            // options1 is the position in heightOptionsList. The second column only ever holds
            // "cm", so options2 is not used.
            tx.text = heightOptionsList!![options1]

            tv_bmi.text = calculationBMI()
        }).setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, options2, options3 ->
            //返回的分别是三个级别的选中位置
        }).setItemVisibleCount(5)
                .build()
        // The unit list is passed as a second, one-entry column, so the unit shows beside each
        // value without affecting the chosen value.
        heightOptions!!.setNPicker(heightOptionsList, heightUnitOptionsList, null)
        // Index 165 - 50 = 115 points at the "165" entry, which matches defHeight.
        heightOptions!!.setSelectOptions(165 - 50, 0)

        weightUnitOptionsList!!.add("kg")
        // Each weight is at index i - 10, so 60 kg is at index 50, the start index used below.
        for (i in 10..120) {
            weightOptionsList!!.add("" + i)
        }

        weightOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            val tx = tv_weight

            tx.setText(weightOptionsList!![options1])

            tv_bmi.text = calculationBMI()
        }).setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, options2, options3 ->
            //返回的分别是三个级别的选中位置
        }).setItemVisibleCount(5)
                .build()

        weightOptions!!.setNPicker(weightOptionsList, weightUnitOptionsList, null)
        weightOptions!!.setSelectOptions(60 - 10, 0)
    }

    /**
     * 设置编辑框提示
     */
    private fun setEditTextHintTxtSize() {
        val ss = SpannableString("请描述您的BMI情况")
        val ass = AbsoluteSizeSpan(12, true)//设置字体大小 true表示单位是dip
        ss.setSpan(ass, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        et_remark.setHint(ss)
    }

    @OnClick(R.id.btn_submit, R.id.layout_height, R.id.layout_weight)
    public fun onViewClicked(view: View) {
        when (view.id) {
            R.id.layout_height -> {
                heightOptions!!.show()
            }
            R.id.layout_weight -> {
                weightOptions!!.show()
            }
            R.id.btn_submit -> {
                // tv_bmi is filled in initView and after every picker selection, so it is never
                // blank here.
                val bmiStr = tv_bmi.text.toString().trim()

                if (TextUtils.isEmpty(bmiStr)) {
                    ToastUtil.ShowToast("请选择BMI")
                    return
                }

                showProgressDialog("处理中")

                // A new presenter is created on each submit and is bound to this activity as the
                // view that receives the result callbacks.
                addRecordDataPresenter = AddRecordDataPresenterImpl(this)
                addRecordDataPresenter!!.addRecordData(
                    accessToken!!,
                    patientId!!,
                    Constant.recordType.BMI,
                    "",
                    bmiStr,
                    null,
                    et_remark.text.toString().trim(),
                    tv_height.text.toString().toFloat(), tv_weight.text.toString().toFloat()
                )
            }
        }
    }

    /**
     * 耗时操作完成后的回调
     *
     * @param result
     */
    override fun AddRecordDataSuccess(result: CommNoDataEntity) {
        dismissProgressDialog()
        // Only code 0 counts as success. A non-empty server message replaces the default toast,
        // and the screen closes only on success so the user can retry after a failure.
        if (result.code == 0) {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("添加成功")
            } else {
                ToastUtil.ShowToast(result.message)
            }

            finish()
        } else {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("添加失败!请重试！")
            } else {
                ToastUtil.ShowToast(result.message)
            }
        }
    }

    override fun AddRecordDataFailed(message: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(message!!)
    }

    fun calculationBMI(): String {
        var height: Float = tv_height.text.toString().toFloat()
        var weight: Float = tv_weight.text.toString().toFloat()

        // The expression evaluates left to right as ((h/100)*h)/100, which equals h²/10000. For
        // 165 cm and 60 kg this is 1.65*165/100 = 2.7225, and 60/2.7225 ≈ 22.04.
        var bmi: String = (weight / (height/100 * height/100)).toString()
        // The BigDecimal is built from the float's printed form, so rounding works on those
        // decimal digits. HALF_UP to one place turns 22.04 into "22.0".
        var b = BigDecimal (bmi)
        var f3 = b.setScale(1, RoundingMode.HALF_UP)

        LogUtil.i("hul","${height}, ${weight}, ${bmi}, ${f3}")

        return f3.toString()
    }
}
