// Stand-in for the easylib image selector: picks images (gallery or camera) and returns their paths in "select_result".
package com.giftedcat.easylib.selector

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import java.io.File
import java.io.IOException
import java.io.OutputStream

class MultiImageSelector private constructor() {
    private var camera = false
    private var count = 9
    private var multi = false
    private var origin: List<String>? = null

    fun showCamera(show: Boolean) = apply { camera = show }
    fun count(count: Int) = apply { this.count = count }
    fun multi() = apply { multi = true }

    /** The images already chosen; the result holds them plus the new ones. */
    fun origin(images: List<String>?) = apply { origin = images }

    fun start(activity: Activity, requestCode: Int) = activity.startActivityForResult(
        Intent(activity, MultiImageSelectorActivity::class.java)
            .putExtra(EXTRA_CAMERA, camera).putExtra(EXTRA_COUNT, count).putExtra(EXTRA_MULTI, multi)
            .putStringArrayListExtra(EXTRA_ORIGIN, ArrayList(origin.orEmpty())),
        requestCode
    )

    companion object {
        const val EXTRA_RESULT = "select_result"
        internal const val EXTRA_CAMERA = "show_camera"
        internal const val EXTRA_COUNT = "max_select_count"
        internal const val EXTRA_MULTI = "select_count_mode"
        internal const val EXTRA_ORIGIN = "default_list"

        @JvmStatic
        fun create(context: Context) = MultiImageSelector()
    }
}

/** Opens the system image picker (with the camera offered), copies the picks to files and returns their paths. */
class MultiImageSelectorActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getBooleanExtra(MultiImageSelector.EXTRA_MULTI, false))
        val chooser = Intent.createChooser(pick, null)
        if (intent.getBooleanExtra(MultiImageSelector.EXTRA_CAMERA, false)) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE)))
        }
        startActivityForResult(chooser, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED)
            return finish()
        }
        val paths = intent.getStringArrayListExtra(MultiImageSelector.EXTRA_ORIGIN) ?: ArrayList()
        val uris = data.clipData?.let { c -> (0 until c.itemCount).map { c.getItemAt(it).uri } } ?: listOfNotNull(data.data)
        // Each pick is copied to a new file in the cache folder, and the copy's path is returned.
        // The library returns the image's own path on the device instead.
        uris.forEach { uri -> save { out -> contentResolver.openInputStream(uri)?.use { it.copyTo(out) } }?.let(paths::add) }
        // the camera without an output file hands back its picture as a bitmap
        @Suppress("DEPRECATION")
        (data.getParcelableExtra<Bitmap>("data"))?.let { bmp -> save { bmp.compress(Bitmap.CompressFormat.JPEG, 90, it) }?.let(paths::add) }
        // Picks beyond the count are dropped here only after the choice, and earlier paths are
        // kept first. The library stops selection in its own grid once the count is reached.
        val max = intent.getIntExtra(MultiImageSelector.EXTRA_COUNT, 9)
        setResult(RESULT_OK, Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, ArrayList(paths.distinct().take(max))))
        finish()
    }

    private fun save(write: (OutputStream) -> Unit): String? = try {
        File(cacheDir, "select_${System.nanoTime()}.jpg").also { f -> f.outputStream().use(write) }.path
    } catch (e: IOException) {
        null
    }
}
