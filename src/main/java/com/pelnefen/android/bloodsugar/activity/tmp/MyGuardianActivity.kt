/*
 * Shows the guardian relationships of the patient id stored in preferences, in one of two
 * directions picked by the "tag" intent extra. A tag of 1 loads through guardianLoadPatient, and
 * any other value loads through GuardianLoadPrimaryPatient. initView must run first in onCreate
 * because it sets tag, the token and patientId, which the title bar and click wiring read. The
 * presenter answers through the view callbacks, which install a fresh adapter and a long-press
 * delete dialog. A successful delete, or a return from the add screen with result code 5, reloads
 * the list in the same direction.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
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
     * Holds the one delete confirmation currently open; showDialog replaces it and closeDialog
     * dismisses it and drops the reference.
     */
    var customDialog: CustomDialog? = null

    var accessToken: String? = null
    var patientId: Int? = null
    /**
     * Set from each successful load and read by the tag-1 item click to build the detail intent.
     */
    var list: ArrayList<Data3>? = null

    var guardianLoadPatientPresenter: GuardianLoadPatientPresenter? = null
    var guardianAdapter: GuardianLoadPatientAdapter? = null

    /**
     * 1 means the people this user guards; any other value means the people guarding this user. It
     * is 1 when the intent carries no extra.
     */
    var tag: Int = 1


    override fun deletedPatientGuardianSuccess(result: PatientEntity) {
        ToastUtil.ShowToast("删除成功")
        // The dialog closes only on success; the failure callback leaves it open.
        closeDialog()
        list?.clear()
        guardianAdapter?.notifyDataSetChanged()
        // Reloads in the same direction initView used; the success callback then installs a new
        // adapter over the fresh data.
        if (tag == 1) {
            guardianLoadPatientPresenter!!.guardianLoadPatient(accessToken!!, patientId!!)
        } else {
            guardianLoadPatientPresenter!!.GuardianLoadPrimaryPatient(accessToken!!, patientId!!)
        }
    }

    override fun deletedPatientGuardianFailed(result: String) {
        ToastUtil.ShowToast("删除失败")
    }

    override fun guardianLoadPatientViewSuccess(result: GuardianLoadPatientEntity) {
        list = result.data
        // The adapter gets tag as well as the rows, so it can render each direction differently.
        guardianAdapter = GuardianLoadPatientAdapter(result.data, this, tag)
        lv_myGuardian.adapter = guardianAdapter
        // The listener captures this response's rows, so position indexes the same data the
        // adapter shows. Returning true consumes the long press.
        lv_myGuardian.setOnItemLongClickListener { parent, view, position, id ->
            Log.e("gjj", result.data[position].patientId.toString() + "名字" + result.data[position].user.fullName)
            // The row's patientId becomes guardId, the other party in the delete call.
            showDialog("是否删除当前监护人" + result.data[position].user.fullName, result.data[position].patientId)
            return@setOnItemLongClickListener true
        }
    }

    override fun guardianLoadPatientViewFailed(message: String?) {
        message?.let {
            ToastUtil.ShowToast(it)
        }
    }

    /**
     * Mirrors guardianLoadPatientViewSuccess for the reverse direction, with the same list,
     * adapter and long-press handling.
     */
    override fun GuardianLoadPrimaryPatientViewSuccess(result: GuardianLoadPatientEntity) {
        list = result.data
        guardianAdapter = GuardianLoadPatientAdapter(result.data, this, tag)
        lv_myGuardian.adapter = guardianAdapter
        lv_myGuardian.setOnItemLongClickListener { parent, view, position, id ->
            Log.e("gjj", result.data[position].patientId.toString() + "名字" + result.data[position].user.fullName)
            showDialog("是否删除当前监护人" + result.data[position].user.fullName, result.data[position].patientId)
            return@setOnItemLongClickListener true
        }
    }

    override fun GuardianLoadPrimaryPatientViewFailed(message: String?) {
        message?.let {
            ToastUtil.ShowToast(it)
        }
    }

    override fun PatientRequestLoadPatientsSuccess(result: PatientLoadPatientRequestsEntity) {

    }

    override fun PatientRequestLoadPatientsFailed(message: String?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps an open dialog from outliving the activity's window.
        closeDialog()
    }


    fun closeDialog() {
        customDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        // Clearing the reference makes a repeated call a no-op.
        customDialog = null
    }

    /**
     * Each call builds a new dialog, so customDialog always points at the latest one shown.
     */
    fun showDialog(message: String, guardId: Int) {
        customDialog = CustomDialog(this@MyGuardianActivity, R.style.customDialog, R.layout.dialog)
        customDialog!!.show()
        val cancel = customDialog!!.findViewById<TextView>(R.id.cancel) as TextView
        val ok = customDialog!!.findViewById<TextView>(R.id.ok) as TextView
        (customDialog!!.findViewById<TextView>(R.id.tv_info) as TextView).text = message

        ok.setOnClickListener {
            // The token is read again from preferences here, not from the accessToken field. The
            // "" default keeps the !! from failing when no token is stored.
            val token = SharePreferUtil.getString("accessToken", "")!!
            // The two ids swap places between directions. For tag 1 the stored patientId comes
            // first and the selected row's id second; otherwise the order is reversed.
            if (tag == 1) {
                guardianLoadPatientPresenter?.deletedPatientGuardian(token, patientId!!, guardId)
            } else {
                guardianLoadPatientPresenter?.deletedPatientGuardian(token, guardId, patientId!!)
            }

        }
        cancel.setOnClickListener {
            // Cancel only dismisses the dialog and keeps the reference. closeDialog copes with
            // that later because isShowing is then false.
            customDialog!!.dismiss()
        }
    }

    override fun initView() {
        val intent = intent
        accessToken = SharePreferUtil.getString("accessToken", "")
        // Falls back to 0 when no patient id is stored, and that 0 is then sent to the presenter
        // as the id.
        patientId = SharePreferUtil.getInt("patientId", 0)
        // Defaults to 1, so an intent without the extra opens the "guarded by me" direction.
        tag = intent.getIntExtra("tag", 1)
        guardianLoadPatientPresenter = GuardianLoadPatientPresenterImpl(this)
        //监护人时
        if (tag == 1) {
            guardianLoadPatientPresenter!!.guardianLoadPatient(accessToken!!, patientId!!)
        } else {
            guardianLoadPatientPresenter!!.GuardianLoadPrimaryPatient(accessToken!!, patientId!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_guardian)
        initView()
        // The two title bars differ only in their centre text; both add buttons open the same
        // screen.
        if (tag == 1) {
            //监护人时
            TitleBuilder2(this)   //标题
                .setTitleText("我监护的人")  //中间标题
                .setLeftIco(R.drawable.nav_back)    //左边图标
                .setRightIco(R.mipmap.add)          //右边图标
                .setLeftIcoListening {
                    finish()
                }               //默认返回键
                .setRightIcoListening {
                    //新增监护人
                    startActivityForResult(Intent(this@MyGuardianActivity, AddJhAndBjhActivity::class.java), 1)
                }
        } else {
            //监护人不是自己
            TitleBuilder2(this)   //标题
                .setTitleText("监护我的人")  //中间标题
                .setLeftIco(R.drawable.nav_back)    //左边图标
                .setRightIco(R.mipmap.add)          //右边图标
                .setLeftIcoListening {
                    finish()
                }               //默认返回键
                .setRightIcoListening {
                    //新增监护人
                    startActivityForResult(Intent(this@MyGuardianActivity, AddJhAndBjhActivity::class.java), 1)
                }
        }

        // Row taps open the detail screen only in the tag-1 direction, using the row last loaded
        // into list.
        if (tag == 1) {
            //监护人时
            lv_myGuardian.setOnItemClickListener { parent, view, position, id ->
                val intent = Intent(this, GuardianActivity::class.java)
                intent.putExtra("patientId", list!![position].patientId)
                intent.putExtra("name", list!![position].user.fullName)
                intent.putExtra("age", list!![position].age)
                intent.putExtra("gender", list!![position].user.gender)
                intent.putExtra("avatar", list!![position].user.avatar)
                startActivity(intent)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 新增页面以结果码 5 返回时重新加载列表
        if (requestCode == 1 && resultCode == 5) {
            // A new presenter bound to this activity replaces the old one before the reload.
            guardianLoadPatientPresenter = GuardianLoadPatientPresenterImpl(this)
            if (tag == 1) {
                guardianLoadPatientPresenter!!.guardianLoadPatient(accessToken!!, patientId!!)
            } else {
                guardianLoadPatientPresenter!!.GuardianLoadPrimaryPatient(accessToken!!, patientId!!)
            }
        }
    }


}
