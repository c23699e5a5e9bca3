package com.garbenor.gocom.improtocol;

/**
 * A user of a group; tag holds the id of the group that a search found it in.
 */
public class User {
	public String id;
	public String name;
	public boolean manager;
	private String tag;

	public User(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public User(String id, String name, boolean manager) {
		this(id, name);
		this.manager = manager;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
