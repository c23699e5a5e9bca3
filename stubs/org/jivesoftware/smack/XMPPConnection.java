// Stand-in for Smack's XMPPConnection: only the logger that GoComOutputStream and CipherUtils read.
// The app uses a modified Smack that no registry serves.
package org.jivesoftware.smack;

import java.util.logging.Logger;

public class XMPPConnection {
	/**
	 * Null until the app sets it; the stream and the ciphers log through it when set.
	 */
	public static Logger logger;
}
