/*
 * Checks that Arabic and Chinese numerals parse into BigDecimal, and that blank or ambiguous text
 * gives null.
 */
package cn.com.xy.sms.sdk.Iservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import org.junit.Test;

public class NumberUtilsTest {

	@Test
	public void parsesArabicChineseAndNegative() {
		// compareTo ignores scale. 五百万二元三分 is 5000000 + 2 + 0.03, 负1.11万 is -1.11 × 10000, and
		// 一亿五千万 is 100000000 + 50000000.
		assertEquals(0, new BigDecimal("9241.67").compareTo(NumberUtils.parse("9,241 .67")));
		assertEquals(0, new BigDecimal("5000002.03").compareTo(NumberUtils.parse("五百万二元三分")));
		assertEquals(0, new BigDecimal("-11100").compareTo(NumberUtils.parse("负1.11万")));
		assertEquals(0, new BigDecimal("150000000").compareTo(NumberUtils.parse("一亿五千万")));
		assertEquals(0, new BigDecimal("15").compareTo(NumberUtils.parse("十五")));
	}

	@Test
	public void returnsNullForUnreadableText() {
		assertNull(NumberUtils.parse(" "));
		// Two decimal points, or two amounts in one text, give null.
		assertNull(NumberUtils.parse("1.2.3元"));
		assertNull(NumberUtils.parse("8元/3元"));
	}
}
