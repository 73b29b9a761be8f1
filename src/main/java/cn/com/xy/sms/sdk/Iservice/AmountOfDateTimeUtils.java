/*
 * Turns a relative day count such as "11天" or "3天内" into the date that many days after a base
 * time, either as text in a given pattern or as epoch milliseconds. parseTimeToStr first deletes
 * the characters 内, 仅, 剩 and 后, then checks that the text is one to three characters followed by
 * 天, 日 or 周. It reads the leading part with NumberUtils.parse, scales weeks by 7 and adds the days
 * to a Calendar. The result is formatted with a SimpleDateFormat cached per thread and per
 * pattern. parseTimeToLong builds on that string and parses it back.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AmountOfDateTimeUtils {

    /**
     * The whole string must be one to three characters of any kind followed by exactly one unit:
     * "11天" passes, while "1234天" fails because it has four characters before the unit.
     */
    private static final String REGEX_TIME_STR =
            // 匹配样式如下：1天,一天,十天,11天...
            "^.{1,3}["
                    + "天日周" + "]$";

    /**
     * A character class, so each of the four characters is removed wherever it stands, not only as
     * a word.
     */
    private static final String REGEX_REPLACE_ONLY_AFTER =
            //如：内仅剩后...
            "[内仅剩后]";

    private static final Pattern TIME_PATTERN = Pattern.compile(REGEX_TIME_STR);

    /**
     * SimpleDateFormat is not thread-safe, so each thread keeps its own map from pattern to
     * formatter.
     */
    private static ThreadLocal<Map<String, SimpleDateFormat>> localSDF = new ThreadLocal<Map<String, SimpleDateFormat>>();

    /**
     * Days per unit: 天 and 日 count 1 and 周 counts 7.
     */
    private static Map<String, BigDecimal> unitMap = new HashMap<String, BigDecimal>();

    static {
        unitMap.put("天", new BigDecimal("1"));
        unitMap.put("日", new BigDecimal("1"));
        unitMap.put("周", new BigDecimal("7"));
    }

    /**
     * Demo that prints the date eleven days after now as yyyy-MM-dd.
     */
    public static void main(String[] args) {
        String a = AmountOfDateTimeUtils.parseTimeToStr("11天", System.currentTimeMillis(),
                "yyyy-MM-dd");

        System.out.println(a);
    }

    /**
     * Creates the map and formatter on first use; the returned instance is reused by later calls
     * on the same thread with the same pattern, so callers must not change its settings.
     */
    private static SimpleDateFormat getSDF(String format) {
        Map<String, SimpleDateFormat> sdfMap = localSDF.get();
        if (sdfMap == null) {
            sdfMap = new HashMap<String, SimpleDateFormat>();
            localSDF.set(sdfMap);
        }
        SimpleDateFormat sdf = sdfMap.get(format);
        if (sdf == null) {
            sdf = new SimpleDateFormat(format, Locale.ENGLISH);
            sdfMap.put(format, sdf);
        }
        return sdf;
    }

    /**
     * 是否是解析的时间(天)字符串
     * @param dateTime
     * @return
     */
    private static boolean isParseDateTime(String dateTime) {

        Matcher m = TIME_PATTERN.matcher(dateTime);
        return m.matches();
    }

    /**
     * 解析字符串时间
     * @param timeStr
     * @param baseTime
     * @return 格式化后时间
     */
    public static String parseTimeToStr(String timeStr, long baseTime, String format) {
        // Stripping comes before matching, so "3天内" becomes "3天" and passes; a null timeStr throws
        // NullPointerException here.
        timeStr = replacePerildTime(timeStr);
        boolean isDateTime = isParseDateTime(timeStr);
        if (!isDateTime) {
            return null;
        } else {
            // The last character is the unit and the rest is the number, e.g. "2周" gives num "2"
            // and unit "周".
            String num = timeStr.substring(0, timeStr.length() - 1);
            String unit = timeStr.substring(timeStr.length() - 1);

            BigDecimal numBig = NumberUtils.parse(num);

            // Text that NumberUtils cannot read yields null rather than an exception.
            if (numBig == null) {
                return null;
            }

            if (unitMap.containsKey(unit)) {
                // For example "2周" becomes 2 × 7 = 14 days.
                numBig = numBig.multiply(unitMap.get(unit));
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(baseTime);
            // intValue drops any fraction, so a value read as 1.5 adds only 1 day.
            calendar.add(Calendar.DATE, numBig.intValue());

            SimpleDateFormat sdf = getSDF(format);
            return sdf.format(calendar.getTime());
        }
    }

    /**
     * 解析字符串时间
     * @param timeStr
     * @param baseTime
     * @return 毫秒时间
     * @throws ParseException
     */
    public static long parseTimeToLong(String timeStr, long baseTime, String format)
            throws ParseException {
        // Round trip through text: with a pattern like yyyy-MM-dd the time of day is lost, and the
        // result is midnight of the target day in the default time zone.
        String s = parseTimeToStr(timeStr, baseTime, format);
        if (s == null) {
            // Text that fails the shape check or the number parse is reported at error offset 0.
            throw new ParseException(timeStr, 0);
        }
        SimpleDateFormat sdf = getSDF(format);
        Date date = sdf.parse(s);
        return date.getTime();
    }

    /** 把“内仅剩后”字样去掉
     * @param timeStr
     * @return
     */
    private static String replacePerildTime(String timeStr) {
        return ignoreUseless(timeStr);
    }

    /** 把“内仅剩后”字样去掉
     * @param timeStr
     * @return
     */
    private static String ignoreUseless(String timeStr) {
        return timeStr.replaceAll(REGEX_REPLACE_ONLY_AFTER, "");
    }

}
