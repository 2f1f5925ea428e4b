/*
 * Adds a guardian link for the current patient. The tag extra chooses between adding a guardian
 * (0) and adding a ward (any other value), and that choice sets both the title and the last
 * GuarDianEntity argument. The add button reads the phone number from ce_guardianNum and the
 * stored token and patient id, shows a progress dialog and calls AddGuardianPresenterImpl. Both of
 * the presenter's callbacks close that dialog.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.os.Bundle

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.bean.GuarDianEntity
import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.AddGuardianPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.AddGuardianPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.AddGuardianView
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.TitleBuilder2
import com.pelnefen.android.bloodsugar.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_add_guardian.*

class AddGuardianActivity : BaseActivity(), AddGuardianView {
    var addGuardianPresenter: AddGuardianPresenter? = null

    var tag = 0
    override fun addGuardianViewSuccess(result:PatientEntity) {
        if (result.code==0){
            dismissProgressDialog()
            ToastUtil.ShowToast("添加成功！")
            // Result code 5 followed by finish signals success to a caller that started this
            // screen for a result; with a non-zero code the screen stays open and shows the server
            // message.
            setResult(5)
            finish()
        }else{
            dismissProgressDialog()
            ToastUtil.ShowToast(result.message)
        }
    }

    override fun addGuardianViewFailed(message: String?) {
        dismissProgressDialog()
        // A null message only closes the dialog, without a toast.
        if (message!=null)
        ToastUtil.ShowToast(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_guardian)

        tag = intent.getIntExtra("tag", 0)
        /**
         * tag为0，添加监护人
         * tag为1，添加被监护人
         */
        if (tag == 0) {
            TitleBuilder2(this).setTitleText("添加监护人")
                .setLeftIco(R.drawable.nav_back).setLeftIcoListening { finish() }
        } else {
            TitleBuilder2(this).setTitleText("添加被监护人")
                .setLeftIco(R.drawable.nav_back).setLeftIcoListening { finish() }
        }

        initView()

        bt_guardianNum_add.setOnClickListener {
            showProgressDialog("添加中..")
            // The token and patient id are read again on each click, so the request uses whatever
            // is stored at that moment, and a fresh presenter is created each time.
            val token=SharePreferUtil.getString("accessToken","")
            val accountPhone = ce_guardianNum .text.toString().trim()
            val patientId=SharePreferUtil.getInt("patientId",0)
            addGuardianPresenter = AddGuardianPresenterImpl(this)
            if (tag == 0) {
                addGuardianPresenter!!.addGuardian(token!!, GuarDianEntity(accountPhone,
                    patientId,0))
            } else {
                addGuardianPresenter!!.addGuardian(token!!, GuarDianEntity(accountPhone,
                    patientId,1))
            }
        }
    }

    override fun initView() {
    }
}
