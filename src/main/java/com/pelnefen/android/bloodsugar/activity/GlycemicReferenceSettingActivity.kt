/*
 * Shows a reference blood-glucose value and lets the user open SgValueSetttingActivity to change
 * it. Tapping the value row starts that activity for a result with request code 1, passing the
 * current text parsed as a float. onActivityResult writes the returned "newSg" string back into
 * the same TextView only when request code 1 returns with result code 2. Click handling is wired
 * by ButterKnife.bind in onCreate.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.tmp.SgValueSetttingActivity

class GlycemicReferenceSettingActivity : BaseActivity() {
    override fun initView() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_glycemic_reference_setting)
        ButterKnife.bind(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode){
            1->{
                when (resultCode){
                    2->{
                        // Result code 2 is the only case read here, and the !! assumes the
                        // settings screen always returns an Intent with that code.
                        val newSg = data!!.getStringExtra("newSg")
                        val tv_reference_sgValue = findViewById<TextView>(R.id.tv_reference_sgValue)
                        tv_reference_sgValue.text=newSg
                    }
                }
            }
        }
    }
    @OnClick(R.id.rl_back_button, R.id.ar_reference_sgValue,R.id.ar_basisedOnFasting_OrAfterMeals,R.id.ar_basisedOnSexAndAge)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.rl_back_button-> {
                finish()
            }
            R.id.ar_reference_sgValue->{
                val tv_reference_sgValue = findViewById<TextView>(R.id.tv_reference_sgValue)
                val sg = tv_reference_sgValue.text.toString().trim()
                val intent = Intent(this, SgValueSetttingActivity::class.java)
                intent.putExtra("isPolarizationPageJump", false)
                // The shown text must parse as a float: "5.6" becomes 5.6f, while non-numeric text
                // makes toFloat throw before the activity starts.
                intent.putExtra("sg",sg.toFloat())
                startActivityForResult(intent,1)
            }
        }
    }

}
