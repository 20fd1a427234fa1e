package br.com.garvirio.ICPBravo.algorithm;

import br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.DSA;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA;
import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.MD5;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA384;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA512;
import org.bouncycastle.asn1.cms.SignerInfo;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.ChaveInvalidaException;
import br.com.garvirio.ICPBravo.exceptions.ErroIrrecuperavelEmChaveException;
import br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.SigningException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.UnsupportedPKCS11Manager;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Signature;
import java.security.SignatureException;

/**
 * Esta classe e a base para os objectoss de assinaturas digitais.
 *
 *  Exemple:
 *  
 * SignatureAlgorithm sigAlg = SignatureAlgorithm.getInstance(provider, "SHA256WithRSA");
 * 
 * signature = sigAlg.sign(documents, cert); 
 *  
 *
 */
public class SignatureAlgorithm extends SignatureAlgorithmBase {

	/**
	 * Constroi o algoritmo de assinatura a partir de um algoritmo de digest
	 * e de um algoritmo assimetrico.
	 * 
	 * @see MD5
	 * @see SHA1
	 * @see SHA256
	 * @see SHA384
	 * @see SHA512
	 * 
	 * @see RSA
	 * @see DSA
	 * 
	 * 
	 * @deprecated Use os outros construtores.
	 * 
	 */
	
	
	
	@Deprecated
	public SignatureAlgorithm(Provider provider, DigestAlgorithm digest, AsymmetricAlgorithm  sign) throws NotSuportedAlgorithmException {
		super(provider, digest, sign);
	}
	
	/**
	 * Constroi o algoritmo de assinatura a partir de um algoritmo de digest
	 * e de um algoritmo assimetrico, usando o provider do ICPBravo.
	 * 
	 * @see MD5
	 * @see SHA1
	 * @see SHA256
	 * @see SHA384
	 * @see SHA512
	 * 
	 * @see RSA
	 * @see DSA
	 *  
	 * 
	 */
	public SignatureAlgorithm(DigestAlgorithm digest,	AsymmetricAlgorithm sign) throws NotSuportedAlgorithmException {
		super(ICPBravoManager.getICPBravoProvider(),digest, sign);
	}

	/**
	 * Isto permite instacer o SignatureAlgorithm a partir de uma identificacao
	 * OID ou por meio de uma string.
	 * 
	 * @param algURI
	 * @throws NotSuportedAlgorithmException
	 */
	
	public SignatureAlgorithm(Provider provider,String algURI) throws NotSuportedAlgorithmException {
		super(provider, algURI);
	}

	public SignatureAlgorithm(Provider provider, String digestProvider,String signProvider) throws NotSuportedAlgorithmException, NoSuchAlgorithmException {
		super(provider, digestProvider, signProvider);
	}

	public SignatureAlgorithm(Provider provider, SignerInfo info) throws NoSuchAlgorithmException {
		super(provider, info);
	}

	/**
	 * Obtem uma assinatura a partir de um certificado. Se o manager do
	 * certificado for um UnsupportedPKCS11Manager a assinatura e feita por ele,
	 * senao pela chave privada do certificado.
	 * 
	 * @param documents
	 * @param cert
	 * @return
	 * @throws NotSuportedAlgorithmException 
	 * @throws ChaveInvalidaException 
	 * @throws ErroIrrecuperavelEmChaveException 
	 * @throws ErroKeystoreException 
	 * @throws SigningException 
	 * @throws ManagerNotInitialedException 
	 */
	@Override
	public byte[] sign(byte[][] documents, ICPBravoCertificate cert) throws ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, ErroIrrecuperavelEmChaveException, ErroKeystoreException, ManagerNotInitialedException {
				
		// For this manager the signature is made by the manager using the certificate alias, and
		// the private key is never read.
		ICPBravoManager mgr = cert.getManager();
		
		if (mgr instanceof UnsupportedPKCS11Manager ){			
			return ((UnsupportedPKCS11Manager)mgr).signMessage(cert.getAlias(), documents);			
		}else{
			return sign(documents, cert.getPrivateKey());
		}
		
		
	}
	
	
	/**
	 * @param documents
	 * @param pk
	 * @return
	 * @throws ChaveInvalidaException
	 * @throws NotSuportedAlgorithmException 
	 * @throws SigningException 
	 * @throws ErroIrrecuperavelEmChaveException 
	 * @throws ErroKeystoreException 
	 * @throws ManagerNotInitialedException 
	 */
	@Override
	public byte[] sign(byte[][] documents, PrivateKey pk) throws ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, ErroIrrecuperavelEmChaveException, ErroKeystoreException, ManagerNotInitialedException  {
		
		
		try{
			// The Signature name comes from this.toString(), and the provider is the asymmetric
			// algorithm's, not the one given to the constructor.
			Signature sign  = getSignature(this.toString(),_sign.getProvider());
			sign.initSign(pk);
			
			// Documents are fed in array order into one signature, as if they were concatenated.
			// An empty array signs empty input.
			for ( byte[] document : documents) {
				sign.update(document);
			}
			
			return sign.sign();
		}catch ( SignatureException e) {
			throw new SigningException();
		}catch ( InvalidKeyException e) {
			throw new ChaveInvalidaException();
		}
	
	}
	
	/**
	 * Obtem um signature algorithm pelo seu nome ou OID.
	 * A partir dele os algoritmos referenciados, digest e sign, com seus
	 * respectivos providers se tornarao aptos a gerarem assinaturas, etc.
	 * 
	 * @param algURI
	 * @return
	 * @throws NoSuchAlgorithmException 
	 * @throws NotSuportedAlgorithmException 
	 * 
	 */
	public static SignatureAlgorithm getInstance(Provider provider,String algURI) throws NoSuchAlgorithmException, NotSuportedAlgorithmException{
		// Passes 0 as the key length to RSA.getInstance.
		return getInstance(provider, algURI,0);					
	}
	
	public static SignatureAlgorithm getInstance(Provider provider,String algURI,int keyLengh) throws NoSuchAlgorithmException, NotSuportedAlgorithmException{
				
		// Names are compared case-insensitively and OIDs exactly, and the first match wins. A null
		// algURI throws NullPointerException.
		if( algURI.toUpperCase().equals("SHA1WithRSA".toUpperCase()) ){
	
			// The provider argument reaches only the RSA instance. The SignatureAlgorithm itself
			// uses the ICPBravo provider through the two-argument constructor.
			return new SignatureAlgorithm(new SHA1(), RSA.getInstance(provider, keyLengh));
		
		}else if ( algURI.toUpperCase().equals("SHA256WithRSA".toUpperCase()) ){
	
			return new SignatureAlgorithm(new SHA256(), RSA.getInstance(provider, keyLengh));
		
		}else if ( algURI.toUpperCase().equals("SHA384WithRSA".toUpperCase()) ){
			
			return new SignatureAlgorithm(new SHA384(), RSA.getInstance(provider, keyLengh));
		
		}else if ( algURI.toUpperCase().equals("SHA512WithRSA".toUpperCase()) ){
			
			return new SignatureAlgorithm(new SHA512(), RSA.getInstance(provider, keyLengh));
		
		}else if( algURI.toUpperCase().equals("MD5WithRSA".toUpperCase()) ){
			
			return new SignatureAlgorithm(new MD5(), RSA.getInstance(provider, keyLengh));
		
		}else if( algURI.equals("1.2.840.113549.1.1.1") ){
			
			return new SignatureAlgorithm(new SHA1(), RSA.getInstance(provider, keyLengh));
		
		}else if( algURI.equals(OIWObjectIdentifiers.sha1WithRSAEncryption.getId()) ){
			
			return new SignatureAlgorithm(new SHA1(), RSA.getInstance(provider, keyLengh));
		
		}else if( algURI.equals(OIWObjectIdentifiers.sha256WithRSAEncryption.getId()) ){
			
			return new SignatureAlgorithm(new SHA256(), RSA.getInstance(provider, keyLengh));
		
		}else if( algURI.equals(OIWObjectIdentifiers.sha384WithRSAEncryption.getId()) ){
			
			return new SignatureAlgorithm(new SHA384(), RSA.getInstance(provider, keyLengh));
		
		}else if( algURI.equals(OIWObjectIdentifiers.sha512WithRSAEncryption.getId()) ){
			
			return new SignatureAlgorithm(new SHA512(), RSA.getInstance(provider, keyLengh));
		
		}else if( algURI.equals(OIWObjectIdentifiers.md5WithRSAEncryption.getId()) ){
			
			return new SignatureAlgorithm(new MD5(), RSA.getInstance(provider, keyLengh));
		
		}else if( algURI.equals(OIWObjectIdentifiers.id_dsa_with_sha1.getId()) ){
			
			// DSA takes the provider but ignores keyLengh.
			return new SignatureAlgorithm(new SHA1(), new DSA(provider));
		
		}else if( algURI.equals(OIWObjectIdentifiers.dsa_with_sha256.getId()) ){
			
			return new SignatureAlgorithm(new SHA256(), new DSA(provider));
		}
		else{
			// An unmatched name or OID throws NoSuchAlgorithmException with no message.
			// NotSuportedAlgorithmException can only come from the constructors.
			throw new NoSuchAlgorithmException();
		}	
	}

	
}
