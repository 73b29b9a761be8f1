/*
 * Checks that data-volume text converts to a chosen unit and that two volumes compare, with null
 * for text without a volume or for an unknown unit code.
 */
package cn.com.xy.sms.sdk.Iservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AmountOfFlowUtilsTest {

	@Test
	public void convertsVolumes() {
		// Units are binary: 1073741824 + 857 × 1048576 + 754 × 1024 = 1973143552 bytes.
		assertEquals("1973143552", AmountOfFlowUtils.parse("1GB857MB754KB", AmountOfFlowUtils.AMOUNTOFFLOW_B).toPlainString());
		assertEquals("252.03", AmountOfFlowUtils.parse("252.03MB", AmountOfFlowUtils.AMOUNTOFFLOW_M).toPlainString());
		// 五兆 is five megabytes, 5242880 bytes, which is below 314572800, so the result is -1.
		assertEquals(-1, AmountOfFlowUtils.compareToEachOther("五兆", "314572800"));
	}

	@Test
	public void returnsNullForNoVolumeOrUnknownUnit() {
		assertNull(AmountOfFlowUtils.parse("随机", AmountOfFlowUtils.AMOUNTOFFLOW_B));
		assertNull(AmountOfFlowUtils.parse("10M", 9));
	}

	@Test(expected = NumberFormatException.class)
	public void compareRejectsVolumeWithoutUnit() {
		AmountOfFlowUtils.compareToEachOther("5", "100");
	}
}
