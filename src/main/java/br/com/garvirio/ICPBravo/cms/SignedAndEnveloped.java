package br.com.garvirio.ICPBravo.cms;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.algorithm.symmetric.SymmetricAlgorithm;
import org.bouncycastle.asn1.cms.ContentInfo;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.content.Content;

import java.security.PrivateKey;
import java.util.List;

/**
 * Container para empacotamento de assinatura e criptografia
 * 
 */
public class SignedAndEnveloped extends CMSContentInfo {
  
  /**
   * Construtor de dados assinados e envelopado
   * @param signer Certificado digital do signatario
   * @param signatureAlg Algoritmo de assinatura
   * @param encryption Algoritmo de encriptação
   * @param order Ordem de empacotamento (Assina primeiro encripta ou encripta depois assina)
   * @param contents Conteudo a ser envelopado e assinado
   * @throws Exception Em caso de erro
   */
  private SignedAndEnveloped(ICPBravoCertificate signer, SignatureAlgorithmBase signatureAlg, SymmetricAlgorithm encryption, int order,
          Content contents) throws Exception {
    // Encapsulation is on, so the signed data carries its content. Reading back a
    // sign-then-envelope package depends on this through getDataBytes.
    _order = order;
    _signature = new CMSSignedData();
    _signature.addSigner(signer, signatureAlg);
    _signature.setEncapsulate(true);
    _enveloped = new CMSEnvelopedData(encryption);
    _data = contents;
  }
  
  /**
   * Carrega o dado de um array de bytes
   * @param signedData Array de bytes
   * @param certificate Certificado direto ao qual o Data está associado
   * @param key Chave privada correspondente ao certificado
   * @throws Exception Em caso de erro
   */
  public SignedAndEnveloped(byte[] signedData, ICPBravoCertificate certificate, PrivateKey key) throws Exception {
    this(new BytesContent(signedData), certificate, key);
  }

	/**
	 * Carrega o dado atráves de um conteudo
	 * 
	 * @param signedData
	 *          Conteudo a ser lido
	 * @param certificate
	 *          Certificado digital correspondente
	 * @param key
	 *          Chave privada correspondente ao certificado
	 * @throws Exception
	 *           Em caso de erro
	 */
	public SignedAndEnveloped(Content signedData, ICPBravoCertificate certificate, PrivateKey key) throws Exception {
		// The layer order is inferred from the outer content type. For any other type neither
		// branch runs, and _signature, _enveloped and _data stay null.
		ContentInfo info = getContentInfoASN1(signedData);
		if (info.getContentType().getId().equals(OIWObjectIdentifiers.DER_PKCS7_SignedData.getId())) {
			// An outer SignedData means the envelope was signed, so the signature is peeled first
			// and then the envelope is decrypted.
			_order = SignedAndEnveloped.ENVELOPED_AND_SIGN;
			_signature = new CMSSignedData(signedData);
			_enveloped = new CMSEnvelopedData(_signature.getDataBytes());
			// Decrypts with the given key using the provider of the certificate's manager. The
			// certificate must be among the envelope's recipients.
			_data = new BytesContent(_enveloped.getContent(certificate, key, certificate.getManager().getProvider()));
		} else if (info.getContentType().getId().equals(OIWObjectIdentifiers.DER_PKCS7_EnvelopedData.getId())) {
			// An outer EnvelopedData means the signature was enveloped: decrypt first, then parse
			// the signed data and take its encapsulated bytes.
			_order = SignedAndEnveloped.SIGN_AND_ENVELOPED;
			_enveloped = new CMSEnvelopedData(signedData);
			_signature = new CMSSignedData(_enveloped.getContent(certificate, key, certificate.getManager().getProvider()));
			_data = new BytesContent(_signature.getDataBytes());
		}
	}
  
  /**
   * Correspondente a {@link #SignedAndEnveloped(ICPBravoCertificate, SignatureAlgorithmBase, SymmetricAlgorithm, int, Content)}
   * @param signer Certificado digital do signatario
   * @param to Destinatarios para assinar e envelopar
   * @param signatureAlg Algoritmo de assinatura
   * @param encryption Algoritmo de encriptação
   * @param order Ordem de empacotamento (Assina primeiro encripta ou encripta depois assina)
   * @param contents Conteudo a ser envelopado e assinado
   * @throws Exception Em caso de erro
   */
  public SignedAndEnveloped(ICPBravoCertificate signer, List<ICPBravoCertificate> to, SignatureAlgorithmBase signatureAlg,
          SymmetricAlgorithm encryption, int order, Content contents) throws Exception {
    // Every certificate in to becomes a key-transport recipient. The signer is not added unless it
    // is in the list, and an empty list adds no recipients.
    this(signer, signatureAlg, encryption, order, contents);
    for (ICPBravoCertificate certificate : to) {
      _enveloped.addKeyTransRecipient(certificate);
    }
  }
  
  /**
   * Assinador dos dados
   */
  private CMSSignedData    _signature;
  
  /**
   * Envelopador dos dados
   */
  private CMSEnvelopedData _enveloped;
  
  /**
   * Ordem de aplicação do processamento de assinatura e envelopamento
   */
  private int              _order;
  
  /**
   * Ordem definida em que primeiro o Data é envelopado, em seguida o envelope é assinado
   */
  public static int        ENVELOPED_AND_SIGN = 0;
  
  /**
   * Ordem definida em que primeiro o Data é assinado, em seguida a assinatura é envelopada
   */
  public static int        SIGN_AND_ENVELOPED = 1;
  
  /**
   * Retorna o data assinado (CMSSignedData)
   */
  public CMSSignedData getSignedData() {
    return _signature;
  }
  
  /**
   * Retorna o data envelopado (CMSEnvelopedData)
   */
  public CMSEnvelopedData getEnvelopedData() {
    return _enveloped;
  }
  
  @Override
  protected ASN1Encodable getASN1Content() throws Exception {
    // Any order value other than ENVELOPED_AND_SIGN, including unexpected ints, takes the
    // sign-then-envelope path. The inner layer's data must be set before the outer layer reads its
    // encoding, so the steps cannot be swapped. Both layers are rebuilt on every call.
    if (_order == SignedAndEnveloped.ENVELOPED_AND_SIGN) {
      _enveloped.setData(_data);
      _signature.setData(_enveloped.getASN1Encoded());
      return _signature.getASN1Content();
    } else {
      _signature.setData(_data);
      _enveloped.setData(_signature.getASN1Encoded());
      return _enveloped.getASN1Content();
    }
  }
  
  @Override
  protected DERObjectIdentifier getASN1ContentType() {
    // Must name the same outer layer that getASN1Content returns for this order.
    if (_order == SignedAndEnveloped.ENVELOPED_AND_SIGN) {
      return _signature.getASN1ContentType();
    } else {
      return _enveloped.getASN1ContentType();
    }
  }
  
  @Override
  public String getXMLEncoded(CMSSignerInformation.XmlEncapsulated type, String prefix) throws Exception {
    // Defaults the character encoding to UTF-8.
    return getXMLEncoded(type, prefix, "UTF-8");
  }
  
  @Override
  public String getXMLEncoded(CMSSignerInformation.XmlEncapsulated type, String prefix, String encoding) throws Exception {
    // The outer layer writes the XML using the same dispatch as getASN1Content. Unlike
    // getASN1Content, this does not set data on either layer.
    if (_order == SignedAndEnveloped.ENVELOPED_AND_SIGN) {
      return _signature.getXMLEncoded(type, prefix, encoding);
    } else {
      return _enveloped.getXMLEncoded(type, prefix, encoding);
    }
  }
  
}
