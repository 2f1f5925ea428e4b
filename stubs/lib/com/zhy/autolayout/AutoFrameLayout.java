// Stand-in for the AutoLayout screen-scaling library: AutoFrameLayout is the plain FrameLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {
    public AutoFrameLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
