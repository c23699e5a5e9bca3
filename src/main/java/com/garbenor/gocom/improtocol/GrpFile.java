package com.garbenor.gocom.improtocol;

import org.jivesoftware.smack.util.AttributeHelper;
import org.xmlpull.v1.XmlPullParser;

/**
 * A file of a group's file list. Its element's attributes are kept whole.
 */
public class GrpFile {
	public AttributeHelper mAttris;

	public GrpFile(XmlPullParser parser) {
		mAttris = new AttributeHelper(parser);
	}
}
