/*
 * Serializes a msg element in this order: the attributes, the body XML, the file list XML, one
 * empty msg element carrying its attributes for each unread message, and then the sub-element XML.
 */
package com.garbenor.gocom.improtocol;

public class Info extends Msg {
	public String title;
	public String description;
	public String thumbUrl;
	public String url;
	@Override
	public String toXML() {
		StringBuilder buffer = new StringBuilder("<msg");
		buffer.append(mAttris.toAttributeXml()).append(">");
		buffer.append(getBodyXML()).append(getFileListXML());

		for(Msg uMsg : getmUnreadMsgs()) {
			buffer.append("<msg").append(uMsg.mAttris.toAttributeXml()).append("></msg>");
		}
		
		buffer.append(getSubElementXML());
		buffer.append("</msg>");
				
		return buffer.toString();
	}

	
}
