package com.garbenor.gocom.improtocol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PacketXmlTest {
	@Test
	public void infoWritesItsParts() {
		Info info = new Info();
		info.mAttris.addAttribute("to", "a<b>&\"c'");
		info.setBody("x < y");
		PlainDomStruct file = new PlainDomStruct("file");
		file.mAttris.addAttribute("name", "f");
		info.addAllTrs(Collections.singletonList(file));
		Info unread = new Info();
		unread.mAttris.addAttribute("id", "u1");
		unread.setBody("not written");
		info.getmUnreadMsgs().add(unread);
		PlainDomStruct title = new PlainDomStruct("title");
		title.setTextValue("T&T");
		info.addSubElement(title);
		assertEquals("<msg to=\"a&lt;b&gt;&amp;&quot;c&apos;\"><body>x &lt; y</body><filelist><file name=\"f\"></file></filelist>"
				+ "<msg id=\"u1\"></msg><title>T&amp;T</title></msg>", info.toXML());

		assertEquals("<msg></msg>", new Info().toXML());
	}

	@Test
	public void liteAppDropsCharactersXmlDisallows() {
		LiteApp liteApp = new LiteApp();
		liteApp.mAttris.addAttribute("appname", "a\u0001b\tc\uFFFFd");
		assertEquals("<liteapp appname=\"ab\tcd\"></liteapp>", liteApp.toXML());
	}

	@Test
	public void mailAndMenuWriteThemselves() {
		Mail mail = new Mail();
		mail.mAttris.addAttribute("id", "m");
		assertEquals("<mail id=\"m\"/>", mail.toXML());

		MeunMsg menu = new MeunMsg();
		menu.mAttris.addAttribute("id", "s");
		menu.getPatulous().mAttris.addAttribute("open", "1");
		for (String name : new String[] {"one", "two"}) {
			MainMeunMSG main = new MainMeunMSG();
			main.mAttris.addAttribute("name", name);
			menu.getMainMeunMsgs().add(main);
		}
		for (String name : new String[] {"a", "b"}) {
			ChildrenMenuMsg child = new ChildrenMenuMsg();
			child.mAttris.addAttribute("name", name);
			menu.getMainMeunMsgs().get(1).getChildrenMeunMsgs().add(child);
		}
		assertEquals("<menustrip id=\"s\"><patulous open=\"1\"/><main_menu_button name=\"one\"></main_menu_button>"
				+ "<main_menu_button name=\"two\"><children_menu_button name=\"a\"/><children_menu_button name=\"b\"/>"
				+ "</main_menu_button></menustrip>", menu.toXML());
	}
}
