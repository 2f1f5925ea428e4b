/*
 * Lets the patient record a urine ketone level: a one-column picker offers "0+" to "6+", the
 * chosen value is shown in tv_urine, and the submit button sends it with the remark through
 * AddRecordDataPresenterImpl. initView loads the token and patient id and builds the picker before
 * any click can arrive. A progress dialog opens before the request and both presenter callbacks
 * close it; only a result with code 0 finishes the screen.
 */
package com.pelnefen.android.bloodsugar.activity.record

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View

import butterknife.ButterKnife
import butterknife.OnClick

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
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

import kotlinx.android.synthetic.main.activity_record_urine.*

class RecordUrineActivity : BaseActivity()  ,AddRecordDataView{

    var accessToken: String? = null
    var patientId: Int? = null
    var options: OptionsPickerView<String>? = null

    // Holds the picker labels; the picker's confirm callback indexes this list by the selected
    // row.
    var valueOptionsList:MutableList<String>? = ArrayList()
    var unitOptionsList:MutableList<String>? = ArrayList()

    // A new AddRecordDataPresenterImpl replaces this on every submit, with this activity passed in
    // to receive the callbacks.
    var addRecordDataPresenter: AddRecordDataPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_urine)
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
        // Matches setSelectOptions(0, 0), so submitting without opening the picker sends "0+".
        tv_urine.text = "0+"
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("尿酮录入")
        appTitle.setOnLeftButtonClickListener{finish()}
    }

    private fun setEditTextHintTxtSize() {
        // The span covers the whole hint, so only the hint is drawn at 12dip; typed text keeps the
        // EditText's own size.
        val ss = SpannableString("请描述您的尿酮情况")
        //设置字体大小（true表示单位为dip）
        val ass = AbsoluteSizeSpan(12, true)
        //范围为0--ss.length
        ss.setSpan(ass, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        et_remark.setHint(ss)
    }

    @OnClick(R.id.layout_urine,R.id.btn_submit)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.layout_urine -> {
                options!!.show()
            }
            R.id.btn_submit -> {
                val value = tv_urine.text.toString().trim()
                if (TextUtils.isEmpty(value)){
                    ToastUtil.ShowToast("请选择尿桐")
                    return
                }
                showProgressDialog("处理中")
                addRecordDataPresenter = AddRecordDataPresenterImpl(this)
                // The urine record type and the picked value are sent with the trimmed remark; the
                // remaining slots get an empty string or null.
                addRecordDataPresenter!!.addRecordData(accessToken!!, patientId!!, Constant.recordType.URINE, "",value,
                        null, et_remark.text.toString().trim(), null,null)
            }
        }
    }

    private fun initOptionsPicker() {
        //尿胴录入
        for (i in 0..6) {
            // The range 0..6 is inclusive, giving seven entries; for example, i = 3 adds "3+".
            valueOptionsList!!.add(i.toString()+"+")
        }

        options = OptionsPickerBuilder(this) { options1, options2, options3, view ->
            tv_urine.text = valueOptionsList!![options1]
        }
                .setOptionsSelectChangeListener { options1, options2, options3 ->
                }.setItemVisibleCount(5)
                .build()

        // Only the first column gets data, so the picker shows one wheel and options1 is its row.
        options!!.setNPicker(valueOptionsList, null, null)
        options!!.setSelectOptions(0, 0)
    }

    override fun AddRecordDataSuccess(result: CommNoDataEntity) {
        dismissProgressDialog()
        // Any code other than 0 keeps the form open for another try; in both branches a non-empty
        // server message replaces the built-in text.
        if(result.code == 0){
            if(TextUtils.isEmpty(result.message)){
                ToastUtil.ShowToast("添加成功")
            } else{
                ToastUtil.ShowToast(result.message)
            }
            finish()
        }else{
            if(TextUtils.isEmpty(result.message)){
                ToastUtil.ShowToast("添加失败!请重试！")
            } else{
                ToastUtil.ShowToast(result.message)
            }
        }
    }


    override fun AddRecordDataFailed(message: String?) {
        dismissProgressDialog()
        // The message is unwrapped with !!, so a null message throws after the dialog is closed.
        ToastUtil.ShowToast(message!!)
    }
}
