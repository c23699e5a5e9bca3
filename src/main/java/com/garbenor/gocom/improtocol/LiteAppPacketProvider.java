/*
 * Reads a liteapp packet: the appid, appname and to attributes, then groups of apps, banners and a
 * badge count, until the closing liteapp tag.
 */
package com.garbenor.gocom.improtocol;

import org.jivesoftware.smack.packet.Packet;
import org.xmlpull.v1.XmlPullParser;

public class LiteAppPacketProvider extends BaseMsgPacketProvider{
	@Override
	public Packet parsePacket(XmlPullParser parser) throws Exception {
		LiteApp liteApp = new LiteApp();
		liteApp.mAttris.parserAttribute(parser);
		liteApp.setAppId(liteApp.mAttris.getAttributeValue("appid"));
		liteApp.setAppName(liteApp.mAttris.getAttributeValue("appname"));
		liteApp.setToUser(liteApp.mAttris.getAttributeValue("to"));
		boolean done = false;
		LiteAppGroup liteAppGroup = null;
		while(!done) {
			int eventType = parser.next();
			if(eventType == XmlPullParser.START_TAG) {
				String elementName = parser.getName();

				if (elementName.equals("group")) {
					liteAppGroup = new LiteAppGroup();
					// The group name is taken from the first attribute by position, whatever that
					// attribute is called.
					liteAppGroup.setGroupName(parser.getAttributeValue(0));
				} else if(elementName.equals("app")) {
					// Each app joins the group opened by the latest group tag, and that group is
					// added to the list only at its end tag.
					liteAppGroup.mAppList.add(new AppItem(parser));
				}else if (elementName.equals("banner")){
					liteApp.mBannerList.add(new BannerItem(parser));
				}else if (elementName.equals("payload")){
					String badge = parser.getAttributeValue("", "badge");
					int intBadge = 0;
					// A missing or non-numeric badge, such as "abc", makes parseInt throw; the
					// exception is caught and the badge stays 0, while "7" gives 7.
					try {
						intBadge = Integer.parseInt(badge);
					} catch (Exception e) {
						e.printStackTrace();
					}
					liteApp.setBadge(intBadge);
				}
			}else if(eventType == XmlPullParser.END_TAG) {
				if (parser.getName().equals("group")) {
					liteApp.mAppGroupList.add(liteAppGroup);
				} else if( parser.getName().equals("liteapp") ) {
					done = true;
				}
			}

		}
		return liteApp;
	}
}
