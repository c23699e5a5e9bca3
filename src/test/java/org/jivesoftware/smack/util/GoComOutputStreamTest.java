/*
 * Tests the frames GoComOutputStream writes. Each frame has a little-endian int giving the count
 * of the bytes after it, a mode byte, a little-endian int giving the plain length, and then the
 * payload. The payload is plain text for mode 0, AES for 3, AES with an IV for 5 and RSA blocks
 * for 4. The mode, key, IV, RSA key and AddHead flag are static fields shared by every test, so
 * each test sets what it needs and reset puts them back.
 */
package org.jivesoftware.smack.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class GoComOutputStreamTest {
	private static final String STANZA = "<grp id=\"1\"><body>hello</body></grp>";
	/**
	 * Saved so rsaBlocksDecryptBack can swap in a generated key and reset can restore this one.
	 */
	private static final String ORIGINAL_RSA = CipherUtils.publicRSA;

	@After
	public void reset() {
		// Without this, a mode left over from one test would change the frames of the next.
		GoComOutputStream.encryptMode = 0;
		GoComOutputStream.KEY = "";
		GoComOutputStream.IV = "";
		CipherUtils.publicRSA = ORIGINAL_RSA;
	}

	/**
	 * Writes text at offset 3 of a larger buffer in the given mode, checks the frame's header and
	 * returns its payload.
	 */
	private static byte[] payload(int mode, String text) throws Exception {
		GoComOutputStream.encryptMode = mode;
		byte[] plain = text.getBytes(StandardCharsets.UTF_8);
		// The text sits between 3 leading and 2 trailing spare bytes, so a frame of exactly the
		// text shows that offset and length are honoured.
		byte[] buffer = new byte[plain.length + 5];
		System.arraycopy(plain, 0, buffer, 3, plain.length);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new GoComOutputStream(out).write(buffer, 3, plain.length);
		ByteBuffer frame = ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
		// For the 36-byte STANZA in mode 0: 1 + 4 + 36 = 41, in a 45-byte output.
		assertEquals(out.size() - 4, frame.getInt());
		assertEquals(mode, frame.get());
		// The plain length is written even when the payload is encrypted and longer.
		assertEquals(plain.length, frame.getInt());
		// The header is 9 bytes: 4 for the length, 1 for the mode, 4 for the plain length.
		return Arrays.copyOfRange(out.toByteArray(), 9, out.size());
	}

	private static String text(byte[] bytes) {
		return new String(bytes, StandardCharsets.UTF_8);
	}

	@Test
	public void plainFrame() throws Exception {
		assertEquals(STANZA, text(payload(0, STANZA)));
	}

	@Test
	public void pingPassesUnframed() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GoComOutputStream stream = new GoComOutputStream(out);
		// AddHead is static, so the finally block turns framing back on even if the write throws.
		GoComOutputStream.AddHead = false;
		try {
			stream.write(" ping".getBytes(StandardCharsets.UTF_8), 1, 4);
		} finally {
			GoComOutputStream.AddHead = true;
		}
		assertEquals("ping", out.toString("UTF-8"));
	}

	@Test
	public void aesFramesDecryptBack() throws Exception {
		GoComOutputStream.KEY = "0123456789abcdef";
		GoComOutputStream.IV = "fedcba9876543210";
		assertEquals(STANZA, text(CipherUtils.decryptByAes(GoComOutputStream.KEY, payload(3, STANZA))));

		byte[] dynamic = payload(5, STANZA);
		assertEquals(STANZA, text(CipherUtils.decryptByDynamicAes(GoComOutputStream.KEY, GoComOutputStream.IV, dynamic)));
		// A failed decrypt of a truncated payload comes back as null, not as an exception.
		assertNull(CipherUtils.decryptByAes("0123456789abcdef", Arrays.copyOf(dynamic, 20)));
	}

	@Test
	public void rsaBlocksDecryptBack() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
		CipherUtils.publicRSA = publicKey;

		// 117 plain bytes fit in one 128-byte block; longer input is split.
		String longText = STANZA + STANZA + STANZA + STANZA;
		byte[] encrypted = payload(4, longText);
		// longText is 144 bytes, which is more than 117, so it takes two 128-byte blocks.
		assertEquals(256, encrypted.length);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
		ByteArrayOutputStream plain = new ByteArrayOutputStream();
		// PKCS#1 blocks are decrypted one at a time, and the plain parts are joined in order.
		plain.write(cipher.doFinal(encrypted, 0, 128));
		plain.write(cipher.doFinal(encrypted, 128, 128));
		assertEquals(longText, plain.toString("UTF-8"));

		// Data the server makes with its private key reads back with the public key.
		cipher.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
		ByteArrayOutputStream signed = new ByteArrayOutputStream();
		signed.write(cipher.doFinal(longText.getBytes(StandardCharsets.UTF_8), 0, 117));
		// The text splits into 117 + 27 bytes, one block each.
		signed.write(cipher.doFinal(longText.getBytes(StandardCharsets.UTF_8), 117, longText.length() - 117));
		assertEquals(longText, text(CipherUtils.decryptByRsaPublic(signed.toByteArray(), publicKey)));
		// With the wrong public key or with an unparseable key, both calls report failure as null.
		assertNull(CipherUtils.decryptByRsaPublic(signed.toByteArray(), ORIGINAL_RSA));
		assertNull(CipherUtils.encryptByRsaPublic(new byte[4], "not a key", 0, 4));
	}
}
