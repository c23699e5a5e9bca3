/*
 * Checks how AttributeHelper is built from a pull parser's current tag, which names and values it
 * keeps, that its copy constructor gives an independent map, and how it writes escaped attribute
 * text.
 */
package org.jivesoftware.smack.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class AttributeHelperTest {
	@Test
	public void keepsCopiesAndWritesAttributes() throws Exception {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(new StringReader("<u id=\"1\" name=\"a&amp;b\"/>"));
		// nextTag puts the parser on the <u> start tag so the constructor has attributes to read.
		parser.nextTag();
		AttributeHelper attris = new AttributeHelper(parser);
		// The parser has already turned &amp; into &, so the stored value is the decoded text.
		assertEquals("a&b", attris.getAttributeValue("name"));

		attris.addAttribute("role", "x<y");
		// The count of 2 asserted below (name and role) requires this entry, the empty name and
		// the null value all to be left out.
		attris.addAttribute(null, "v");
		attris.addAttribute("", "v");
		attris.addAttribute("empty", null);
		attris.removeAttribute("id");
		attris.removeAttribute("missing");
		AttributeHelper copy = new AttributeHelper(attris);
		// The copy still holds name afterwards, so the copy has its own map rather than sharing
		// this one.
		attris.removeAttribute("name");
		assertEquals(2, copy.getAttributeNames().size());
		String xml = copy.toAttributeXml();
		// contains is used because the test does not fix the order of the two attributes.
		assertTrue(xml, xml.contains(" name=\"a&amp;b\""));
		assertTrue(xml, xml.contains(" role=\"x&lt;y\""));
		assertEquals(" role=\"x&lt;y\"", attris.toAttributeXml());
		assertNull(attris.getAttributeValue("name"));
		// Each attribute is written with a leading space, so an empty helper writes nothing at
		// all.
		assertEquals("", new AttributeHelper(new AttributeHelper()).toAttributeXml());
	}
}
