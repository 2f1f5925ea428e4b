/*
 * Lets the user add either a guardian or a ward by entering a user name. The caller's "tag" extra
 * picks the title and the relation flag sent to the server. Pressing the button shows a progress
 * dialog, reads the access token and patient id from SharePreferUtil, builds a fresh presenter and
 * calls addGuardian. The presenter reports back through addGuardianViewSuccess or
 * addGuardianViewFailed, and both dismiss that dialog.
 */
package com.pelnefen.android.bloodsugar.activity

import android.os.Bundle
import android.view.View
import com.pelnefen.android.bloodsugar.R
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


    // 0: add a guardian, otherwise: add a ward
    var tag: Int = 0
    var addGuardianPresenter: AddGuardianPresenter? = null


    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_guardian)
        // A missing extra defaults to 0, so the screen falls back to adding a guardian.
        tag = intent.getIntExtra("tag", 0)
        if (tag == 0) {
            TitleBuilder2(this).setTitleText("添加监护人").setLeftIco(R.drawable.nav_back)
                    .setLeftIcoListening(View.OnClickListener {
                        finish()
                    })
        } else {
            TitleBuilder2(this).setTitleText("添加被监护人").setLeftIco(R.drawable.nav_back)
                    .setLeftIcoListening(View.OnClickListener {
                        finish()
                    })
        }

        initView()
        bt_guardianNum_add.setOnClickListener {
            showProgressDialog("添加中..")
            var access_token: String? = SharePreferUtil.getString("accessToken", "")
            val userName = ce_guardianNum.text.toString().trim()
            // If no patient id has been stored, 0 is sent.
            val patientId = SharePreferUtil.getInt("patientId", 0)
            // A new presenter is built on every tap, so the field only holds the most recent one.
            addGuardianPresenter = AddGuardianPresenterImpl(this)
            if (tag == 0) {
                addGuardianPresenter!!.addGuardian(access_token!!, GuarDianEntity(userName, patientId, 0))

            } else {
                // Any nonzero tag sends relation 1, so a tag of 2 is treated the same as 1.
                addGuardianPresenter!!.addGuardian(access_token!!, GuarDianEntity(userName, patientId, 1))
            }

        }
    }

    override fun addGuardianViewSuccess(result: PatientEntity) {
        if (result.code == 0) {
            dismissProgressDialog()
            ToastUtil.ShowToast("添加成功！")
            // Result code 5 tells the calling screen that the add succeeded. Only a response code
            // of 0 reaches this branch.
            setResult(5)
            finish()
        } else {
            dismissProgressDialog()
            ToastUtil.ShowToast(result.message)
        }
    }

    override fun addGuardianViewFailed(message: String?) {
        dismissProgressDialog()
        // A null message shows no toast, but the dialog is still dismissed.
        message?.let { ToastUtil.ShowToast(it) }
    }
}
