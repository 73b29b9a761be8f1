/*
 * Checks helpers for blank or null text, for regex matching, and for arrays that hold nulls.
 */
package cn.com.xy.sms.sdk.Iservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class UTest {

	@Test
	public void nullAndEmpty() {
		assertTrue(U.isNull(" "));
		assertTrue(U.isNull("null"));
		assertTrue(U.isNotNull("a"));
		// Each element counts as empty, including a map whose only value is the text null and an
		// array holding a blank, while one x makes the list non-empty.
		assertTrue(U.isEmpty(Arrays.asList("", null, Collections.singletonMap("k", "null"), new Object[] { " " })));
		assertFalse(U.isEmpty(Arrays.asList("", "x")));
	}

	@Test
	public void regexHelpers() {
		// The groups of the first match come back, with the unmatched group as an empty string.
		assertEquals(Arrays.asList("a", "", "1"), U.findRegex("xa1", "(a)(b)?(\\d)"));
		assertEquals("ab", U.replaceMatcherAll("a1b2", "\\d"));
		assertEquals("12", U.getMatchString("ab12", "\\d+"));
		assertTrue(U.matcherFinded("ab12", "b1"));
		// An invalid pattern is expected to give false rather than throw.
		assertFalse(U.matcherFinded("ab(", "("));
	}

	@Test
	public void arrayHelpers() {
		String[] arr = { "a", null, "b", null };
		// The index 2 is the position in the original array, nulls included.
		assertEquals(2, U.inArray(arr, "b"));
		assertEquals(-1, U.inArray(arr, null));
		assertArrayEquals(new String[] { "a", "b" }, U.arraysTrim(arr));
	}
}
