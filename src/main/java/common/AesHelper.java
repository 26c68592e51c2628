/*
 * Encrypts and decrypts text with AES in ECB mode with PKCS5 padding, and carries the ciphertext
 * as upper-case hex. Every string key goes through buildKey, which pads or cuts it to 32
 * characters before it becomes key bytes. encrypt turns UTF-8 text into cipher bytes and then hex,
 * and decrypt turns hex back into bytes, decrypts them and decodes UTF-8. Failures are printed and
 * come back as null or empty results rather than exceptions.
 */
package common;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesHelper {

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	// 使用默认的 key 来加密
	public static String encrypt(String src) {
		return encrypt(src, "");
	}

	 //使用默认key进行解密
	 public static String decrypt(String src) {
	        // Decrypts only when the marker appears at an index above 0, so a marker at the very
	        // start does not count. Every copy of the marker is removed before hex decoding; in
	        // all other cases the result is an empty string.
	        return (src.indexOf("□■◇◆") > 0) ? decrypt(src.replace("□■◇◆", ""),"") : "";       
	 }

	// 将 key 补齐或截断为 32 字节
	private static SecretKeySpec buildKey(String key) {
		byte[] raw = null;
		key = key == null ? "" : key;
		StringBuffer buff = new StringBuffer(32);
		buff.append(key);
		// Keys shorter than 32 characters are padded and longer ones keep their first 32
		// characters. For example, a 10-character key gets 22 padding characters.
		while (buff.length() < 32) {
			buff.append("0");
		}
		if (buff.length() > 32) {
			buff.setLength(32);
		}
		try {
			// Length is counted in chars, so only ASCII keys give exactly 32 bytes, a 256-bit AES
			// key. Characters that take several UTF-8 bytes make the array longer, and key setup
			// then fails inside the callers' try blocks, which return null.
			raw = buff.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return new SecretKeySpec(raw, "AES");
	}

	 public static byte[] encryptBytes(byte[] data, String key) {
	     byte[] rv = null;
	     try {
	         SecretKeySpec skeySpec = buildKey(key);

	         Cipher cipher = Cipher.getInstance(TRANSFORMATION);
	         cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

	         // Output is (n/16+1)*16 bytes for n input bytes, because padding always adds at least
	         // one byte. For example, 5 bytes become 16, which toHex writes as 32 characters, and
	         // 16 bytes become 32.
	         rv = cipher.doFinal(data);
	     } catch (Exception e) {
	         e.printStackTrace();
	     }
	     return rv;
	 }

	public static String encrypt(String src, String key) {
		byte[] raw = null;
		try {
			raw = src.getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When encryption fails, encryptBytes returns null; toHex then ends in its catch block and
		// returns an empty string.
		return toHex(encryptBytes(raw, key));
	}
	public static byte[] decryptBytes(byte[] data, String key) {
		byte[] rv = null;
		try {
			SecretKeySpec skeySpec = buildKey(key);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			rv = cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rv;
	}

	public static String decrypt(String src, String key) {
		String s = null;
		byte[] raw = null;
		try {
			raw = hexToBytes(src);
		} catch (Exception e) {
			e.printStackTrace();
		}
		byte[] tmp = decryptBytes(raw, key);
		if (tmp != null) {
			try {
				s = new String(tmp, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return s;
	}

	public static String toHex(byte[] buf) {
		try {
			StringBuffer result = new StringBuffer(2 * buf.length);
			for (int i = 0; i < buf.length; i++) {
				// Masking with 0xff stops sign extension, so negative bytes still give two digits.
				// For example, byte -1 gives "ff", and byte 10 gives "a", which is padded to "0a";
				// both are upper-cased at the end.
				String tmp = Integer.toHexString(buf[i] & 0xff);
				if (tmp.length() == 1) {
					result.append("0");
				}
				result.append(tmp);
			}
			return result.toString().toUpperCase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private static byte[] hexToBytes(String buf) {
		byte[] bytes = null;
		try {
			if (buf == null || buf.length() < 2) {
				bytes = new byte[0];
			} else {
				buf = buf.toLowerCase();
				// Odd-length input drops its last character, so "0A1" gives one byte, 10. Any pair
				// that is not hex makes the whole result an empty array.
				int len = buf.length() / 2;
				bytes = new byte[len];
				for (int i = 0; i < len; i++) {
					bytes[i] = (byte) (Integer.parseInt(
							buf.substring(i * 2, i * 2 + 2), 16) & 0xff);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			bytes = new byte[0];
		}
		return bytes;
	}

}
