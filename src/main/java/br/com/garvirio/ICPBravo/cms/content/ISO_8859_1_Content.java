/*
 * Stores a string's ISO-8859-1 bytes, reported as neither CMS kind. The static pair converts in
 * both directions; characters outside ISO-8859-1 are encoded as '?'.
 */
package br.com.garvirio.ICPBravo.cms.content;

import java.io.UnsupportedEncodingException;

public class ISO_8859_1_Content extends Content {

	public ISO_8859_1_Content(String content)
			throws UnsupportedEncodingException {
		super(fromIso8859_1(content));
	}

	@Override
	public boolean isASN1CMSContent() {
		return false;
	}

	@Override
	public boolean isXMLDSigCMSContent() {
		return false;
	}

	public static String toIso8859_1(byte[] content)
			throws UnsupportedEncodingException {
		return new String(content, "ISO-8859-1");
	}

	public static byte[] fromIso8859_1(String content)
			throws UnsupportedEncodingException {
		return content.getBytes("ISO-8859-1");
	}

}
