/*
 * Keeps the attributes of the step element that is current on the parser when constructed. The two
 * lists and the process and direction values are filled afterwards from the step's children, then
 * read by callers.
 */
package com.garbenor.gocom.improtocol;

import org.jivesoftware.smack.util.AttributeHelper;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of a status message (begin 61, middle 62, finish 63) with its forms and buttons.
 */
public class EnhanceServiceNumber {
	public AttributeHelper mAttris;
	public List<Form> formList = new ArrayList<>();
	public List<Btns> btnsList = new ArrayList<>();
	/**
	 * Step code, 0 until set. In the tests a finish step reads back as 63.
	 */
	private int process;
	/**
	 * Taken from the btns element, so direction="h" gives h.
	 */
	private String direction;

	public EnhanceServiceNumber(XmlPullParser parser) {
		mAttris = new AttributeHelper(parser);
	}

	public int getProcess() {
		return process;
	}

	public void setProcess(int process) {
		this.process = process;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}
}
