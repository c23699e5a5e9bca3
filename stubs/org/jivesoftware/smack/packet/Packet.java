// Stand-in for Smack's Packet: only what this library calls. The app uses a modified Smack that no
// registry serves.
package org.jivesoftware.smack.packet;

public abstract class Packet {
	public abstract String toXML();
}
