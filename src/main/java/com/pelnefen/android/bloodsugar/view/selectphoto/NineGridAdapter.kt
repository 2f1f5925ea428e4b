/*
 * RecyclerView adapter for a grid of up to maxSize photos, 9 by default. While there are fewer,
 * getItemCount appends an empty entry that binds as the add tile, and tapping it calls
 * OnAddPicturesListener.
 */
package com.pelnefen.android.bloodsugar.view.selectphoto

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelnefen.android.bloodsugar.R

/**
 * 九宫格图片：datas 与调用方共用同一个列表；不足 maxSize 张时末尾补一个空串，显示为添加按钮
 */
class NineGridAdapter(private val context: Context, datas: MutableList<String>?, private val recyclerView: RecyclerView) :
    RecyclerView.Adapter<NineGridAdapter.ViewHolder>() {

    fun interface OnAddPicturesListener {
        fun onAddPictures()
    }

    /**
     * Because the list is the caller's own, the empty entry added by getItemCount shows up there
     * too, and code reading photos from it has to skip empty strings.
     */
    val datas: MutableList<String> = datas ?: ArrayList()
    private var maxSize = 9
    private var listener: OnAddPicturesListener? = null

    fun setMaxSize(maxSize: Int) {
        this.maxSize = maxSize
    }

    fun setOnAddPicturesListener(listener: OnAddPicturesListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        // With maxSize 9 and 3 photos this returns 4, the last being the add tile; with 9 photos
        // no tile is added. The contains check keeps a second empty entry from being added on
        // later calls.
        if (datas.size < maxSize && !datas.contains("")) datas.add("")
        return datas.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_img, parent, false)
        // 正方形格子，每行 3 个
        if (recyclerView.width > 0) view.layoutParams.height = recyclerView.width / 3
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val url = datas[position]
        val isAdd = url.isEmpty()
        holder.iv_thum.visibility = if (isAdd) View.GONE else View.VISIBLE
        holder.iv_add.visibility = if (isAdd) View.VISIBLE else View.GONE
        if (!isAdd) Glide.with(context).load(url).into(holder.iv_thum)
        // The click listener is set on every bind, including holders whose add image is hidden.
        holder.iv_add.setOnClickListener { listener?.onAddPictures() }
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val iv_thum: ImageView = v.findViewById(R.id.iv_thum)
        val iv_add: ImageView = v.findViewById(R.id.iv_add)
    }
}
