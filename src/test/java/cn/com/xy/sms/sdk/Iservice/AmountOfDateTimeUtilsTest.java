/*
 * Checks that relative time phrases are added to a base instant, where the string form returns
 * null and the long form throws ParseException for a phrase it cannot read.
 */
package cn.com.xy.sms.sdk.Iservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.ParseException;
import java.util.Calendar;

import org.junit.Test;

public class AmountOfDateTimeUtilsTest {

	@Test
	public void addsDaysToBaseTime() throws Exception {
		Calendar base = Calendar.getInstance();
		base.clear();
		base.set(2026, Calendar.JANUARY, 1, 10, 30);
		long baseTime = base.getTimeInMillis();
		assertEquals("2026-01-15", AmountOfDateTimeUtils.parseTimeToStr("仅剩2周", baseTime, "yyyy-MM-dd"));
		// The long form is expected at midnight fourteen days after the base, because the
		// yyyy-MM-dd pattern drops the time of day.
		base.set(2026, Calendar.JANUARY, 15, 0, 0);
		assertEquals(base.getTimeInMillis(), AmountOfDateTimeUtils.parseTimeToLong("两周", baseTime, "yyyy-MM-dd"));
		assertNull(AmountOfDateTimeUtils.parseTimeToStr("1000天", baseTime, "yyyy-MM-dd"));
	}

	@Test(expected = ParseException.class)
	public void longFormRejectsUnreadableTime() throws Exception {
		AmountOfDateTimeUtils.parseTimeToLong("1000天", 0L, "yyyy-MM-dd");
	}
}
