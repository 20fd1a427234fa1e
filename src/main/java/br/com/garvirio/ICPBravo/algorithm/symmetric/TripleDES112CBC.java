/*
 * Two-key Triple DES in CBC mode with PKCS5 padding. It reports its OID and description, asks for
 * 112-bit keys, and creates a fresh 8-byte random IV each time new algorithm parameters are
 * requested.
 */
package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;


public class TripleDES112CBC extends TripleDES {

  /**
   * SymmetricAlgorithm.getSymmetricDescription compares incoming OIDs against this constant.
   */
  protected final static String OID = "1.2.840.113549.3.7";


  protected final static String Description = "3DES112CBC";

  public String getOID() {
    return OID;
  }


  public TripleDES112CBC() {
    this(ICPBravoManager.getICPBravoProvider());
  }


  @Deprecated
  public TripleDES112CBC(Provider provider) {
    super(provider);
  }


  public String toString() {
    return Description;
  }

  public int getKeySize() {
    return 112;
  }


  protected String getAditionalDefaultStringParameters() {
    return "/CBC/PKCS5Padding";
  }

  /**
   * Eight bytes matches the DES block size that CBC mode needs for its IV.
   */
  protected AlgorithmParameterSpec getNewAlgorithmParametersSpec() {
    return new IvParameterSpec(this.generateRandon(8));
  }

  public String getXmlSecString() {
    return "http://www.w3.org/2001/04/xmlenc#tripledes-cbc";
  }
}
