/*
 * Edits either a name or an HbA1c value and returns the trimmed text to the caller, choosing the
 * mode from the "type" extra.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.utils.TitleBuilder2
import kotlinx.android.synthetic.main.activity_change_name.*

class ChangeNameActivity : BaseActivity() {
    var type:Int?=null
    override fun initView() {


    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_name)
        // A missing extra reads as 0, so any type other than 1, including none at all, opens the
        // HbA1c mode.
        type = intent.getIntExtra("type", 0)
        if (type!=1){
            this.et_hbA1C.visibility=View.VISIBLE
            TitleBuilder2(this).setTitleText("糖化血红蛋白修改").setLeftIco(R.drawable.nav_back).setLeftIcoListening { finish() }
        }else{
            this.et_changeName.visibility=View.VISIBLE
            TitleBuilder2(this).setTitleText("姓名修改").setLeftIco(R.drawable.nav_back).setLeftIcoListening { finish() }
        }
        bt_changeName.setOnClickListener {
            if (type==1){
                val intent= Intent()
                intent.putExtra("name",et_changeName.text.toString().trim())
                // Result code 4 carries the name under "name", while the HbA1c branch uses 5 and
                // "hbA1C", so the caller can tell the two apart by code. Empty input is returned
                // as an empty string.
                setResult(4,intent)
                finish()
            }else{
                val intent= Intent()
                intent.putExtra("hbA1C",et_hbA1C.text.toString().trim())
                setResult(5,intent)
                finish()
            }

        }
    }
}
