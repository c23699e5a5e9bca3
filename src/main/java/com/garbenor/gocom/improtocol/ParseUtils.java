package com.garbenor.gocom.improtocol;

import org.xmlpull.v1.XmlPullParser;

public class ParseUtils {
	/**
	 * Returns the text of the current element and moves to its end tag.
	 */
	public static String parseContent(XmlPullParser parser) throws Exception {
		return parser.nextText();
	}
}
