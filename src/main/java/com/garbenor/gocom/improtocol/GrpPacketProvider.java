/*
 * Parses a grp packet from the pull parser, with the packet's type attribute deciding how child
 * elements are read. Three types (filelist-resp, getapprovelist-resp and replylist) read up to the
 * closing grp in their own loop and set done, so the general loop is then skipped. msg-revoke-resp
 * and every other type fall into the general loop, which dispatches on the element name and, for
 * b2g and g2b, on the type. Rich-message trees and the status form are held in locals and attached
 * to the Grp only when the closing grp tag arrives, and parserReplyBodyXml handles each o or r
 * child of a reply list.
 */
package com.garbenor.gocom.improtocol;

import android.text.TextUtils;

import com.garbenor.im.CompositeMsgItem;
import com.garbenor.im.messageviewprovider.ReplyModel;

import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.AttributeHelper;
import org.xmlpull.v1.XmlPullParser;

public class GrpPacketProvider extends BaseMsgPacketProvider{
	@Override
	public Packet parsePacket(XmlPullParser parser) throws Exception {
		Grp grp = new Grp();
		// Attributes are read while the parser still sits on the grp start tag; the type and
		// msgtype taken from them steer every branch below.
		grp.mAttris.parserAttribute(parser);
		String type = grp.mAttris.getAttributeValue("type");
		String msgType = grp.mAttris.getAttributeValue("msgtype");
		// done is shared by the type-specific loops and the general loop, so a branch that reaches
		// the closing grp keeps the general loop from running.
		boolean done = false;
		PlainDomStruct plainDomRoot = null;
		PlainDomStruct plainDomRangesRoot = null;
		PlainDomStruct plainDomReplyRoot = null;
		// 表单实体类
		EnhanceServiceNumber esn = null;

		// 按钮实体类
		Btns btn = null;
		// This branch leaves done false, so after MsgRevoke has read its part the general loop
		// still reads on to the closing grp.
		if ("msg-revoke-resp".equals(type)) {
			MsgRevoke msgRevoke = new MsgRevoke(parser);
			grp.setMsgRevoke(msgRevoke);
		}else if("filelist-resp".equals(type)){
			// Every start tag in the list becomes a GrpFile, and the loop ends at the first grp
			// end tag.
			while( !done ) {
				int eventType = parser.next();

				if(eventType == XmlPullParser.START_TAG) {
					GrpFile grpFile = new GrpFile(parser);
					grp.addGrpFile(grpFile);

				}else if(eventType == XmlPullParser.END_TAG) {
					if( parser.getName().equals("grp") ) {
						done = true;
					}
				}
			}

		}else if("getapprovelist-resp".equals(type)){
			// depth starts at 1 for the outer grp. For example, in <grp><grp><u/></grp></grp> it
			// goes 2, 3, 2, then 1 at the inner </grp>, which stores innerGrp. It reaches 0 at the
			// outer </grp>, which ends the loop.
			int depth = 1;
			Grp innerGrp = null;
			while( !done ) {
				int eventType = parser.next();

				if(eventType == XmlPullParser.START_TAG) {
					depth++;
					if (parser.getName().equals("grp")){
						innerGrp = new Grp();
						innerGrp.mAttris.parserAttribute(parser);
						continue;
					}
					// A u element must follow an inner grp start tag, because innerGrp is only set
					// there.
					if (parser.getName().equals("u")){
						GroupMember groupMember = new GroupMember(parser);
						innerGrp.addGroupMember(groupMember);
						continue;
					}

				}else if(eventType == XmlPullParser.END_TAG) {
					depth--;
					if (parser.getName().equals("grp")){
						if (depth == 0){
							done = true;
							continue;
						}
						grp.addGrpList(innerGrp);
						continue;
					}


				}
			}

		} else if ("replylist".equals(type)){
			//生成回复消息实体类
			grp.mAttris.parserAttribute(parser);
			String rootId = grp.mAttris.getAttributeValue("rootid");

			while(!done){
				int eventType = parser.next();

				if(eventType == XmlPullParser.START_TAG) {

					// Each o or r child goes to parserReplyBodyXml, which reads until that
					// element's own end tag, so grp tags nested inside it never reach the grp
					// check below.
					if ((parser.getName().equals("o"))) {
						parserReplyBodyXml("o", parser, grp , rootId);
					}else if ((parser.getName().equals("r"))) {
						parserReplyBodyXml("r", parser, grp, rootId);
					}
				}else if(eventType == XmlPullParser.END_TAG) {
					if( parser.getName().equals("grp") ) {
						done = true;
					}
				}
			}
			grp.setIsReplyList(true);
		}
		while(!done) {
			int eventType = parser.next();

			if(eventType == XmlPullParser.START_TAG) {

				String elementName = parser.getName();
				// For b2g and g2b, every start tag is handled in these two branches, so the
				// element-name branches further down are never tried for those types.
				if ("b2g".equals(type)) {
					// A b2g packet without a msgtype has all its children skipped.
					if (TextUtils.isEmpty(msgType)) {
						continue;
					}

					if (msgType.equals("composite")) {
						// A composite message collects each head and item tag, in document order,
						// as one CompositeMsgItem built from its attributes.
						if (parser.getName().equals("head") || parser.getName().equals("item")) {

							grp.compositeMsgItem.getCompositeMsgItems().add(new CompositeMsgItem(
									parser.getName(),
									parser.getAttributeValue("", "title"),
									parser.getAttributeValue("", "imageurl"),
									parser.getAttributeValue("", "url"),
									parser.getAttributeValue("", "android"),
									parser.getAttributeValue("", "body"),
									parser.getAttributeValue("", "ios")
							));
						}
					} else if (msgType.equals("status")) {
						String labelName = parser.getName();
						// begin, middle and finish each start a new form, with process set to 61,
						// 62 or 63. Later li, btns and btn tags fill the form made by the latest
						// of these, and ext text goes to the latest btn.
						if (labelName.equals("begin")) {
							esn = new EnhanceServiceNumber(parser);
							esn.setProcess(61);
						} else if (labelName.equals("middle")) {
							esn = new EnhanceServiceNumber(parser);
							esn.setProcess(62);
						} else if (labelName.equals("finish")) {
							esn = new EnhanceServiceNumber(parser);
							esn.setProcess(63);
						} else if (labelName.equals("li")) {
							Form form = new Form(parser);
							esn.formList.add(form);
						} else if (parser.getName().equals("btns")) {
							AttributeHelper attributeHelper = new AttributeHelper();
							attributeHelper.parserAttribute(parser);
							esn.setDirection(attributeHelper.getAttributeValue("direction"));
						} else if (parser.getName().equals("btn")) {
							btn = new Btns(parser);
							esn.btnsList.add(btn);
						} else if (parser.getName().equals("ext")) {
							btn.setExt(parser.nextText());
						}
					} else {
						if (parser.getName().equals("title")) {
							// Other b2g message types step from the start tag to its text event
							// and store that text as an attribute of the grp under the tag's name.
							parser.next();
							grp.mAttris.addAttribute("title", parser.getText());
						} else if (parser.getName().equals("description")) {
							parser.next();
							grp.mAttris.addAttribute("description", parser.getText());
						} else if (parser.getName().equals("href")) {
							parser.next();
							grp.mAttris.addAttribute("href", parser.getText());
						} else if (parser.getName().equals("thumb")) {
							parser.next();
							grp.mAttris.addAttribute("thumb", parser.getText());
						} else if (parser.getName().equals("body")) {
							parser.next();
							grp.mAttris.addAttribute("body", parser.getText());
						}
					}
				} else if ("g2b".equals(type)) {
					// g2b keeps the text of its text and url children, in order, as button
					// callback data.
					if ("text".equals(elementName) || "url".equals(elementName)) {
						grp.mBtnBackData.add(parser.nextText());
					}
				}
				else if (elementName.equals("group")) {
					Group group = new Group(new AttributeHelper(parser));
					grp.addGroup(group);
				}else if (elementName.equals("g")) {
					Group group = new Group(new AttributeHelper(parser));
					grp.addGroup(group);
					// For searchmygroups-resp the event right after g is checked; if it is a u
					// start tag, that user is recorded with the group's id as its tag.
					if(grp.mAttris.getAttributeValue("type").equals("searchmygroups-resp")) {
						parser.next();
						String parserName = parser.getName();
						if("u".equals(parserName)) {
							AttributeHelper attributeHelper = new AttributeHelper();
							attributeHelper.parserAttribute(parser);
							String id = attributeHelper.getAttributeValue("id");
							String name = attributeHelper.getAttributeValue("name");
							User user = new User(id,name);
							user.setTag(group.getId());
							grp.addSearchGroupMember(user);
						}
					}
				} else if (elementName.equals("p")&&!grp.mAttris.getAttributeValue("type").equals("person_ext_manager")) {
					GroupMember gm = new GroupMember(parser);
					grp.addGroupMember(gm);
				} else if (elementName.equals("u")&&grp.mAttris.getAttributeValue("type").equals("adduser")) {
					GroupMember gm = new GroupMember(parser);
					grp.addGroupMember(gm);
				} else if (elementName.equals("u")&&grp.mAttris.getAttributeValue("type").equals("appeal2approve")) {
					GroupMember gm = new GroupMember(parser);
					grp.addGroupMember(gm);
				} else if (elementName.equals("u")&&grp.mAttris.getAttributeValue("type").equals("requestrejected")) {
					GroupMember gm = new GroupMember(parser);
					grp.addGroupMember(gm);
				} else if (elementName.equals("u")&&grp.mAttris.getAttributeValue("type").equals("newgroup")) {
					GroupMember gm = new GroupMember(parser);
					grp.addGroupMember(gm);
				} else if (elementName.equals("body")) {
					grp.setBody(ParseUtils.parseContent(parser));
				} else if (elementName.equals("filelist")) {
					grp.addAllTrs(parseFileList(parser));
				} else if (elementName.equals("manager")) {
					grp.addGrpManagers(new User(parser.getAttributeValue("","id"),"",true));
				} else if (elementName.equals("master")) {
					GroupMaster gm = new GroupMaster(parser);
					grp.addGroupMaster(gm);
				} else if (elementName.equals("u")&&grp.mAttris.getAttributeValue("type").equals("getmembers")) {
					// For getmembers each u is recorded twice: once as a User whose manager flag
					// is true when role is manager, and once as a GroupMember.
					grp.addGroupUser(new User(parser.getAttributeValue("","id"),parser.getAttributeValue("","name"),parser.getAttributeValue("","role").equals("manager")));
					grp.addGroupMember(new GroupMember(parser));
				} else if (parser.getName().equals("richmsg")) {
					// richmsg starts a new tree with no parent. A following ranges is read with
					// that tree as parent, and each range with the ranges node as parent.
					plainDomRoot = parserPlainDom(null, parser);

				} else if (parser.getName().equals("ranges")) {
					plainDomRangesRoot = parserPlainDom(plainDomRoot, parser);
				} else if (parser.getName().equals("range")) {
					parserPlainDom(plainDomRangesRoot, parser);
				} else if (parser.getName().equals("reply")) {
					// The reply tree is kept apart and, like richmsg, is added to the grp only at
					// the closing grp tag.
					plainDomReplyRoot = parserPlainDom(null,parser);
				} else if(parser.getName().equals("title")) {
					// These leaf elements are reached only for types other than b2g and g2b, and
					// each becomes a single text sub-element in document order.
					PlainDomStruct title = new PlainDomStruct("title");
					title.setTextValue(parser.nextText());
					grp.addSubElement(title);
				} else if(parser.getName().equals("thumb")) {
					PlainDomStruct thumb = new PlainDomStruct("thumb");
					thumb.setTextValue(parser.nextText());
					grp.addSubElement(thumb);
				} else if(parser.getName().equals("href")) {
					PlainDomStruct href = new PlainDomStruct("href");
					href.setTextValue(parser.nextText());
					grp.addSubElement(href);
				}else if(parser.getName().equals("description")) {
					PlainDomStruct description = new PlainDomStruct("description");
					description.setTextValue(parser.nextText());
					grp.addSubElement(description);
				}else if(parser.getName().equals("android")) {
					PlainDomStruct android = new PlainDomStruct("android");
					android.setTextValue(parser.nextText());
					grp.addSubElement(android);
				}else if(parser.getName().equals("ios")) {
					PlainDomStruct ios = new PlainDomStruct("ios");
					ios.setTextValue(parser.nextText());
					grp.addSubElement(ios);
				} else if (elementName.equals("app")) {
					grp.mGroupAllAppList.add(new GroupApp(parser));
				}else if (elementName.equals("button")) {
					AttributeHelper attributeHelper = new AttributeHelper();
					attributeHelper.parserAttribute(parser);
					// Only the type and key attributes of a button are kept, and a later button
					// overwrites the earlier values.
					grp.buttonMap.put("type",attributeHelper.getAttributeValue("type"));
					grp.buttonMap.put("key",attributeHelper.getAttributeValue("key"));
				}else if (elementName.equals("whitelist")) {
					// Steps to the first child and reads consecutive u elements. After each one,
					// two next calls move past the u's end tag onto the following event, so the
					// loop expects empty u tags with nothing between them.
					parser.next();
					while(parser.getName().equals("u")) {
						WhiteListMember whiteListMember = new WhiteListMember();

						String id = parser.getAttributeValue("", "id");
						whiteListMember.setId(id);

						String name = parser.getAttributeValue("", "name");
						whiteListMember.setName(name);

						grp.setWhiteListMembers(whiteListMember);
						parser.next();
						parser.next();			//需要跳过这个【</u>】
					}
				} else if (elementName.equals("t")) {
					TopMessage topMessage = new TopMessage(parser);
					// nextText needs the parser on a start tag, so this step moves onto the
					// element inside t, and that element's text becomes the message data.
					parser.next();//+<t>内容
					topMessage.setMsgData(parser.nextText());
					grp.addTopMessage(topMessage);
				} else if (elementName.equals("ext")) {
					//小程序的卡片信息
					AppExt appExt = new AppExt(parser);
					// Each ext card is tagged with the grp's groupid attribute.
					appExt.setGroupId( grp.mAttris.getAttributeValue("groupid"));
					grp.mGroupAppExt.add(appExt);
				} else if(elementName.equals("text") || elementName.equals("url")) {
					//小程序的卡片信息的平台类型return的text,return的url
					grp.mAppExtResult.add(parser.nextText());
				}

			}else if(eventType == XmlPullParser.END_TAG) {
				// The form and the trees are attached here, not when first read, so the li, btn,
				// range and reply tags that follow their parents can still fill them first.
				if( parser.getName().equals("grp") ) {
					if (esn!=null)
						grp.setEsn(esn);
					done = true;
					if(plainDomRoot != null)
						grp.addSubElement(plainDomRoot);
					if(plainDomReplyRoot != null)
						grp.addSubElement(plainDomReplyRoot);
				}
			}
		}
		return grp;
	}

	/**
	 * Reads one o or r element up to its matching end tag and turns it into reply models on grp.
	 * The nested grp supplies the sender name, sender id, time and message id, and richmsg, ranges
	 * and range build a tree as in parsePacket. A model is built at each reply tag and, for o
	 * only, at each range tag. The current trees are added to grp as sub-elements,
	 * getReplyMsgModel reads them and then they are removed, so the next o or r starts without
	 * them.
	 */
	private void parserReplyBodyXml(String endType , XmlPullParser parser, Grp grp ,String rootId) throws Exception{
		boolean done = false;
		PlainDomStruct plainDomRoot = null;
		PlainDomStruct plainDomReplyRoot = null;
		PlainDomStruct plainDomRangesRoot = null;

		// These default to empty strings, so a reply with no nested grp still passes non-null
		// values to getReplyMsgModel.
		String oriName = "";
		String oriId = "";
		String oriTime  ="";
		String id = "";
		while(!done){
			int eventType = parser.next();
			if(eventType == XmlPullParser.START_TAG) {
				if (parser.getName().equals("grp")){
					AttributeHelper attributeHelper = new AttributeHelper();
					attributeHelper.parserAttribute(parser);
					oriName = attributeHelper.getAttributeValue("fromname");
					oriId = attributeHelper.getAttributeValue("from");
					oriTime = attributeHelper.getAttributeValue("datetime");
					id = attributeHelper.getAttributeValue("id");
				}else if (parser.getName().equals("richmsg")){
					plainDomRoot = parserPlainDom(null,parser);
				}else if (parser.getName().equals("ranges")) {
					plainDomRangesRoot = parserPlainDom(plainDomRoot, parser);
				}else if (parser.getName().equals("range")) {
					parserPlainDom(plainDomRangesRoot, parser);
                    if ("o".equals(endType)) {
                        if (plainDomRoot != null)
                            grp.addSubElement(plainDomRoot);
                        if (plainDomReplyRoot != null)
                            grp.addSubElement(plainDomReplyRoot);
                        ReplyModel replyModel = grp.getReplyMsgModel(id, rootId, oriId, oriName, oriTime ,endType);
                        if (replyModel != null)
                            grp.addReplyMsg(replyModel);
                        if (plainDomRoot != null)
                            grp.removeSubElement(plainDomRoot);
                        if (plainDomReplyRoot != null)
                            grp.removeSubElement(plainDomReplyRoot);
                    }

				}else if (parser.getName().equals("reply")) {
					plainDomReplyRoot = parserPlainDom(null,parser);
					if (plainDomRoot!=null)
						grp.addSubElement(plainDomRoot);
					if (plainDomReplyRoot!=null)
						grp.addSubElement(plainDomReplyRoot);
					ReplyModel replyModel = grp.getReplyMsgModel(id,rootId,oriId,oriName,oriTime , endType);
					if (replyModel!=null)
						grp.addReplyMsg(replyModel);
					if (plainDomRoot!=null)
						grp.removeSubElement(plainDomRoot);
					if (plainDomReplyRoot!=null)
						grp.removeSubElement(plainDomReplyRoot);
				}
			}else if(eventType == XmlPullParser.END_TAG ) {
				// Only the end tag named endType stops the loop; the end tag of the nested grp is
				// passed over.
				if( parser.getName().equals(endType)) {
					done = true;
				}
			}
		}
	}


}
