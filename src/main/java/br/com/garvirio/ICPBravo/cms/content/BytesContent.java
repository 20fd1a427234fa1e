/*
 * Keeps the given array as it is and always reports it as ASN.1 CMS content.
 */
package br.com.garvirio.ICPBravo.cms.content;

public class BytesContent extends Content {

	public BytesContent(byte[] content) {
		super(content);
	}

	@Override
	public boolean isASN1CMSContent() {
		return true;
	}

	@Override
	public boolean isXMLDSigCMSContent() {
		return false;
	}

}
