/*
 * Post-processes one raw sensor result and updates the factor k, returning both with the SG in an
 * SgValue. The result is offset, damped early in the run, clipped against the previous result and
 * floored at 20; k is then blended using bg when bg is positive, and sg = result / k.
 */
package com.pelnefen.glusdk.algorithm;

public class SgCalculation {
	private float  X2 =0.1f;
	private float  X3 =0.9f;

	//削峰算法，并计算/校正k值
	public SgValue calCorrectSg( int N,int result, int before_result, float bg,
			float real_k) {

		SgValue sg = new SgValue();
		// 1、先减去10
		int result_tmp = result - 10;
		if (result_tmp < 1)
			result_tmp = 1;
		
		int lose_bg=8;
		int last_bg =188;
		float X = 0.18f;//最大滞后百分比


		//1、在lose_bg+1到last_bg之间的结果按比例逐步减少，最多减X
		if(N>=(lose_bg+ 1) && N<last_bg)
		{
			// The damping factor rises with N: N=9 gives 1 - 180*0.18/180 = 0.82, and N=187 gives
			// 1 - 2*0.18/180 = 0.998.
			result_tmp = (int) ((1.0f - (float)(last_bg-N+1)*X/(float)(last_bg-lose_bg)) * result_tmp);
		}

		// 2、非首次测试结果时超过前一结值10%削峰
		if (N <= (lose_bg + 1)) // 若是第一次理性预测，就不用进行削峰算法
		{
		} else {

			if (result_tmp < 20) // 结果小于20，则取前面一个有效值
			{
				result_tmp = before_result;
			} else {
				//
				if (N >= (lose_bg + 2)) // 若是第一次测试，后面的可以进行拔毛
				{
					float d_ratio = (float) (result_tmp - before_result);
					// Clipped to ±10% of before_result, so a previous 100 turns 130 into 110 and
					// 80 into 90.
					if (d_ratio > 0 && (d_ratio / before_result) > ((float)X2)) {// 结果超过前次结果的10%
						// b测试值*【1+（X2）】
						result_tmp = (int) (before_result * ((float) (1 + X2)));
					}
					else if (d_ratio < 0 && ((-d_ratio) / before_result) > ((float)X2)) {// 结果低于10%
						// b测试值*【1-（X2）】
						result_tmp = (int) (before_result * ((float) (1 - X2)));
					}
				}

			}
		}

		if (result_tmp < 20)
			result_tmp = 20;

		sg.correctResult=result_tmp;
		
		/********************************第二步，根据血糖计算真系数与sg值  *********************************/
		float k_tmp = 0;
		if (bg > 0) {
			// With no prior k the new ratio is taken directly; otherwise the new ratio is weighted
			// 0.9 and the old k 0.1. A non-positive k keeps the old one.
			if (real_k == 0) {
				k_tmp = result_tmp / bg;				
			} else {
					k_tmp = real_k*(1.0f - (float) X3) + result_tmp * ((float) X3)/bg ;
			}
			if (k_tmp <= 0)
				k_tmp = real_k;
		}		
		else
		{
			k_tmp = real_k;		
		}

		sg.real_k=k_tmp;
		
		if(k_tmp==0)
			sg.sg=0f;
		else
			sg.sg =  (float)result_tmp/(float)k_tmp;
		return sg;

	}
	
    

}
