package com.garbenor.utils;

public class StringUitls {
	/**
	 * Returns the text without the characters that XML 1.0 does not allow: control characters other
	 * than tab, line feed and carriage return, U+FFFE, U+FFFF and unpaired surrogates.
	 */
	public static String replaceStr(String str) {
		StringBuilder buffer = new StringBuilder(str.length());
		str.codePoints().filter(c -> c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF)
				|| (c >= 0xE000 && c <= 0xFFFD) || c >= 0x10000).forEach(buffer::appendCodePoint);
		return buffer.toString();
	}
}
