package com.garbenor.im.messageviewprovider;

/**
 * One entry of a reply list: type is o (the original) or r (a reply), content its richmsg and reply XML.
 */
public class ReplyModel {
	public String id;
	public String rootId;
	public String oriId;
	public String oriName;
	public String oriTime;
	public String type;
	public String content;

	public ReplyModel(String id, String rootId, String oriId, String oriName, String oriTime, String type, String content) {
		this.id = id;
		this.rootId = rootId;
		this.oriId = oriId;
		this.oriName = oriName;
		this.oriTime = oriTime;
		this.type = type;
		this.content = content;
	}
}
