package com.garbenor.gocom.improtocol;

import org.jivesoftware.smack.util.AttributeHelper;

/**
 * A group, known by its id attribute.
 */
public class Group extends IDObject {
	public AttributeHelper mAttris;

	public Group(AttributeHelper attris) {
		mAttris = attris;
	}

	@Override
	public String getId() {
		return mAttris.getAttributeValue("id");
	}
}
