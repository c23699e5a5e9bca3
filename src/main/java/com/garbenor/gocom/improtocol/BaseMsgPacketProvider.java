package com.garbenor.gocom.improtocol;

import org.jivesoftware.smack.packet.Packet;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the providers: parses one element, whose start tag is current on entry, into a packet.
 */
public abstract class BaseMsgPacketProvider {
	public abstract Packet parsePacket(XmlPullParser parser) throws Exception;

	/**
	 * Returns a node named after the current start tag with its attributes, added as a child of
	 * parent when parent is not null. It reads no further, so the caller's loop meets the children.
	 */
	public PlainDomStruct parserPlainDom(PlainDomStruct parent, XmlPullParser parser) {
		PlainDomStruct plainDom = new PlainDomStruct(parser.getName());
		plainDom.mAttris.parserAttribute(parser);
		if (parent != null) {
			parent.mChildList.add(plainDom);
		}
		return plainDom;
	}

	/**
	 * Reads from the filelist start tag to its end tag, one node for each start tag inside.
	 */
	public List<PlainDomStruct> parseFileList(XmlPullParser parser) throws Exception {
		List<PlainDomStruct> fileList = new ArrayList<>();
		boolean done = false;
		while (!done) {
			int eventType = parser.next();
			if (eventType == XmlPullParser.START_TAG) {
				fileList.add(parserPlainDom(null, parser));
			} else if (eventType == XmlPullParser.END_TAG) {
				if (parser.getName().equals("filelist")) {
					done = true;
				}
			}
		}
		return fileList;
	}
}
