package cn.com.xy.sms.sdk.Iservice;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class AmountOfFlowUtils {

    /**
     * Single-letter markers that formatReplace writes and formatNumber splits on.
     */
    public static final String B = "B"; // Byte(字节)

    public static final String K = "K"; // KiloByte(千字节)

    public static final String M = "M"; // MegaByte(兆字节)

    public static final String G = "G"; // GigaByte(千兆)

    public static final String T = "T"; // TeraByte(兆兆)

    /**
     * 转换为Byte
     */
    public static final int AMOUNTOFFLOW_B = 1;

    /**
     * 转换为KB
     */
    public static final int AMOUNTOFFLOW_K = 2;

    /**
     * 转换为MB
     */
    public static final int AMOUNTOFFLOW_M = 3;

    /**
     * 转换为GB
     */
    public static final int AMOUNTOFFLOW_G = 4;

    /**
     * 转换为TB
     */
    public static final int AMOUNTOFFLOW_T = 5;

    /**
     * Case-insensitive alternatives; the longer form "byte" is tried before "b". The same holds in
     * the K, M, G and T patterns, so "KB" collapses to one K instead of K plus B.
     */
    private static final String REGEX_REPLACE_FLOW_MSG_B =
            //如：B|字节|byte
            "(?i:byte)|(?i:b)|字节";

    /**
     * Runs before the B pattern, so "754KB" becomes "754K" and the B pattern finds nothing left to
     * change.
     */
    private static final String REGEX_REPLACE_FLOW_MSG_K = "(?i:kbyte)|(?i:kb)|(?i:k)|千字节";

    /**
     * For example "857兆字节" becomes "857M" and "10mb" becomes "10M".
     */
    private static final String REGEX_REPLACE_FLOW_MSG_M = "(?i:mbyte)|(?i:mb)|(?i:m)|兆字节|兆";

    private static final String REGEX_REPLACE_FLOW_MSG_G =
            "(?i:gbyte)|(?i:gb)|(?i:g)|千兆字节|千兆";

    private static final String REGEX_REPLACE_FLOW_MSG_T = "(?i:tbyte)|(?i:tb)|(?i:t)";
    /**
     * Applied last, after the units are already letters: "386.66(MB)" becomes "386.66(M)" and then
     * "386.66M", and "100 MB" becomes "100M".
     */
    private static final String REGEX_REPLACE_FLOW_MSG_OTHER = "不足|少于|约|个|流量|\\(|\\)| ";

    /**
     * Binary steps: K = 1024, M = 1048576, G = 1073741824, T = 1099511627776 bytes.
     */
    public static final BigDecimal K_BYTES = new BigDecimal("1024");
    public static final BigDecimal M_BYTES = K_BYTES.multiply(K_BYTES);
    public static final BigDecimal G_BYTES = M_BYTES.multiply(K_BYTES);
    public static final BigDecimal T_BYTES = G_BYTES.multiply(K_BYTES);

    /**
     * An optional minus sign, then up to five segments in the order T, G, M, K, B, each with at
     * least one character before its letter. A bare number such as "150" fails because every
     * segment needs a letter; whether the digits are valid is left to NumberUtils.
     */
    private static final java.util.regex.Pattern FLOW_PATTERN = java.util.regex.Pattern.compile(
            "^-?(.{1,}T)?(.{1,}G)?(.{1,}M)?(.{1,}K)?(.{1,}B)?$");

    /**
     * Demo that prints each sample converted to bytes.
     */
    public static void main(String[] args) {
        List<String> list = new ArrayList<String>();
        list.add("10Mb");
        list.add("10MB");
        list.add("10mb");
        list.add("1GB857MB754KB");
        list.add("857兆字节754千字节");
        list.add("100 MB");
        list.add("386.66(MB)");
        list.add("19.855流量(MB)");
        list.add("10个M");
        list.add("约150M");
        list.add("少于5M");
        list.add("不足50MB");
        list.add("-1M");
        list.add("五兆");
        list.add("252.03MB");
        list.add("不足五兆");

        for (int i = 0; i < list.size(); i++) {
            System.out.println("==============");
            System.out.println(parse(list.get(i), AMOUNTOFFLOW_B) + " --- " + list.get(i));
            System.out.println("==============");
        }

        // If NumberUtils reads 五 as 5, this compares 5 MB = 5242880 bytes with 314572800 and
        // prints -1.
        System.out.println(compareToEachOther("五兆", "314572800"));
    }

    /**
     * 数值与解析进行比较
     * @param str1
     * @param str2
     * @return
     */
    public static int compareToEachOther(String str1, String str2) {
        // Unparseable text on the left throws NumberFormatException; str2 must be a plain decimal
        // in bytes, or the BigDecimal constructor throws the same exception.
        BigDecimal bd1 = parse(str1, AMOUNTOFFLOW_B);
        if (bd1 == null) {
            throw new NumberFormatException(str1);
        }
        BigDecimal bd2 = new BigDecimal(str2);
        // compareTo ignores scale, so 1024 and 1024.00 compare equal.
        return bd1.compareTo(bd2);
    }

    /**
     * 解析数值
     * @param str
     * @return 转换为指定单位
     */
    public static final BigDecimal parse(String str, int amountOfFlow) {
        // A null str throws NullPointerException in the first replaceAll.
        String formatStr = formatReplace(str);// 统一替换单位

        if (!isVaild(formatStr)) {
            return null;
        }

        BigDecimal result = formatNumber(formatStr);
        return formatUnit(result, amountOfFlow);
    }

    private static String formatReplace(String str) {
        // The order T, G, M, K, B matters: each pattern sees the letters the earlier ones wrote.
        // For example "1GB857MB754KB" becomes "1G857M754K".
        return str.replaceAll(REGEX_REPLACE_FLOW_MSG_T, T)
                .replaceAll(REGEX_REPLACE_FLOW_MSG_G, G)
                .replaceAll(REGEX_REPLACE_FLOW_MSG_M, M)
                .replaceAll(REGEX_REPLACE_FLOW_MSG_K, K)
                .replaceAll(REGEX_REPLACE_FLOW_MSG_B, B)
                .replaceAll(REGEX_REPLACE_FLOW_MSG_OTHER, "");
    }

    /**
     * 是否合法
     * @param str
     * @return
     */
    public static boolean isVaild(String str) {

        boolean isMatch = false;

        // A blank string is rejected before matching; otherwise the all-optional pattern would
        // accept it.
        if (!isNull(str)) {
            java.util.regex.Matcher m = FLOW_PATTERN.matcher(str);
            // Because the pattern is anchored at both ends, find here behaves like a whole-string
            // match.
            if (m.find()) {
                isMatch = true;
            }
        }
        return isMatch;
    }

    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 格式化Number
     * @param str
     * @return
     */
    public static BigDecimal formatNumber(String str) {

        // Each letter is found by its first indexOf, and the number is the text between the
        // previous letter and this one. For "1G857M754K": "1" × 1073741824 + "857" × 1048576 +
        // "754" × 1024 = 1973143552 bytes. A segment that NumberUtils returns as null ends in a
        // NullPointerException at multiply.
        BigDecimal bd = new BigDecimal("0");

        int start = 0;

        int end = str.indexOf(T);
        if (end != -1) {
            BigDecimal temp = NumberUtils.parse(str.substring(start, end));
            bd = bd.add(temp.multiply(T_BYTES));

            // Moves start past this letter so the next segment begins right after it.
            start = end + T.length();
        }

        end = str.indexOf(G);
        if (end != -1) {
            BigDecimal temp = NumberUtils.parse(str.substring(start, end));
            bd = bd.add(temp.multiply(G_BYTES));

            start = end + G.length();
        }

        end = str.indexOf(M);
        if (end != -1) {
            BigDecimal temp = NumberUtils.parse(str.substring(start, end));
            bd = bd.add(temp.multiply(M_BYTES));

            start = end + M.length();
        }

        end = str.indexOf(K);
        if (end != -1) {
            BigDecimal temp = NumberUtils.parse(str.substring(start, end));
            bd = bd.add(temp.multiply(K_BYTES));

            start = end + K.length();
        }

        // Bytes are added without scaling.
        end = str.indexOf(B);
        if (end != -1) {
            BigDecimal temp = NumberUtils.parse(str.substring(start, end));
            bd = bd.add(temp);
        }

        return bd;
    }

    /**
     * 转换解析数值为特定单位流量
     * @param bd
     * @return
     */
    public static BigDecimal formatUnit(BigDecimal bd, int amountOfFlow) {
        // K through T divide to two decimals, rounding half up, e.g. 1572864 bytes as M gives
        // 1.50. B keeps the scale the parse produced.
        switch (amountOfFlow) {
        case AMOUNTOFFLOW_B: // output byte
            break;
        case AMOUNTOFFLOW_K: // output K byte
            bd = bd.divide(K_BYTES, 2, BigDecimal.ROUND_HALF_UP);
            break;
        case AMOUNTOFFLOW_M: // output M byte
            bd = bd.divide(M_BYTES, 2, BigDecimal.ROUND_HALF_UP);
            break;
        case AMOUNTOFFLOW_G: // output G byte
            bd = bd.divide(G_BYTES, 2, BigDecimal.ROUND_HALF_UP);
            break;
        case AMOUNTOFFLOW_T: // output T byte
            bd = bd.divide(T_BYTES, 2, BigDecimal.ROUND_HALF_UP);
            break;
        default:
            bd = null;
        }

        return bd;
    }
}
