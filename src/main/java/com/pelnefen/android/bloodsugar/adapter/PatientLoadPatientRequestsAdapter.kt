/*
 * Lists incoming requests as rows with name, age, gender icon and either accept/refuse buttons or
 * a status label, and also acts as the view that receives the presenter's replies for those
 * buttons. A click reads the access token from shared preferences, builds a new presenter bound to
 * this adapter, and sends the row's request id with 1 for accept or 2 for refuse; the tag given at
 * construction picks which of the two presenter calls is made. A reply with code 0 calls
 * OnHandleListener.handle so the owner can react, while any other code or a failure message is
 * shown as a toast.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.Data4
import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientHandlePatientRequestPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientHandlePatientRequestPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.PatientHandlePatientRequestView
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import java.util.ArrayList

class PatientLoadPatientRequestsAdapter(var list:ArrayList<Data4>,var ctx:Context,var listener : OnHandleListener,var tag:Int) : BaseAdapter(),PatientHandlePatientRequestView {
    /**
     * Both success callbacks behave the same: code 0 hands control to the listener, and anything
     * else shows the server's message.
     */
    override fun patientRequestHandlePatientSuccess(result: PatientEntity) {
        if (result.code == 0){
            listener.handle()
        }else{
            ToastUtil.ShowToast(result.message)
        }
    }

    /**
     * A null failure message is dropped, so the user sees no toast.
     */
    override fun patientRequestHandlePatientViewFailed(message: String?) {
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    override fun patientHandlePatientRequestViewSuccess(result: PatientEntity) {
        if (result.code == 0){
            listener.handle()
        }else{
            ToastUtil.ShowToast(result.message)
        }
    }

    override fun patientHandlePatientRequestViewFailed(message: String?) {
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    /**
     * Reassigned on every button click, so it holds the presenter created by the most recent
     * click.
     */
    var patientHandlePatientRequestPresenter: PatientHandlePatientRequestPresenter? = null;
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var v:View
        var holder:ViewHolder
        if (convertView == null){
            v = View.inflate(ctx, R.layout.item_patientloadpatientrequests,null)
            holder = ViewHolder(v)
            v.tag = holder
        }else{
            v = convertView
            holder = v.tag as ViewHolder
        }

        holder.tv_plpr_name.text =list[position].patientDto.user.fullName
        holder.tv_plpr_age.text =list[position].patientDto.age.toString()+"岁"

        // Any gender value other than 男 gets the girl icon.
        if (list[position].patientDto.user.gender == "男"){
            holder.iv_plpr_gender.setBackgroundResource(R.mipmap.boy)
        }else{
            holder.iv_plpr_gender.setBackgroundResource(R.mipmap.girl)
        }
        // Status 0 shows both buttons; 1 shows 已添加; any other value, e.g. 2, shows 已拒绝. Each
        // branch sets all three visibilities because a recycled row may still hold another
        // status's state.
        if (list[position].status==0){
            holder.bt_plpr_accept.visibility = View.VISIBLE
            holder.bt_plpr_refuse.visibility = View.VISIBLE
            holder.tv_plpr_status.visibility = View.GONE
        }else if (list[position].status==1){
            holder.bt_plpr_accept.visibility = View.GONE
            holder.bt_plpr_refuse.visibility = View.GONE
            holder.tv_plpr_status.visibility = View.VISIBLE
            holder.tv_plpr_status.text = "已添加"
        }else{
            holder.bt_plpr_accept.visibility = View.GONE
            holder.bt_plpr_refuse.visibility = View.GONE
            holder.tv_plpr_status.visibility = View.VISIBLE
            holder.tv_plpr_status.text = "已拒绝"
        }
        // Listeners are set again on every getView, so a recycled row's buttons act on the current
        // position; the lambda reads list[position] at click time, not when the row was bound.
        holder.bt_plpr_refuse.setOnClickListener{
            // The empty default means the !! below throws only if getString still returns null.
            var accessToken = SharePreferUtil.getString("accessToken","");
            patientHandlePatientRequestPresenter =  PatientHandlePatientRequestPresenterImpl(this);
            // tag == 1 uses patientHandlePatientRequest, any other tag
            // patientRequestHandlePatient; the last argument is 2 here for refuse and 1 in the
            // accept handler.
            if (tag==1){
                patientHandlePatientRequestPresenter!!.patientHandlePatientRequest(accessToken!!,list[position].patientRequestId,2)
            }else{
                patientHandlePatientRequestPresenter!!.patientRequestHandlePatient(accessToken!!,list[position].patientRequestId,2)
            }
        }
        holder.bt_plpr_accept.setOnClickListener{
            var accessToken = SharePreferUtil.getString("accessToken","");
            patientHandlePatientRequestPresenter =  PatientHandlePatientRequestPresenterImpl(this);
            if (tag==1){
                patientHandlePatientRequestPresenter!!.patientHandlePatientRequest(accessToken!!,list[position].patientRequestId,1)
            }else{
                patientHandlePatientRequestPresenter!!.patientRequestHandlePatient(accessToken!!,list[position].patientRequestId,1)
            }
        }
        return v
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    class ViewHolder (var v:View){
        var tv_plpr_name: TextView = v.findViewById(R.id.tv_plpr_name)
        var tv_plpr_age:TextView = v.findViewById(R.id.tv_plpr_age)

        var iv_plpr_gender:ImageView = v.findViewById(R.id.iv_plpr_gender)
        var tv_plpr_status: TextView = v.findViewById(R.id.tv_plpr_status)
        var bt_plpr_refuse:Button =  v.findViewById(R.id.bt_plpr_refuse)
        var bt_plpr_accept:Button =  v.findViewById(R.id.bt_plpr_accept)
    }

    /**
     * Implemented by the adapter's owner and called only after a reply with code 0.
     */
    public interface OnHandleListener {
        fun handle()
    }
}
