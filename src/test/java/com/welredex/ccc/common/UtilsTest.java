/*
 * Checks the Utils string helpers: isNum accepts digits only, isBlank treats a lone space as
 * content, and str2MD5 returns lowercase hex, or an empty string for null.
 */
package com.welredex.ccc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilsTest {
	Utils _u = new Utils();

	@Test
	public void checksAndHashing() {
		assertTrue(_u.isNum("0123"));
		assertFalse(_u.isNum("-1"));
		assertFalse(_u.isNum(""));
		assertTrue(_u.isBlank(null));
		assertFalse(_u.isBlank(" "));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", _u.str2MD5("abc"));
		assertEquals("", _u.str2MD5(null));
	}
}
