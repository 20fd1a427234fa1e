package br.com.garvirio.ICPBravo.certs;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;

import sun.security.pkcs.PKCS10;
import sun.security.pkcs.PKCS10Attributes;
import sun.security.x509.X500Name;
import sun.security.x509.X500Signer;

/**
 * Implementação do requisição de certificados (PKCS#10)
 */
public class ICPBravoCertificationRequest extends PKCS10 {
	X500Name name; 
	
	/**
	 *  Instancia uma requisição de certificado PKCS#10 com base em um conteúdo
	 * @param content Conteúdo da requisição
	 */
	public ICPBravoCertificationRequest(Content content) throws IOException, SignatureException,NoSuchAlgorithmException { super(content.getContent()); }
	
	/**
	 *  Instancia uma requisição de certificado PKCS#10 com base em um conteúdo em bytes
	 * @param derEncoding Conteúdo da requisição
	 */
	public ICPBravoCertificationRequest(byte[] derEncoding) throws IOException, SignatureException,NoSuchAlgorithmException {	super(derEncoding); }
	
	/**
	 *  Instancia uma requisição de certificado PKCS#10 com base em uma chave pública e atributos
	 * @param publicKey Chave pública
	 * @param attributes Atributos
	 */
	public ICPBravoCertificationRequest(PublicKey publicKey, PKCS10Attributes attributes) {
		super(publicKey, attributes);
	}
	
	/**
	 * Instancia uma requisição de certificado PKCS#10 com base em um par de chaves
	 * @param dn DN do certificado
	 * @param sigAlg Algoritmo usado na assinatura
	 * @param kp Par de chaves
	 */
	public ICPBravoCertificationRequest(String dn, SignatureAlgorithmBase sigAlg, KeyPair kp) throws IOException, NotSuportedAlgorithmException, InvalidKeyException, CertificateException, SignatureException {
		this(dn, sigAlg, kp.getPrivate(), kp.getPublic());
	}	
	
	/**
	 * Instancia uma requisição de certificado PKCS#10 com base em um par de chaves
	 * @param dn DN do certificado
	 * @param sigAlg Algoritmo usado na assinatura
	 * @param priv Chave privada
	 * @param publ Chave pública
	 */
	public ICPBravoCertificationRequest(String dn, SignatureAlgorithmBase sigAlg, PrivateKey priv, PublicKey publ) throws IOException, NotSuportedAlgorithmException, InvalidKeyException, CertificateException, SignatureException {
		super(publ);
		name = new X500Name(dn);
		Signature signature = sigAlg.getSignature();
		signature.initSign(priv);
		X500Signer signer = new X500Signer(signature, name);
		encodeAndSign(signer);
	}
	
	/**
	 * Nome da intidade que está realizando a requisição
	 * @return Nome da intidade que está realizando a requisição
	 */
	public X500Name getName() {
		return name;
	}
	
	/**
	 * Inicia uma requisição de certificado PKCS#10
	 * @param publicKey Chave pública
	 */
	public ICPBravoCertificationRequest(PublicKey publicKey) {	super(publicKey); }
	
	/**
	 * Retorna a requisição em burto codificada como Base64
	 * @return String Base 64
	 */
	public String getBase64() {	return Base64Content.toBase64(getEncoded());	}
	
}
