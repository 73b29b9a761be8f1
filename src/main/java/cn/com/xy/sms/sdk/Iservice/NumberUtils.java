/*
 * Parses money amounts into a BigDecimal in yuan; amounts may use Arabic or full-width digits,
 * Chinese numerals and Chinese units. parse first strips separators and tries BigDecimal directly.
 * If that fails, it scans character by character using tables filled in the static block. It
 * builds the pending number in temp and folds temp into result whenever a unit appears. An unknown
 * character makes it return null, and a leading negative sign flips the final value.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 金额格式化
 * */

public class NumberUtils {

	public static final int UNIT_FEN = 1;// 分
	public static final int UNIT_YUAN = 2;// 元

	/**
	 * Maps each digit character, in any of the three scripts, to a value from 0 to 9.
	 */
	private static Map<Character, BigDecimal> numMap = new HashMap<Character, BigDecimal>();

	/**
	 * Multiplier for each unit character; 角 and 分 are fractions of a yuan, so 三分 adds 0.03.
	 */
	private static Map<Character, BigDecimal> unitMap = new HashMap<Character, BigDecimal>();

	/**
	 * Only the first character decides the sign; these characters anywhere else are skipped.
	 */
	private static Set<Character> negativeSet = new HashSet<Character>();

	private static Map<Character, Integer> indexMap = new HashMap<Character, Integer>();

	static {
		BigDecimal bd0 = new BigDecimal("0");
		BigDecimal bd1 = new BigDecimal("1");
		BigDecimal bd2 = new BigDecimal("2");
		BigDecimal bd3 = new BigDecimal("3");
		BigDecimal bd4 = new BigDecimal("4");
		BigDecimal bd5 = new BigDecimal("5");
		BigDecimal bd6 = new BigDecimal("6");
		BigDecimal bd7 = new BigDecimal("7");
		BigDecimal bd8 = new BigDecimal("8");
		BigDecimal bd9 = new BigDecimal("9");
		BigDecimal bd10 = new BigDecimal("10");
		BigDecimal bd100 = new BigDecimal("100");
		BigDecimal bd1000 = new BigDecimal("1000");
		BigDecimal bd10000 = new BigDecimal("10000");
		BigDecimal bd100000000 = new BigDecimal("100000000");
		BigDecimal bd01 = new BigDecimal("0.1");
		BigDecimal bd001 = new BigDecimal("0.01");
		// 数字转换（阿拉伯数字，中文数字，中文大写）
		numMap.put('1', bd1);
		numMap.put('2', bd2);
		numMap.put('3', bd3);
		numMap.put('4', bd4);
		numMap.put('5', bd5);
		numMap.put('6', bd6);
		numMap.put('7', bd7);
		numMap.put('8', bd8);
		numMap.put('9', bd9);
		numMap.put('0', bd0);
		numMap.put('１', bd1);// 全角
		numMap.put('２', bd2);
		numMap.put('３', bd3);
		numMap.put('４', bd4);
		numMap.put('５', bd5);
		numMap.put('６', bd6);
		numMap.put('７', bd7);
		numMap.put('８', bd8);
		numMap.put('９', bd9);
		numMap.put('０', bd0);
		numMap.put('零', bd0);
		numMap.put('一', bd1);// 中文小写
		numMap.put('二', bd2);
		numMap.put('两', bd2);
		numMap.put('三', bd3);
		numMap.put('四', bd4);
		numMap.put('五', bd5);
		numMap.put('六', bd6);
		numMap.put('七', bd7);
		numMap.put('八', bd8);
		numMap.put('九', bd9);
		numMap.put('壹', bd1);// 中文大写
		numMap.put('贰', bd2);
		numMap.put('叁', bd3);
		numMap.put('肆', bd4);
		numMap.put('伍', bd5);
		numMap.put('陆', bd6);
		numMap.put('柒', bd7);
		numMap.put('捌', bd8);
		numMap.put('玖', bd9);
		// 单位换算（阿拉伯，中文数字，中文大写）
		unitMap.put('元', bd1);
		unitMap.put('十', bd10);
		unitMap.put('百', bd100);
		unitMap.put('千', bd1000);
		unitMap.put('万', bd10000);
		unitMap.put('亿', bd100000000);
		unitMap.put('拾', bd10);
		unitMap.put('佰', bd100);
		unitMap.put('仟', bd1000);
		unitMap.put('萬', bd10000);
		unitMap.put('億', bd100000000);

		unitMap.put('角', bd01);
		unitMap.put('分', bd001);
		// 负数字：负，-
		negativeSet.add('负');
		negativeSet.add('-');

		// 单位对应的位数, 元-0 , 分-2, 角-1
		indexMap.put('分', -2);
		indexMap.put('角', -1);
		indexMap.put('元', 0);
		indexMap.put('十', 1);
		indexMap.put('百', 2);
		indexMap.put('千', 3);
		indexMap.put('万', 4);
		indexMap.put('亿', 8);

		indexMap.put('拾', 1);
		indexMap.put('佰', 2);
		indexMap.put('仟', 3);
		indexMap.put('萬', 4);
		indexMap.put('億', 8);

	}

	/**
	 * Prints each sample's value, or just the arrow and the input when parse returns null; for
	 * example, "500..00" fails on its second dot.
	 */
	public static void main(String[] args) {

		List<String> list = new ArrayList<String>();
		list.add("500..00");
		list.add("500.00万");
		list.add("736__ARR__NULL__ARR__NULL__ARR__NULL__ARR__NULL");
		list.add("748__ARR__1075__ARR__1356__ARR__NULL__ARR__NULL");
		list.add("8元");
		list.add("8元/3元");
		list.add("9,241 .67");
		list.add("NULL__ARR__10");
		list.add("NULL__ARR__559");
		list.add("NULL__ARR__NULL");
		list.add("不足20");
		list.add("不足41.64");
		list.add("不足41.70");
		list.add("不足5");
		list.add("含税536");
		list.add("含税948");
		list.add("每度0.6771元");
		list.add("少于15");
		list.add("随机");
		list.add("维持不变");
		list.add("小于10");
		list.add("一");
		list.add("一元以下");
		list.add("已不足10");
		list.add("已不足20");
		list.add("已不足25");
		list.add("已不足30");
		list.add("已不足50");
		list.add("已低于20");
		list.add("已透支");
		list.add("已小于10");

		System.out.println("=============");
		for(int i=0; i<list.size(); i++){
			BigDecimal bd = parse(list.get(i));
			if(bd != null){
				System.out.println(bd.toPlainString() + " ---- " + list.get(i));
			}else{
				System.out.println(" ---- " +list.get(i));
			}
		}
		BigDecimal re = parse("五百万二元三分");
		System.out.println(re.toPlainString());

	}

	/**
	 * 判断是否为空
	 */
	public static boolean isNull(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * For example, "9,241 .67" becomes "9241.67", which then parses directly.
	 */
	private static String formatReplace(String str) {
		return str.replaceAll("[ ,，]", "")
				.replaceAll("[。]", "."); // 过滤空格和逗号（',', '，'），句号转为小数点
	}

	/**
	 * Null or blank input gives null. Worked example 五百万二元三分: 五 sets temp to 5, and 百 yields
	 * result 500. 万 is larger than 百, so the whole 500 scales to 5000000. 二元 then adds 2 and 三分
	 * adds 0.03, giving 5000002.03.
	 */
	public static BigDecimal parse(String amount) {
		if (isNull(amount)) {
			return null;
		}
		String newAmount = formatReplace(amount);
		// 如果是数字直接返回
		BigDecimal result = isNumber(newAmount);
		if (result != null) {
			return result;
		}
		// 判读是否是负数
		boolean _isNegative = isNegative(newAmount);
		StringBuilder amountSb = new StringBuilder(newAmount);

		result = BigDecimal.ZERO;
		BigDecimal temp = BigDecimal.ZERO;
		BigDecimal xiaoshuLen = BigDecimal.ONE;
		// Starting at the largest unit sends the first unit down the smaller-unit branch, so
		// 12.41万 becomes 12.41 × 10000 = 124100 there.
		BigDecimal unitPre = unitMap.get('亿');
		BigDecimal unitMax = BigDecimal.ZERO; // 已出现的最大单位
		boolean hasSmallNum = false;
		boolean isUnitMap = false;

		for (int i = 0; i < amountSb.length(); i++) {
			char tempC = amountSb.charAt(i);
			// Once a dot is seen, each later character cuts the place value by ten first, so in
			// 12.41 the 4 counts 0.4 and the 1 counts 0.01.
			if (hasSmallNum) {
				xiaoshuLen = xiaoshuLen.multiply(new BigDecimal("0.1"));
			}
			if (tempC == '.') {
				if (hasSmallNum) {
					return null;
				} else {
					hasSmallNum = true;
				}
				// 处理数量
			} else if (numMap.containsKey(tempC)) {
				if (numMap.get(tempC).compareTo(BigDecimal.ZERO) < 0) {
					xiaoshuLen = numMap.get(tempC);
				}
				// A zero temp means no digits are pending, so this digit starts a new number.
				if (temp.doubleValue() == 0) {
					temp = numMap.get(tempC).multiply(xiaoshuLen); // 第一位数字（含小数位）
				} else if (isUnitMap) { // 单位之后又出现多位数字
					return null; // 转换异常，直接返回
				} else {
					if (hasSmallNum) {
						temp = temp.add(numMap.get(tempC).multiply(xiaoshuLen)); // 小数（比如：5.34，则2位或者3位处理）
					} else {
						temp = temp.multiply(BigDecimal.TEN).add(numMap.get(tempC));
					}
				}
			} else if (unitMap.containsKey(tempC)) { // 处理单位转换
				isUnitMap = true;
				if (temp.signum() == 0 && unitMap.get(tempC).compareTo(BigDecimal.TEN) == 0) {
					temp = BigDecimal.ONE; // 十前面没有数字时按一十处理，例如：十五、一千零十
				}
				if (unitMap.get(tempC).compareTo(unitPre) >= 0) { // 单位不小于前一个单位
					result = result.add(temp); // 加上前面的计数
					temp = BigDecimal.ZERO;
					// 前面有更大的单位时只乘以其后的部分，例如：一亿五千万；否则整体乘以该单位，例如：12.41万
					BigDecimal low = unitMax.compareTo(unitMap.get(tempC)) > 0 ? result.remainder(unitMax) : result;
					result = result.subtract(low).add(low.multiply(unitMap.get(tempC)));
				} else { // 单位小于前一个单位：当前数乘以该单位后累加
					temp = temp.multiply(unitMap.get(tempC));
					result = result.add(temp);
					temp = BigDecimal.ZERO;
				}
				// The next unit compares against unitPre, while unitMax keeps the largest unit
				// seen so far.
				unitPre = unitMap.get(tempC);
				unitMax = unitMax.max(unitPre);
			} else if (negativeSet.contains(tempC)) { // 负数处理
				// isNegative has already read the sign.
				continue;
			} else {
				// Any other character, such as 不 in 不足20 or / in 8元/3元, makes the whole amount
				// unparseable.
				return null;
			}
		}
		// Digits after the last unit, like the 五 in 十五, are still pending in temp and are added
		// here.
		if ((temp.doubleValue() > 0)) {
			result = result.add(temp);
		}
		if (_isNegative) { // 转化为负数
			result = result.multiply(new BigDecimal("-1"));
		}
		return result;
	}

	/**
	 * 判断是否是数字，是的话并把数字直接给转化了
	 * 
	 * @param str
	 *            判断的字符串
	 * @return 如果是数字则返回转换后的值，不是则返回null
	 */
	private static BigDecimal isNumber(String str) {
		// Any parse failure becomes null. BigDecimal also accepts forms such as "1E3" or a leading
		// "+".
		BigDecimal result = null;
		try {
			result = new BigDecimal(str);
		} catch (Throwable e) {
		}
		return result;
	}

	/**
	 * 判断是否是负数
	 */
	private static boolean isNegative(String str) {
		// Checks only the first character, so 负五 is negative but 五负 is not.
		return negativeSet.contains(str.charAt(0));
	}
}
