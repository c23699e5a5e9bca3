/*
 * Holds one head or item entry as public strings set once by the constructor. All seven parameters
 * are Strings, so callers must pass them in the order type, title, imageUrl, url, android, body,
 * ios.
 */
package com.garbenor.im;

/**
 * The head or an item of a composite message.
 */
public class CompositeMsgItem {
	/**
	 * head or item, after the element the entry came from.
	 */
	public String type;
	public String title;
	public String imageUrl;
	public String url;
	public String android;
	public String body;
	public String ios;

	public CompositeMsgItem(String type, String title, String imageUrl, String url, String android, String body, String ios) {
		this.type = type;
		this.title = title;
		this.imageUrl = imageUrl;
		this.url = url;
		this.android = android;
		this.body = body;
		this.ios = ios;
	}
}
