/*
 * Holds what one grp element can carry: Msg's body, file list and sub-elements, plus lists that
 * the provider fills through the add and set methods, one list for each response type. toXML
 * writes back only the attributes, body, file list and sub-elements; the other lists, the maps,
 * the revoke data and esn are read by callers and never written. getReplyMsgModel builds its
 * content from the sub-elements present when it is called, so its result depends on what has been
 * added or removed by then. Getters return the live lists.
 */
package com.garbenor.gocom.improtocol;

import com.garbenor.im.CompositeMsg;
import com.garbenor.im.messageviewprovider.ReplyModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A grp packet: a group message or a group operation's response, holding what GrpPacketProvider
 * parsed from it.
 */
public class Grp extends Msg {
	/**
	 * Head and items of a composite b2g message in document order; never null, empty when none
	 * were read.
	 */
	public CompositeMsg compositeMsgItem = new CompositeMsg();
	public List<GroupApp> mGroupAllAppList = new ArrayList<>();
	/**
	 * Attribute names of a button element mapped to their values; type="t" key="k" gives type to t
	 * and key to k.
	 */
	public Map<String, String> buttonMap = new HashMap<>();
	public List<AppExt> mGroupAppExt = new ArrayList<>();
	/**
	 * Text and url contents of an appinfo response, in document order.
	 */
	public List<String> mAppExtResult = new ArrayList<>();
	/**
	 * Text and url contents of a g2b response, kept together in one list in document order.
	 */
	public List<String> mBtnBackData = new ArrayList<>();

	private MsgRevoke msgRevoke;
	private boolean isReplyList;
	/**
	 * Null until setEsn; a b2g status message sets it.
	 */
	private EnhanceServiceNumber esn;
	private List<GrpFile> mGrpFiles = new ArrayList<>();
	private List<GroupMember> mGroupMembers = new ArrayList<>();
	/**
	 * Nested grp packets, each with its own members; an approve list gives one per inner grp.
	 */
	private List<Grp> mGrpList = new ArrayList<>();
	private List<Group> mGroups = new ArrayList<>();
	/**
	 * Users found by a group search; each user's tag holds the id of the group it was found in.
	 */
	private List<User> mSearchGroupMembers = new ArrayList<>();
	private List<User> mGrpManagers = new ArrayList<>();
	private List<GroupMaster> mGroupMasters = new ArrayList<>();
	private List<User> mGroupUsers = new ArrayList<>();
	private List<WhiteListMember> mWhiteListMembers = new ArrayList<>();
	private List<TopMessage> mTopMessages = new ArrayList<>();
	private List<ReplyModel> mReplyMsgs = new ArrayList<>();

	@Override
	public String toXML() {
		// The order is fixed: attributes, body, filelist, then sub-elements. Input comes back
		// unchanged only when it already had this order, as in the write-back test.
		StringBuilder buffer = new StringBuilder("<grp");
		buffer.append(mAttris.toAttributeXml()).append(">");
		buffer.append(getBodyXML()).append(getFileListXML());
		buffer.append(getSubElementXML());
		buffer.append("</grp>");

		return buffer.toString();
	}

	/**
	 * Returns a reply entry of these values whose content is the current sub-elements' XML, or null
	 * when there are no sub-elements.
	 */
	public ReplyModel getReplyMsgModel(String id, String rootId, String oriId, String oriName, String oriTime, String type) {
		// An empty list means there is no content, so null is returned rather than an entry with
		// empty content.
		if (getSubElements().isEmpty()) {
			return null;
		}
		// The content joins every sub-element's XML, so a single reply sub-element gives <reply
		// x="1"></reply>.
		return new ReplyModel(id, rootId, oriId, oriName, oriTime, type, getSubElementXML());
	}

	public MsgRevoke getMsgRevoke() {
		return msgRevoke;
	}

	public void setMsgRevoke(MsgRevoke msgRevoke) {
		this.msgRevoke = msgRevoke;
	}

	public boolean isReplyList() {
		return isReplyList;
	}

	public void setIsReplyList(boolean isReplyList) {
		this.isReplyList = isReplyList;
	}

	public EnhanceServiceNumber getEsn() {
		return esn;
	}

	public void setEsn(EnhanceServiceNumber esn) {
		this.esn = esn;
	}

	public List<GrpFile> getGrpFiles() {
		return mGrpFiles;
	}

	public void addGrpFile(GrpFile grpFile) {
		mGrpFiles.add(grpFile);
	}

	public List<GroupMember> getGroupMembers() {
		return mGroupMembers;
	}

	public void addGroupMember(GroupMember groupMember) {
		mGroupMembers.add(groupMember);
	}

	public List<Grp> getGrpList() {
		return mGrpList;
	}

	public void addGrpList(Grp grp) {
		mGrpList.add(grp);
	}

	public List<Group> getGroups() {
		return mGroups;
	}

	public void addGroup(Group group) {
		mGroups.add(group);
	}

	public List<User> getSearchGroupMembers() {
		return mSearchGroupMembers;
	}

	public void addSearchGroupMember(User user) {
		mSearchGroupMembers.add(user);
	}

	public List<User> getGrpManagers() {
		return mGrpManagers;
	}

	public void addGrpManagers(User user) {
		mGrpManagers.add(user);
	}

	public List<GroupMaster> getGroupMasters() {
		return mGroupMasters;
	}

	public void addGroupMaster(GroupMaster groupMaster) {
		mGroupMasters.add(groupMaster);
	}

	public List<User> getGroupUsers() {
		return mGroupUsers;
	}

	public void addGroupUser(User user) {
		mGroupUsers.add(user);
	}

	public List<WhiteListMember> getWhiteListMembers() {
		return mWhiteListMembers;
	}

	/**
	 * Adds one member to the white list.
	 */
	public void setWhiteListMembers(WhiteListMember whiteListMember) {
		mWhiteListMembers.add(whiteListMember);
	}

	public List<TopMessage> getTopMessages() {
		return mTopMessages;
	}

	public void addTopMessage(TopMessage topMessage) {
		mTopMessages.add(topMessage);
	}

	public List<ReplyModel> getReplyMsgs() {
		return mReplyMsgs;
	}

	public void addReplyMsg(ReplyModel replyModel) {
		mReplyMsgs.add(replyModel);
	}
}
