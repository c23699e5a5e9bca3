package com.garbenor.gocom.improtocol;

import org.jivesoftware.smack.util.AttributeHelper;
import org.xmlpull.v1.XmlPullParser;

/**
 * A form line (li) of a status message. Its element's attributes are kept whole.
 */
public class Form {
	public AttributeHelper mAttris;

	public Form(XmlPullParser parser) {
		mAttris = new AttributeHelper(parser);
	}
}
