/*
 * Checks that money text is scaled to yuan or fen.
 */
package cn.com.xy.sms.sdk.Iservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AmountOfMoneyUtilsTest {

	@Test
	public void scalesToYuanAndFen() {
		// The comma is dropped and 1176.711 rounds to 1176.71, while 1.005 yuan is 100.5 fen,
		// which rounds up to 101.
		assertEquals("1176.71", AmountOfMoneyUtils.parse("1,176.711", AmountOfMoneyUtils.UNIT_YUAN).toPlainString());
		assertEquals("101", AmountOfMoneyUtils.parse("1.005", AmountOfMoneyUtils.UNIT_FEN).toPlainString());
		assertNull(AmountOfMoneyUtils.parse("随机", AmountOfMoneyUtils.UNIT_YUAN));
	}
}
