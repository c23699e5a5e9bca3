/*
 * Parses liteapp strings with LiteAppPacketProvider and checks the LiteApp it returns: the root
 * attributes, the groups with their apps, the banners and the badge from payload. The parse helper
 * checks only that the parser ends on a liteapp tag.
 */
package com.garbenor.gocom.improtocol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class LiteAppPacketProviderTest {
	private LiteApp parse(String xml) throws Exception {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(new StringReader(xml));
		parser.nextTag();
		LiteApp liteApp = (LiteApp) new LiteAppPacketProvider().parsePacket(parser);
		// Only the name is checked; unlike the grp tests, neither the event type nor the depth is
		// checked.
		assertEquals("liteapp", parser.getName());
		return liteApp;
	}

	@Test
	public void parsesGroupsBannersAndBadge() throws Exception {
		// appid, appname and to are read from the root. G1 takes its group name from name and G2
		// from title.
		LiteApp liteApp = parse("<liteapp appid=\"A\" appname=\"N\" to=\"T\"><group name=\"G1\"><app id=\"1\"/><app id=\"2\"/></group>"
				+ "<group title=\"G2\"><app id=\"3\"/></group><banner id=\"b\"/><payload badge=\"5\"/></liteapp>");
		assertEquals("A", liteApp.getAppId());
		assertEquals("N", liteApp.getAppName());
		assertEquals("T", liteApp.getToUser());
		assertEquals(2, liteApp.mAppGroupList.size());
		LiteAppGroup group = liteApp.mAppGroupList.get(0);
		assertEquals("G1", group.getGroupName());
		assertEquals(2, group.mAppList.size());
		assertEquals("2", group.mAppList.get(1).mAttris.getAttributeValue("id"));
		assertEquals("G2", liteApp.mAppGroupList.get(1).getGroupName());
		assertEquals("b", liteApp.mBannerList.get(0).mAttris.getAttributeValue("id"));
		// badge="5" gives the int 5.
		assertEquals(5, liteApp.getBadge());
	}

	@Test
	public void badgeFallsBackToZero() throws Exception {
		// A non-numeric badge and a missing badge both give 0.
		assertEquals(0, parse("<liteapp><payload badge=\"many\"/></liteapp>").getBadge());
		assertEquals(0, parse("<liteapp><payload/></liteapp>").getBadge());
	}
}
