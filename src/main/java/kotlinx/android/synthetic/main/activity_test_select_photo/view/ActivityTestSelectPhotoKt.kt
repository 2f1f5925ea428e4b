/*
 * Exposes the image RecyclerView as a View property, found by findViewById under the receiver on
 * each read; a missing view makes the cast throw.
 */
package kotlinx.android.synthetic.main.activity_test_select_photo.view

import android.view.View
import com.pelnefen.android.bloodsugar.R

public val View.rv_images: androidx.recyclerview.widget.RecyclerView
    get() {
        return findViewById(R.id.rv_images) as androidx.recyclerview.widget.RecyclerView
    }
