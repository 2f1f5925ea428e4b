/*
 * Holds one SG target: a tag, thresholds, a comparison type and a time-of-day window, all set
 * together by one of six setters and read back through getters. The three plain setters reset the
 * window to the whole day (0 to 86399), and the timed ones parse "H:M" strings into seconds since
 * midnight. A less-than rule stores its limit in beginSg and a greater-than rule in endSg, and
 * neither setter clears the other limit.
 */
package com.pelnefen.glusdk.algorithm;

/**
 * 增加配置类支持时间段
 *
 */
public class PercentSg {
    private String Tag;//百分比这个目标的标ID 

    /**
     * Holds seconds since midnight as the setters compute them; 86399 is the last second of the
     * day.
     */
    private int beginMinute=0;//在那个开始时间段内 如是当天全部就是0-86399
    private int endMinute=86399;
	private float beginSg=0f;
	private float endSg=0f;
	/**
	 * Stays -1 until a setter runs.
	 */
	private int sgtype = -1;//小于0-介于1-大于2
	
	/**
	 * 核算SG小于XX时的标记Tag百分比
	 * @param Tag
	 * @param sgvalue
	 */
	public void setSgOfLess(String Tag,float sgvalue)
	{
		this.Tag=Tag;
		this.beginSg=sgvalue;
		this.sgtype=0;
		
		this.beginMinute=0;
    	this.endMinute=86399;
	
	}

	/**
	 * 核算SG大于XX时的标记Tag百分比
	 * @param Tag
	 * @param sgvalue
	 */
	public void setSgOfGreater(String Tag,float sgvalue)
	{
		this.Tag=Tag;
		this.endSg=sgvalue;
		this.sgtype=2;
		
		this.beginMinute=0;
    	this.endMinute=86399;
	}
 	
	/**
	 * 核算SG介于XX到YY时的标记Tag百分比
	 * @param Tag
	 * @param beginSg
	 * @param endSg
	 */
	public void setSgOfSection(String Tag,float beginSg,float endSg)
	{  
		this.Tag=Tag;
		this.beginSg=beginSg;
		this.endSg=endSg;
		this.sgtype=1;
		
		this.beginMinute=0;
    	this.endMinute=86399;
	}
	
	
	//增加配置分时段的Sgtag的方法
	public void setSgOfTimeLess(String Tag,float sgvalue,String begintime,String endtime)
	{
		this.Tag=Tag;
		this.beginSg=sgvalue;
		this.sgtype=0;
		
		// split yields two parts only for a single colon; e.g. "08:30" gives (8*60+30)*60 = 30600,
		// while "0830" or "8:30:00" falls back to 0. A non-numeric part makes Integer.valueOf
		// throw.
		String[] bc = begintime.split(":");
		if(bc!=null && bc.length==2)
		{
			Integer b1 = Integer.valueOf(bc[0]);
    		Integer b2 = Integer.valueOf(bc[1]);	
    		this.beginMinute=(b1*60+b2)*60;
		}
		else{
			this.beginMinute=0;
		}
		
		// An end time that does not split into two parts falls back to 86399, the end of the day.
		bc = endtime.split(":");
		if(bc!=null && bc.length==2)
		{
			Integer b1 = Integer.valueOf(bc[0]);
    		Integer b2 = Integer.valueOf(bc[1]);	
    		this.endMinute=(b1*60+b2)*60;
		}
		else{
			this.endMinute=86399;
		}
	}
	
	/**
	 * Same time parsing as setSgOfTimeLess, but the limit goes to endSg.
	 */
	public void setSgOfTimeGreater(String Tag,float sgvalue,String begintime,String endtime)
	{
		this.Tag=Tag;
		this.endSg=sgvalue;
		this.sgtype=2;
		
		String[] bc = begintime.split(":");
		if(bc!=null && bc.length==2)
		{
			Integer b1 = Integer.valueOf(bc[0]);
    		Integer b2 = Integer.valueOf(bc[1]);	
    		this.beginMinute=(b1*60+b2)*60;
		}
		else{
			this.beginMinute=0;
		}
		
		bc = endtime.split(":");
		if(bc!=null && bc.length==2)
		{
			Integer b1 = Integer.valueOf(bc[0]);
    		Integer b2 = Integer.valueOf(bc[1]);	
    		this.endMinute=(b1*60+b2)*60;
		}
		else{
			this.endMinute=86399;
		}

	}
	
	public void setSgOfTimeSection(String Tag,float beginSg,float endSg,String begintime,String endtime)
	{  
		this.Tag=Tag;
		this.beginSg=beginSg;
		this.endSg=endSg;
		this.sgtype=1;
		
		String[] bc = begintime.split(":");
		if(bc!=null && bc.length==2)
		{
			Integer b1 = Integer.valueOf(bc[0]);
    		Integer b2 = Integer.valueOf(bc[1]);	
    		this.beginMinute=(b1*60+b2)*60;
		}
		else{
			this.beginMinute=0;
		}
		
		bc = endtime.split(":");
		if(bc!=null && bc.length==2)
		{
			Integer b1 = Integer.valueOf(bc[0]);
    		Integer b2 = Integer.valueOf(bc[1]);	
    		this.endMinute=(b1*60+b2)*60;
		}
		else{
			this.endMinute=86399;
		}

	}
	
	

	public String getTag()
	{
		return this.Tag;
	}
	public float getBeginSg()
	{
		return this.beginSg;
	}
	public float getEndSg()
	{
		return this.endSg;
	}
	public int getSgtype()
	{
		return this.sgtype;
	}
    
    public int getBeginMinute()
    {
    	return this.beginMinute;
    }
    public int getEndMinute()
    {
    	return this.endMinute;
    }
}
