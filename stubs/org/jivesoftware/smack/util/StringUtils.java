// Stand-in for Smack's StringUtils: only escapeForXML, which AttributeHelper calls. The app uses a
// modified Smack that no registry serves.
package org.jivesoftware.smack.util;

public class StringUtils {
	/**
	 * Returns the text with &amp; &lt; &gt; &quot; and &apos; escaped for XML; null gives null.
	 */
	public static String escapeForXML(String string) {
		if (string == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(string.length());
		for (int i = 0; i < string.length(); i++) {
			char ch = string.charAt(i);
			switch (ch) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(ch);
			}
		}
		return out.toString();
	}
}
