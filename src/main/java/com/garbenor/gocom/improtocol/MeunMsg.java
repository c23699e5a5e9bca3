/*
 * Serializes a menustrip element: its attributes, then the Patulous part, then each main menu
 * button in list order. Both getters return the held objects, so callers fill them in place before
 * calling toXML.
 */
package com.garbenor.gocom.improtocol;

import java.util.ArrayList;

public class MeunMsg extends GoComPacket {
	private Patulous patulous = new Patulous();
	private ArrayList<MainMeunMSG> mainMeunMSGs = new ArrayList<>();
	@Override
	public String toXML() {

		StringBuilder buffer = new StringBuilder("<menustrip");
		buffer.append(mAttris.toAttributeXml()).append(">");
		buffer.append(patulous.toXML());
		for(MainMeunMSG mainMeunMSG : mainMeunMSGs){
			buffer.append(mainMeunMSG.toXML());

		}

		buffer.append("</menustrip>");
		return buffer.toString();
	}

	public ArrayList<MainMeunMSG> getMainMeunMsgs(){
		return mainMeunMSGs;
	}

	public Patulous getPatulous(){
		return patulous;
	}
}
