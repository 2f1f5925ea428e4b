/*
 * A reusable title bar view. Each constructor inflates the title layout as a child, looks up the
 * home area and three text views once, and routes clicks on the home area and the right text to
 * optional callbacks. After construction, callers can set visibility, texts, a right-side icon,
 * the background colour and listeners in any order.
 */
package com.pelnefen.android.bloodsugar.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnefen.android.bloodsugar.R;

public class AppTitle extends LinearLayout {

    /**
     * The inflated title layout; the background colour is applied to it rather than to this outer
     * LinearLayout.
     */
    private View viewAppTitle;

    private MyViewHolder mViewHolder;

    private OnLeftButtonClickListener mLeftButtonClickListener;
    private OnRightButtonClickListener mRightButtonClickListener;

    public AppTitle(Context context) {
        super(context);
        init();
    }

    public AppTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor ends here. Inflating with a null root drops the layout's own root layout
     * params, so full width and wrapped height are supplied to addView instead. The holder
     * searches this view, which by then contains the inflated layout.
     */
    private void init(){

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        viewAppTitle = inflater.inflate(R.layout.layout_title, null);

        addView(viewAppTitle, layoutParams);

        mViewHolder = new MyViewHolder(this);

        // The handler reads the listener field at click time, so a listener set later still
        // receives clicks. With no listener set, a click does nothing.
        mViewHolder.ll_home.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mLeftButtonClickListener != null){
                    mLeftButtonClickListener.onLeftButtonClick(v);
                }
            }
        });

        mViewHolder.title_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mRightButtonClickListener != null){
                    mRightButtonClickListener.OnRightButtonClick(v);
                }
            }
        });
    }

    /**
     * Hidden views become INVISIBLE rather than GONE, so they keep their space and the remaining
     * items do not shift.
     */
    public void initViewsVisible(boolean isLeftButtonVisile, boolean isCenterTitleVisile,
                                 boolean isRightIconVisile, boolean isRightTitleVisile){

        mViewHolder.ll_home.setVisibility(isLeftButtonVisile ? VISIBLE : INVISIBLE);

        mViewHolder.title_center.setVisibility(isCenterTitleVisile ? VISIBLE : INVISIBLE);

        mViewHolder.title_inter.setVisibility(isRightIconVisile ? VISIBLE : INVISIBLE);

        mViewHolder.title_right.setVisibility(isRightTitleVisile ? VISIBLE : INVISIBLE);
    }

    /**
     * Null or empty text is ignored and the previous title stays, so this method cannot clear the
     * title.
     */
    public void setAppTitle(String title){

        if(!TextUtils.isEmpty(title)){
            mViewHolder.title_center.setText(title);
        }
    }

    /**
     * Same rule as setAppTitle: null or empty text leaves the current right text unchanged.
     */
    public void setRightTitle(String text){
        if(!TextUtils.isEmpty(text)){
            mViewHolder.title_right.setText(text);
        }
    }

    /**
     * An id of zero or below is treated as no icon and leaves the current drawable in place.
     */
    public void setRightIcon(int sourceID){

        if(sourceID <= 0){
            return;
        }

        Drawable right = getResources().getDrawable(sourceID);

        // setCompoundDrawables uses the bounds already on the drawable, so they are set here from
        // its minimum width and height.
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());

        // The icon goes in the first (left) slot, so it is drawn before the right text.
        mViewHolder.title_right.setCompoundDrawables(right,null,null,null);
    }

    public void setAppBackground(int color){

        viewAppTitle.setBackgroundColor(color);
    }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener listen){
        mLeftButtonClickListener = listen;
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener listen){
        mRightButtonClickListener = listen;
    }

    public interface OnLeftButtonClickListener {
        void onLeftButtonClick(View view);
    }

    public interface OnRightButtonClickListener {
        void OnRightButtonClick(View view);
    }

    /**
     * Holds the view lookups made once in init; every setter and click handler goes through it.
     */
    static class MyViewHolder {
        private final LinearLayout ll_home;
        private final TextView title_center;
        private final TextView title_inter;
        private final TextView title_right;
        @SuppressWarnings("unused")
        private final TextView title_left;

        public MyViewHolder(View rootView) {

            ll_home = (LinearLayout) rootView.findViewById(R.id.ll_home);
            title_center = (TextView) rootView.findViewById(R.id.title_center);
            title_inter = (TextView) rootView.findViewById(R.id.title_inter);
            title_right = (TextView) rootView.findViewById(R.id.title_right);
            title_left = (TextView) rootView.findViewById(R.id.title_left);
        }
    }
}
