/*
 * Collects a urine microalbumin reading from a scroll picker, plus an optional free-text remark,
 * and submits it as a record. initView reads the stored access token and patient id, sets up the
 * title bar, remark hint and picker, and shows "20" as the starting value. Tapping the value row
 * opens the picker, and its selection is written into tv_micro. The submit button reads tv_micro
 * and passes it to AddRecordDataPresenterImpl, which answers through AddRecordDataSuccess or
 * AddRecordDataFailed; both callbacks close the progress dialog that submit opened.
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
import kotlinx.android.synthetic.main.activity_record_microalbuminuria.*

class RecordMicroalbuminuriaActivity : BaseActivity(), AddRecordDataView {

    // Built in initOptionsPicker during initView; onViewClicked force-unwraps it, so it must exist
    // before any click.
    var options: OptionsPickerView<String>? = null
    // Read once in initView; submit force-unwraps this and patientId.
    var accessToken: String? = null
    var patientId: Int? = null

    // First picker column, holding "0" to "50" in order, so the selected index equals the number,
    // e.g. index 20 gives "20".
    var valueOptionsList: MutableList<String>? = mutableListOf()
    var unitOptionsList: MutableList<String>? = mutableListOf()

    var addRecordDataPresenter: AddRecordDataPresenter? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_microalbuminuria)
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
        // Matches the picker's initial selection set at the end of initOptionsPicker.
        tv_micro.text = "20"
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("尿微量白蛋白录入")
        appTitle.setOnLeftButtonClickListener { finish() }
    }

    private fun setEditTextHintTxtSize() {
        val hint_desc = "请描述您的尿微量白蛋白情况"
        val ss = SpannableString(hint_desc)
        // The true flag makes 12 a dp size, so it scales with screen density; the span covers the
        // whole hint.
        val ass = AbsoluteSizeSpan(12, true)
        ss.setSpan(ass, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        et_remark.hint = ss
    }

    @OnClick(R.id.btn_submit, R.id.layout_micro)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                val valueStr = tv_micro.text.toString().trim()
                // Stops before the dialog and network call if the value is empty.
                if (TextUtils.isEmpty(valueStr)) {
                    ToastUtil.ShowToast("请选择尿微量白蛋白")
                    return
                }

                showProgressDialog("处理中")
                // A new presenter is made on each submit, with this activity as its view.
                addRecordDataPresenter = AddRecordDataPresenterImpl(this@RecordMicroalbuminuriaActivity)
                // Sends the picked number as a string, e.g. "20", with the trimmed remark; the
                // "mg/L" unit text is not part of this call.
                addRecordDataPresenter!!.addRecordData(accessToken!!, patientId!!, Constant.recordType.MICROALBUMINURIA,
                        "", valueStr, null, et_remark.text.toString().trim(), null, null)

            }
            R.id.layout_micro -> options!!.show()
            else -> {
            }
        }
    }

    private fun initOptionsPicker() {

        //单位
        unitOptionsList!!.add("mg/L")

        //数值选项 0..50
        for (i in 0..50) {
            valueOptionsList!!.add("" + i)
        }

        // Only options1, the value column, is read; the unit column has a single entry.
        options = OptionsPickerBuilder(this,
                OnOptionsSelectListener { options1, option2, options3,
                                          view ->
                    //返回的分别是三个级别的选中位置
                    val tx = valueOptionsList!![options1]


                    tv_micro!!.text = tx

                })

                .setOptionsSelectChangeListener { options1, option2, options3 -> }
                .setItemVisibleCount(5) //设置显示的条目数

                .build<String>()
        (options as OptionsPickerView<String>).setNPicker(valueOptionsList, unitOptionsList, null)
        // The picker opens on "20" and "mg/L", the value tv_micro shows at first.
        options!!.setSelectOptions(valueOptionsList!!.indexOf("20"), 0)

    }

    override fun AddRecordDataSuccess(result: CommNoDataEntity) {
        dismissProgressDialog()
        // Code 0 shows the server message, or a default, and closes the screen; any other code
        // keeps the screen open so the user can retry.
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
        // Force-unwrapping makes a null message throw here.
        ToastUtil.ShowToast(message!!)
    }
}
