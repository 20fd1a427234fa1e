/*
 * Stores XML text as bytes in the platform default charset and always reports XML signature
 * content, never ASN.1 CMS; subclasses can pass bytes directly.
 */
package br.com.garvirio.ICPBravo.cms.content;

public class XMLContent extends Content {

	public XMLContent(String content) {
		super(content.getBytes());
	}
	
	protected XMLContent(byte[] content) {
		super(content);
	}
	
	@Override
	public boolean isASN1CMSContent() {
		return false;
	}

	@Override
	public boolean isXMLDSigCMSContent() {
		return true;
	}

}
