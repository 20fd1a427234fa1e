/*
 * Decodes PEM text by removing the BEGIN and END lines for the tag and Base64-decoding what is
 * left. The tag is matched exactly and not uppercased, so text from getPEMEncoded("cert") needs
 * the tag "CERT" here.
 */
package br.com.garvirio.ICPBravo.cms.content;

import java.io.IOException;

public class PEMContent extends Content {



	public PEMContent(String content, String tag) throws IOException {
		super(pemDecode(tag,content));
	}
	
	
	public static byte[] pemDecode(String tag, String pemEncoding) throws IOException {
		return Base64Content.fromBase64(pemEncoding.replaceAll("-----BEGIN "+tag+"-----\n", "").replaceAll("\n-----END "+tag+"-----", ""));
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
