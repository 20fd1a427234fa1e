/*
 * Decodes PEM text back into bytes by removing the BEGIN and END lines for the given tag and
 * Base64-decoding what is left; the result always reports as ASN.1 CMS.
 */
package br.com.garvirio.ICPBravo.cms.content;

import java.io.IOException;

public class PEMContent extends Content {

  public PEMContent(final String content, final String tag) throws IOException {
    super(pemDecode(tag, content));
  }

  public static byte[] pemDecode(final String tag, final String pemEncoding) throws IOException {
    // The tag is matched case-sensitively inside a regular expression, so output of getPEMEncoded
    // needs the uppercase tag, and the armor lines must be separated by LF.
    return Base64Content.fromBase64((pemEncoding.replaceAll("-----BEGIN " + tag + "-----\n", "").replaceAll("\n-----END " + tag + "-----", "")));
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
