/*
 * Shared base for the app's fragments. onCreate stores the hosting activity as mContext, and
 * onCreateView returns whatever view a subclass put in v. onActivityCreated then calls initData,
 * so subclasses can look up their views there. The class also owns one loading dialog, built from
 * mContext.
 */
package com.pelnefen.android.bloodsugar.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.android.tu.loadingdialog.LoadingDailog
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl

abstract class BaseFragment : Fragment() , AndroidExtensions by AndroidExtensionsImpl() {

    var v: View? = null
    var mContext:Context? = null

    var dialog: LoadingDailog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mContext = this.getActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    /**
     * The dialog is built only once, so argText sets the message only on the first call; later
     * calls reuse that dialog and just show it if it is hidden.
     */
    protected fun showProgressDialog(argText: String) {
        if (dialog == null) {
            dialog = LoadingDailog.Builder(mContext).setMessage(argText).setCancelable(true)
                .setCancelOutside(false).create()
        }
        if (!dialog!!.isShowing) {
            dialog!!.show()
        }
    }

    protected fun dismissProgressDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    abstract fun initData()

}
