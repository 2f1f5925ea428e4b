/*
 * Acts as a menu screen for the relatives list: four rows open one of two list screens, each with
 * a "tag" extra of 1 or 2 that the target uses to pick its variant. ButterKnife wires the row
 * clicks after setContentView, and the title bar's right icon opens AddJhAndBjhActivity for a
 * result with request code 1.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.ButterKnife
import butterknife.OnClick
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.TitleBuilder2

/*
 *亲友列表
 */
class PatientManagerActivity : BaseActivity() {

    /**
     * Runs only after ButterKnife.bind in onCreate; each of the four row ids leads to a separate
     * branch below.
     */
    @OnClick(R.id.manager_rl_bei, R.id.manager_rl_guardian, R.id.manager_rl_request, R.id.manager_rl_request_bei)
    fun onViewClicked(view: View) {
        when (view.id) {
            // In PatientRequestsActivity, tag 1 loads patientLoadPatientRequests and tag 2 loads
            // PatientRequestLoadPatients.
            R.id.manager_rl_request -> {
                Intent(this,PatientRequestsActivity::class.java).also {
                   it.putExtra("tag",1)
                    startActivity(it)
                }
            }
            R.id.manager_rl_guardian -> {
                Intent(this,MyGuardianActivity::class.java).also {
                    it.putExtra("tag",1)
                    startActivity(it)
                }
            }
            R.id.manager_rl_request_bei -> {
                Intent(this,PatientRequestsActivity::class.java).also {
                    it.putExtra("tag",2)
                    startActivity(it)
                }

            }
            R.id.manager_rl_bei -> {
                Intent(this,MyGuardianActivity::class.java).also {
                    it.putExtra("tag",2)
                    startActivity(it)
                }
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_patient_manager)
        ScreenManager.getScreenManager().addActivity(this)
        TitleBuilder2(this@PatientManagerActivity).setTitleText("亲友列表")
                .setLeftIco(R.drawable.nav_back)
                .setRightIco(R.mipmap.add)
                .setLeftIcoListening { finish() }
                .setRightIcoListening {
                    startActivityForResult(Intent(this,AddJhAndBjhActivity::class.java),1)
                }
        // Binding must follow setContentView so the annotated row views exist when the click
        // handler is attached.
        ButterKnife.bind(this)
        initView()
    }



    override fun initView() {
    }
}
