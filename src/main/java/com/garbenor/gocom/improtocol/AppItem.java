package com.garbenor.gocom.improtocol;

import org.jivesoftware.smack.util.AttributeHelper;
import org.xmlpull.v1.XmlPullParser;

/**
 * An app of a liteapp group. Its element's attributes are kept whole.
 */
public class AppItem {
	public AttributeHelper mAttris;

	public AppItem(XmlPullParser parser) {
		mAttris = new AttributeHelper(parser);
	}
}
