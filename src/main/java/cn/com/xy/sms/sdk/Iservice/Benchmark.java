/*
 * Collects timing statistics per name into a static map whose keys are "base." plus the name.
 * reset counts one run and stamps its start with nanoTime. tick adds the time since the latest
 * reset to the total and updates the first, minimum and maximum times, and rollback takes one
 * count back. toBenchmark renders all rows as a tab-separated table in milliseconds. reset and
 * tick do nothing unless recording is on, and each tick is meant to follow a reset of the same
 * name.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.util.LinkedHashMap;
import java.util.Map;

public class Benchmark {

    /**
     * Prefixed to every key, so rows print as "base.<name>".
     */
    private static final String STR_BASE_NAME = "base.";

    /**
     * Setting this field alone does not create the map. Use initBenchmark or enableBenchmark so
     * timesRecorderMap is not null when reset or tick run.
     */
    public static boolean benchmark = false;
    /**
     * Header whose columns match what toBenchmark writes for each row.
     */
    private static final String STR_OUTPUT_COLUMN_NAME = "method"
            + "\t"
            + "totalTime(ms)"
            + "\t"
            + "executedNums"
            + "\t"
            + "firstTime"
            + "\t"
            + "minTime"
            + "\t"
            + "maxTime"
            + "\t"
            + "avgTime" + "\n";

    private static Map<String, long[]> timesRecorderMap = null;

    static {
        // Runs with recording off and no map; timesRecorderMap stays null until one of the init
        // methods enables it.
        initBenchmark(benchmark, null);
    }

    public static void enableBenchmark() {
        initBenchmark(true, null);
    }

    /**
     * Passing false turns recording off and stores the given map, possibly null. A supplied map is
     * used as it is, and its existing rows appear in the output.
     */
    public static void initBenchmark(boolean enable, Map<String, long[]> myBenchmarkMap) {
        benchmark = enable;
        timesRecorderMap = myBenchmarkMap;
        if (enable && timesRecorderMap == null) {
            // Insertion-ordered, so rows print in order of first use.
            timesRecorderMap = new LinkedHashMap<String, long[]>();
        }

    }

    public static void reset(String name) {
        if (benchmark) {
            long[] times = getBenchmarker(name);
            // The count rises at the start of a run, so a reset that is never ticked still counts
            // unless rollback undoes it.
            times[0]++;
            times[2] = System.nanoTime();
        }
    }

    /**
     * The first lookup takes no lock. On a miss it locks and looks again, so two threads starting
     * the same new name share one array.
     */
    private static long[] getBenchmarker(String name) {
        String s = STR_BASE_NAME + name;
        long[] time = timesRecorderMap.get(s);
        if (time == null) {
            synchronized (timesRecorderMap) {
                time = timesRecorderMap.get(s);
                if (time == null) {
                    // 执行次数, 创建时间, 本次开始时间, 总耗时, 首次耗时, 最小耗时, 最大耗时
                    time = new long[] { 0, System.nanoTime(), 0, 0, -1, Long.MAX_VALUE, -1 };
                    timesRecorderMap.put(s, time);
                }
            }
        }
        return time;
    }

    public static void tick(String name) {
        if (benchmark) {
            long[] times = getBenchmarker(name);
            // The start stamp is shared per name, so overlapping runs of the same name measure
            // from the latest reset.
            long spendTime = System.nanoTime() - times[2];
            times[3] += spendTime;
            // -1 means no run has been ticked yet, so only the first tick sets the first-time
            // slot.
            if (times[4] == -1) {
                times[4] = spendTime;
            }
            // The minimum starts at Long.MAX_VALUE, so the first tick always replaces it.
            if (spendTime < times[5]) {
                times[5] = spendTime;
            }
            if (spendTime > times[6]) {
                times[6] = spendTime;
            }
        }
    }

    public static void rollback(String name) {
        if (benchmark) {
            long[] times = getBenchmarker(name);
            // Only the count is lowered; time already added by tick stays in the totals.
            times[0]--;
        }
    }

    public static String toBenchmark() {
        String s;
        // Recording never enabled yields an empty string.
        if (timesRecorderMap == null) {
            s = "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(STR_OUTPUT_COLUMN_NAME);
            Map<String, long[]> rows;
            // Copied under the lock getBenchmarker takes, so a name first used meanwhile does not
            // break the loop.
            synchronized (timesRecorderMap) {
                rows = new LinkedHashMap<String, long[]>(timesRecorderMap);
            }
            for (Map.Entry<String, long[]> ent : rows.entrySet()) {
                long[] t = ent.getValue();
                sb.append(ent.getKey()).append("\t");
                // Nanoseconds divided by one million as a float give milliseconds.
                sb.append(t[3] / 1000000F).append("\t");
                sb.append(t[0]).append("\t");
                // Arrays made by getBenchmarker have seven slots; shorter arrays from a supplied
                // map print only the first three columns.
                if (t.length > 4) {
                    sb.append(t[4] / 1000000F).append("\t");
                    sb.append(t[5] / 1000000F).append("\t");
                    sb.append(t[6] / 1000000F).append("\t");
                    // Float division, so a count of zero gives NaN or Infinity instead of an
                    // exception.
                    sb.append(((float) t[3] / t[0]) / 1000000F);
                }
                sb.append("\n");
            }
            s = sb.toString();
        }

        return s;
    }

}
