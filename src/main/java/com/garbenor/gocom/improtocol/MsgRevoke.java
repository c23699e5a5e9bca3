package com.garbenor.gocom.improtocol;

import org.jivesoftware.smack.util.AttributeHelper;
import org.xmlpull.v1.XmlPullParser;

/**
 * A revoked message, with the attributes of its grp. Its element's attributes are kept whole.
 */
public class MsgRevoke {
	public AttributeHelper mAttris;

	public MsgRevoke(XmlPullParser parser) {
		mAttris = new AttributeHelper(parser);
	}
}
