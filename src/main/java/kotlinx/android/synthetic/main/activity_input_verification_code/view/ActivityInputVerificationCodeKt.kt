/*
 * Gives any View nullable properties for the same verification code screen views, for use when
 * only an inflated root View is at hand. Each read calls findViewById on the receiver again, so
 * the result is null when no view in that subtree has the id.
 */
package kotlinx.android.synthetic.main.activity_input_verification_code.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.VerificationCodeInput

public val View.appTitle: AppTitle?
  get() = findViewById<AppTitle>(R.id.appTitle)

public val View.tv_input_title: TextView?
  get() = findViewById<TextView>(R.id.tv_input_title)

public val View.tv_input_phoneNum: TextView?
  get() = findViewById<TextView>(R.id.tv_input_phoneNum)

public val View.verificationCodeInput: VerificationCodeInput?
  get() = findViewById<VerificationCodeInput>(R.id.verificationCodeInput)

public val View.tv_input_sendAgain: TextView?
  get() = findViewById<TextView>(R.id.tv_input_sendAgain)

public val View.bt_regist_code: Button?
  get() = findViewById<Button>(R.id.bt_regist_code)
