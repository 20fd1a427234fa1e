/*
 * Factory and shared base for symmetric ciphers. An ASN.1 AlgorithmIdentifier gives a dotted OID
 * string, getSymmetricDescription maps that OID to a short description such as "AES128CBC", and
 * getInstance maps the description to a concrete subclass. Subclasses supply the cipher name, OID,
 * key size and XML Encryption URI. This base builds keys from those values, either through a
 * KeyGenerator or from raw bytes. crypt and decrypt each call createCipher in the requested mode
 * and then run doFinal on the inherited cipher field.
 */
package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.algorithm.CryptographicAlgorithm;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;


public abstract class SymmetricAlgorithm extends CryptographicAlgorithm {

  protected SymmetricAlgorithm(Provider provider) {
    super(provider);
  }


  /**
   * Resolves the identifier's OID to a description and builds the matching subclass. It then calls
   * initialize with the full identifier so the instance can take its settings from it. An unknown
   * OID throws NoSuchAlgorithmException before any object is created.
   */
  public static SymmetricAlgorithm getInstance(AlgorithmIdentifier algorithmIdentifier, Provider provider) throws NoSuchAlgorithmException {
    SymmetricAlgorithm toRet = getInstance(getSymmetricDescription(algorithmIdentifier.getObjectId().getId()), provider);
    toRet.initialize(algorithmIdentifier);
    return toRet;
  }

  /**
   * The provider argument is ignored and the call goes to the single-argument version, so each
   * subclass is built with its own no-argument constructor.
   */
  @Deprecated
  public static SymmetricAlgorithm getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
    return getInstance(algorithm);
  }

  /**
   * Most names are matched exactly, but DESWrap, RC2Wraper and the four 3DES names are matched by
   * prefix, so "3DES168CBC-x" still yields TripleDES168CBC. The first test that passes decides the
   * result. Unknown names throw NoSuchAlgorithmException, and a null name fails on the first
   * equals call.
   */
  public static SymmetricAlgorithm getInstance(String algorithm) throws NoSuchAlgorithmException {
    if (algorithm.equals("AES128CBC"))
      return new AES128CBC();

    if (algorithm.equals("AES128Wrap"))
      return new AES128Wraper();

    if (algorithm.equals("AES128ECB"))
      return new AES128ECB();

    if (algorithm.equals("AES128OFB"))
      return new AES128OFB();

    if (algorithm.equals("AES192CBC"))
      return new AES192CBC();

    if (algorithm.equals("AES192OFB"))
      return new AES192OFB();

    if (algorithm.equals("AES192ECB"))
      return new AES192ECB();

    if (algorithm.equals("AES192Wrap"))
      return new AES192Wraper();

    if (algorithm.equals("AES256CBC"))
      return new AES256CBC();

    if (algorithm.equals("AES256OFB"))
      return new AES256OFB();

    if (algorithm.equals("AES256ECB"))
      return new AES256ECB();

    if (algorithm.equals("AES256Wrap"))
      return new AES256Wraper();

    // The description "DESEDE" builds a DESCBC instance.
    if (algorithm.equals("DESEDE"))
      return new DESCBC();

    if (algorithm.equals("DESECB"))
      return new DESECB();

    if (algorithm.startsWith("DESWrap"))
      return new DESWraper();

    if (algorithm.equals("RC2CBC"))
      return new RC2CBC();

    if (algorithm.equals("RC2ECB"))
      return new RC2ECB();

    if (algorithm.startsWith("RC2Wraper"))
      return new RC2Wraper();

    if (algorithm.equals("RC4"))
      return new RC4();

    // The prefix is TripleDES112CBC.Description, "3DES112CBC".
    if (algorithm.startsWith(br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES112CBC.Description))
      return new TripleDES112CBC();

    if (algorithm.startsWith("3DES168CBC"))
      return new TripleDES168CBC();

    if (algorithm.startsWith("3DES112ECB"))
      return new TripleDES112ECB();

    if (algorithm.startsWith("3DES168ECB"))
      return new TripleDES168ECB();

    throw new NoSuchAlgorithmException();
  }


  /**
   * Maps a dotted OID string to a description that getInstance understands. Each branch is an
   * exact comparison, the first match is returned, and an unrecognized OID throws
   * NoSuchAlgorithmException.
   */
  public static String getSymmetricDescription(String oid) throws NoSuchAlgorithmException {
    if (oid.equals("2.16.840.1.101.3.4.1.2"))
      return "AES128CBC";

    if (oid.equals("2.16.840.1.101.3.4.1.1"))
      return "AES128ECB";

    if (oid.equals("2.16.840.1.101.3.4.1.3"))
      return "AES128OFB";

    if (oid.equals("2.16.840.1.101.3.4.1.5"))
      return "AES128Wrap";

    if (oid.equals("2.16.840.1.101.3.4.1.22"))
      return "AES192CBC";

    if (oid.equals("2.16.840.1.101.3.4.1.21"))
      return "AES192ECB";

    if (oid.equals("2.16.840.1.101.3.4.1.23"))
      return "AES192OFB";

    if (oid.equals("2.16.840.1.101.3.4.1.25"))
      return "AES192Wrap";

    if (oid.equals("2.16.840.1.101.3.4.1.42"))
      return "AES256CBC";

    if (oid.equals("2.16.840.1.101.3.4.1.41"))
      return "AES256ECB";

    if (oid.equals("2.16.840.1.101.3.4.1.43"))
      return "AES256OFB";

    if (oid.equals("2.16.840.1.101.3.4.1.45"))
      return "AES256Wrap";

    if (oid.equals("1.3.14.3.2.7"))
      return "DESEDE";

    if (oid.equals("1.3.14.3.2.6"))
      return "DESECB";

    if (oid.equals("1.2.840.113549.1.9.16.3.6"))
      return "DESWrap";

    if (oid.equals("1.2.840.113549.3.2"))
      return "RC2CBC";

    if (oid.equals("1.2.840.113549.3.3"))
      return "RC2ECB";

    if (oid.equals("1.2.840.113549.1.9.16.3.7"))
      return "RC2Wraper";

    if (oid.equals("1.2.840.113549.3.4"))
      return "RC4";

    if (oid.equals("1.2.840.113549.3.7"))
      return "3DES168CBC";

    if (oid.equals(br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES112CBC.OID))
      return br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES112CBC.Description;

    if (oid.equals(br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES112CBC.OID))
      return "3DES112ECB";

    if (oid.equals(br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES112CBC.OID))
      return "3DES168ECB";

    throw new NoSuchAlgorithmException();
  }


  /**
   * Gets a generator from getKeyGenerator and sizes it with the subclass's getKeySize in bits, so
   * TripleDES112CBC asks for 112.
   */
  public SecretKey generateKey() throws NoSuchAlgorithmException {
    KeyGenerator generator = getKeyGenerator();
    generator.init(getKeySize());

    return generator.generateKey();
  }


  /**
   * Wraps the bytes as a SecretKeySpec tagged with getCipherName. The length is not checked
   * against getKeySize here; SecretKeySpec itself rejects only null or empty arrays.
   */
  protected SecretKey getSecretKey(byte[] encKey) throws Exception {
    return new SecretKeySpec(encKey, getCipherName());
  }


  /**
   * Public entry for rebuilding a key from raw bytes. It delegates to the protected getSecretKey
   * hook so subclasses can change how the key is built.
   */
  public SecretKey generateKey(byte[] encKey) throws Exception {
    return getSecretKey(encKey);
  }


  /**
   * Tries four lookups in order and falls through on any exception: cipher name with this
   * instance's provider, then OID with that provider, then cipher name with a null provider, then
   * OID with a null provider. Only an exception from the last attempt reaches the caller.
   */
  protected KeyGenerator getKeyGenerator() throws NoSuchAlgorithmException {
    try {
      return ICPBravoManager.getKeyGeneratorInstance(getCipherName(), _provider);
    }
    catch (Exception e) {
      try {
        return ICPBravoManager.getKeyGeneratorInstance(getOID(), _provider);
      }
      catch (Exception e1) {
        try {
          return ICPBravoManager.getKeyGeneratorInstance(getCipherName(), null);
        }
        catch (Exception e2) {
          return ICPBravoManager.getKeyGeneratorInstance(getOID(), null);
        }
      }
    }
  }


  /**
   * Encrypts the whole input in one doFinal call, after createCipher has set up the cipher for
   * encryption with the given key.
   */
  public byte[] crypt(byte[] input, Key secKey) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
                                               IOException, IllegalBlockSizeException, BadPaddingException {

    createCipher(Cipher.ENCRYPT_MODE, secKey);
    return cipher.doFinal(input);
  }


  /**
   * Mirror of crypt in decrypt mode. Padding or block-size failures from doFinal propagate as
   * BadPaddingException or IllegalBlockSizeException.
   */
  public byte[] decrypt(byte[] input, Key secKey) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
                                               IOException, IllegalBlockSizeException, BadPaddingException {
    createCipher(Cipher.DECRYPT_MODE, secKey);
    return cipher.doFinal(input);
  }

  /**
   * Asks the current cipher for the output length of an input whose length equals getKeySize().
   * This relies on the cipher field that createCipher sets.
   */
  public int getOutputSize() {
    return cipher.getOutputSize(getKeySize());
  }

  /**
   * Each subclass returns the XML Encryption algorithm URI for its cipher.
   */
  public abstract String getXmlSecString();
}
