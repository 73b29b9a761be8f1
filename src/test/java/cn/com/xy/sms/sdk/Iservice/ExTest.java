/*
 * Checks hex encoding and reversal, and checks that Myba output reads back through getStr and dc
 * on the thread that called ac but gives null on a thread that did not.
 */
package cn.com.xy.sms.sdk.Iservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ExTest {

	@Test
	public void encodeAndReverse() {
		assertEquals("C3A9", Ex.encode("é"));
		assertEquals("cba", Ex.reverse("abc"));
	}

	@Test
	public void threadKeyUndoesMyba() throws Exception {
		Ex.ac("lid", "0123456789abcdef");
		// ISO-8859-1 maps each byte to one char, so the bytes survive the trip through a String.
		String hidden = new String(Ex.Myba("短信abc".getBytes(Ex.CHARSET)), "ISO-8859-1");
		assertEquals("短信abc", Ex.getStr(hidden));
		assertEquals("短信abc", Ex.dc(hidden));
		final byte[][] other = { new byte[0] };
		Thread t = new Thread() {
			public void run() {
				other[0] = Ex.Myba(new byte[] { 1, 2 });
			}
		};
		t.start();
		t.join();
		assertNull(other[0]);
	}
}
