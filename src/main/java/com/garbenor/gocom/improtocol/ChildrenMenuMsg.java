package com.garbenor.gocom.improtocol;

public class ChildrenMenuMsg extends GoComPacket {
	@Override
	public String toXML() {
		// Written as a self-closing children_menu_button element with attributes only.
		return "<children_menu_button" + mAttris.toAttributeXml() + "/>";
	}
}
