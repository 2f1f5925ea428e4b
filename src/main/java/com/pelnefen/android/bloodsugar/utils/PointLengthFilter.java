/*
 * Input filter that rejects an edit when the resulting text would have more than pointLength
 * characters after the first decimal point.
 */
package com.pelnefen.android.bloodsugar.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制小数点后最多 pointLength 位
 */
public class PointLengthFilter implements InputFilter {
    private final int pointLength;

    public PointLengthFilter(int pointLength) {
        this.pointLength = pointLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the would-be text. With pointLength 2, typing "5" at the end of "3.14" gives
        // "3.145", which has 3 places, so returning "" drops the input; null keeps it as typed.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        if (point >= 0 && result.length() - point - 1 > pointLength) {
            return "";
        }
        return null;
    }
}
