/*
 * Stores XML signature text as default-charset bytes; the protected byte constructor lets
 * XMLDSigFileContent pass file bytes unchanged.
 */
package br.com.garvirio.ICPBravo.cms.content;

public class XMLDSigContent extends Content {

	public XMLDSigContent(String content) {
		super(content.getBytes());
	}
	
	protected XMLDSigContent(byte[] content) {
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
