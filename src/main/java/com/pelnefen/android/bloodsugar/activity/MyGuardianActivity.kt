/*
 * Shows one of two lists, chosen by the "tag" intent extra: the people the current user guards, or
 * the people guarding the current user. initView reads the stored token and patient id, builds the
 * presenter and requests the matching list. The presenter answers through the
 * GuardianLoadPatientView callbacks, which install an adapter and a long-press handler on
 * lv_myGuardian. Long-pressing a row opens a confirm dialog whose OK sends a delete. A successful
 * delete, or a return from AddJhAndBjhActivity with result code 5, repeats the same load request.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.adapter.GuardianLoadPatientAdapter
import com.pelnefen.android.bloodsugar.bean.Data3
import com.pelnefen.android.bloodsugar.bean.GuardianLoadPatientEntity
import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.bean.PatientLoadPatientRequestsEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.GuardianLoadPatientPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.GuardianLoadPatientPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.GuardianLoadPatientView
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.TitleBuilder2
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.view.CustomDialog

import kotlinx.android.synthetic.main.activity_my_guardian.*

import java.util.ArrayList

class MyGuardianActivity : BaseActivity(), GuardianLoadPatientView {
    /**
     * Dismisses the dialog opened by showDialog and empties the held list, which is the same list
     * that was given to the adapter. It then reloads with the same tag branch that initView used.
     */
    override fun deletedPatientGuardianSuccess(result: PatientEntity) {
        ToastUtil.ShowToast("删除成功")
        customDialog?.dismiss()
        list?.clear()
        guardianAdapter?.notifyDataSetChanged()
        if (tag == 1){
            guardianLoadPatientPresenter!!.guardianLoadPatient(accessToken!!, patientId!!)
        }else{
            guardianLoadPatientPresenter!!.GuardianLoadPrimaryPatient(accessToken!!, patientId!!)
        }
    }

    override fun deletedPatientGuardianFailed(result: String) {
        ToastUtil.ShowToast("删除失败")
    }

    /**
     * Filled in initView and later read with !!. patientId becomes 0 when nothing is stored under
     * "patientId".
     */
    var guardianLoadPatientPresenter: GuardianLoadPatientPresenter ?= null
    var accessToken: String ?= null
    var patientId: Int ?= null
    var guardianAdapter: GuardianLoadPatientAdapter ?= null
    /**
     * Set by either load-success callback. The tag-1 item click handler in onCreate indexes into
     * it.
     */
    var list: ArrayList<Data3> ?= null
    var customDialog: CustomDialog ?= null
    // 1: the people I guard; any other value: the people guarding me
    var  tag :Int= 1
    /**
     * Handles a successful load of the people this user guards (tag 1). The long-press handler
     * indexes the captured result.data by the pressed position, so it always matches the adapter
     * built here.
     */
    override fun guardianLoadPatientViewSuccess(result: GuardianLoadPatientEntity) {
        this.list = result.data
        guardianAdapter = GuardianLoadPatientAdapter(result.data, this, tag)
        lv_myGuardian.adapter = guardianAdapter
        lv_myGuardian.onItemLongClickListener = object : AdapterView.OnItemLongClickListener{
            override fun onItemLongClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long): Boolean {
                Log.e("gjj",result.data[p2].patientId.toString()+"名字"+result.data[p2].user.fullName)
                // The row's patientId becomes the id argument of showDialog, which pairs it with
                // the user's own id when deleting.
                showDialog("是否删除当前监护人${result!!.data[p2].user.fullName}", result!!.data[p2].patientId)
                return true
            }
        }

    }

    /**
     * Creates a new dialog on every call and stores it in customDialog so that
     * deletedPatientGuardianSuccess can dismiss it. The dialog stays open after a failed delete.
     */
    fun showDialog(text: String, id: Int) {
        customDialog = CustomDialog(this, R.style.customDialog, R.layout.dialog)
        customDialog!!.show()
        val ok = customDialog!!.findViewById<TextView>(R.id.ok)
        val cancel = customDialog!!.findViewById<TextView>(R.id.cancel)
        val tv_info = customDialog!!.findViewById<TextView>(R.id.tv_info)
        tv_info.text = text
        ok.setOnClickListener {
            // The token is read from preferences again at click time rather than taken from the
            // field.
            val accessToken = SharePreferUtil.getString("accessToken", "")!!
            if (tag == 1){
                // The two ids swap places by tag. With own id 7 and row id 12, tag 1 sends (token,
                // 7, 12) and any other tag sends (token, 12, 7).
                guardianLoadPatientPresenter?.deletedPatientGuardian(accessToken, patientId!!, id)
            }else{
                guardianLoadPatientPresenter?.deletedPatientGuardian(accessToken, id, patientId!!)
            }
        }
        cancel.setOnClickListener {
            customDialog!!.dismiss()
        }
    }

    /**
     * A null message shows no toast.
     */
    override fun guardianLoadPatientViewFailed(message: String?) {
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    /**
     * This screen never requests patient requests, so these interface callbacks are left empty.
     */
    override fun PatientRequestLoadPatientsSuccess(result: PatientLoadPatientRequestsEntity) {

    }

    override fun PatientRequestLoadPatientsFailed(message: String?) {

    }

    /**
     * Same setup as guardianLoadPatientViewSuccess, but for the list fetched by
     * GuardianLoadPrimaryPatient.
     */
    override fun GuardianLoadPrimaryPatientViewSuccess(result: GuardianLoadPatientEntity) {
        this.list = result.data
        guardianAdapter = GuardianLoadPatientAdapter(result.data, this, tag)
        lv_myGuardian.adapter = guardianAdapter
        lv_myGuardian.onItemLongClickListener = object : AdapterView.OnItemLongClickListener{
            override fun onItemLongClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long): Boolean {
                Log.e("gjj",result.data[p2].patientId.toString()+"名字"+result.data[p2].user.fullName)
                showDialog("是否删除当前监护人${result!!.data[p2].user.fullName}", result!!.data[p2].patientId)
                return true
            }
        }
    }

    override fun GuardianLoadPrimaryPatientViewFailed(message: String?) {
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    /**
     * Must run before the rest of onCreate, because the title and click setup read tag. A missing
     * "tag" extra falls back to 1.
     */
    override fun initView() {
        val intent = this.intent
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        guardianLoadPatientPresenter = GuardianLoadPatientPresenterImpl(this)
        tag=intent.getIntExtra("tag",1)
        if (tag ==1){
            guardianLoadPatientPresenter?.guardianLoadPatient(accessToken!!, patientId!!)
        }else{
            guardianLoadPatientPresenter?.GuardianLoadPrimaryPatient(accessToken!!, patientId!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initView and the lv_myGuardian listener setup, since the
        // synthetic view lookups need the content view in place.
        setContentView(R.layout.activity_my_guardian)
        initView()
        if (tag ==1) {
            TitleBuilder2(this)
                    .setTitleText("我监护的人")
                    .setLeftIco(R.drawable.nav_back)
                    .setRightIco(R.mipmap.add)
                    .setLeftIcoListening { finish() }
                    .setRightIcoListening {
                        val intent=Intent(this@MyGuardianActivity,AddJhAndBjhActivity::class.java)
                        // Request code 1 is the only one that onActivityResult checks.
                        startActivityForResult(intent,1)
                    }
        }else{
            TitleBuilder2(this)
                    .setTitleText("监护我的人")
                    .setLeftIco(R.drawable.nav_back)
                    .setRightIco(R.mipmap.add)
                    .setLeftIcoListening { finish() }
                    .setRightIcoListening {
                        startActivityForResult(Intent(this@MyGuardianActivity,AddJhAndBjhActivity::class.java),1)
                    }
        }

        if (tag == 1) {
            // Opening a detail screen is only wired up for the guarded-people list. A tap before
            // any load succeeds finds list null and fails on !!.
            lv_myGuardian.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(p0: AdapterView<*>?, view: View?, p2: Int, p3: Long) {
                    val intent = Intent(this@MyGuardianActivity, GuardianActivity::class.java)
                    intent.putExtra("patientId", list!![p2].patientId)
                    intent.putExtra("name", list!![p2].user.fullName)
                    intent.putExtra("age", list!![p2].age)
                    intent.putExtra("gender", list!![p2].user.gender)
                    intent.putExtra("avatar", list!![p2].user.avatar)
                    startActivity(intent)

                }
            }

        }

    }
    /**
     * Reloads only for request code 1 with result code 5, after replacing the presenter. Any other
     * result leaves the list unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode==1&&resultCode==5){
            guardianLoadPatientPresenter = GuardianLoadPatientPresenterImpl(this)
            if (tag ==1){
                guardianLoadPatientPresenter?.guardianLoadPatient(accessToken!!, patientId!!)
            }else{
                guardianLoadPatientPresenter?.GuardianLoadPrimaryPatient(accessToken!!, patientId!!)
            }

        }
    }
}
