/*
 * Serializes as a self-closing mail element that carries only its attributes.
 */
package com.garbenor.gocom.improtocol;

public class Mail extends GoComPacket {
	@Override
	public String toXML() {
		StringBuffer buf = new StringBuffer();
		buf.append("<mail").append(mAttris.toAttributeXml()).append("/>");
		return buf.toString();
	}
}
