package com.garbenor.gocom.improtocol;

import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.AttributeHelper;

/**
 * A packet of this protocol: its element's attributes are kept whole in mAttris.
 */
public abstract class GoComPacket extends Packet {
	public AttributeHelper mAttris = new AttributeHelper();
}
