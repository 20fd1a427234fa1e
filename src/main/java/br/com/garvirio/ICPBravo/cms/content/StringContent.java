/*
 * Stores the string's bytes in the platform default charset, so the same text can give different
 * bytes on different machines; reported as neither CMS kind.
 */
package br.com.garvirio.ICPBravo.cms.content;

import java.io.UnsupportedEncodingException;

public class StringContent extends Content {

	public StringContent(String content) throws UnsupportedEncodingException {
		super(content.getBytes());
	}

	@Override
	public boolean isASN1CMSContent() {
		return false;
	}

	@Override
	public boolean isXMLDSigCMSContent() {
		return false;
	}

}
