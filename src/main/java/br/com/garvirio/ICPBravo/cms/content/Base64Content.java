/*
 * Decodes Base64 text into content reported as ASN.1 CMS; the static helpers use the MIME codec.
 */
package br.com.garvirio.ICPBravo.cms.content;

import java.io.IOException;
import java.util.Base64;


public class Base64Content extends Content {

	public Base64Content(String content) throws IOException {
		super(fromBase64(content));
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
	 * The MIME decoder ignores characters outside the Base64 alphabet, such as line breaks.
	 */
	public static byte[] fromBase64(String b64) throws IOException {
		return Base64.getMimeDecoder().decode(b64);
	}

	public static String toBase64(byte[] b64) {
		if (b64 == null) {
			return "";
		}
		return Base64.getMimeEncoder().encodeToString(b64);
	}

	/**
	 * MIME output breaks lines with CRLF every 76 characters; removing CR leaves only LF between
	 * lines.
	 */
	public static String toBase64NoCRLF(byte[] b64) {
		return toBase64(b64).replaceAll("\r", "");
	}
}
