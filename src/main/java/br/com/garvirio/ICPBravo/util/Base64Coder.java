package br.com.garvirio.ICPBravo.util;

import java.util.Base64;

/**
 * Codificação Base 64 (RFC 2045), feita pelo java.util.Base64 do JDK.
 */
public class Base64Coder {

	/**
	 * Encodes on a single line, with no line breaks, so the result can go into an HTTP header.
	 */
	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	/**
	 * Line breaks in the text are skipped, so text wrapped at 76 characters decodes as well.
	 */
	public static byte[] decode(String data) {
		return Base64.getMimeDecoder().decode(data);
	}
}
