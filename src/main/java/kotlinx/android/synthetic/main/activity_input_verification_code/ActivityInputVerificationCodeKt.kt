/*
 * Exposes the views of a verification code input screen as non-null properties on both Activity
 * and Fragment receivers. Each view has a private getter on AndroidExtensionsBase that calls
 * findViewByIdCached with the receiver and that view's id. Two public getters cast their Activity
 * or Fragment to AndroidExtensionsBase and delegate to it. The receiver must therefore implement
 * AndroidExtensionsBase; otherwise reading any public property throws ClassCastException. The
 * views covered are a title bar, two labels, the code input widget, a resend label and a button.
 */
package kotlinx.android.synthetic.main.activity_input_verification_code

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.VerificationCodeInput

/**
 * Private, so callers reach the lookup only through the Activity and Fragment forms. The same
 * pattern of one private getter and two public wrappers repeats for every view below.
 */
private val AndroidExtensionsBase.appTitle: AppTitle
  get() = findViewByIdCached(this, R.id.appTitle)

public val Activity.appTitle: AppTitle
  get() {
    // The compiler does not check this cast; it succeeds only when the concrete Activity class
    // implements AndroidExtensionsBase.
    val base = this as AndroidExtensionsBase
    return base.appTitle
  }

public val Fragment.appTitle: AppTitle
  get() {
    // The same rule holds for fragments: a Fragment subclass that does not implement
    // AndroidExtensionsBase fails here on the first read.
    val base = this as AndroidExtensionsBase
    return base.appTitle
  }

private val AndroidExtensionsBase.tv_input_title: TextView
  get() = findViewByIdCached(this, R.id.tv_input_title)

public val Activity.tv_input_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.tv_input_title
  }

public val Fragment.tv_input_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.tv_input_title
  }

private val AndroidExtensionsBase.tv_input_phoneNum: TextView
  get() = findViewByIdCached(this, R.id.tv_input_phoneNum)

public val Activity.tv_input_phoneNum: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.tv_input_phoneNum
  }

public val Fragment.tv_input_phoneNum: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.tv_input_phoneNum
  }

private val AndroidExtensionsBase.verificationCodeInput: VerificationCodeInput
  get() = findViewByIdCached(this, R.id.verificationCodeInput)

public val Activity.verificationCodeInput: VerificationCodeInput
  get() {
    val base = this as AndroidExtensionsBase
    return base.verificationCodeInput
  }

public val Fragment.verificationCodeInput: VerificationCodeInput
  get() {
    val base = this as AndroidExtensionsBase
    return base.verificationCodeInput
  }

private val AndroidExtensionsBase.tv_input_sendAgain: TextView
  get() = findViewByIdCached(this, R.id.tv_input_sendAgain)

public val Activity.tv_input_sendAgain: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.tv_input_sendAgain
  }

public val Fragment.tv_input_sendAgain: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.tv_input_sendAgain
  }

private val AndroidExtensionsBase.bt_regist_code: Button
  get() = findViewByIdCached(this, R.id.bt_regist_code)

public val Activity.bt_regist_code: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.bt_regist_code
  }

public val Fragment.bt_regist_code: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.bt_regist_code
  }
