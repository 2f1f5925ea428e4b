/*
 * Shows a menu whose two entries both open AddGuardianActivity. add_jianhuren passes tag 0 and
 * add_bei_jianhuren passes tag 1, and that screen uses the tag to decide which kind of link to add
 * and which title to show.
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

class AddJhAndBjhActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_jh_and_bjh)


        ScreenManager.getScreenManager().addActivity(this)

        TitleBuilder2(this).setTitleText("添加监护人/被监护人")
            .setLeftIco(R.drawable.nav_back).setLeftIcoListening { finish() }
        // Binding after setContentView connects the @OnClick handler below to the two views;
        // without it, taps on them do nothing.
        ButterKnife.bind(this)

    }

    override fun initView() {

    }

    @OnClick(R.id.add_jianhuren, R.id.add_bei_jianhuren)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.add_jianhuren -> {
                val intent = Intent(this, AddGuardianActivity::class.java)
                intent.putExtra("tag", 0)
                startActivity(intent)
            }
            R.id.add_bei_jianhuren -> {
                val intent = Intent(this, AddGuardianActivity::class.java)
                intent.putExtra("tag", 1)
                startActivity(intent)
            }
        }
    }
}
