/*
 * Rounds Double and Float values to a chosen number of decimal places. Each value is formatted
 * through one of seven shared DecimalFormat patterns and the resulting text is parsed back into a
 * number. Null and zero inputs are returned untouched, and any failure along the way also falls
 * back to the input value.
 */
package com.pelnefen.android.bloodsugar.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DoubleUtil {  
	/**
	 * 设置double类型小数位精确度
	 */
	
	static DecimalFormat decimalFormatZero= new DecimalFormat("0", new DecimalFormatSymbols(Locale.US));
	static DecimalFormat decimalFormatOne= new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
	static DecimalFormat decimalFormatTwo= new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
	static DecimalFormat decimalFormatThree= new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US));
	static DecimalFormat decimalFormatFour= new DecimalFormat("0.0000", new DecimalFormatSymbols(Locale.US));
	static DecimalFormat decimalFormatFive= new DecimalFormat("0.00000", new DecimalFormatSymbols(Locale.US));
	static DecimalFormat decimalFormatSix= new DecimalFormat("0.000000", new DecimalFormatSymbols(Locale.US));

    /**
     * Rounds with DecimalFormat's default half-even mode, so DoubleAccuracy(3.14159, 2) formats to
     * "3.14" and returns 3.14. A negative count or one above 6 uses six places. A null StayNum
     * makes the switch throw a NullPointerException, which is caught, and the original value is
     * returned.
     */
    public static Double DoubleAccuracy(Double doNum,Integer StayNum){
    	//  如果数据为空直接返回
    	if(null == doNum || 0 == doNum || Double.NaN == doNum){
    		return doNum;
    	}else{
    		try{
    	    	switch (StayNum) {
    			case 0:
    				return Double.parseDouble(decimalFormatZero.format(doNum));
    			case 1:
    				return Double.parseDouble(decimalFormatOne.format(doNum));
    			case 2:
    				return Double.parseDouble(decimalFormatTwo.format(doNum));
    			case 3:
    				return Double.parseDouble(decimalFormatThree.format(doNum));
    			case 4:
    				return Double.parseDouble(decimalFormatFour.format(doNum));
    			case 5:
    				return Double.parseDouble(decimalFormatFive.format(doNum));
    			case 6:
    				return Double.parseDouble(decimalFormatSix.format(doNum));
    			default:
    				return Double.parseDouble(decimalFormatSix.format(doNum));
    			}
    		}catch(Exception e){
    			e.printStackTrace();
    		}
    		return doNum;
    	}


    }  
    
    /**
     * Does the same as DoubleAccuracy for Float. For example, FloatAccuracy(2.25f, 1) rounds
     * half-even to "2.2", which parses to 2.2f.
     */
    public static Float FloatAccuracy(Float dfNum,Integer StayNum){
    	//  如果数据为空直接返回
    	if(null == dfNum || 0 == dfNum || Float.NaN == dfNum){
    		return dfNum;
    	}else{
    		try{
    	    	switch (StayNum) {
    			case 0:
    				return Float.parseFloat(decimalFormatZero.format(dfNum));
    			case 1:
    				return Float.parseFloat(decimalFormatOne.format(dfNum));
    			case 2:
    				return Float.parseFloat(decimalFormatTwo.format(dfNum));
    			case 3:
    				return Float.parseFloat(decimalFormatThree.format(dfNum));
    			case 4:
    				return Float.parseFloat(decimalFormatFour.format(dfNum));
    			case 5:
    				return Float.parseFloat(decimalFormatFive.format(dfNum));
    			case 6:
    				return Float.parseFloat(decimalFormatSix.format(dfNum));
    			default:
    				return Float.parseFloat(decimalFormatSix.format(dfNum));
    			}
    		}catch(Exception e){
    			e.printStackTrace();
    		}
    		return dfNum;
    	}


    }  
    
  
    
    /**
     * Accepts unsigned digits with an optional decimal point and more digits, such as "12.5";
     * "-1", ".5" and "12a5" are rejected.
     */
    public static boolean isNumber(String oids) {
		// A null argument throws NullPointerException here, because matches is called on it.
		String reg = "^[0-9]+(\\.[0-9]+)?$";
		return oids.matches(reg);
	}
	
}
