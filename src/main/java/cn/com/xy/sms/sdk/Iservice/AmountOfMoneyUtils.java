/*
 * Converts money text or a BigDecimal to yuan with two decimals or to whole fen. Reading the text
 * is delegated to NumberUtils.parse, and a null from it passes through as null. The value is first
 * rounded half up to two decimals, and formatUnit then applies the requested unit. The static
 * tables hold digit values, unit multipliers, negative signs and powers of ten for Chinese and
 * Arabic money notation.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AmountOfMoneyUtils {

    /**
     * Maps each digit character to its value 0–9. The characters are ASCII, full-width, the common
     * Chinese numerals including 两, and the formal forms.
     */
    private static Map<Character, BigDecimal> numMap = new HashMap<Character, BigDecimal>();

    /**
     * Multiplier per unit character: 十/拾 10 up to 亿/億 100000000, 元 1, 角 0.1, 分 0.01.
     */
    private static Map<Character, BigDecimal> unitMap = new HashMap<Character, BigDecimal>();

    private static Set<Character> negativeSet = new HashSet<Character>();

    /**
     * Power of ten for each unit, matching unitMap: 万 4 means 10^4 and 分 -2 means 10^-2.
     */
    private static Map<Character, Integer> indexMap = new HashMap<Character, Integer>();

    /**
     * Target-unit codes; any other code returns the value rounded to two decimals, the same as
     * yuan.
     */
    public static final int UNIT_FEN = 1; // 分

    public static final int UNIT_YUAN = 2; // 元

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

        numMap.put('0', bd0);
        numMap.put('1', bd1);
        numMap.put('2', bd2);
        numMap.put('3', bd3);
        numMap.put('4', bd4);
        numMap.put('5', bd5);
        numMap.put('6', bd6);
        numMap.put('7', bd7);
        numMap.put('8', bd8);
        numMap.put('9', bd9);

        numMap.put('０', bd0);
        numMap.put('１', bd1);
        numMap.put('２', bd2);
        numMap.put('３', bd3);
        numMap.put('４', bd4);
        numMap.put('５', bd5);
        numMap.put('６', bd6);
        numMap.put('７', bd7);
        numMap.put('８', bd8);
        numMap.put('９', bd9);

        numMap.put('一', bd1);
        numMap.put('二', bd2);
        numMap.put('两', bd2);
        numMap.put('三', bd3);
        numMap.put('四', bd4);
        numMap.put('五', bd5);
        numMap.put('六', bd6);
        numMap.put('七', bd7);
        numMap.put('八', bd8);
        numMap.put('九', bd9);

        numMap.put('零', bd0);
        numMap.put('壹', bd1);
        numMap.put('贰', bd2);
        numMap.put('叁', bd3);
        numMap.put('肆', bd4);
        numMap.put('伍', bd5);
        numMap.put('陆', bd6);
        numMap.put('柒', bd7);
        numMap.put('捌', bd8);
        numMap.put('玖', bd9);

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

        negativeSet.add('负');
        negativeSet.add('-');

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
     * Demo that prints the yuan value of each sample, or only the sample when parsing fails.
     */
    public static void main(String[] args) {
        List<String> list = new ArrayList<String>();
        list.add("+11700.00");
        list.add("1.00万");
        list.add("1.11万");
        list.add("-1.11万");
        list.add("负1.11万");
        list.add("1,176.711");
        list.add("一千三百二十一万元两分");
        list.add("一千三百二十一万两分");
        list.add("一千三百二十一万九千零六十二");
        list.add("三万九千零六十二");

        for (int i = 0; i < list.size(); i++) {

            BigDecimal bd = parse(list.get(i), UNIT_YUAN);
            if (bd != null) {
                System.out.println(bd.toPlainString() + " ---- " + list.get(i));
            } else {
                System.out.println(" ---- " + list.get(i));
            }
        }
    }

    public static BigDecimal parse(String str, int amountOfMoney) {
        BigDecimal bd = NumberUtils.parse(str);
        return parse(bd, amountOfMoney);
    }

    /**
     * 转换为特定单位
     * @param bd
     * @param amountOfMoney 单位
     * @return
     */
    public static BigDecimal parse(BigDecimal bd, int amountOfMoney) {
        // 无法解析的数值直接返回null
        if (bd == null) {
            return null;
        }
        // Rounding happens before the unit change, so fen come from the rounded yuan: 1.005
        // becomes 1.01 and then 101 fen.
        return formatUnit(bd.setScale(2, RoundingMode.HALF_UP), amountOfMoney);
    }

    private static BigDecimal formatUnit(BigDecimal result, int amountOfMoney) {
        switch (amountOfMoney) {
        case UNIT_FEN:
            // 1.01 × 100 gives 101.00, and setScale(0) only drops the two zeros; nothing is
            // rounded, because the input already has two decimals.
            result = result.multiply(new BigDecimal("100"));
            result = result.setScale(0, RoundingMode.HALF_UP);
            break;
        case UNIT_YUAN:
            // Keeps the result at scale 2, e.g. 11700 prints as 11700.00.
            result = result.setScale(2, RoundingMode.HALF_UP);
            break;
        default:
            break;
        }
        return result;
    }
}
