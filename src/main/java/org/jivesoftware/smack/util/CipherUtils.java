/*
 * Encrypts and decrypts byte arrays for the stream framing in GoComOutputStream. AES-CBC uses a
 * key padded to 16 bytes and either the shared GoComOutputStream.IV or an IV the caller passes in;
 * RSA uses a Base64 X.509 public key and works block by block. Every public crypto method catches
 * any exception, prints its stack trace and returns null, so callers must check for null rather
 * than catch. Nothing is cached: each call builds a fresh Cipher, key spec and IV.
 */
package org.jivesoftware.smack.util;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.jivesoftware.smack.XMPPConnection;

public class CipherUtils
{
	/**
	 * Base64 text of an X.509-encoded RSA public key; GoComOutputStream passes it to
	 * encryptByRsaPublic for mode 4 frames.
	 */
	public static String publicRSA = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCYCF6l7QYJkvwkjzQq6t7AznbALAqbvflTNtofy/OOJAbGB0L5rVCOnCkQelCrF6sIhtWNBYwVyto2rlrkFPVpMfoAsw/vfEyfa+2g+Ys4Mx1kN/gujcU13RAbPbblmQKwbZESEDPKsy5Ey2NkH48sd3C4D19KqeNxrJ68A+7ECwIDAQAB";

	/**
	 * Size of each ciphertext slice handed to one RSA decrypt call.
	 */
	private final static int MAX_DECRYPT_BLOCK = 128;
	/**
	 * Largest plaintext slice per RSA encrypt call; PKCS#1 v1.5 padding needs at least 11 bytes,
	 * and 117 plus 11 fills a 128-byte block.
	 */
	private final static int MAX_ENCRYPT_BLOCK = 117;

	private final static String RSA_MODEL = "RSA/ECB/PKCS1Padding";
	
	/**
	 * AES加密
	 * 
	 * @return byte[]
	 */
	public static byte[] encryptByAes(String key, byte[] buffer, int offset, int len)
	{
		try
		{
			// PKCS5 padding always adds 1 to 16 bytes, so 20 input bytes encrypt to 32 bytes and
			// 16 input bytes also encrypt to 32.
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			
			IvParameterSpec ivSpec = getIv();
	
			// Only 16 bytes of key material form an AES-128 key; see getRawKey for how shorter or
			// longer keys are handled.
			byte[] raw = getRawKey(key.getBytes());
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
			
			return cipher.doFinal(buffer, offset, len);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * Copies the seed into a zero-filled 16-byte array, so a 10-byte seed gets 6 trailing zero
	 * bytes. A seed over 16 bytes makes arraycopy throw, which the calling method turns into a
	 * null result.
	 */
	private static byte[] getRawKey(byte[] seed) throws Exception
	{
		byte[] raw = new byte[16];
		System.arraycopy(seed, 0, raw, 0, seed.length);
		return raw;
	}
	
	/**
	 * Builds the IV the same way from the static GoComOutputStream.IV string. encryptByAes and
	 * decryptByAes therefore depend on that field being set before the call and holding at most 16
	 * bytes.
	 */
	private static IvParameterSpec getIv()
	{
		byte[] ivbyte = new byte[16];
		byte[] ivKey = GoComOutputStream.IV.getBytes();
		System.arraycopy(ivKey, 0, ivbyte, 0, ivKey.length);		
		return new IvParameterSpec(ivbyte);
	}

	/**
	 * AES解密
	 * 
	 * @return byte []
	 */
	public static byte[] decryptByAes(String key, byte[] buffer)
	{
		try
		{
			// Decryption strips the block padding, so the result has the original plaintext
			// length. A ciphertext whose length is not a multiple of 16, or whose padding does not
			// check out, fails and yields null.
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
			
			IvParameterSpec ivSpec = getIv();
			
			byte[] raw = getRawKey(key.getBytes());
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
			
			return cipher.doFinal(buffer);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * AES加密
	 * 
	 * @return byte []
	 */
	public static byte[] encryptByAesDynamic(String key, String iv, byte[] buffer, int offset,
			int len)
	{
		try
		{
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			
			// Unlike encryptByAes, the IV comes from the caller instead of the static field.
			IvParameterSpec ivSpec = getIvDynamic(iv);
	
			byte[] raw = getRawKey(key.getBytes());
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
			
			return cipher.doFinal(buffer, offset, len);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * Same zero-fill rule as getRawKey: IV strings shorter than 16 bytes are padded with zeros,
	 * and longer ones throw. This method has no try block of its own, so a direct caller sees the
	 * exception; inside the AES methods it becomes a null result.
	 */
	public static IvParameterSpec getIvDynamic(String iv)
	{
		byte[] ivbyte = new byte[16];
		byte[] ivKey = iv.getBytes();
		System.arraycopy(ivKey, 0, ivbyte, 0, ivKey.length);		
		return new IvParameterSpec(ivbyte);
	}
	
	/**
	 * AES解密
	 * 
	 * @return byte[]
	 */
	public static byte[] decryptByDynamicAes(String key, String iv, byte[] buffer)
	{
		try
		{
			// Mirror of encryptByAesDynamic; key and IV must match those used to encrypt.
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

			IvParameterSpec ivSpec = getIvDynamic(iv);
			
			byte[] raw = getRawKey(key.getBytes());
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
			
			return cipher.doFinal(buffer);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * <P>相关解密</P>
	 * @param encryptedData
	 * @return
	 */
	
	public static byte[] decryptByRsaPublic(byte[] encryptedData, String publicKey) 
	{
		try
		{
	        // The key string is Base64 of an X.509 SubjectPublicKeyInfo structure, which
	        // KeyFactory parses into an RSA public key.
	        byte[] keyBytes = android.util.Base64.decode(publicKey, android.util.Base64.NO_WRAP);
	        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
	        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
	        Key publicK = keyFactory.generatePublic(x509KeySpec);
	        
	        // 对数据解密
	        Cipher cipher = Cipher.getInstance(RSA_MODEL);
	        cipher.init(Cipher.DECRYPT_MODE, publicK);
	        
	        int inputLen = encryptedData.length;
	        ByteArrayOutputStream out = new ByteArrayOutputStream();
	        int offset = 0;
	        byte[] cache;
	        int i = 0;
	        
	        // 对数据分段解密
	        while (inputLen - offset > 0) {
	            if (inputLen - offset > MAX_DECRYPT_BLOCK) {
	                cache = cipher.doFinal(encryptedData, offset, MAX_DECRYPT_BLOCK);
	            } else {
	                cache = cipher.doFinal(encryptedData, offset, inputLen - offset);
	            }
	            
	            out.write(cache, 0, cache.length);
	            i++;
	            // offset is recomputed from the block counter rather than incremented, so it
	            // always lands on a multiple of 128.
	            offset = i * MAX_DECRYPT_BLOCK;
	        }
	        
	        byte[] decryptedData = out.toByteArray();
	        out.close();
	        
	        return decryptedData;
	        
        }
		catch(Exception e)
        {
        	e.printStackTrace();
        }
		
		return null;
		
    }

	public static byte[] encryptByRsaPublic(byte[] buffer, String publicKey, int offset, int len)
	{
		try
		{
	        byte[] keyBytes = android.util.Base64.decode(publicKey, android.util.Base64.NO_WRAP);
	        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
	        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
	        Key publicK = keyFactory.generatePublic(x509KeySpec);
	        
	        // 对数据加密
	        Cipher cipher = Cipher.getInstance(RSA_MODEL);
	        cipher.init(Cipher.ENCRYPT_MODE, publicK);

	        // inputEnd is exclusive, so the slices cover exactly buffer[offset, offset+len).
	        int inputEnd = offset + len;
	        ByteArrayOutputStream out = new ByteArrayOutputStream();
	        int blockOffset = offset;
	        byte[] cache;
	        int i = 0;
	        
	        // 对数据分段加密
	        while (inputEnd - blockOffset > 0) {
	            if (inputEnd - blockOffset > MAX_ENCRYPT_BLOCK) {
	                cache = cipher.doFinal(buffer, blockOffset, MAX_ENCRYPT_BLOCK);
	            } else {
	                cache = cipher.doFinal(buffer, blockOffset, inputEnd - blockOffset);
	            }
	            out.write(cache, 0, cache.length);
	            i++;
	            blockOffset = offset + i * MAX_ENCRYPT_BLOCK;
	        }
	        
	        byte[] encryptedData = out.toByteArray();
	        out.close();
        	return encryptedData;
	        
        }
		catch(Exception e)
        {
			// On failure the whole buffer, not just the slice, is logged as text together with the
			// exception before null is returned.
			if(XMPPConnection.logger != null)
        	{
        		XMPPConnection.logger.warning("send:" + new String(buffer) + e.toString());
        	}
        	
	        e.printStackTrace();
        }
		
		return null;
	}
}
