/*
 * Serializes a main_menu_button element with its attributes, wrapping each child menu's XML in
 * list order. The getter returns the held list, so callers fill it in place before calling toXML.
 */
package com.garbenor.gocom.improtocol;

import java.util.ArrayList;

public class MainMeunMSG extends GoComPacket {
	private ArrayList<ChildrenMenuMsg> childrenMenuMsgs = new ArrayList<>();
	@Override
	public String toXML() {
		StringBuilder buffer = new StringBuilder("<main_menu_button");
		buffer.append(mAttris.toAttributeXml()).append(">");
		for(ChildrenMenuMsg childrenMenuMsg : childrenMenuMsgs){
			buffer.append(childrenMenuMsg.toXML());
		}
		buffer.append("</main_menu_button>");

		return buffer.toString();
	}

	public ArrayList<ChildrenMenuMsg> getChildrenMeunMsgs(){
		return childrenMenuMsgs;
	}
}
