package com.garbenor.gocom.improtocol;

import org.jivesoftware.smack.util.AttributeHelper;
import org.xmlpull.v1.XmlPullParser;

/**
 * An app of a group. Its element's attributes are kept whole.
 */
public class GroupApp {
	public AttributeHelper mAttris;

	public GroupApp(XmlPullParser parser) {
		mAttris = new AttributeHelper(parser);
	}
}
