/*
 * Hex-decodes a string into content reported as ASN.1 CMS; static helpers convert between bytes
 * and lowercase hex.
 */
package br.com.garvirio.ICPBravo.cms.content;

import java.io.IOException;

public class HexContent extends Content {

	public HexContent(String content) throws IOException {
		super(decode(content));
	}

	@Override
	public boolean isASN1CMSContent() {
		return true;
	}

	@Override
	public boolean isXMLDSigCMSContent() {
		return false;
	}

	/**
	 * Takes two characters per byte: "0aff" gives {0x0A, (byte) 0xFF = -1}. An odd-length string
	 * makes the last substring run past the end and throw.
	 */
	public static byte[] decode(String hexEncoded) {
		byte[] toReturn = new byte[hexEncoded.length() / 2];

		for (int i = 0, j = 0; i < hexEncoded.length(); i += 2, j++) {
			int hex = Integer.valueOf(hexEncoded.substring((i), (i + 2)), 16);
			toReturn[j] = (byte) hex;
		}
		return toReturn;
	}

	private static String digits = "0123456789abcdef";

	public static String encode(byte[] hexDecoded) {
		StringBuffer buf = new StringBuffer();

		for (int i = 0; i != hexDecoded.length; i++) {
			// The mask keeps negative bytes in 0..255, so -1 becomes 255 and encodes as "ff".
			int v = hexDecoded[i] & 0xff;

			buf.append(digits.charAt(v >> 4));
			buf.append(digits.charAt(v & 0xf));
		}

		return buf.toString();
	}
	
	/**
	 * Separates byte pairs with spaces and leaves one trailing space: {1, 2} gives "01 02 ".
	 */
	public static String encodeStr(byte[] hexDecoded) {
		String toRet = "";
		String hex = encode(hexDecoded); 
		for (int i = 0; i < hex.length()/2;i++) {
			toRet +=hex.substring(2*i,2*(i+1))+" "; 
		}
		return toRet;
	}
	
	/**
	 * Reads only the first two characters: "ab12" gives 171.
	 */
	public static int toInt(String hexValue){
		return Integer.valueOf(hexValue.substring(0, 2), 16);
	}
	
	/**
	 * Intended for values 0..255: 171 gives "ab".
	 */
	public static String toHex(int intValue){
		String buf= "";
		buf+=digits.charAt(intValue >> 4);
		buf+=digits.charAt(intValue & 0xf);
		return buf;
	}
}
