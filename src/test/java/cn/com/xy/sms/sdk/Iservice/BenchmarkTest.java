/*
 * Checks that reset and tick pairs under one name are counted in the tab-separated report.
 */
package cn.com.xy.sms.sdk.Iservice;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class BenchmarkTest {

	/**
	 * Benchmark state is static, so it is switched off after each test and later tests do not see
	 * these counts.
	 */
	@After
	public void disable() {
		Benchmark.initBenchmark(false, null);
	}

	@Test
	public void countsCallsUnderOneName() {
		Benchmark.enableBenchmark();
		Benchmark.reset("job");
		Benchmark.tick("job");
		Benchmark.reset("job");
		Benchmark.tick("job");
		// Rollback undoes this third reset, so the row counts only the two ticked pairs, under a
		// name with a base. prefix.
		Benchmark.reset("job");
		Benchmark.rollback("job");
		String[] lines = Benchmark.toBenchmark().split("\n");
		assertEquals(2, lines.length);
		assertEquals("method\ttotalTime(ms)\texecutedNums\tfirstTime\tminTime\tmaxTime\tavgTime", lines[0]);
		String[] row = lines[1].split("\t");
		assertEquals("base.job", row[0]);
		assertEquals("2", row[2]);
	}
}
