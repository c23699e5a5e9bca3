/*
 * Wraps an output stream and turns each array write into a frame: a 4-byte little-endian length, a
 * mode byte, the 4-byte little-endian plaintext length, then the payload. The payload is plain or
 * encrypted through CipherUtils depending on the static encryptMode. Mode, key, IV and the framing
 * switch are static, so they are shared by every instance and by CipherUtils.getIv, and must be
 * set before a write to take effect. FilterOutputStream routes write(byte[]) through write(byte[],
 * int, int), so whole-array writes are framed too, while single-byte write(int) calls reach the
 * wrapped stream unframed.
 */
package org.jivesoftware.smack.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import org.jivesoftware.smack.XMPPConnection;

public class GoComOutputStream extends FilterOutputStream
{
	/**
	 * 5 selects AES with KEY and IV, 4 selects RSA with CipherUtils.publicRSA, and 3 selects AES
	 * with KEY and the IV read by CipherUtils.getIv; any other value sends plaintext with mode
	 * byte 0.
	 */
	public static int	encryptMode = 0;
	/**
	 * When false, writes bypass both framing and encryption.
	 */
	public static boolean AddHead = true;
	public static boolean Encrypt = false;
	public static String KEY = "";
	public static String IV = "";
	
	public GoComOutputStream(OutputStream out)
	{
		super(out);
		// Because the flag is static, opening any new stream turns framing back on for existing
		// streams as well.
		AddHead = true;
	}

	@Override
	public void write(byte[] buffer, int offset, int count) throws IOException
	{
		if (AddHead)
		{
			if(XMPPConnection.logger != null)
        	{
        		XMPPConnection.logger.warning("send:" + new String(buffer, offset, count));
        	}
			
			if(encryptMode == 5)
			{
				byte[] encryptByte = CipherUtils.encryptByAesDynamic(KEY, IV, buffer, offset, count);
				
				// The header keeps count, the plaintext length, while the payload holds
				// encryptCount bytes. For 20 bytes in, AES gives 32 bytes out, a totalLength of 37
				// and a 41-byte frame.
				int encryptCount = encryptByte.length;
				ByteBuffer bb = ByteBuffer.allocate(encryptCount + 9);
				// totalLength covers the mode byte, the 4-byte count and the payload but not the
				// length field itself, hence +5 here and +9 for the whole buffer.
				int totalLength = encryptCount + 5;
				// Shifting and masking writes the least significant byte first, so 37 becomes 25
				// 00 00 00 in hex.
				bb.put((byte) (totalLength & 0xff));
				bb.put((byte) ((totalLength >> 8) & 0xff));
				bb.put((byte) ((totalLength >> 16) & 0xff));
				bb.put((byte) ((totalLength >> 24) & 0xff));			
				bb.put((byte) 5);
				bb.put((byte) (count & 0xff));
				bb.put((byte) ((count >> 8) & 0xff));
				bb.put((byte) ((count >> 16) & 0xff));
				bb.put((byte) ((count >> 24) & 0xff));
				bb.put(encryptByte, 0, encryptCount);
				out.write(bb.array(), 0, encryptCount + 9);
			}
			else if(encryptMode == 4)
			{
				byte[] encryptByte = CipherUtils.encryptByRsaPublic(buffer, CipherUtils.publicRSA, offset, count);
				
				if(XMPPConnection.logger != null)
	        	{
	        		XMPPConnection.logger.warning("send:" + new String(encryptByte));
	        	}
				
				int encryptCount = encryptByte.length;
				ByteBuffer bb = ByteBuffer.allocate(encryptCount + 9);
				int totalLength = encryptCount + 5;
				bb.put((byte) (totalLength & 0xff));
				bb.put((byte) ((totalLength >> 8) & 0xff));
				bb.put((byte) ((totalLength >> 16) & 0xff));
				bb.put((byte) ((totalLength >> 24) & 0xff));			
				bb.put((byte) 4);
				bb.put((byte) (count & 0xff));
				bb.put((byte) ((count >> 8) & 0xff));
				bb.put((byte) ((count >> 16) & 0xff));
				bb.put((byte) ((count >> 24) & 0xff));
				bb.put(encryptByte, 0, encryptCount);
				out.write(bb.array(), 0, encryptCount + 9);
			}
			else if(encryptMode == 3)
			{
				byte[] encryptByte = CipherUtils.encryptByAes(KEY, buffer, offset, count);
				
				int encryptCount = encryptByte.length;
				ByteBuffer bb = ByteBuffer.allocate(encryptCount + 9);
				int totalLength = encryptCount + 5;
				bb.put((byte) (totalLength & 0xff));
				bb.put((byte) ((totalLength >> 8) & 0xff));
				bb.put((byte) ((totalLength >> 16) & 0xff));
				bb.put((byte) ((totalLength >> 24) & 0xff));			
				bb.put((byte) 3);
				bb.put((byte) (count & 0xff));
				bb.put((byte) ((count >> 8) & 0xff));
				bb.put((byte) ((count >> 16) & 0xff));
				bb.put((byte) ((count >> 24) & 0xff));
				bb.put(encryptByte, 0, encryptCount);
				out.write(bb.array(), 0, encryptCount + 9);
			}
			else
			{
				// Plain frame example: 20 bytes give a totalLength of 25, the header 19 00 00 00
				// 00 14 00 00 00 in hex, and a 29-byte write.
				ByteBuffer bb = ByteBuffer.allocate(count + 9);
				int totalLength = count + 5;
				bb.put((byte) (totalLength & 0xff));
				bb.put((byte) ((totalLength >> 8) & 0xff));
				bb.put((byte) ((totalLength >> 16) & 0xff));
				bb.put((byte) ((totalLength >> 24) & 0xff));
				bb.put((byte) 0);
				bb.put((byte) (count & 0xff));
				bb.put((byte) ((count >> 8) & 0xff));
				bb.put((byte) ((count >> 16) & 0xff));
				bb.put((byte) ((count >> 24) & 0xff));
				bb.put(buffer, offset, count);
				out.write(bb.array(), 0, count + 9);
			}
		}
		else
		{
			if(XMPPConnection.logger != null)
        	{
        		XMPPConnection.logger.warning("send:ping");
        	}
			
			// The unframed path forwards the slice unchanged, after logging the fixed text
			// send:ping rather than the data.
			out.write(buffer, offset, count);
		}
	}
}
