/*
 * Shows a three-column grid of locally chosen photos and lets the user add more through a
 * multi-image picker. onCreate builds the grid, and the grid's add action opens the picker with
 * the current selection. onActivityResult then refills the shared mSelect list with the returned
 * paths and tells the adapter its data changed. upload turns the selected paths into multipart
 * form parts.
 */
package com.pelnefen.android.bloodsugar.view.selectphoto

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.giftedcat.easylib.selector.MultiImageSelector
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.LogUtil
import kotlinx.android.synthetic.main.activity_test_select_photo.*
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class TestSelectPhotoActivity : AppCompatActivity(), AndroidExtensions by AndroidExtensionsImpl() {

    private val TAG = "TestSelectPhotoActivity"

    private val REQUEST_IMAGE = 2
    /**
     * Passed to NineGridAdapter at setup. onActivityResult refills it in place, then notifies the
     * adapter.
     */
    var mSelect: MutableList<String>? = null
    var selectPhotoUrls: List<String>? = null
    var adapter: NineGridAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_select_photo)

        initUpload()
    }

    private fun initUpload() {
        mSelect = ArrayList()
        rv_images.layoutManager = GridLayoutManager(this, 3)
        adapter = NineGridAdapter(this, mSelect, rv_images)
        // The same maximum is passed to the picker's count, so the grid and the picker use one
        // limit.
        adapter!!.setMaxSize(Constant.UPLOAD_PHOTO_MAX_NUM)
        rv_images.adapter = adapter
        adapter!!.setOnAddPicturesListener {
            pickImage()
        }
    }


    /**
     * 选择照片
     */
    private fun pickImage() {
        val selector = MultiImageSelector.create(this)
        selector.showCamera(true)
        selector.count(Constant.UPLOAD_PHOTO_MAX_NUM)
        selector.multi()
        // Hands the current paths to the selector as its starting selection.
        selector.origin(mSelect)
        selector.start(this, REQUEST_IMAGE)
    }


    private fun upload() {
        val list = ArrayList<MultipartBody.Part>()
        for (i in selectPhotoUrls!!.indices) {
            val pathname = selectPhotoUrls!![i]
            val file = File(pathname)
            // Each path becomes a file body. Two photos produce parts named "file0" and "file1",
            // each carrying the file's own name.
            val surveyBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            val formData = MultipartBody.Part.createFormData("file$i", file.name, surveyBody)
            list.add(formData)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // On RESULT_OK the intent extras are read without a null check. The returned list
                // replaces the old selection instead of being appended to it.
                selectPhotoUrls = data!!.getStringArrayListExtra("select_result")
                LogUtil.i(TAG, "选择的照片本地地址：" + selectPhotoUrls)
                mSelect!!.clear()
                mSelect!!.addAll(selectPhotoUrls!!)
                adapter!!.notifyDataSetChanged()
            }
        }

    }

}
