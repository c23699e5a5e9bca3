/*
 * Holds a lite-app packet: app id, name, recipient and badge count, plus the app groups and
 * banners that LiteAppPacketProvider fills. toXML writes only the attributes inside an empty
 * liteapp element, then passes the text through StringUitls.replaceStr.
 */
package com.garbenor.gocom.improtocol;

import com.garbenor.utils.StringUitls;

import java.util.ArrayList;
import java.util.List;

public class LiteApp extends Msg{

	public List<LiteAppGroup> mAppGroupList = new ArrayList<>();

	private String appId;
	private String appName;
	private String toUser;
	/**
	 * Defaults to 0 and stays 0 when the payload badge cannot be parsed.
	 */
	private int badge;
	
	@Override
	public String toXML() {
		StringBuffer buffer = new StringBuffer("<liteapp");
		buffer.append(mAttris.toAttributeXml()).append(">");

		buffer.append("</liteapp>");
		
		return StringUitls.replaceStr(buffer.toString());
	}

	public List<BannerItem> mBannerList = new ArrayList<>();

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getToUser() {
		return toUser;
	}

	public void setToUser(String toUser) {
		this.toUser = toUser;
	}

	public int getBadge() {
		return badge;
	}

	public void setBadge(int badge) {
		this.badge = badge;
	}
}
