/*
 * Wraps bytes given as a hex string, always reports them as ASN.1 CMS, and offers static helpers
 * that convert between bytes and lowercase hex text.
 */
package br.com.garvirio.ICPBravo.cms.content;

import java.io.IOException;

public class HexContent extends Content {

  public
      HexContent(final String content) throws IOException {
    super(decode(content));
  }

  @Override
  public boolean isASN1CMSContent() {
    return true;
  }

  @Override
  public boolean isXMLDSigCMSContent() {
    return false;
  }

  /**
   * Takes two characters per byte in either case, so "0aFF" gives {0x0A, (byte) 0xFF}; an odd
   * length makes the last substring run past the end and throw.
   */
  public static byte[] decode(final String hexEncoded) {
    final byte[] toReturn = new byte[hexEncoded.length() / 2];
    int index = 0;
    for (int i = 0; i < hexEncoded.length(); i += 2) {
      final int hex = Integer.valueOf(hexEncoded.substring(i, i + 2), 16);
      toReturn[index++] = (byte) hex;
    }
    return toReturn;
  }

  private static String digits = "0123456789abcdef";

  public static String
      encode(final byte[] hexDecoded) {
    final StringBuffer buf = new StringBuffer();

    for (int i = 0; i != hexDecoded.length; i++) {
      // Masking turns a negative byte into 0 to 255, so -1 becomes "ff" and both digit indexes
      // stay within the table.
      final int v = hexDecoded[i] & 0xff;
      buf.append(digits.charAt(v >> 4));
      buf.append(digits.charAt(v & 0xf));
    }

    return buf.toString();
  }

  public static String
      encodeStr(final byte[] hexDecoded) {
    String toRet = "";
    final String hex = encode(hexDecoded);
    // Each byte pair gets a space after it, the last one included: {1, 2} gives "01 02 ".
    for (int i = 0; i < hex.length() / 2; i++) {
      toRet += hex.substring(i * 2, (i + 1) * 2) + " ";
    }
    return toRet;
  }

  public static int toInt(final String hexValue) {
    // Reads only the first two characters, so "0aff" gives 10.
    return Integer.valueOf(hexValue.substring(0, 2), 16);
  }

  /**
   * Expects 0 to 255; toHex(10) gives "0a", while a larger or negative value indexes outside the
   * digit table and throws.
   */
  public static String toHex(final int intValue) {
    String buf = "";
    buf += digits.charAt(intValue >> 4);
    buf += digits.charAt(intValue & 0xf);
    return buf;
  }
}
