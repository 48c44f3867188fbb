/*
 * Checks CharacterUtils conversions: byte formatting per base, unknown charsets, hex string
 * parsing and the rejection of non-hex pairs.
 */
package com.welredex.ccc.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CharacterUtilsTest {
	CharacterUtils _cu = new CharacterUtils();
	List<String> chars = new ArrayList<String>();
	List<String> codes = new ArrayList<String>();

	List<String> codes(String text, String charset, int decimal) {
		// The same two lists are reused, so the asserts rely on stringToByte emptying them on each
		// call.
		_cu.stringToByte(text, charset, decimal, chars, codes);
		return codes;
	}

	@Test
	public void rules() {
		// 8進数は3桁、2進数は桁埋めなし、負のバイトは符号なし
		assertEquals(Arrays.asList("012 ", "377 "), codes("\nÿ", "ISO-8859-1", 8));
		// In ISO-8859-1 a newline is byte 10 and ÿ is 0xff, giving octal 012 and 377, binary 1010
		// and 11111111, and decimal 10 and 255.
		assertEquals(Arrays.asList("1010 ", "11111111 "), codes("\nÿ", "ISO-8859-1", 2));
		assertEquals(Arrays.asList("10 ", "255 "), codes("\nÿ", "ISO-8859-1", 10));
		// 未知の文字コード: コードは文字より少ない
		assertEquals(0, codes("ab", "NO-SUCH-CHARSET", 16).size());
		// Characters are still split out even though no code could be made.
		assertEquals(2, chars.size());
		// 奇数桁の最後は捨てる、16進でない組は例外
		assertArrayEquals(new byte[] { 0x41, (byte) 0xe3 }, _cu.byteStrToByteArray("41 E3 8", " "));
		try {
			CharacterUtils.hex2bin("4G");
			fail();
		} catch (NumberFormatException e) {
		}
	}
}
