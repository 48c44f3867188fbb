/*
 * Breaks text into characters and shows each character's encoded bytes as number strings.
 * stringToByte fills two caller-owned lists side by side, one character and its byte string per
 * index. join renders those pairs in order, and byteStrToByteArray turns the base-16 form back
 * into bytes.
 */
package com.welredex.ccc.common;

import java.util.List;

/*
 * 字符关联的Utils
 */
public class CharacterUtils {
	Utils _u = new Utils();

	public void stringToByte(String target, String charSet, int decimal, List<String> chars, List<String> hexes) {
		chars.clear();
		hexes.clear();

		// 1コードポイントごとに区切る(サロゲートペアを分けない、改行も1文字)
		String[] strs = target.split("(?s)(?<=.)");
		String s, _s;
		byte[] strByte;
		// 実行環境によってstrs[0]は先頭に空文字が入るので、その場合は1から始まる
		int start = (strs.length > 0 && strs[0].length() == 0) ? 1 : 0;
		for (int i = start; i < strs.length; i++) {
			s = strs[i];
			// The character is added before encoding, so a charset failure leaves chars one entry
			// longer than hexes.
			chars.add(s);
			try {
				// 文字別byte
				strByte = s.getBytes(charSet);
				StringBuffer sb = new StringBuffer();
				for (byte b : strByte) {
					if (decimal == 16) {
						_s = String.format("%02x", b & 0xff);
					} else if (decimal == 10) {
						// 10进制会带+-符号
						_s = "" + (b & 0xff);
					} else if (decimal == 8) {
						// Formatter prints a negative byte as unsigned here, so 0xE3 becomes 343
						// even without a mask.
						_s = String.format("%03o", b);
					} else if (decimal == 2) {
						// Binary is not padded: 0x05 gives "101".
						_s = Integer.toBinaryString(b & 0xff);
					} else {
						_s = String.format("%02x", b & 0xff);
					}
					sb.append(_s).append(" ");

				}
				hexes.add(sb.toString());
			} catch (Exception e) {
				_u.log(e.toString());
			}
		}
	}

	public String join(List<String> target, List<String> result, String sep, String charset) {

		StringBuffer sb = new StringBuffer();
		String t, r;
		// The loop counts by result, so target must hold at least as many entries.
		for (int i = 0; i < result.size(); i++) {
			t = target.get(i);
			r = result.get(i);
			sb.append(String.format("  %s\n        %s", t, r));
			sb.append(sep);
		}

		return sb.toString();
	}


	public byte[] byteStrToByteArray(String byteStr, String sep) {
		return hex2bin(byteStr.replace(sep, ""));
	}

	/**
	 * Each byte takes two hex digits. An odd trailing digit is dropped, and a non-hex pair throws
	 * NumberFormatException. "4142" becomes {0x41, 0x42}.
	 */
	public static byte[] hex2bin(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int index = 0; index < bytes.length; index++) {
			bytes[index] = (byte) Integer.parseInt(hex.substring(index * 2, (index + 1) * 2), 16);
		}
		return bytes;
	}

}
