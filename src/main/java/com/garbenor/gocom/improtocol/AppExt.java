package com.garbenor.gocom.improtocol;

import org.jivesoftware.smack.util.AttributeHelper;
import org.xmlpull.v1.XmlPullParser;

/**
 * The card of a group app, with its attributes and the group it belongs to.
 */
public class AppExt {
	public AttributeHelper mAttris;
	private String groupId;

	public AppExt(XmlPullParser parser) {
		mAttris = new AttributeHelper(parser);
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
