/*
 * Pairs a digest algorithm with an asymmetric algorithm to describe, create and check signatures.
 * Each constructor fills _digest and _sign from one of three sources: an XML-DSig URI, explicit
 * objects or names, or a CMS SignerInfo. The other methods read only those two fields. The
 * combined name built by toString, such as SHA256withRSA when the asymmetric part names itself
 * RSA, drives the JCA Signature lookup, the OID table lookup and key generation. Subclasses supply
 * the multi-document sign methods, and the single-document overloads wrap their input in a
 * one-element array and delegate to them.
 */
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
import sun.security.tools.keytool.CertAndKeyGen;

public abstract class SignatureAlgorithmBase extends Algorithm {


	/**
	 * Hash half of the pair, read by toString, getDigestOID, getKeySize and getXmlDSigString.
	 */
	protected DigestAlgorithm _digest;
	/**
	 * Asymmetric half of the pair; its provider also picks the provider for getSignature() and
	 * generateCertAndKeyGen.
	 */
	protected AsymmetricAlgorithm _sign;
	
	/**
	 * Only the three URIs below are accepted, compared exactly and case-sensitively; any other
	 * string throws NotSuportedAlgorithmException, and a null string throws NullPointerException
	 * at the first equals.
	 */
	public SignatureAlgorithmBase(final Provider provider, final String signature) throws NotSuportedAlgorithmException {
		super(provider);

		if (signature.equals("http://www.w3.org/2000/09/xmldsig#dsa-sha1")) {
			_digest = new SHA1();
			_sign = new DSA512(provider);
		} else if (signature.equals("http://www.w3.org/2000/09/xmldsig#rsa-sha1")) {

			_digest = new SHA1();
			_sign = new RSA1024ECB(provider);
		} else if (signature.equals("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256")) {
			// The rsa-sha256 URI differs from rsa-sha1 only in the digest; both use the same
			// asymmetric type.
			_digest = new SHA256();
			_sign = new RSA1024ECB(provider);
		} else {
			throw new NotSuportedAlgorithmException(signature);
		}

	}
	
	/**
	 * Stores the given objects without checking them, so a null only surfaces later when toString
	 * or a getter dereferences it.
	 */
	public SignatureAlgorithmBase(final Provider provider, final DigestAlgorithm digest, final AsymmetricAlgorithm sign) throws NotSuportedAlgorithmException{
		super(provider);
		_digest = digest;
		_sign = sign;
	}
	
	@Override
	public AlgorithmIdentifier getAlgorithmIdentifier()
	{
		// Parameters are taken lazily from the asymmetric algorithm while they are still DERNull;
		// once replaced, later calls reuse the stored value.
		if (_parameters instanceof DERNull)
		{
			_parameters = getSign().getParameters();
		}
		return super.getAlgorithmIdentifier();
	}

	public SignatureAlgorithmBase(final Provider provider, final String digest, final String sign) throws NotSuportedAlgorithmException, NoSuchAlgorithmException{
		// Both names are resolved before delegating; an unknown digest name throws
		// NoSuchAlgorithmException from DigestAlgorithm.getInstance.
		this(provider, DigestAlgorithm.getInstance(digest), AsymmetricAlgorithm.getInstance(sign, provider));
	}

	public SignatureAlgorithmBase(final Provider provider, final SignerInfo signerInfo) throws NoSuchAlgorithmException {
		super(provider);
		// The digest OID is mapped to a name and then to a fresh instance; an OID unknown to
		// getDigestDescription throws NoSuchAlgorithmException.
		_digest = DigestAlgorithm.getInstance(signerInfo.getDigestAlgorithm(), provider);
		
		try {
			// If this lookup fails for any reason, the same OID is retried below as a combined
			// signature algorithm, and only its asymmetric part is kept.
			_sign = AsymmetricAlgorithm.getInstance(signerInfo.getDigestEncryptionAlgorithm(),provider);
		} catch (final Exception e) {
			{
				try {
					final SignatureAlgorithm alg = SignatureAlgorithm.getInstance(provider,signerInfo.getDigestEncryptionAlgorithm().getObjectId().getId());
					_sign = alg.getSign();
				} catch (final NotSuportedAlgorithmException e1) {
					throw new NoSuchAlgorithmException();
				}
				
			}
		}
	}
	
	/**
	 * Passes a null provider, leaving the provider choice to ICPBravoManager.getSignatureInstance.
	 */
	protected java.security.Signature getSignature(final String oid) throws NotSuportedAlgorithmException {
		return getSignature(oid, null);
	}
	
	protected java.security.Signature getSignature(final String oid, final Provider provider) throws NotSuportedAlgorithmException {
		try {
			return ICPBravoManager.getSignatureInstance(oid, provider);
		} catch (NoSuchAlgorithmException e) {
			// The rethrown exception carries the combined name from toString, not the requested
			// oid.
			throw new NotSuportedAlgorithmException(this.toString());
		}
	}
	
	public java.security.Signature getSignature() throws NotSuportedAlgorithmException {
		
		// Looks up by the combined name, using the asymmetric algorithm's provider.
		return getSignature(this.toString(), _sign.getProvider());
	}
	
	public byte[] sign(final byte[] document, final ICPBravoCertificate cert)
			throws ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, ErroIrrecuperavelEmChaveException, ErroKeystoreException, ManagerNotInitialedException
	{
		return sign(new byte[][] { document }, cert);
	}

	public byte[] sign(final byte[] document, final PrivateKey key)
			throws ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, ErroIrrecuperavelEmChaveException, ErroKeystoreException, ManagerNotInitialedException
	{
		return sign(new byte[][] { document }, key);
	}

	public abstract byte[] sign(byte[][] documents, ICPBravoCertificate cert)
			throws ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, ErroIrrecuperavelEmChaveException, ErroKeystoreException, ManagerNotInitialedException;

	public abstract byte[] sign(byte[][] documents, PrivateKey key)
			throws ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, ErroIrrecuperavelEmChaveException, ErroKeystoreException, ManagerNotInitialedException;

	public void verify(final PublicKey publicKey, final byte[] content, final byte[] signature) throws SignerVerifyException, ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, StreamOperationException {

		try {
			// Uses the one-argument lookup, so no provider is passed here, unlike getSignature().
			Signature sign = getSignature(toString());
			sign.initVerify(publicKey);
		
			sign.update(content);
			
			// A false result becomes SignerVerifyException; a SignatureException becomes
			// SigningException, and a key rejected by initVerify becomes ChaveInvalidaException.
			if (!(sign.verify(signature))){
				throw new SignerVerifyException(null);
			}
		} catch (SignatureException e) {
			throw new SigningException();
		} catch (InvalidKeyException e) {
			throw new ChaveInvalidaException();
		}
	}

	public String getDigestOID() {
		return _digest.getOID();
	}

	public String getSignOID() {
		return _sign.getOID();
	}

	@Override
	public String toString() {
		// Digest name, then "with", then asymmetric name: for example SHA1 and RSA give
		// SHA1withRSA, which getOID upper-cases to SHA1WITHRSA for the table lookup.
		return _digest.toString() + "with" + _sign.getAlgName();
	}

	public DigestAlgorithm getDigest() {
		return _digest;
	}

	public AsymmetricAlgorithm getSign() {
		return _sign;
	}
	
	public CertAndKeyGen generateCertAndKeyGen() throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException
	{
		String providerName;
		// Falls back to the library's own provider name when the asymmetric algorithm carries no
		// provider.
		if (_sign.getProvider() != null) 
			providerName = _sign.getProvider().getName();
		else
			providerName = ICPBravoProvider.PROVIDER_NAME;
		// Arguments are the key algorithm name, the signature name from getCipherName (the
		// combined toString) and the provider name; generate then makes a key pair of the
		// asymmetric algorithm's key size.
		CertAndKeyGen toReturn = new CertAndKeyGen(getSign().getCipherName(), getCipherName(),providerName );
		toReturn.generate(getSign().getKeySize());
		return toReturn;

	}
	
	/**
	 * Maps upper-cased combined names to signature OIDs; SHA1WITHDSA and DSAWITHSHA1 both point to
	 * the same OID. Only the static block writes to it.
	 */
	private static Hashtable<String, DERObjectIdentifier> algorithms = new Hashtable<String, DERObjectIdentifier>();

	static {
		algorithms.put("MD5WITHRSA", OIWObjectIdentifiers.md5WithRSAEncryption);
		algorithms.put("SHA1WITHRSA",OIWObjectIdentifiers.sha1WithRSAEncryption);
		algorithms.put("SHA224WITHRSA",OIWObjectIdentifiers.sha224WithRSAEncryption);
		algorithms.put("SHA256WITHRSA",OIWObjectIdentifiers.sha256WithRSAEncryption);
		algorithms.put("SHA384WITHRSA",OIWObjectIdentifiers.sha384WithRSAEncryption);
		algorithms.put("SHA512WITHRSA",OIWObjectIdentifiers.sha512WithRSAEncryption);
		algorithms.put("SHA1WITHDSA",OIWObjectIdentifiers.id_dsa_with_sha1);
		algorithms.put("DSAWITHSHA1",OIWObjectIdentifiers.id_dsa_with_sha1);
		algorithms.put("SHA224WITHDSA",OIWObjectIdentifiers.dsa_with_sha224);
		algorithms.put("SHA256WITHDSA",OIWObjectIdentifiers.dsa_with_sha256);
	}
	
	@Override
	public int getKeySize() {
		// Reports the digest's bit length, for example 256 for SHA256, not the asymmetric key
		// size.
		return _digest.getKeySize();
	}
	
	public static DERObjectIdentifier getAlgorithmOID(String algorithmName)
	{
		// Upper-casing first lets SHA256withRSA and sha256withrsa both hit the SHA256WITHRSA
		// entry; a name absent from the table is handed to DERObjectIdentifier as a dotted OID
		// string.
		algorithmName = Strings.toUpperCase(algorithmName);
		if (algorithms.containsKey(algorithmName))
		{
			return algorithms.get(algorithmName);
		}

		return new DERObjectIdentifier(algorithmName);

	}

	/**
	 * Cache for getOID, filled on the first call.
	 */
	DERObjectIdentifier _algId;
	
	@Override
	public String getOID() {
		// Resolved once from toString; later changes to _digest or _sign do not refresh the cached
		// value.
		if (_algId == null) {
			_algId = getAlgorithmOID(this.toString());
		}
		return _algId.getId();
	}
	
	@Override
	public String getCipherName() {
		return toString();
	}

	public String getAlgorithmParametersName() {
		return null;
	}

	public String getXmlDSigString() 
	{
		// Only three pairs have a URI, matched by instance type: SHA1 with DSA, SHA1 with RSA and
		// SHA256 with RSA. Any other pair throws NotImplementedException.
		if (_digest instanceof SHA1 && _sign instanceof DSA)
		{
			return "http://www.w3.org/2000/09/xmldsig#dsa-sha1";
		}
		else if (_digest instanceof SHA1 && _sign instanceof RSA)
		{
			return "http://www.w3.org/2000/09/xmldsig#rsa-sha1";
		}
		else if (_digest instanceof SHA256 && _sign instanceof RSA)
		{
			return "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256";
		}
		throw new NotImplementedException();
	}


}
