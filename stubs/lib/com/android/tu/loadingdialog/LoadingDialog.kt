// Stand-in for the LoadingDialog library: a dialog with a spinner and its message (layout stub_loading_dialog).
package com.android.tu.loadingdialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView

open class LoadingDialog(context: Context) : Dialog(context) {
    class Builder(context: Context?) : LoadingBuilder<LoadingDialog>(context, ::LoadingDialog)
}

class LoadingDailog(context: Context) : LoadingDialog(context) {
    class Builder(context: Context?) : LoadingBuilder<LoadingDailog>(context, ::LoadingDailog)
}

open class LoadingBuilder<D : Dialog>(private val context: Context?, private val make: (Context) -> D) {
    private var message: String? = null
    private var cancelable = true
    private var cancelOutside = true

    fun setMessage(message: String?) = apply { this.message = message }
    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
    fun setCancelOutside(cancelOutside: Boolean) = apply { this.cancelOutside = cancelOutside }

    fun create(): D = make(requireNotNull(context)).apply {
        setContentView(R.layout.stub_loading_dialog)
        findViewById<TextView>(R.id.tipTextView).text = message
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelOutside)
    }
}
