/*
 * Glide transformation that center-crops to the target size and then rounds only the chosen
 * corners; all four are rounded by default. The corner flags go into the disk cache key, so
 * setNeedCorner has to be called before the transformation is handed to Glide.
 */
package com.pelnefen.android.bloodsugar.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide 变换：居中裁剪后只把指定的角画成圆角
 */
public class RoundedPartCorners extends BitmapTransformation {
    private final float radius;
    private boolean leftTop = true, rightTop = true, leftBottom = true, rightBottom = true;

    public RoundedPartCorners(Context context, float radius) {
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // 不需要圆角的角半径为 0
        return TransformationUtils.roundedCorners(pool, source, leftTop ? radius : 0, rightTop ? radius : 0,
                rightBottom ? radius : 0, leftBottom ? radius : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text joins the radius and the four flags. For example, radius 8 with only the
        // top corners gives "RoundedPartCorners8.0truetruefalsefalse", so each configuration gets
        // its own disk cache entry.
        messageDigest.update(("RoundedPartCorners" + radius + leftTop + rightTop + leftBottom + rightBottom).getBytes());
    }
}
