/*
 * Static string helpers used across the app: message ids, {n} placeholder filling, cutting text
 * between or around markers, a digit check, duplicate detection, reversing fixed-size chunks, hex
 * text from bytes, and reading one parameter out of an &-separated query.
 */
package com.pelnefen.android.bloodsugar.utils;

import android.text.TextUtils;

import com.pelnefen.android.aitang.tool.BytesKt;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

public class StringUtil {
	
	
	/**
	 * 生成msgid
	 * 
	 * @return 微秒级时间戳加上随机数
	 */
	public static long getMsgid() {
		// Multiplying by 1000 leaves room for a 0–998 offset. Because the Random is seeded with
		// the same millis, two calls in the same millisecond return the same id.
		Long millis = System.currentTimeMillis();
		long micros = millis * 1000;
		Random random = new Random();
		random.setSeed(millis);
		int offset = random.nextInt(999);
		return micros + offset;
	}
	
	  /**
     * 
     * 字符串动态参数处理.<BR>
     * 将字符串中 类似{0} {1} 这样的格式 进行参数替换
     * 
     * @param message  需处理的字符串
     * @param param    用于替换的参数
     * @return 替换后的字符串，出错时返回原字符串
     */
    public static String parseMessage(String message,Object...param){
        try {
            String msg = message;
            int i = 0;
            int b = msg.indexOf("{");
            int e = msg.indexOf("}");

            // Each pass replaces {i} and moves to the next index for as long as any '{' and '}'
            // remain. If there are more braces than parameters, or a brace is not a {n} token, the
            // index runs past param and throws, and the original message is returned. For example,
            // the message in main with 100 and 200 becomes "取值范围为100~200".
            while (b >= 0 && e > 0) {
            	//如果是对象为null，要有一个默认值
            	if (param[i] == null) {
					// This writes into the caller's varargs array, so an array passed in directly
					// is changed.
					param[i] = "空指针异常";
				}
                msg = msg.replace("{" + i + "}", param[i].toString());
                i++;

                b = msg.indexOf("{");
                e = msg.indexOf("}");
            }

            return msg;
       } catch (Exception e) {
            return message;
        }
    }
    
    /**
     * 截取字符串中的指定字符串
     * @param str 需要截取的源字符串
     * @param strStart 指定的截取开始的字符串
     * @param strEnd 指定的截取结束的字符串
     * @return
     */
    public static String parseSubStr(String str,String strStart,String strEnd) {
        /* 找出指定的2个字符在 该字符串里面的 位置 */
        int strStartIndex = str.indexOf(strStart);
        int strEndIndex = str.indexOf(strEnd);

        /* index 为负数 即表示该字符串中 没有该字符 */
        if (strStartIndex < 0) {
            System.out.println("字符串 :---->" + str + "<---- 中不存在 " + strStart + ", 无法截取目标字符串");
            return null;
        }
        if (strEndIndex < 0) {
            System.out.println("字符串 :---->" + str + "<---- 中不存在 " + strEnd + ", 无法截取目标字符串");
            return null;
        }
        /* 开始截取 */
        String result = str.substring(strStartIndex, strEndIndex).substring(strStart.length());
        return result;
    }
    
    /**
     * 验证是否为数字 *
     * 
     * @param str
     * @return
     */
    public static boolean isInteger(String str) {
        // Because \d* allows no digits, "" and a lone "-" or "+" also match.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }
    
    /**
     * 检查一个字符串数组是否有重复的元素
     * 
     * @param ids
     * @return true表示有重复的元素
     */
    public static boolean checkRepeat(String[] ids) {
        Set<String> set = new HashSet<String>();
        for (String str : ids) {
            set.add(str);
        }
        // The set drops duplicates, so its size falls below the array length exactly when a value
        // repeats; repeated nulls count too.
        return set.size() != ids.length;
    }
    
    /**
     * 从右向左截取字符串：先在keyword1最后一次出现的位置截断，
     * 再取截断后字符串中keyword2最后一次出现位置之后的部分
     * @param path
     * @param keyword1
     * @param keyword2
     * @return
     */
    public static String subStringFromRightToLeft(String path,String keyword1,String keyword2){
        //  在keyword1的最后一次出现时截取path
        int endIndex = path.lastIndexOf(keyword1);
        if (endIndex < 0) {
            endIndex = path.length();
        }
        String endStr = path.substring(0,endIndex);
        //  从截取的path的最后一次出现keyword2的位置开始  到endIndex结束
        int beginIndex = endStr.lastIndexOf(keyword2);
        // For example, ("/a/b/c.txt", ".", "/") cuts at index 6 to "/a/b/c", finds the last "/" at
        // 4 and returns "c". If keyword2 is absent, -1+1 keeps the whole prefix. The +1 skips only
        // one character of keyword2.
        return endStr.substring(beginIndex+1);
    }
	
	public static void main(String[] a) {
		
		 String s = StringUtil.parseMessage("取值范围为{0}~{1}", 100, 200);
		 System.out.println(s);
		
	}
	/**
	 * 将字符串按照指定的长度倒叙后重新组装
	 * @param source 要组装的源字符串
	 * @param spacing 间隔的长度（假如为2，则正序拆分为两组，然后组装），需要保证 能被source的字符串的长度整除
	 * @return
	 */
	public static String reverseStrSplitBySpacing(String source,int spacing) {
		String[] strs = new String[source.length()/spacing];
		StringBuffer result = new StringBuffer("");
		for (int i = 0; i < source.length()/spacing; i++) {
			// Chunk i is taken counting from the right end, so ("123456", 2) appends "56", "34",
			// "12" to give "563412". If the length does not divide evenly, the leftmost characters
			// are dropped: "12345" gives "4523". A spacing of 0 throws ArithmeticException.
			strs[i] = source.substring(source.length()-spacing*(i+1),source.length()-spacing*i);
			result.append(strs[i]);
		}
		return result.toString();
	}
	/**
	 * 字符串 按照关键字切割，并保留关键字及其后指定位数的字符
	 * @param source
	 * @param key
	 * @param saveLastNum 关键字之后保留的位数
	 * @param defaultValue 默认值
	 * @return
	 */
	public  static String subStrByKeyAndPreservesLastFewCharsOfKey(String source, String key,int saveLastNum,String defaultValue) {
		if (TextUtils.isEmpty(source) || !(source.indexOf(key)>-1)) {
			System.out.println("---defaultValue="+defaultValue); 
			return defaultValue;
		}
		int keyPosition = source.indexOf(key);
		// For example, ("ab:cdef", ":", 2) finds four characters after the key, more than 2, so it
		// returns "ab" + ":cd". If there are no more characters than saveLastNum, the source comes
		// back whole.
		if (source.substring(keyPosition+1).length()>saveLastNum) {
			 String newStr = source.substring(0,keyPosition);
			 if (saveLastNum == 0) { //如果保留长度为0 那么直接返回根据key切割好的前缀字符串
				return newStr;
			 }
			 return newStr + source.substring(keyPosition).substring(0,saveLastNum+1); //从key开始往后取
		}
		return source;
		 
	}
	
	/** 字节数组转十六进制字符串，每字节两位大写 */
	public static String hex2Str(byte[] bytes) {
		return BytesKt.toHexString(bytes);
	}

      /**
     * @Description 通过url，得到指定参数名的value
     **/
    public static String getValueByName(String url, String name) {
        String result = "";
        String temp = url;
        // Segments are matched by substring, so the first one that contains name anywhere wins.
        // The result is that segment with every "name=" removed, or "" when none matches. For
        // example, ("a=1&b=2", "b") returns "2".
        String[] keyValue = temp.split("&");
        for (String str : keyValue) {
            if (str.contains(name)) {
                result = str.replace(name + "=", "");
                break;
            }
        }

        return result;
    }
}
