/*
 * Stand-in for the larger program's TestByteDecoder, which is not part of this library. It decodes
 * nothing: decode hands the bytes back unchanged.
 */
package cn.com.xy.sms.sdk.util;

public class TestByteDecoder {

	public static byte[] decode(byte[] b) {
		return b;
	}
}
