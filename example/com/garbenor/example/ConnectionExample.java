package com.garbenor.example;

import com.garbenor.gocom.improtocol.BaseMsgPacketProvider;
import com.garbenor.gocom.improtocol.GrpPacketProvider;
import com.garbenor.gocom.improtocol.LiteAppPacketProvider;

import org.jivesoftware.smack.util.GoComOutputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Does the connection's part for one stanza: reads a file holding one grp or liteapp element,
 * hands it to the provider named by its root, prints the packet's XML, then frames those bytes
 * through a GoComOutputStream in mode 0 and prints the frame's length and its 9 header bytes.
 */
public class ConnectionExample {
	public static void main(String[] args) throws Exception {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		try (Reader reader = new InputStreamReader(new FileInputStream(args[0]), StandardCharsets.UTF_8)) {
			parser.setInput(reader);
			parser.nextTag();
			BaseMsgPacketProvider provider;
			if ("grp".equals(parser.getName())) {
				provider = new GrpPacketProvider();
			} else if ("liteapp".equals(parser.getName())) {
				provider = new LiteAppPacketProvider();
			} else {
				throw new IllegalArgumentException("no provider for <" + parser.getName() + ">");
			}
			String xml = provider.parsePacket(parser).toXML();
			System.out.println(xml);

			byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GoComOutputStream.encryptMode = 0;
			new GoComOutputStream(out).write(bytes, 0, bytes.length);
			byte[] frame = out.toByteArray();
			StringBuilder header = new StringBuilder();
			for (int i = 0; i < 9; i++) {
				header.append(String.format(" %02x", frame[i]));
			}
			System.out.println("frame: " + frame.length + " bytes, header:" + header);
		}
	}
}
