/*
 * Keeps several contents in a CMSContentCollection instead of a byte array. super(null) leaves the
 * stored array null, and getContent() is overridden to return the collection's ASN.1 encoding, so
 * the inherited encoders and equals work on that encoding.
 */
package br.com.garvirio.ICPBravo.cms.content;

import br.com.garvirio.ICPBravo.cms.CMSContentCollection;

import java.io.IOException;

public class MultipleContent extends Content {

	private CMSContentCollection contents;

	public MultipleContent(Content content) throws Exception {
		super(null);
		contents = new CMSContentCollection(content);
	}
	public MultipleContent() throws Exception {
		super(null);
		contents = new CMSContentCollection();
	}
	
	public void addContent(Content content) throws Exception{
		contents.addContent(content);
	}
	
	public int size() {
		return contents.size();
	}
	
	/**
	 * Returns null when the index is at or beyond the size; otherwise it wraps the entry's ASN.1
	 * encoding in a new BytesContent.
	 */
	public Content getContent(int index) throws IOException, Exception {
		if (contents.size() > index){
			return new BytesContent(contents.getCMSContentInfo(index).getASN1Encoded());
		}
		return null;
	}
	
	@Override
	public byte[] getContent() {
		try {
			return contents.getASN1Encoded();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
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
