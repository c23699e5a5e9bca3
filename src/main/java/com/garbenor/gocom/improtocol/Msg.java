package com.garbenor.gocom.improtocol;

import org.jivesoftware.smack.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A message packet: body text, file list, unread messages and sub-elements, each written back as XML.
 */
public abstract class Msg extends GoComPacket {
	private String body;
	private List<PlainDomStruct> mFileList = new ArrayList<>();
	private List<Msg> mUnreadMsgs = new ArrayList<>();
	private List<PlainDomStruct> mSubElements = new ArrayList<>();

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	/**
	 * Returns the body element, or "" when there is no body.
	 */
	public String getBodyXML() {
		if (body == null) {
			return "";
		}
		return "<body>" + StringUtils.escapeForXML(body) + "</body>";
	}

	public void addAllTrs(List<PlainDomStruct> trs) {
		mFileList.addAll(trs);
	}

	public List<PlainDomStruct> getTrs() {
		return mFileList;
	}

	/**
	 * Returns the filelist element with each file, or "" when there are none.
	 */
	public String getFileListXML() {
		if (mFileList.isEmpty()) {
			return "";
		}
		StringBuilder buffer = new StringBuilder("<filelist>");
		for (PlainDomStruct file : mFileList) {
			buffer.append(file.toXML());
		}
		buffer.append("</filelist>");
		return buffer.toString();
	}

	/**
	 * Returns the live list, so callers add unread messages through it.
	 */
	public List<Msg> getmUnreadMsgs() {
		return mUnreadMsgs;
	}

	public void addSubElement(PlainDomStruct subElement) {
		mSubElements.add(subElement);
	}

	public void removeSubElement(PlainDomStruct subElement) {
		mSubElements.remove(subElement);
	}

	public List<PlainDomStruct> getSubElements() {
		return mSubElements;
	}

	/**
	 * Returns each sub-element's XML in order.
	 */
	public String getSubElementXML() {
		StringBuilder buffer = new StringBuilder();
		for (PlainDomStruct subElement : mSubElements) {
			buffer.append(subElement.toXML());
		}
		return buffer.toString();
	}
}
