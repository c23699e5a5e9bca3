package com.garbenor.gocom.improtocol;

import org.jivesoftware.smack.util.AttributeHelper;
import org.xmlpull.v1.XmlPullParser;

/**
 * A member of a group. Its element's attributes are kept whole.
 */
public class GroupMember {
	public AttributeHelper mAttris;

	public GroupMember(XmlPullParser parser) {
		mAttris = new AttributeHelper(parser);
	}
}
