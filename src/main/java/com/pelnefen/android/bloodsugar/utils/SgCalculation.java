/*
 * Turns a raw sensor current into a corrected current and then a glucose value. calCorrectResult
 * subtracts an offset, scales the reading by how far the test has run, and limits each step to 10%
 * of the previous corrected value. That previous value is kept in shared preferences, so
 * successive calls form a chain. calSg divides the corrected current by a factor K.
 */
package com.pelnefen.android.bloodsugar.utils;

import android.util.Log;

public class SgCalculation {
    
    static int before_result;
    // 电流校正的偏移阈值
    static float x2=(float) 0.1;
    /**
     * 得算法处理之后的电流值
     *
     * @param N 有效测试时间，单位为s
     * @param i1min 用于修正的原始电流值
     */
    public static int calCorrectResult(int N,int i1min){
        // Because the previous value is persisted, it survives restarts. The rate limit therefore
        // compares against the last stored reading, or 0 on first use.
        before_result = SharePreferUtil.INSTANCE.getInt("before_result",0);
        Log.i("BleActivity","上一个修正的电流: "+before_result);
        int result;
        //去噪处理后用于修正的电流值
        if(i1min<1){
            result=1;
        }else{
            result = i1min-10;
        }
        //按测试时间进行衰减修正
        // m = 8,第m秒
        int m=8;
        int  n = 188;
        //A=0.17999999
        float A = (float) 0.17999999;
        if(N>=m+1&&N<n){
            // For example, with N=100 and i1min=510: the result starts at 500, the factor is 1 -
            // 0.18*89/180 = 0.911, and the result becomes 455. At N=187 the factor is 0.82, which
            // cuts the current by 18%.
            result = (int) (result*(1-A*(n-N+1)/(n-m)));
        }
        //根据测试状态的波动进行修正的算法
        if(N>m+1){
            if(result<20){
               //当电流值小于20则用前一次修正后的电流值进行代替
               result = before_result;
            }else{
                if(N>=m+2){
                	float deff = result-before_result;
                    // With before_result=400 and result=455, deff/400 is about 0.14, above the 0.1
                    // limit, so the result is capped at 440. If before_result is 0, a rise divides
                    // to Infinity and gives 0, which the floor below turns into 20.
                    if(deff>0&&deff/before_result>x2){
                      //上升幅度超过阈值，按阈值限制
                      result = (int) (before_result*(1+x2));
                    }else if(deff<0&&-deff/before_result>x2){
                      //下降幅度超过阈值，按阈值限制
                      result = (int) (before_result*(1-x2));
                    }
                 }
             }
        }
        // The floor of 20 means the stored previous value is never below 20 once a call has run.
        if(result<20){
            result = 20;
        }
        before_result = result;
        Log.i("BleActivity","修正后的电流值： "+result);
        SharePreferUtil.INSTANCE.putInt("before_result",result);

        Log.e("pqq", "======小明让我打印的result===" + result);
        return result;
    }

    /**
     * 计算出的血糖值
     */
    public static float calSg(int correctResult, float K) {
    	Log.e("gjj","====correctResult=="+correctResult+"===="+"值===="+K);
        // A zero K would make the division give Infinity or NaN, so 0 is returned instead.
        // Otherwise, for example, 440/22 gives 20.0.
        if(K==0)return 0f;
        float sg = correctResult/K;
        Log.e("gjj","====correctResult=="+correctResult+"===="+"sg===="+sg);
        return sg;
    }
}
