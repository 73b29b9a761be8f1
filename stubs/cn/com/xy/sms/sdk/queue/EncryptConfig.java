/*
 * Stand-in for the larger program's encryption settings, which are not part of this library.
 * Ex reads ENCRYPT_TYPE by reflection once, when it is first used, and hands seeds to setSeed in
 * test or HWA2P mode. The default type is not Ex.ENV_HWA2P, so Ex keeps its per-thread key.
 */
package cn.com.xy.sms.sdk.queue;

import java.util.HashMap;
import java.util.Map;

public class EncryptConfig {

	public static String ENCRYPT_TYPE = "DEFAULT";

	private static Map<Integer, byte[]> seeds = new HashMap<Integer, byte[]>();

	public static void setSeed(int type, byte[] seed) {
		seeds.put(type, seed);
	}
}
