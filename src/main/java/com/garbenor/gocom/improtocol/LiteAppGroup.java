package com.garbenor.gocom.improtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of apps in a liteapp packet.
 */
public class LiteAppGroup {
	public List<AppItem> mAppList = new ArrayList<>();
	private String groupName;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
