/*
 * Builds the pair of half-turn rotations for an arrow, each pivoting on the view's own centre over
 * 500 ms: UpAnim turns it from 0 to -180 degrees and downAnim carries it on from -180 to -360.
 */
package com.pelnefen.android.bloodsugar.utils;

import android.view.animation.RotateAnimation;

/**
 * @Description 动画效果
 */
public class AnimationUtil {

    /**
     * 旋转箭头向上
     */
    public static RotateAnimation UpAnim() {
        RotateAnimation rotateAnim = new RotateAnimation(0f, -180f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        // Without fill-after the view would jump back to its unrotated pose when the animation
        // ends, and downAnim's -180 start would no longer match.
        rotateAnim.setFillAfter(true);
        rotateAnim.setDuration(500);
        return rotateAnim;
    }

    /**
     * 旋转箭头向下
     */
    public static RotateAnimation downAnim() {
        // Starting at -180 continues from where UpAnim stops, and -360 looks the same as 0, so the
        // arrow keeps turning the same way.
        RotateAnimation animUp = new RotateAnimation(-180f, -360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        animUp.setFillAfter(true);
        animUp.setDuration(500);
        return animUp;
    }

}
