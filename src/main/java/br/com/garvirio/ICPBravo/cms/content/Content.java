/*
 * Holds a byte array plus an optional reference string and renders the bytes as Base64,
 * URL-encoded Base64, PEM, hex or ISO-8859-1 text. Subclasses supply the bytes through the
 * protected constructor and say whether they form ASN.1 CMS or XML-DSig content. toString uses
 * isTextContent to choose between the raw text and the Base64 form.
 */
package br.com.garvirio.ICPBravo.cms.content;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Base64;


public abstract class Content {

  protected String reference;
  protected byte[] _content;

  public String getReference() {
    return reference;
  }

  public void setReference(final String reference) {
    this.reference = reference;
  }

  protected
      Content(final byte[] content) {
    _content = content;
  }

  public byte[] getContent() {
    return _content;
  }

  public abstract boolean isASN1CMSContent();

  public abstract boolean isXMLDSigCMSContent();

  @Override
  public boolean equals(final Object obj) {
    // Two Content objects are equal when their byte arrays match element by element, whatever
    // their subclass or reference.
    if (obj instanceof Content) {
      final byte[] content = ((Content) obj).getContent();
      return Arrays.equals(content, _content);
    } else {
      return super.equals(obj);
    }
  }

  public String getBase64Encoded() {
    return Base64Content.toBase64(_content);
  }

  public String getUrlAndBase64Encoded() throws UnsupportedEncodingException {
    return URLEncoder.encode(getBase64Encoded(), "UTF-8");
  }

  public String getPEMEncoded(final String tag) {
    // The MIME encoder splits the body into lines of at most 76 characters joined by CRLF, while
    // the armor lines use LF; the tag is uppercased, so "cert" yields BEGIN CERT.
    return "-----BEGIN " + tag.toUpperCase() + "-----\n" + Base64.getMimeEncoder().encodeToString(_content) + "\n-----END " + tag.toUpperCase() + "-----";
  }

  public String getHexEncoded() {
    return HexContent.encode(_content);
  }

  public String getString() throws UnsupportedEncodingException {
    return new String(getContent(), "ISO-8859-1");
  }

  public boolean isTextContent() {
    try {
      // ISO-8859-1 maps each byte to exactly one char, so every byte is tested; empty content
      // counts as text.
      final String textDoc = new String(_content, "ISO-8859-1");
      for (int i = 0; i < textDoc.length(); i++) {
        final char c = textDoc.charAt(i);
        if (Character.isISOControl(c) && c != '\n' && c != '\r' && c != '\t') {
          return false;
        }
      }
      return true;
    } catch (final Exception e) {
      return false;
    }
  }

  @Override
  public String
      toString() {
    try {
      if (isTextContent()) {
        return new String(_content, "ISO-8859-1");
      }
    } catch (final UnsupportedEncodingException e) {
    }
    // Reached for content holding any control character other than tab, LF or CR.
    return getBase64Encoded();
  }
}
