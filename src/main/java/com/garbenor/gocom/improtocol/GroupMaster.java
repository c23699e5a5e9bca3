package com.garbenor.gocom.improtocol;

import org.jivesoftware.smack.util.AttributeHelper;
import org.xmlpull.v1.XmlPullParser;

/**
 * The master of a group. Its element's attributes are kept whole.
 */
public class GroupMaster {
	public AttributeHelper mAttris;

	public GroupMaster(XmlPullParser parser) {
		mAttris = new AttributeHelper(parser);
	}
}
