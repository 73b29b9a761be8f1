/*
 * Turns encoded strings back into text along one of two paths, and the path is fixed once when the
 * class loads. On the default path a caller first stores a key for the current thread through ac
 * or ad. getStr and the methods that delegate to it then XOR each input byte with that key in
 * Myba. The test or HWA2P path is chosen when a class loaded by name can be instantiated, or when
 * EncryptConfig.ENCRYPT_TYPE equals HWA2P; it sends seeds to EncryptConfig and decodes through
 * TestByteDecoder. Because the key lives in a ThreadLocal, ac must run on the same thread before
 * any decode that uses Myba.
 */
package cn.com.xy.sms.sdk.Iservice;

import cn.com.xy.sms.sdk.queue.EncryptConfig;
import cn.com.xy.sms.sdk.util.ByteDecoder;
import cn.com.xy.sms.sdk.util.TestByteDecoder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;

public class Ex {

	public static final String CHARSET = "UTF-8";
	private static final String HEX_STRING = "0123456789ABCDEF";
	/**
	 * seedOffset and the single divisor fix where in the key Myba starts reading; Myba traces an
	 * example.
	 */
	static int seedOffset = 9858;
	static int[] divisors = {1315};

	private static final String CHARSET_ISO_8859 = "ISO-8859-1";
	
	// hwa2p encrypt type
	public static final String ENV_HWA2P = "HWA2P";
	
	// placeholder seed
	static final byte[] HWA2PSEED = new byte[]{0x00, 0x00};
	
	/*
	 * Key derived from mid, kept per thread and read when strings are decoded.
	 */

	static ThreadLocal<byte[]> threadKeys = new ThreadLocal<byte[]>();

	/**
	 * Only the static initializer sets this. Together with hwa2p it sends ac, df and getStr to
	 * their test variants.
	 */
	private static boolean test_env = false;

	public static Object XEFCLS = null;

	// Set when the encrypt type is HWA2P
	public static boolean hwa2p = false;
	
	/**
	 * Returns null on a thread that never called ac, and Myba then returns null.
	 */
	private static byte[] getKey(){
		return threadKeys.get();
	}
	
	private static void setKey(byte[] key){
		threadKeys.set(key);
	}
	
	// In order to support HWA2P polymorphic
	static {
		// Both probes swallow every Throwable, so a missing class or field leaves the flag false
		// and keeps the default path.
		try {
			Class<?> xef = Ex.class.getClassLoader().loadClass("com.xy.xef.XEF");
			if(xef != null){
				try {
					XEFCLS = xef.newInstance();
					test_env = true ; 
				} catch (Exception e) {}
			} 
		} catch (Throwable e) {
		}

		try {
			Class<?> configClass = EncryptConfig.class;
			if(configClass != null){
				Field field = configClass.getField("ENCRYPT_TYPE");
				if(field != null){
					String value = (String)field.get(null);
					if(ENV_HWA2P.equals(value)){
						hwa2p = true;
					}
				}
			}
		} catch (Throwable e) {
		}
	}


	/**
	 * On the default path the key is ByteDecoder's decoding of m's bytes in the platform default
	 * charset, and lid is not used. It replaces any key this thread held before. On the other
	 * paths actest sends the seed to EncryptConfig.
	 */
	public static void ac(String lid, String m) {
		if (!test_env && !hwa2p) {
			byte[] s = m.getBytes();
			byte[] ba = ByteDecoder.decode(s);
			setKey(ba);
		} else {
			actest(lid, m);
		}
	}

	public static void ad(String sid) {
		ac(sid,sid);
	}
	
	/**
	 * Stores b's bytes as seed 1 unless hwa2p is set, in which case hwactest stores HWA2PSEED
	 * instead; lx is not used.
	 */
	public static void actest(String lx, String b) {
		if(!hwa2p){
			EncryptConfig.setSeed(1, b.getBytes());
		}else{
			hwactest(lx, b);
		}
	}
	
	public static void hwactest(String lx, String b) {
		EncryptConfig.setSeed(1, HWA2PSEED);
	}
	

	public static String dc(String b) {
		return getStr(b);
	}

	/**
	 * lid is ignored, so the result depends only on b and the current thread's key.
	 */
	public static String dd(String lid, String b) {
		return getStr(b);
	}
	
	/**
	 * Unlike getStr, reads b in the platform default charset and builds the result as ISO-8859-1,
	 * so each output char holds one raw byte.
	 */
	public static String df(String lid, String b) {
		if (test_env || hwa2p) {
			return dftest(lid, b);
		}
		try {
			return new String(Myba(b.getBytes()),CHARSET_ISO_8859);
		} catch (UnsupportedEncodingException e) {
			ErrorLogManager.errorLog("Ex.df:"+e.getMessage(), e);
		}
		return null;
	}
	

	public static String dftest(String lid, String b) {
		try {
			return new String(TestByteDecoder.decode(b.getBytes()),CHARSET_ISO_8859);
		} catch (UnsupportedEncodingException e) {
			ErrorLogManager.errorLog("Ex.dftest:"+e.getMessage(), e);
		}
		return null;
	}
	
	/**
	 * Decodes through ByteDecoder rather than the thread key, whatever the mode flags say. A null
	 * or empty input yields null.
	 */
	public static String ds(String enStr) {
		try {
			if (enStr != null && enStr.length() > 0) {
				byte[] enBuff = enStr.getBytes(CHARSET_ISO_8859);
				return new String(dx(enBuff), CHARSET);
			}

		} catch (UnsupportedEncodingException e) {
			ErrorLogManager.errorLog("Ex.ds:"+e.getMessage(), e);
		}
		return null;
	}
	
	public static byte[] dx(byte[] b){
		return ByteDecoder.decode(b);
	}

	/**
	 * Writes each UTF-8 byte as two uppercase hex digits, high nibble first, so "A" becomes "41"
	 * and "é" becomes "C3A9".
	 */
	public static String encode(String s) {
		try {
			byte[] bytes = s.getBytes(CHARSET);
			StringBuilder sb = new StringBuilder(bytes.length * 2);
			for (int i = 0; i < bytes.length; i++) {
				sb.append(HEX_STRING.charAt((bytes[i] & 0xF0) >> 4));
				sb.append(HEX_STRING.charAt((bytes[i] & 0x0F) >> 0));
			}
			return sb.toString();
		} catch (UnsupportedEncodingException e) {
			ErrorLogManager.errorLog("Ex.encode:"+e.getMessage(), e);
			return null;
		}
	}

	/**
	 * ISO-8859-1 maps each char to exactly one byte, Myba XORs those bytes with the thread key,
	 * and the result is read as UTF-8.
	 */
	public static String getStr(String b) {
		if (!test_env && !hwa2p) {
			try {
				return new String(Myba(b.getBytes(CHARSET_ISO_8859)), CHARSET);
			} catch (UnsupportedEncodingException e) {
				ErrorLogManager.errorLog("Ex.getStr:"+e.getMessage(), e);
			}
			return null;
		} else {
			return getStrtest(b);
		}

	}

	public static void pre(String lx, String b) {

	}

	public static String getStrtest(String b) {
		try {
			return new String(TestByteDecoder.decode(b.getBytes(CHARSET_ISO_8859)), CHARSET);
		} catch (UnsupportedEncodingException e) {
			ErrorLogManager.errorLog("Ex.getStrtest:"+e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Fills c from the front while length counts down from the end, so "abc" yields "cba".
	 */
	public static String reverse(String s) {
		int length = s.length();
		char[] c = new char[length];
		for (int i = 0; i < s.length(); i++) {
			length = length - 1;
			c[i] = s.charAt(length);
		}
		return new String(c);
	}

	public static String vtp(String sids, String objs) {
		return getStr(objs);
	}

	/**
	 * Byte jj is XORed with key byte (1315 % n + jj + 9858) % n, where n is the key length. With a
	 * 16-byte key, byte 0 uses (3 + 0 + 9858) % 16 = 5, so it takes a[5]; byte 1 takes a[6], and
	 * the index wraps at the key's end. XOR undoes itself, so the same call both encodes and
	 * restores bytes. With no key on this thread, the caught failure makes it return null.
	 */
	public static byte[] Myba(byte[] b) {
		byte[] c = null;
		byte[] a = getKey();
		try {
			int length = a.length;
			c = new byte[b.length];
			byte index;
			for (int jj = 0; jj < b.length; jj++) {
				index = b[jj];
				for (int i = 0; i < divisors.length; i++) {
					int offset = (divisors[i] % length);
					offset = (offset + jj + seedOffset);
					index = (byte) (index ^ a[offset % length]);
				}
				c[jj] = index;
			}
		} catch (Throwable e) {

		}
		return c;
	}
}
