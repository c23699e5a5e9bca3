package com.garbenor.gocom.improtocol;

import org.jivesoftware.smack.util.AttributeHelper;
import org.xmlpull.v1.XmlPullParser;

/**
 * A top message, with its attributes and the text of its inner element.
 */
public class TopMessage {
	public AttributeHelper mAttris;
	private String msgData;

	public TopMessage(XmlPullParser parser) {
		mAttris = new AttributeHelper(parser);
	}

	public String getMsgData() {
		return msgData;
	}

	public void setMsgData(String msgData) {
		this.msgData = msgData;
	}
}
