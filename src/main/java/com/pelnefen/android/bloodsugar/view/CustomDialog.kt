/*
 * Dialog that takes its theme and content layout from the constructor and sets the layout at once.
 */
package com.pelnefen.android.bloodsugar.view

import android.app.Dialog
import android.content.Context

/**
 * 使用指定主题和布局的对话框
 */
class CustomDialog(context: Context?, theme: Int, layout: Int) : Dialog(context, theme) {
    init {
        setContentView(layout)
    }
}
