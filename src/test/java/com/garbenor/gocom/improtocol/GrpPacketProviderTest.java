/*
 * Feeds grp XML strings to GrpPacketProvider through a pull parser and checks the Grp fields that
 * each response type fills. The shared parse helper places the parser on the root start tag,
 * parses, and checks that the parser rests on the outer grp's end tag at depth 1, so every test
 * also checks that the provider reads exactly its own element. The tests cover write-back, the
 * routing of u, p, file, grp and b2g children by type, reply lists, revoke, g2b, appinfo,
 * whitelist and top messages.
 */
package com.garbenor.gocom.improtocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garbenor.im.CompositeMsgItem;
import com.garbenor.im.messageviewprovider.ReplyModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GrpPacketProviderTest {
	/**
	 * A field, so that parse can check where parsing stopped.
	 */
	private XmlPullParser parser;

	private Grp parse(String xml) throws Exception {
		parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(new StringReader(xml));
		// Moves to the root start tag, which is where parsePacket expects the parser on entry.
		parser.nextTag();
		Grp grp = (Grp) new GrpPacketProvider().parsePacket(parser);
		// Every branch ends on the closing tag of the outer grp.
		assertEquals(XmlPullParser.END_TAG, parser.getEventType());
		assertEquals("grp", parser.getName());
		// Depth 1 tells the outer grp's end tag apart from a nested grp's, which matters in the
		// approve list case.
		assertEquals(1, parser.getDepth());
		return grp;
	}

	@Test
	public void messageContentParsesAndWritesBack() throws Exception {
		// Body and filelist come first and sub-elements after, the same order toXML writes, and
		// every element has an end tag, so the output must equal this string. &amp; reads as & and
		// is escaped back on write.
		String xml = "<grp id=\"1\"><body>hi &amp; bye</body><filelist><file name=\"a\"></file></filelist>"
				+ "<title>T</title><thumb>Th</thumb><href>H</href><description>D</description><android>A</android><ios>I</ios>"
				+ "<richmsg v=\"1\"><ranges><range s=\"0\"></range><range s=\"2\"></range></ranges></richmsg><reply r=\"x\"></reply></grp>";
		Grp grp = parse(xml);
		assertEquals("hi & bye", grp.getBody());
		assertEquals(1, grp.getTrs().size());
		assertEquals(xml, grp.toXML());
	}

	@Test
	public void groupsAndSearchMembers() throws Exception {
		// g and group both give a Group; a u inside g becomes a search member tagged g1; p becomes
		// a group member.
		Grp grp = parse("<grp type=\"searchmygroups-resp\"><g id=\"g1\"><u id=\"u1\" name=\"A\"/></g>"
				+ "<group id=\"g2\"/><p id=\"p1\"/></grp>");
		assertEquals(2, grp.getGroups().size());
		assertEquals("g1", grp.getGroups().get(0).getId());
		assertEquals("g2", grp.getGroups().get(1).getId());
		assertEquals(1, grp.getSearchGroupMembers().size());
		User user = grp.getSearchGroupMembers().get(0);
		assertEquals("u1", user.id);
		assertEquals("A", user.name);
		assertEquals("g1", user.getTag());
		assertEquals("p1", grp.getGroupMembers().get(0).mAttris.getAttributeValue("id"));
	}

	@Test
	public void membersDependOnType() throws Exception {
		// Each of these four types counts a u child as a group member.
		for (String type : new String[] {"adduser", "appeal2approve", "requestrejected", "newgroup"}) {
			assertEquals(type, 1, parse("<grp type=\"" + type + "\"><u id=\"1\"/></grp>").getGroupMembers().size());
		}
		// Any other type does not count u, and p under person_ext_manager is not counted either.
		assertTrue(parse("<grp type=\"other\"><u id=\"1\"/></grp>").getGroupMembers().isEmpty());
		assertTrue(parse("<grp type=\"person_ext_manager\"><p id=\"1\"/></grp>").getGroupMembers().isEmpty());

		// getmembers: each u is both a member and a user, with role="manager" setting the flag;
		// manager elements go to the managers with the flag set, and master elements go to the
		// masters.
		Grp grp = parse("<grp type=\"getmembers\"><u id=\"1\" name=\"A\" role=\"manager\"/><u id=\"2\" name=\"B\" role=\"member\"/>"
				+ "<manager id=\"3\"/><master id=\"4\"/></grp>");
		assertEquals(2, grp.getGroupMembers().size());
		assertTrue(grp.getGroupUsers().get(0).manager);
		assertFalse(grp.getGroupUsers().get(1).manager);
		assertEquals("B", grp.getGroupUsers().get(1).name);
		assertEquals("3", grp.getGrpManagers().get(0).id);
		assertTrue(grp.getGrpManagers().get(0).manager);
		assertEquals("4", grp.getGroupMasters().get(0).mAttris.getAttributeValue("id"));
	}

	@Test
	public void fileListAndApproveList() throws Exception {
		// Three entries rather than two: the x nested in f2 adds a third entry after f2.
		Grp grp = parse("<grp type=\"filelist-resp\"><file id=\"f1\"/><file id=\"f2\"><x/></file></grp>");
		assertEquals(3, grp.getGrpFiles().size());
		assertEquals("f2", grp.getGrpFiles().get(1).mAttris.getAttributeValue("id"));

		// Inner grp elements become nested Grps with their own u members, and parsing still stops
		// on the outer end tag.
		grp = parse("<grp type=\"getapprovelist-resp\"><grp id=\"a\"><u id=\"1\"/><u id=\"2\"/></grp><grp id=\"b\"><u id=\"3\"/></grp></grp>");
		assertEquals(2, grp.getGrpList().size());
		assertEquals("a", grp.getGrpList().get(0).mAttris.getAttributeValue("id"));
		assertEquals(2, grp.getGrpList().get(0).getGroupMembers().size());
		assertEquals("3", grp.getGrpList().get(1).getGroupMembers().get(0).mAttris.getAttributeValue("id"));
	}

	@Test
	public void replyListKeepsEachEntrysContent() throws Exception {
		// rootid on the outer grp reaches the entry; id, from, fromname and datetime come from the
		// grp inside each o or r.
		Grp grp = parse("<grp type=\"replylist\" rootid=\"R\">"
				+ "<o><grp id=\"1\" from=\"f\" fromname=\"F\" datetime=\"t\"/><richmsg><ranges><range a=\"1\"/></ranges></richmsg></o>"
				+ "<r><grp id=\"2\" from=\"g\" fromname=\"G\" datetime=\"u\"/><reply x=\"1\"/></r></grp>");
		assertTrue(grp.isReplyList());
		assertEquals(2, grp.getReplyMsgs().size());
		ReplyModel o = grp.getReplyMsgs().get(0);
		// o's content is its richmsg rewritten with end tags in place of self-closing tags.
		assertEquals(Arrays.asList("1", "R", "f", "F", "t", "o", "<richmsg><ranges><range a=\"1\"></range></ranges></richmsg>"),
				Arrays.asList(o.id, o.rootId, o.oriId, o.oriName, o.oriTime, o.type, o.content));
		ReplyModel r = grp.getReplyMsgs().get(1);
		assertEquals(Arrays.asList("2", "g", "G", "r", "<reply x=\"1\"></reply>"),
				Arrays.asList(r.id, r.oriId, r.oriName, r.type, r.content));
		// The sub-elements used to build the entries are not left on the packet.
		assertTrue(grp.getSubElements().isEmpty());
	}

	@Test
	public void msgRevokeTakesGrpAttributes() throws Exception {
		// A self-closing grp, so the revoke data comes from the root's own attributes.
		Grp grp = parse("<grp type=\"msg-revoke-resp\" id=\"m1\"/>");
		assertEquals("m1", grp.getMsgRevoke().mAttris.getAttributeValue("id"));
	}

	@Test
	public void b2gByMsgType() throws Exception {
		// composite: head and item become entries typed by their element name; the other element
		// is dropped.
		Grp grp = parse("<grp type=\"b2g\" msgtype=\"composite\"><head title=\"T\" imageurl=\"I\" url=\"U\" android=\"A\" body=\"B\" ios=\"O\"/>"
				+ "<item title=\"T2\"/><other title=\"no\"/></grp>");
		assertEquals(2, grp.compositeMsgItem.getCompositeMsgItems().size());
		CompositeMsgItem head = grp.compositeMsgItem.getCompositeMsgItems().get(0);
		assertEquals(Arrays.asList("head", "T", "I", "U", "A", "B", "O"),
				Arrays.asList(head.type, head.title, head.imageUrl, head.url, head.android, head.body, head.ios));
		assertEquals("item", grp.compositeMsgItem.getCompositeMsgItems().get(1).type);

		// status: begin and then finish are read, and the packet holds the finish step. li becomes
		// a form, btns gives the direction, and each btn becomes a button carrying its ext text.
		grp = parse("<grp type=\"b2g\" msgtype=\"status\"><begin s=\"1\"/><finish s=\"3\"><li k=\"v\"/>"
				+ "<btns direction=\"h\"><btn n=\"1\"><ext>E1</ext></btn><btn n=\"2\"><ext>E2</ext></btn></btns></finish></grp>");
		EnhanceServiceNumber esn = grp.getEsn();
		assertEquals(63, esn.getProcess());
		assertEquals("3", esn.mAttris.getAttributeValue("s"));
		assertEquals("v", esn.formList.get(0).mAttris.getAttributeValue("k"));
		assertEquals("h", esn.getDirection());
		assertEquals(2, esn.btnsList.size());
		assertEquals("E1", esn.btnsList.get(0).getExt());
		assertEquals("E2", esn.btnsList.get(1).getExt());

		// news: each text element is stored as a packet attribute under its own name, so body
		// lands there and the packet body stays null.
		grp = parse("<grp type=\"b2g\" msgtype=\"news\"><title>T</title><description>D</description><href>H</href>"
				+ "<thumb>Th</thumb><body>B</body></grp>");
		for (String[] pair : new String[][] {{"title", "T"}, {"description", "D"}, {"href", "H"}, {"thumb", "Th"}, {"body", "B"}}) {
			assertEquals(pair[1], grp.mAttris.getAttributeValue(pair[0]));
		}
		assertNull(grp.getBody());

		// Without a msgtype, title, body and head are all dropped, and only the type attribute is
		// written back.
		grp = parse("<grp type=\"b2g\"><title>T</title><body>B</body><head title=\"T\"/></grp>");
		assertNull(grp.mAttris.getAttributeValue("title"));
		assertNull(grp.getBody());
		assertTrue(grp.compositeMsgItem.getCompositeMsgItems().isEmpty());
		assertEquals("<grp type=\"b2g\"></grp>", grp.toXML());
	}

	@Test
	public void g2bCollectsTextsAndUrls() throws Exception {
		// text and url values share one list in document order.
		Grp grp = parse("<grp type=\"g2b\"><text>a</text><url>b</url><text>c</text></grp>");
		assertEquals(Arrays.asList("a", "b", "c"), grp.mBtnBackData);
	}

	@Test
	public void groupAppsAndCards() throws Exception {
		// appinfo: app becomes a group app, button fills the map, ext takes the root's groupid,
		// and text and url go to the results.
		Grp grp = parse("<grp type=\"appinfo\" groupid=\"G\"><app id=\"a1\"/><button type=\"t\" key=\"k\"/>"
				+ "<ext appid=\"x\"/><text>ok</text><url>u</url></grp>");
		assertEquals("a1", grp.mGroupAllAppList.get(0).mAttris.getAttributeValue("id"));
		assertEquals("t", grp.buttonMap.get("type"));
		assertEquals("k", grp.buttonMap.get("key"));
		assertEquals("x", grp.mGroupAppExt.get(0).mAttris.getAttributeValue("appid"));
		assertEquals("G", grp.mGroupAppExt.get(0).getGroupId());
		assertEquals(Arrays.asList("ok", "u"), grp.mAppExtResult);
	}

	@Test
	public void whiteListAndTopMessage() throws Exception {
		// Both the u with an end tag and the self-closing u become white list members; t becomes a
		// top message holding its c text.
		Grp grp = parse("<grp type=\"whitelist\"><whitelist><u id=\"1\" name=\"A\"></u><u id=\"2\" name=\"B\"/></whitelist>"
				+ "<t id=\"t1\"><c>hello</c></t></grp>");
		assertEquals(2, grp.getWhiteListMembers().size());
		assertEquals("1", grp.getWhiteListMembers().get(0).getId());
		assertEquals("B", grp.getWhiteListMembers().get(1).getName());
		TopMessage top = grp.getTopMessages().get(0);
		assertEquals("t1", top.mAttris.getAttributeValue("id"));
		assertEquals("hello", top.getMsgData());
	}
}
