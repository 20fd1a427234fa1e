/*
 * Converts the text with ICPBravoUtil.readFromUrlAndBase64 and then Base64-decodes the result, so
 * the content is reported as ASN.1 CMS.
 */
package br.com.garvirio.ICPBravo.cms.content;

import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.IOException;

public class UrlAndBase64Content extends Base64Content {

	public UrlAndBase64Content(String content) throws IOException {
		super(ICPBravoUtil.readFromUrlAndBase64(content));
	}

}
