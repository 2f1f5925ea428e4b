/*
 * Single-field editor that hands a value back to its caller. A "type" extra of 1 shows the name
 * field. Any other value, including a missing extra, shows the HbA1c field. Confirming returns the
 * trimmed text and finishes.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.utils.TitleBuilder2
import kotlinx.android.synthetic.main.activity_change_name.*

class ChangeNameActivity : BaseActivity() {

    // 1: edit the name, otherwise: edit HbA1c
    var type: Int? = null

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_name)
        // A missing extra reads as 0, so the HbA1c mode is the default.
        type = intent.getIntExtra("type", 0)
        if (type == null || type != 1) {
            et_hbA1C.visibility = View.VISIBLE
            TitleBuilder2(this).setTitleText("糖化血红蛋白修改").setLeftIco(R.drawable.nav_back)
                    .setLeftIcoListening(View.OnClickListener {
                        finish()
                    })
        } else {
            et_changeName.visibility = View.VISIBLE
            TitleBuilder2(this).setTitleText("姓名修改").setLeftIco(R.drawable.nav_back)
                    .setLeftIcoListening(View.OnClickListener {
                        finish()
                    })
        }

        bt_changeName.setOnClickListener {
            if (type == null || type != 1) {
                val intent = Intent()
                intent.putExtra("hbA1C", et_hbA1C.text.toString().trim())
                // Result code 5 carries "hbA1C" and code 4 carries "name", so the caller tells the
                // two apart by result code.
                setResult(5, intent)
                finish()
            } else {
                val intent = Intent()
                intent.putExtra("name", et_changeName.text.toString().trim())
                setResult(4, intent)
                finish()
            }

        }

    }


}
