/*
 * Shows a reference glucose value and lets the user edit it in SgValueSetttingActivity, updating
 * the label when that screen returns. ButterKnife routes the bound clicks to onViewClicked, and
 * the reply comes back through onActivityResult under request code 1.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.ButterKnife
import butterknife.OnClick
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_glycemic_reference_setting.*

class GlycemicReferenceSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_glycemic_reference_setting)
        // This binding connects the @OnClick ids to onViewClicked.
        ButterKnife.bind(this)

    }
    override fun initView() {

    }

    @OnClick(R.id.rl_back_button,R.id.ar_reference_sgValue,R.id.bt_new_SG_test,R.id.bt_bg_value)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ar_reference_sgValue->{
                val sg= tv_reference_sgValue.text.toString().trim()
                val intent= Intent(this,SgValueSetttingActivity::class.java)
                // Sends false for isPolarizationPageJump, along with the currently shown value as
                // "sg".
                intent.putExtra("isPolarizationPageJump",false)
                intent.putExtra("sg",sg)
                startActivityForResult(intent,1)
            }
            R.id.rl_back_button->finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            1->{
                // Only result code 2 updates the label. Any other code, such as a cancel, leaves
                // the shown value unchanged.
                if (resultCode==2){
                    val newSg = data!!.getStringExtra("newSg")
                    tv_reference_sgValue.text=newSg
                }
            }
        }
    }
}
