/*
 * Callback interface that receives a Dialog and a Boolean confirm flag.
 */
package com.pelnefen.android.bloodsugar.utils

import android.app.Dialog

interface OnCloseListener {
    fun onClick(dialog: Dialog, confirm: Boolean)
}
