package com.garbenor.gocom.improtocol;

public class Patulous extends GoComPacket {
	@Override
	public String toXML() {
		// Written as a self-closing patulous element with attributes only.
		return "<patulous" + mAttris.toAttributeXml() + "/>";
	}
}
