/*
 * Works as a menu screen that routes to relationship screens. In onCreate it registers itself with
 * ScreenManager and builds the title bar, where the left icon closes the screen and the right icon
 * opens AddJhAndBjhActivity with request code 1. ButterKnife then binds the four rows to
 * onViewClicked. Those four rows lead to two target screens, and the "tag" extra of 1 or 2 tells
 * each target which variant to show.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.ButterKnife
import butterknife.OnClick
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.TitleBuilder2

/**
 * 亲友管理
 * */
class PatientManagerActivity : BaseActivity() {
    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_patient_manager)
        ScreenManager.getScreenManager().addActivity(this)
        TitleBuilder2(this).setTitleText("亲友列表")
                .setLeftIco(R.drawable.nav_back)
                .setRightIco(R.mipmap.add)
                .setLeftIcoListening(View.OnClickListener {
                    finish()
                })
                .setRightIcoListening(View.OnClickListener {
                    startActivityForResult(Intent(this, AddJhAndBjhActivity::class.java), 1);
                })
        // Must come after setContentView so that the ids in the @OnClick list resolve to views in
        // the inflated layout.
        ButterKnife.bind(this)
        initView()
    }
    /**
     * Each of the four ids matches exactly one branch below, and any other view is ignored.
     */
    @OnClick(R.id.manager_rl_request, R.id.manager_rl_request_bei, R.id.manager_rl_guardian,R.id.manager_rl_bei)
    fun onViewClicked(view: View) {
        when (view.getId()) {
            // Tag 1 makes PatientRequestsActivity load through patientLoadPatientRequests.
            R.id.manager_rl_request -> {
                val intent =Intent(this,PatientRequestsActivity::class.java)
                intent.putExtra("tag",1)
                startActivity(intent)
            }
            // Tag 2, or any value other than 1, makes PatientRequestsActivity load through
            // PatientRequestLoadPatients.
            R.id.manager_rl_request_bei -> {
                val intent =Intent(this,PatientRequestsActivity::class.java)
                intent.putExtra("tag",2)
                startActivity(intent)
            }
            // MyGuardianActivity gets the same 1 or 2 split for its two rows.
            R.id.manager_rl_guardian ->{
                val intent =Intent(this,MyGuardianActivity::class.java)
                intent.putExtra("tag",1)
                startActivity(intent)
            }
            R.id.manager_rl_bei ->{
                val intent =Intent(this,MyGuardianActivity::class.java)
                intent.putExtra("tag",2)
                startActivity(intent)
            }
        }
    }
}
