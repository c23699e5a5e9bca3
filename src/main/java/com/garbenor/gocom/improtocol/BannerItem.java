package com.garbenor.gocom.improtocol;

import org.jivesoftware.smack.util.AttributeHelper;
import org.xmlpull.v1.XmlPullParser;

/**
 * A banner of a liteapp packet. Its element's attributes are kept whole.
 */
public class BannerItem {
	public AttributeHelper mAttris;

	public BannerItem(XmlPullParser parser) {
		mAttris = new AttributeHelper(parser);
	}
}
