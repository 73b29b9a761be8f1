/*
 * Routes log messages either to ErrorLogManager or to the console. While RELEASE_LOG is true,
 * every call goes to ErrorLogManager whatever its level. Otherwise a message prints only when its
 * level's ordinal is at least BASE_LEVEL's. OFF is both the last value and the default, so nothing
 * prints until BASE_LEVEL is lowered.
 */
package cn.com.xy.sms.sdk.Iservice;

public class Log {

	static String TAG = "XIAOYUAN Parser";

	/**
	 * Filtering compares ordinals, so the order of these constants sets severity.
	 */
	public static enum Level {
		LOG, DEBUG, INFO, WARNING, ERROR, OFF
	}

	public static Level BASE_LEVEL = Level.OFF;

	public static boolean RELEASE_LOG = true;

	public static void d(String msg) {
		if (RELEASE_LOG) {
			ErrorLogManager.log(msg);
		} else {
			if (Level.DEBUG.ordinal() >= BASE_LEVEL.ordinal()) {
				System.out.println(TAG + ":" + msg);
			}
		}
	}

	public static void i(String msg) {
		if (RELEASE_LOG) {
			ErrorLogManager.log(msg);
		} else {
			if (Level.INFO.ordinal() >= BASE_LEVEL.ordinal()) {
				System.out.println(TAG + ":" + msg);
			}
		}

	}

	public static void w(String msg) {
		if (RELEASE_LOG) {
			ErrorLogManager.log(msg);
		} else {
			if (Level.WARNING.ordinal() >= BASE_LEVEL.ordinal()) {
				System.out.println(TAG + ":" + msg);
			}
		}

	}

	public static void e(String msg) {
		e(null, msg);
	}

	public static void e(String msg, Throwable t) {
		e(t, msg);
	}

	/**
	 * Both other e overloads end here. t may be null, and then only msg is printed; errors go to
	 * System.err.
	 */
	public static void e(Throwable t, String msg) {
		if (RELEASE_LOG) {
			ErrorLogManager.errorLog(msg, t);
		} else {
			if (Level.ERROR.ordinal() >= BASE_LEVEL.ordinal()) {
				if (t != null) {
					t.printStackTrace();
					System.err.println(TAG + ":" + t.getMessage());
				}
				System.err.println(TAG + ":" + msg);
			}
		}
	}
}
