/*
 * Abstract holder of a byte array plus a reference string, with conversions of those bytes to
 * Base64, URL-encoded Base64, PEM, hex and ISO-8859-1 text. Subclasses supply the bytes through
 * the constructor and report whether they hold ASN.1 CMS or XML signature content. Equality and
 * hashing depend only on the bytes.
 */
package br.com.garvirio.ICPBravo.cms.content;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Base64;


public abstract class Content {
	
	protected String reference;
	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	protected Content(byte[] content) {
		_content = content;
	}

	protected byte[] _content;

	public byte[] getContent() {
		return _content;
	}

	public abstract boolean isASN1CMSContent();

	public abstract boolean isXMLDSigCMSContent();

	/**
	 * Any two Content objects holding equal bytes are equal, even across subclasses, for example a
	 * HexContent and a BytesContent; a non-Content argument falls back to identity.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Content) {
			byte[] content = ((Content) obj).getContent();
			return Arrays.equals(content, getContent());
		}
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(getContent());
	}

	public String getBase64Encoded() {
		return Base64Content.toBase64(getContent());
	}

	public String getUrlAndBase64Encoded() throws UnsupportedEncodingException {
		return URLEncoder.encode(getBase64Encoded(), "UTF-8");
	}

	/**
	 * The tag is uppercased, so "cert" gives "-----BEGIN CERT-----"; the MIME encoder wraps the
	 * body at 76 characters with CRLF.
	 */
	public String getPEMEncoded(String tag) {
		return "-----BEGIN " + tag.toUpperCase() + "-----\n"
				+ Base64.getMimeEncoder().encodeToString(getContent()) + "\n-----END "
				+ tag.toUpperCase() + "-----";
	}

	public String getHexEncoded() {
		return HexContent.encode(getContent());
	}

	public String getString() throws UnsupportedEncodingException {
		return new String(getContent(), "ISO-8859-1");
	}

	/**
	 * ISO-8859-1 maps each byte to exactly one char, so any byte below 0x20 (CR, LF and tab
	 * included) or in 0x7F to 0x9F marks the content as not text. An empty array counts as text,
	 * and null bytes give false through the catch.
	 */
	public boolean isTextContent() {
		try {
			String textDoc = new String(getContent(), "ISO-8859-1");
			for (int i = 0; i < textDoc.length(); i++) {
				if (Character.isISOControl(textDoc.charAt(i))) {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Text content is returned as ISO-8859-1; anything else is returned as MIME Base64.
	 */
	@Override
	public String toString() {
		try {
			if (isTextContent()) {
				return new String(getContent(), "ISO-8859-1");
			}
		} catch (UnsupportedEncodingException e) {
		}
		return getBase64Encoded();
	}

}
