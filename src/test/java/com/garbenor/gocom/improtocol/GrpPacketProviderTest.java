package com.garbenor.gocom.improtocol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class GrpPacketProviderTest {
	static Grp parse(String xml) throws Exception {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(new StringReader(xml));
		parser.nextTag();
		return (Grp) new GrpPacketProvider().parsePacket(parser);
	}

	@Test
	public void bodyParses() throws Exception {
		Grp grp = parse("<grp id=\"1\"><body>hi &amp; bye</body></grp>");
		assertEquals("hi & bye", grp.getBody());
		assertEquals("<grp id=\"1\"><body>hi &amp; bye</body></grp>", grp.toXML());
	}
}
