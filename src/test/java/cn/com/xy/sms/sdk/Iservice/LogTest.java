/*
 * Checks that Log levels and the release flag gate console output, and that only entries with a
 * throwable reach the error log and the benchmark. Standard streams are captured for each test and
 * restored afterwards.
 */
package cn.com.xy.sms.sdk.Iservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LogTest {

	/**
	 * The real streams are kept here so that restore can put them back.
	 */
	private final PrintStream out = System.out;
	private final PrintStream err = System.err;
	private final ByteArrayOutputStream outBuf = new ByteArrayOutputStream();
	private final ByteArrayOutputStream errBuf = new ByteArrayOutputStream();

	@Before
	public void capture() {
		System.setOut(new PrintStream(outBuf, true));
		System.setErr(new PrintStream(errBuf, true));
	}

	/**
	 * Log, ErrorLogManager and Benchmark settings are static and JUnit does not promise a test
	 * order, so each test starts from these values.
	 */
	@After
	public void restore() {
		System.setOut(out);
		System.setErr(err);
		Log.RELEASE_LOG = true;
		Log.BASE_LEVEL = Log.Level.OFF;
		ErrorLogManager.debugable = false;
		Benchmark.initBenchmark(false, null);
	}

	@Test
	public void levelGatesConsoleOutput() {
		Log.RELEASE_LOG = false;
		Log.BASE_LEVEL = Log.Level.WARNING;
		Log.w("shown");
		Log.i("hidden");
		assertEquals("XIAOYUAN Parser:shown" + System.lineSeparator(), outBuf.toString());
	}

	@Test
	public void releaseLogGoesToErrorLogManager() {
		// With RELEASE_LOG true, as restore leaves it, debug output appears only after debugable
		// is set.
		Log.d("quiet");
		ErrorLogManager.debugable = true;
		Log.d("loud");
		assertEquals("XIAOYUAN Parser:loud" + System.lineSeparator(), outBuf.toString());
	}

	@Test
	public void onlyThrowablesReachLogManager() {
		Benchmark.enableBenchmark();
		Log.e(new RuntimeException("boom"), "failed");
		// A message without a throwable is expected to leave standard error untouched.
		ErrorLogManager.log("plain");
		String logged = errBuf.toString();
		assertTrue(logged.contains("XIAOYUAN Parser:failed"));
		assertTrue(logged.contains("RuntimeException: boom"));
		assertFalse(logged.contains("plain"));
		assertTrue(Benchmark.toBenchmark().contains("\nbase.errorLog\t"));
	}
}
