/*
 * Static helpers for blank-string checks, recursive emptiness tests, regex matching and
 * extraction, and array lookup and null compaction. matcherFinded, replaceMatcherAll and findRegex
 * go through matcherFind, which returns null instead of throwing on a bad pattern; they then fall
 * back to false, the unchanged input, or null.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class U {

	/**
	 * 判断字符串是否为空或者"null"
	 */
	public static boolean isNull(String str) {
		// Trimming makes whitespace-only input count as null, but "null" is compared untrimmed, so
		// " null " is not null.
		return null == str || 0 >= str.trim().length()
				|| "null".equals(str);
	}
    /**
     * 判断元素是否为空：对象、字符串、集合、数组、map，
     * 集合、数组和map中所有元素都为空时也视为空
     */
    @SuppressWarnings("rawtypes")
    public static boolean isEmpty(final Object obj){
        if(obj==null)return true;
        if(obj instanceof Collection){
            if(((Collection)obj).isEmpty())return true;
            Iterator it=((Collection)obj).iterator();
            while(it.hasNext()){
                // A collection is empty only when every element is recursively empty, so [null,
                // ""] is empty while [null, "a"] is not.
                if(!isEmpty(it.next()))return false;
            }
            return true;
        }
        if(obj.getClass().isArray()){
            if(Array.getLength(obj) == 0)return true;
            boolean empty=true;
            for(int i=0;i<Array.getLength(obj);i++){
                if(!isEmpty(Array.get(obj,i)))empty=false;
            }
            return empty;
        }
        if(obj instanceof Map){
            if(((Map)obj).isEmpty())return true;
            boolean empty=true;
            for(Object v:((Map)obj).values()){
                if(!isEmpty(v))empty=false;
            }
            return empty;
        }
        // Any other object is judged by its string form, so one whose toString gives a blank
        // string or "null" counts as empty.
        return U.isNull(""+ obj);
    }
	

	/**
	 * 判断字符串是否不为空或者"null"
	 */
	public static boolean isNotNull(String str) {
		return !U.isNull(str);
	}
/**
 * 处理正则表达式，编译失败时返回null
 */
	public static Matcher matcherFind(String src,String regex){
		Matcher matcher =null;
		try{
			Pattern p = Pattern.compile(regex);
			matcher = p.matcher(src);
		}catch (Exception e) {
			
		}
		return matcher;
	}
	
	/**
	 * 处理正则表达式，判断是否能匹配到
	 */
		public static boolean matcherFinded(String src,String regex){
			Matcher matcher=matcherFind(src,regex);
			if(null!=matcher&&matcher.find()){
				return true;
			}
			return false;
		
		}
		
		public static String replaceMatcherAll(String src,String regex){
			try{
				Matcher m=matcherFind(src,regex);
				if(null!=m&&m.find()){
					// replaceAll resets the matcher and removes every match, not just the one
					// found; with no match src comes back unchanged.
					src = m.replaceAll("");
				}
				
			}catch (Exception e) {
				
			}
			return src;
		}
/**
 * 获取第一次匹配的各分组内容，空分组以""代替
 */
		public static  List<String> findRegex(String content,String regEx){
			List<String> tempListV=null;
			try{
				Matcher m = matcherFind(content,regEx);
				if(null!=m && m.find()){
					// Groups are read from 1, skipping the whole match. For example, "(\\d+)-(x)?"
					// on "12-" gives ["12", ""]. No match yields null, and a pattern without
					// groups yields an empty list.
					int gcount = m.groupCount();
					tempListV=new ArrayList<String>();
					for (int j = 1; j <= gcount; j++) {
						String group = m.group(j);
						if(null!=group && !group.equals("null")){
							tempListV.add(group);				
						}else{
							tempListV.add("");
						}
					}
				}
			}catch (Exception e) {
				
			}
			return tempListV;
			
		}
		public static String getMatchString(String text, String regex) {
			try {
				Pattern pattern = Pattern.compile(regex);
				Matcher matcher = pattern.matcher(text);
				if (matcher.find()) {
					return matcher.group();
				}
			} catch (Exception e) {
			}
			return "";
		}

		/**
		 * 判断子元素在数组中的位置，如果没有就返回-1。
		 */
		public static int inArray(Object[] strArr, Object objChild) {
			for (int i = 0; i < strArr.length; i++) {
				// Null entries are skipped, so searching for null always returns -1.
				boolean found = strArr[i] != null && strArr[i].equals(objChild);
				if (found) {
					return i;
				}
			}
			return -1;
		}

		/**
		 * 裁剪数组中为null的元素。
		 */

		public static <T> T[] arraysTrim(T[] strArr) {
			int count = strArr.length;
			for (int i = 0; i < strArr.length; i++) {
				if (strArr[i] == null) {
					// Each null slot takes the last non-null element after it, which reorders and
					// mutates the input. For example, [a, null, b, c] becomes [a, c, b, null] and
					// returns [a, c, b].
					for (int j = strArr.length - 1; j > i; j--) {
						T temp = strArr[j];
						if (temp != null) {
							strArr[i] = temp;
							strArr[j] = null;
							break;
						}
					}
					// A slot is counted off only when nothing later could fill it, so all non-null
					// elements end up in the first count slots that copyOf keeps.
					if (strArr[i] == null) {
						count--;
					}
				}
			}
			return Arrays.copyOf(strArr, count);

		}
}
