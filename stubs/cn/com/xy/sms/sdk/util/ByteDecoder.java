/*
 * Stand-in for the larger program's ByteDecoder, which is not part of this library. It decodes
 * nothing: decode hands the bytes back unchanged.
 */
package cn.com.xy.sms.sdk.util;

public class ByteDecoder {

	public static byte[] decode(byte[] b) {
		return b;
	}
}
