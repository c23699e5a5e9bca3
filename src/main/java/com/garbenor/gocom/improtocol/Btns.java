package com.garbenor.gocom.improtocol;

import org.jivesoftware.smack.util.AttributeHelper;
import org.xmlpull.v1.XmlPullParser;

/**
 * A button of a status message, with its attributes and the text of its ext element.
 */
public class Btns {
	public AttributeHelper mAttris;
	private String ext;

	public Btns(XmlPullParser parser) {
		mAttris = new AttributeHelper(parser);
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}
}
