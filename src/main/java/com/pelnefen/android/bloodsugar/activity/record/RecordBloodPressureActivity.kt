/*
 * Records a blood pressure reading by letting the user pick a high and a low value from scroll
 * pickers and then submitting both as a blood pressure record. onCreate binds the views and calls
 * initView, which loads the access token and patient id from shared preferences, builds both
 * pickers and shows a default of 140/80. Tapping a row opens its picker, and a confirmed choice
 * writes the value into the matching text view. Submit checks both texts, shows a progress dialog
 * and hands the values to a presenter, which reports back through AddRecordDataSuccess or
 * AddRecordDataFailed; both close the dialog.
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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.AddRecordDataPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.AddRecordDataPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.AddRecordDataView
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_record_blood_pressure.*

/**
 * 记录血压
 *
 * */

class RecordBloodPressureActivity : BaseActivity(), AddRecordDataView {
    // Filled in by initView and read with !! on submit, so initView must run before any submit
    // click.
    var accessToken: String? = null
    var patientId: Int? = null
    // Replaced with a new presenter on every submit click.
    var addRecordDataPresenter: AddRecordDataPresenter? = null

    var highOptions: OptionsPickerView<String>? = null               //高压弹出UI
    var lowOptions: OptionsPickerView<String>? = null                //低压弹出UI
    // Backs the high picker's first column, so a picker index maps straight to its value string.
    var highValueOptionsList: MutableList<String>? = ArrayList()     //高压值范围
    // Holds the single entry "mmHg" and is shared as the second column of both pickers.
    var unitOptionsList: MutableList<String>? = ArrayList()          //单位
    var lowValueOptionsList: MutableList<String>? = ArrayList()      //低压值范围

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_blood_pressure)
        ButterKnife.bind(this)
        ScreenManager.getScreenManager().addActivity(this)
        initView()
    }

    override fun initView() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        // The preference lookup is given 0 as its default.
        patientId = SharePreferUtil.getInt("patientId", 0)
        initTitle()
        setEditTextHintTxtSize()
        // Builds highOptions and lowOptions, which the click handler dereferences with !!, so this
        // must run before any row is tapped.
        initOptionsPicker()
        // These defaults match the pickers' preselected entries, so the first picker opening
        // agrees with the text shown.
        tv_high.text = "140"
        tv_low.setText("80")
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("血压录入")
        appTitle.setOnLeftButtonClickListener { this@RecordBloodPressureActivity.finish() }
    }

    /**
     * 设置EditText提示字体大小
     */
    private fun setEditTextHintTxtSize() {
        val ss = SpannableString("请描述您的血压情况")
        val ass = AbsoluteSizeSpan(12, true)
        // Size 12 with dip=true scales the hint by screen density, and the span covers the whole
        // string.
        ss.setSpan(ass, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        et_remark.hint = ss
    }

    @OnClick(R.id.layout_high, R.id.layout_low, R.id.btn_submit)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.layout_high -> {           //选择高压
                highOptions!!.show()
            }
            R.id.layout_low -> {            //选择低压
                lowOptions!!.show()
            }
            R.id.btn_submit -> {            //确定
                // The picker-set texts are read back here, so the values submitted are whatever
                // the pickers last wrote.
                val tv_height_str = tv_high.text.toString().trim()
                val tv_low_str = tv_low.text.toString().trim()

                if (TextUtils.isEmpty(tv_height_str)) {
                    ToastUtil.ShowToast("请选择高压")
                    return
                }
                if (TextUtils.isEmpty(tv_low_str)) {
                    ToastUtil.ShowToast("请选择低压")
                    return
                }

                // The dialog stays up until one of the two presenter callbacks dismisses it.
                showProgressDialog("处理中")

                //添加记录数据
                addRecordDataPresenter = AddRecordDataPresenterImpl(this)
                // The low reading is passed before the high reading, with the record type marking
                // this as blood pressure.
                addRecordDataPresenter!!.addRecordData(accessToken!!, patientId!!,
                        Constant.recordType.BLOOD_PRESSURE, tv_low_str, tv_height_str,
                        null,
                        et_remark.text.toString().trim(), null, null)
            }
        }
    }

    /**
     * 初始化弹出数据
     */
    private fun initOptionsPicker() {
        // Each call appends to the lists, so this method must run only once or the pickers would
        // show duplicates.
        unitOptionsList!!.add("mmHg")

        //高压值选项
        for (i in 50..250) {
            // Values 50 to 250 give 201 entries, so index 0 is "50" and "140" sits at index 90.
            highValueOptionsList!!.add(i.toString() + "")
        }

        //根据监听回调的 监听接口  获取数据更新UI
        highOptions = OptionsPickerBuilder(this,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    tv_high.text = highValueOptionsList!![options1]
                }).setOptionsSelectChangeListener { options1, option2, options3 ->

                }
                .setItemVisibleCount(5)
                .build()

        //设置数据信息
        highOptions!!.setNPicker(highValueOptionsList, unitOptionsList, null)

        //弹出时显示的数据   默认选中140，与初始显示值一致
        highOptions!!.setSelectOptions(highValueOptionsList!!.indexOf("140"), 0)


        //低压值选项
        for (i in 30..180) {
            // Values 30 to 180 give 151 entries, so "80" sits at index 50.
            lowValueOptionsList!!.add(i.toString() + "")
        }

        //根据监听回调的 监听接口  获取数据更新UI
        lowOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            tv_low.setText(lowValueOptionsList!![options1])
        }).setOptionsSelectChangeListener { options1, option2, options3 ->

        }
                .setItemVisibleCount(5)
                .build()

        //设置数据信息
        lowOptions!!.setNPicker(lowValueOptionsList, unitOptionsList, null)

        //弹出时显示的数据   默认选中80，与初始显示值一致
        lowOptions!!.setSelectOptions(lowValueOptionsList!!.indexOf("80"), 0)
    }


    /**
     * 添加记录数据返回结果
     */
    override fun AddRecordDataSuccess(result: CommNoDataEntity) {
        dismissProgressDialog()
        // A code of 0 counts as success, and the server message is preferred over the built-in
        // text when one is present.
        if (result.code == 0) {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("添加成功")
            } else {
                ToastUtil.ShowToast(result.message)
            }
            //添加成功后关闭该页面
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
        // A failed request also closes the dialog first, so the screen is usable again once the
        // message is shown.
        ToastUtil.ShowToast(message!!)
    }

}
