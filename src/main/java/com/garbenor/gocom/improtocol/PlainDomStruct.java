/*
 * Forms a tree of nodes that parserPlainDom builds from a parser and that toXML turns back into
 * text by recursing through mChildList. A node's text is written before any of its children, so
 * mixed content comes back with all of its text first.
 */
package com.garbenor.gocom.improtocol;

import org.jivesoftware.smack.util.AttributeHelper;
import org.jivesoftware.smack.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain DOM node: a name, attributes, text and child nodes, written back as XML.
 */
public class PlainDomStruct {
	public AttributeHelper mAttris = new AttributeHelper();
	public List<PlainDomStruct> mChildList = new ArrayList<>();
	private String name;
	private String textValue;

	public PlainDomStruct(String name) {
		this.name = name;
	}

	public String getTextValue() {
		return textValue;
	}

	public void setTextValue(String textValue) {
		this.textValue = textValue;
	}

	public String toXML() {
		StringBuilder buffer = new StringBuilder("<").append(name);
		buffer.append(mAttris.toAttributeXml()).append(">");
		// Null text writes nothing; other text is escaped, so & comes out as &amp;.
		if (textValue != null) {
			buffer.append(StringUtils.escapeForXML(textValue));
		}
		for (PlainDomStruct child : mChildList) {
			buffer.append(child.toXML());
		}
		// Always written with a separate end tag and never self-closing, so <a/> comes back as
		// <a></a>.
		buffer.append("</").append(name).append(">");
		return buffer.toString();
	}
}
