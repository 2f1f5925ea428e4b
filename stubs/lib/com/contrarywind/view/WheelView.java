// Stand-in for the WheelView library's wheel: a platform NumberPicker showing its adapter's items.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Unlike the library's wheel, which is a plain View that draws its own items, this is a
 * NumberPicker whose value is the selected index.
 */
public class WheelView extends NumberPicker {
    private WheelAdapter adapter;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setCyclic(boolean cyclic) { setWrapSelectorWheel(cyclic); }

    public boolean isCyclic() { return getWrapSelectorWheel(); }

    public WheelAdapter getAdapter() { return adapter; }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] items = new String[Math.max(count, 1)];
        items[0] = "";
        for (int i = 0; i < count; i++) items[i] = String.valueOf(adapter.getItem(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        setValue(0);
    }

    public int getCurrentItem() { return getValue(); }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onItemSelected(newVal));
    }
}
