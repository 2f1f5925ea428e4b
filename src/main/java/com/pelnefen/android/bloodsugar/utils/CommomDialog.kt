/*
 * Shows a confirm-style dialog built from the dialog_commom layout. The content comes from the
 * constructor, while the title and button labels come from chained setters. onCreate inflates the
 * layout and initView copies the stored strings onto the views, so the setters must run before the
 * dialog is first shown. Button taps go to the OnCloseListener, which only the four-argument
 * constructor sets.
 */
package com.pelnefen.android.bloodsugar.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R

class CommomDialog : Dialog, View.OnClickListener {
    private var mContext: Context? = null
    private var title: String? = null
    private var content: String? = null
    private var positiveName: String? = null
    private var negativeName: String? = null
    private var submitTxt: TextView? = null
    private var cancelTxt: TextView? = null
    private var contentTxt: TextView? = null
    private var titleTxt: TextView? = null
    /**
     * This is null unless the four-argument constructor was used. In that case a submit tap does
     * nothing and a cancel tap only dismisses the dialog.
     */
    private var listener: OnCloseListener? = null

    /**
     * No content is stored, so the content view is given null text and shows empty.
     */
    constructor(context: Context) : super(context) {
        this.mContext = context
    }

    constructor(context: Context, content: String) : super(context, R.style.dialog) {
        this.mContext = context
        this.content = content
    }

    constructor(context: Context, themeResId: Int, content: String) : super(context, themeResId) {
        this.mContext = context
        this.content = content
    }

    constructor(context: Context, themeResId: Int, content: String, listener: OnCloseListener) : super(context, themeResId) {
        this.mContext = context
        this.content = content
        this.listener = listener
    }

    protected constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener) : super(context, cancelable, cancelListener) {
        this.mContext = context
    }

    /**
     * A String argument resolves to this overload rather than Dialog.setTitle, so the text goes to
     * the layout's title view, not the window title.
     */
    fun setTitle(title: String?): CommomDialog {
        this.title = title
        return this
    }

    fun setPositiveButton(name: String?): CommomDialog {
        this.positiveName = name
        return this
    }

    fun setNegativeButton(name: String?): CommomDialog {
        this.negativeName = name
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_commom)
        // Unless cancelable was set false, the back key still cancels the dialog, and it does so
        // without calling the listener.
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        contentTxt = findViewById<View>(R.id.content) as TextView
        titleTxt = findViewById<View>(R.id.title) as TextView
        submitTxt = findViewById<View>(R.id.submit) as TextView
        submitTxt!!.setOnClickListener(this)
        cancelTxt = findViewById<View>(R.id.cancel) as TextView
        cancelTxt!!.setOnClickListener(this)


        contentTxt!!.text = content
        // An empty or null label keeps the text the layout declares for that view.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt!!.text = positiveName
        }

        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt!!.text = negativeName
        }

        if (!TextUtils.isEmpty(title)) {
            titleTxt!!.text = title
        }
    }

    /**
     * Submit only notifies the listener with true and leaves the dialog open, so the listener must
     * dismiss it. Cancel notifies with false and then dismisses.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.submit -> listener?.onClick(this, true)
            R.id.cancel -> {
                listener?.onClick(this, false)
                this.dismiss()
            }
        }
    }
}
