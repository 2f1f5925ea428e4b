/*
 * Entry menu with two buttons that both open AddGuardianActivity. The ward button passes "tag" 1
 * and the guardian button passes "tag" 0.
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

class AddJhAndBjhActivity : BaseActivity() {


    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_jh_and_bjh)
        ScreenManager.getScreenManager().addActivity(this)
        TitleBuilder2(this).setTitleText("添加监护人/被监护人").setLeftIco(R.drawable.nav_back)
                .setLeftIcoListening(View.OnClickListener {
                    finish()
                })
        // This must run after setContentView so the @OnClick binding below can find both views in
        // the inflated layout.
        ButterKnife.bind(this)

    }

    /**
     * Both button ids are routed to this one handler, and the when branch picks the tag.
     */
    @OnClick(R.id.add_bei_jianhuren, R.id.add_jianhuren)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.add_bei_jianhuren ->{
                var intent  = Intent(this, AddGuardianActivity::class.java)
                intent.putExtra("tag",1)
                startActivity(intent)
            }

            R.id.add_jianhuren ->{
                var intent  = Intent(this, AddGuardianActivity::class.java)
                intent.putExtra("tag",0)
                startActivity(intent)
            }

        }
    }
}
