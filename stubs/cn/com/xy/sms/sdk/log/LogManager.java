/*
 * Stand-in for the larger program's LogManager, which is not part of this library.
 * ErrorLogManager finds it by name and hands it every entry that has a throwable; this one
 * writes them to standard error.
 */
package cn.com.xy.sms.sdk.log;

public class LogManager {

	public static void e(String tag, String msg, Throwable tr) {
		System.err.println(tag + ":" + msg);
		tr.printStackTrace();
	}
}
