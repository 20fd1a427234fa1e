package br.com.garvirio.ICPBravo.algorithm;

import br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.DSA;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.DSA512;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA1024ECB;
import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import org.bouncycastle.asn1.cms.SignerInfo;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.ChaveInvalidaException;
import br.com.garvirio.ICPBravo.exceptions.ErroIrrecuperavelEmChaveException;
import br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.SignerVerifyException;
import br.com.garvirio.ICPBravo.exceptions.SigningException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.provider.ICPBravoProvider;
import org.bouncycastle.util.Strings;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Hashtable;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;
import sun.security.x509.CertAndKeyGen;

/**
 * Assinaturas são compostas por Digest+(Encryption)Signing
 * @see SignatureAlgorithm
 */
public abstract class SignatureAlgorithmBase extends Algorithm {

	protected DigestAlgorithm _digest;
	protected AsymmetricAlgorithm _sign;

	/**
	 * Cria Algoritmo de Assinatura a partir do identificador XML-DSig
	 * @param provider
	 * @param signature identificador XML-DSig da assinatura
	 * @throws NotSuportedAlgorithmException
	 */
	public SignatureAlgorithmBase(Provider provider, String signature) throws NotSuportedAlgorithmException { 
		super(provider);
		if (signature.equals("http://www.w3.org/2000/09/xmldsig#dsa-sha1")) {
			_digest = new SHA1();
			_sign = new DSA512(provider);
		} 
		else if (signature.equals("http://www.w3.org/2000/09/xmldsig#rsa-sha1")) {
			_digest = new SHA1();
			_sign = new RSA1024ECB(provider);
		} 
		else {
			throw new NotSuportedAlgorithmException(signature);
		}
		
	}
	
	public SignatureAlgorithmBase(Provider provider, DigestAlgorithm digest, AsymmetricAlgorithm sign) throws NotSuportedAlgorithmException {
		super(provider);
		_digest = digest;
		_sign = sign;
	}
	
	
	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.algorithm.Algorithm#getAlgorithmIdentifier()
	 */
	public AlgorithmIdentifier getAlgorithmIdentifier(){
		if (_parameters instanceof DERNull) {
			_parameters = getSign().getParameters();
		}
		
		return super.getAlgorithmIdentifier();
	}
	
	/**
	 * Cria Algoritmo de Assinatura a partir dos nomes dos algoritmos de digest e de assinatura
	 * @param provider Provider. 
	 * @param digest nome do algoritmo de digest
	 * @param sign nome do algoritmo assimétrico
	 * @throws NotSuportedAlgorithmException 
	 * @throws NoSuchAlgorithmException Algoritmo especificado não foi encontrado
	 */
	public SignatureAlgorithmBase(Provider provider, String digest, String sign) throws NotSuportedAlgorithmException, NoSuchAlgorithmException {
		this(provider, DigestAlgorithm.getInstance(digest), AsymmetricAlgorithm.getInstance(sign, provider));
	}
	
	/**
	 *  Cria Algoritmo de Assinatura atraves do signerinfo
	 * @param signerInfo
	 * @throws NoSuchAlgorithmException
	 */
	public SignatureAlgorithmBase(Provider provider, SignerInfo signerInfo) throws NoSuchAlgorithmException {
		super(provider);
		this._digest = DigestAlgorithm.getInstance(signerInfo.getDigestAlgorithm(), provider);
		try {
			this._sign = AsymmetricAlgorithm.getInstance(
					signerInfo.getDigestEncryptionAlgorithm(), provider);
		} catch (Exception e) {
			try {
				SignatureAlgorithm alg = SignatureAlgorithm.getInstance(provider, signerInfo.getDigestEncryptionAlgorithm().getObjectId().getId());
				this._sign = alg.getSign();
			}
			catch (NotSuportedAlgorithmException e1) {
				throw new NoSuchAlgorithmException();
			}
		}
	}
	
	/**
	 * Returns new Instance of Signature corresponding to oid
	 * @param oid
	 * @return
	 * @throws NotSuportedAlgorithmException
	 */
	protected Signature getSignature(String oid) throws NotSuportedAlgorithmException {
		return getSignature(oid, null);
	}

	/**
	 * Returns new Instance of Signature corresponding to oid
	 * @param oid
	 * @param provider
	 * @return
	 * @throws NotSuportedAlgorithmException
	 */
	protected Signature getSignature(String oid, Provider provider) throws NotSuportedAlgorithmException {
		try {
			return ICPBravoManager.getSignatureInstance(oid, provider);
		} catch (NoSuchAlgorithmException e) {
			throw new NotSuportedAlgorithmException(toString());
		}		
	}
	
	/**
	 * Retorna instancia de java.security.Signature correspondente a esta assinatura
	 * @return
	 * @throws NotSuportedAlgorithmException 
	 */
	public Signature getSignature() throws NotSuportedAlgorithmException {
		return getSignature(toString(), _sign.getProvider());
	}
	
	/**
	 * Realiza assinatura digital do documento
	 * @param document
	 * @param cert
	 * @return 
	 * @throws ChaveInvalidaException 
	 * @throws NotSuportedAlgorithmException 
	 * @throws SigningException 
	 * @throws ErroKeystoreException 
	 * @throws ErroIrrecuperavelEmChaveException 
	 * @throws ManagerNotInitialedException 
	 */
	public byte[] sign(byte[] document, ICPBravoCertificate cert) throws ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, ErroIrrecuperavelEmChaveException, ErroKeystoreException, ManagerNotInitialedException {
		return sign(new byte[][]{document}, cert);
	}

	/**
	 * Realiza assinatura digital do documento
	 * @param document
	 * @param key
	 * @return 
	 * @throws ChaveInvalidaException 
	 * @throws NotSuportedAlgorithmException 
	 * @throws SigningException 
	 * @throws ErroIrrecuperavelEmChaveException 
	 * @throws ErroKeystoreException 
	 * @throws ManagerNotInitialedException 
	 */
	public byte[] sign(byte[] document, PrivateKey key) throws ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, ErroIrrecuperavelEmChaveException, ErroKeystoreException, ManagerNotInitialedException {
		return sign(new byte[][]{document}, key);
	}

	
	/**
	 * Realiza assinatura digital dos documentos
	 * @param documents
	 * @param cert
	 * @return
	 * @throws ChaveInvalidaException  
	 * @throws NotSuportedAlgorithmException 
	 * @throws SigningException 
	 * @throws ErroIrrecuperavelEmChaveException 
	 * @throws ManagerNotInitialedException 
	 * @throws ErroKeystoreException 
	 */
	public abstract byte[] sign(byte[][] documents, ICPBravoCertificate cert) throws ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, ErroIrrecuperavelEmChaveException, ErroKeystoreException, ManagerNotInitialedException;
	
	
	/**
	 * Realiza assinatura digital dos documentos
	 * @param documents
	 * @param key
	 * @return
	 * @throws ChaveInvalidaException  
	 * @throws NotSuportedAlgorithmException 
	 * @throws SigningException 
	 * @throws ErroIrrecuperavelEmChaveException 
	 * @throws ErroKeystoreException 
	 * @throws ManagerNotInitialedException 
	 */
	public abstract byte[] sign(byte[][] documents, PrivateKey key) throws ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, ErroIrrecuperavelEmChaveException, ErroKeystoreException, ManagerNotInitialedException;
	
	
	/**
	 * Verifica se publicKey realizou a assinatura de content
	 * @param publicKey PublicKey para verificar assinatura
	 * @param content conteúdo assinado
	 * @param signature assinatura a ser verificada
	 * @throws StreamOperationException 
	 * @throws NotSuportedAlgorithmException 
	 * @throws SigningException 
	 * @throws ChaveInvalidaException 
	 * @throws SignerVerifyException caso a assinatura não confira
	 */
	public void verify(PublicKey publicKey, byte[] content, byte[] signature) 
			throws SignerVerifyException, ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, StreamOperationException {
		try {
			Signature sign = getSignature(toString());
			sign.initVerify(publicKey);
			sign.update(content);
			if (!sign.verify(signature)) {
				throw new SignerVerifyException(null);
			}
		} catch (SignatureException e) {
			throw new SigningException();
		} catch (InvalidKeyException e) {
			throw new ChaveInvalidaException();
		}
	}

	/**
	 * Retorna representação na forma do algoritmo de digest em String
	 * @return
	 */
	public String getDigestOID(){
		return this._digest.getOID();
	}
	
	/**
	 * Retorna representação na forma do algoritmo de assinatura em String
	 * @return
	 */
	public String getSignOID(){
		return this._sign.getOID();
	}
	
	/**
	 * Transforma em String
	 */
	public String toString() {
		return new StringBuilder(_digest.toString()).append("with").append(
				_sign.getAlgName()).toString();
	}
	

	/**
	 * Retorna o algoritmo de Digest usado na assinatura
	 * @return
	 */
	public DigestAlgorithm getDigest() {
		return _digest;
	}

	/**
	 * Retorna algoritmo de Sign
	 * @return
	 */
	public AsymmetricAlgorithm getSign() {
		return _sign;
	}
	
	/***
	 * Gera par de chaves temporário (Não é um cert) para utilização em processos de autenticação
	 * @return CertAndKeyGen cert
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 * @throws InvalidKeyException
	 */
	public CertAndKeyGen generateCertAndKeyGen() throws 
					NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException {	
		String providerName;
		if (_sign.getProvider() != null) {
			providerName = _sign.getProvider().getName();
		}
		else {
			providerName = ICPBravoProvider.PROVIDER_NAME;
		}
		
		CertAndKeyGen toReturn = new CertAndKeyGen(getSign().getCipherName(),
				getCipherName(), providerName);
		toReturn.generate(getSign().getKeySize());
       
		return toReturn;
	}
	
	
	// >> >> >>>
	// >> Generação de OID's em Assinaturas
	// >> >> >>>
	
	private static Hashtable<String, DERObjectIdentifier> algorithms = new Hashtable<String, DERObjectIdentifier>();
	
	DERObjectIdentifier _algId;
	
	static {

		algorithms.put("MD5WITHRSA", OIWObjectIdentifiers.md5WithRSAEncryption);

		algorithms.put("SHA1WITHRSA",
				OIWObjectIdentifiers.sha1WithRSAEncryption);

		algorithms.put("SHA224WITHRSA",
				OIWObjectIdentifiers.sha224WithRSAEncryption);

		algorithms.put("SHA256WITHRSA",
				OIWObjectIdentifiers.sha256WithRSAEncryption);

		algorithms.put("SHA384WITHRSA",
				OIWObjectIdentifiers.sha384WithRSAEncryption);

		algorithms.put("SHA512WITHRSA",
				OIWObjectIdentifiers.sha512WithRSAEncryption);

		algorithms.put("SHA1WITHDSA", OIWObjectIdentifiers.id_dsa_with_sha1);

		algorithms.put("DSAWITHSHA1", OIWObjectIdentifiers.id_dsa_with_sha1);

		algorithms.put("SHA224WITHDSA", OIWObjectIdentifiers.dsa_with_sha224);

		algorithms.put("SHA256WITHDSA", OIWObjectIdentifiers.dsa_with_sha256);
	}
	

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.algorithm.Algorithm#getKeySize()
	 */
	public int getKeySize(){
		return this._digest.getKeySize();
	}

	/**
	 * Recupera o OID com referencia baseado no nome do algoritmo
	 * @param algorithmName
	 * @return
	 */
	public static DERObjectIdentifier getAlgorithmOID(String algorithmName) {
		algorithmName = Strings.toUpperCase(algorithmName);
		if (algorithms.containsKey(algorithmName))
			return algorithms.get(algorithmName);
		else {
			return new DERObjectIdentifier(algorithmName);
		}
	}
	

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.algorithm.Algorithm#getOID()
	 */
	public String getOID() {
		if (_algId == null) {
			_algId = getAlgorithmOID(toString());
		}
		return _algId.getId();
	}
	
	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.algorithm.Algorithm#getCipherName()
	 */
	public String getCipherName() {
		return toString();
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.algorithm.Algorithm#getAlgorithmParametersName()
	 */
	public String getAlgorithmParametersName() {
		return null;
	}

	public String getXmlDSigString() {
		if (this._digest instanceof SHA1 && this._sign instanceof DSA) {
			return "http://www.w3.org/2000/09/xmldsig#dsa-sha1";
		}
		else if (this._digest instanceof SHA1 && this._sign instanceof RSA) {
			return "http://www.w3.org/2000/09/xmldsig#rsa-sha1";
		}
		else if (this._digest instanceof SHA256 && this._sign instanceof RSA) {
			return "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256";
		}
		throw new NotImplementedException();
	}
}
