/*
 * Sends error logs to a method e(String, String, Throwable) on cn.com.xy.sms.sdk.log.LogManager,
 * found by reflection when the class loads. If the lookup fails, logable stays false and only the
 * console output controlled by debugable remains. Only calls that carry a throwable reach that
 * method, and each such call is timed under the Benchmark name "errorLog".
 */
package cn.com.xy.sms.sdk.Iservice;

import java.lang.reflect.Method;

public class ErrorLogManager {

    /**
     * Null whenever the reflective lookup failed.
     */
    static Method eMethod;
    static Class logManagerClass;
    static String TAG = "XIAOYUAN Parser";

    public static boolean logable = false;
    public static boolean debugable = false;
    static {
        eMethod = null;
        preMethod();
        // Records whether the lookup succeeded; the field is public, so callers can still change
        // it later.
        logable = (eMethod != null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        try {
            if (eMethod != null) {
                // Any throwable from the reflective call, including one thrown inside the target,
                // is swallowed.
                eMethod.invoke(logManagerClass, tag, msg, tr);
            }
        } catch (Throwable e) {

        }
    }

    private static void preMethod() {
        if (eMethod == null) {
            try {

                Class<?> logManagerClass = Class.forName("cn.com.xy.sms.sdk.log.LogManager");
                Method eMethodTemp = logManagerClass.getMethod("e", String.class, String.class,
                        Throwable.class);
                // Both fields are set only after both lookups succeed, so they are never half set.
                ErrorLogManager.logManagerClass = logManagerClass;
                eMethod = eMethodTemp;
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 打印错误日志
     * @param msg
     */
    public static void log(String msg) {

        // Has no throwable, so it prints only when debugable is on and never reaches the
        // reflective logger.
        errorLog(msg, null);

    }

    /**
     * 打印错误日志
     * @param tag
     * @param msg
     */
    public static void log(String tag, String msg) {
        errorLog(tag, msg, null);
    }

    /**
     * 打印错误日志,
     * @param msg
     * @param tr
     */
    public static void errorLog(String msg, Throwable tr) {
        errorLog(TAG, msg, tr);
    }

    /**
     * 打印错误日志,
     * @param msg
     * @param tr
     */
    public static void errorLog(String tag, String msg, Throwable tr) {
        // With debugable on, plain messages go to stdout, and messages with a throwable go to
        // stderr with the stack trace.
        if (debugable) {
            if (tr == null) {
                System.out.println(tag + ":" + msg);
            } else {
                System.err.println(tag + ":" + msg);
                tr.printStackTrace();
            }
        }
        if (logable && tr != null) {
            // This reset and tick pair records anything only when Benchmark recording is enabled.
            Benchmark.reset("errorLog");
            try {
                e(tag, msg, tr);
            } catch (Exception e) {
            } finally {
                Benchmark.tick("errorLog");
            }
        }
    }
}
