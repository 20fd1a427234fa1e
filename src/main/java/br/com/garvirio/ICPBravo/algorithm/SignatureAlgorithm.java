package br.com.garvirio.ICPBravo.algorithm;

import br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.DSA;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA;
import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.MD5;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA224;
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
 * <p>
 * Class SignatureAlgorithm.
 * </p>
 */
public class SignatureAlgorithm extends SignatureAlgorithmBase {

    /**
     * <p>
     * Constructor for SignatureAlgorithm.
     * </p>
     * 
     * @param provider
     *            a {@link java.security.Provider} object.
     * @param digest
     *            a
     *            {@link br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm}
     *            object.
     * @param sign
     *            a
     *            {@link br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm}
     *            object.
     * @throws br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException if any.
     * @see #SignatureAlgorithm(DigestAlgorithm, AsymmetricAlgorithm)
     * @deprecated use
     *             {@link #SignatureAlgorithm(DigestAlgorithm digest, AsymmetricAlgorithm sign)}
     */
    @Deprecated
    public SignatureAlgorithm(Provider provider, DigestAlgorithm digest,
	    AsymmetricAlgorithm sign) throws NotSuportedAlgorithmException {
	// The provider given here is used in place of the default library provider.
	super(provider, digest, sign);
    }

    /**
     * <p>
     * Constructor for SignatureAlgorithm.
     * </p>
     * 
     * @param digest
     *            a
     *            {@link br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm}
     *            object.
     * @param sign
     *            a
     *            {@link br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm}
     *            object.
     * @throws br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException if any.
     */
    public SignatureAlgorithm(DigestAlgorithm digest, AsymmetricAlgorithm sign)
	    throws NotSuportedAlgorithmException {
	// The signature is built with the library's own provider. The provider of sign is still used
	// by sign when a Signature is created.
	super(ICPBravoManager.getICPBravoProvider(), digest, sign);
    }

    /**
     * <p>
     * Constructor for SignatureAlgorithm.
     * </p>
     * 
     * @param provider
     *            a {@link java.security.Provider} object.
     * @param sign
     *            a {@link java.lang.String} object.
     * @throws br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException if any.
     */
    public SignatureAlgorithm(Provider provider, String sign)
	    throws NotSuportedAlgorithmException {
	super(provider, sign);
    }

    /**
     * <p>
     * Constructor for SignatureAlgorithm.
     * </p>
     * 
     * @param provider
     *            a {@link java.security.Provider} object.
     * @param digest
     *            a {@link java.lang.String} object.
     * @param sign
     *            a {@link java.lang.String} object.
     * @throws br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException if any.
     * @throws java.security.NoSuchAlgorithmException if any.
     */
    public SignatureAlgorithm(Provider provider, String digest, String sign)
	    throws NotSuportedAlgorithmException, NoSuchAlgorithmException {
	super(provider, digest, sign);
    }

    /**
     * <p>
     * Constructor for SignatureAlgorithm.
     * </p>
     * 
     * @param provider
     *            a {@link java.security.Provider} object.
     * @param signerInfo
     *            a
     *            {@link br.com.garvirio.ICPBravo.asn1.cms.SignerInfo} object.
     * @throws java.security.NoSuchAlgorithmException if any.
     */
    public SignatureAlgorithm(Provider provider, SignerInfo signerInfo)
	    throws NoSuchAlgorithmException {
	super(provider, signerInfo);
    }

    /**
     * <p>
     * sign.
     * </p>
     * 
     * @param cert
     *            a {@link br.com.garvirio.ICPBravo.certs.ICPBravoCertificate}
     *            object.
     * @param documents
     *            an array of byte including the message.
     * @return an array of byte.
     * @throws br.com.garvirio.ICPBravo.exceptions.ChaveInvalidaException if any.
     * @throws br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException if any.
     * @throws br.com.garvirio.ICPBravo.exceptions.SigningException
	 *             if any.
	 * @throws br.com.garvirio.ICPBravo.exceptions.ErroIrrecuperavelEmChaveException if any.
	 * @throws br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException if any.
	 * @throws br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException if any.
     */
    @Override
    public byte[] sign(byte[][] documents, ICPBravoCertificate cert)
    		throws ChaveInvalidaException, NotSuportedAlgorithmException,
    		SigningException, ErroIrrecuperavelEmChaveException,
    		ErroKeystoreException, ManagerNotInitialedException {
	
    	// get Manager
    	ICPBravoManager mgr = cert.getManager();
    	
    	// For this manager the private key is never fetched: the message is signed by certificate
    	// alias through the manager.
    	if(mgr instanceof UnsupportedPKCS11Manager){
    		
    		return((UnsupportedPKCS11Manager)mgr).signMessage(cert.getAlias(), documents);
    	
    	}else{
    		
    		return sign(documents, cert.getPrivateKey());
    	}
    }

    /** {@inheritDoc} */
    @Override
    public byte[] sign(byte[][] documents, PrivateKey oPrivateKey)
		throws ChaveInvalidaException, NotSuportedAlgorithmException,
			SigningException, ErroIrrecuperavelEmChaveException,
		ErroKeystoreException, ManagerNotInitialedException {
	try {
	    // The JCA algorithm name comes from toString, and the provider comes from the asymmetric
	    // algorithm.
	    Signature sign = getSignature(this.toString(), this._sign
		    .getProvider());
	    sign.initSign(oPrivateKey);
	    // All parts are fed in array order into a single signature, so reordering them changes the
	    // result.
	    for (byte[] document : documents) {
		sign.update(document);
	    }
	    return sign.sign();
	} catch (SignatureException e) {
	    throw new SigningException();
	} catch (InvalidKeyException e) {
	    throw new ChaveInvalidaException();
	}

    }

    /**
     * <p>
     * getInstance.
     * </p>
     * 
     * @param provider
     *            a {@link java.security.Provider} object.
     * @param algName
     *            a {@link java.lang.String} object.
     * @return a {@link br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm}
     *         object.
     * @throws java.security.NoSuchAlgorithmException if any.
     * @throws br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException if any.
     */
    public static SignatureAlgorithm getInstance(Provider provider,
	    String algName) throws NoSuchAlgorithmException,
	    NotSuportedAlgorithmException {
	// A key length of 0 is passed on to RSA.getInstance.
	return SignatureAlgorithm.getInstance(provider, algName, 0);
    }

    /**
     * <p>
     * getInstance.
     * </p>
     * 
     * @param provider
     *            a {@link java.security.Provider} object.
     * @param algNameOrOID
     *            a {@link java.lang.String} object.
     * @param keyLengh
     *            a int.
     * @return a {@link br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm}
     *         object.
     * @throws java.security.NoSuchAlgorithmException if any.
     * @throws br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException if any.
     */
    public static SignatureAlgorithm getInstance(Provider provider,
	    String algNameOrOID, int keyLengh) throws NoSuchAlgorithmException,
	    NotSuportedAlgorithmException {

	// Names are compared case-insensitively and are checked before any OID. OIDs must match
	// exactly.
	if (algNameOrOID.toUpperCase().equals("SHA1WithRSA".toUpperCase())) {

	    return new SignatureAlgorithm(new SHA1(), RSA.getInstance(provider,
		    keyLengh));
	}

	if (algNameOrOID.toUpperCase().equals("SHA256WithRSA".toUpperCase())) {

	    return new SignatureAlgorithm(new SHA256(), RSA.getInstance(
		    provider, keyLengh));
	}

	if (algNameOrOID.toUpperCase().equals("SHA384WithRSA".toUpperCase())) {

	    return new SignatureAlgorithm(new SHA384(), RSA.getInstance(
		    provider, keyLengh));
	}

	if (algNameOrOID.toUpperCase().equals("SHA512WithRSA".toUpperCase())) {

	    return new SignatureAlgorithm(new SHA512(), RSA.getInstance(
		    provider, keyLengh));
	}

	if (algNameOrOID.toUpperCase().equals("MD5WithRSA".toUpperCase())) {

	    return new SignatureAlgorithm(new MD5(), RSA.getInstance(provider,
		    keyLengh));
	}

	// The plain RSA key OID carries no digest, so SHA-1 is assumed.
	if (algNameOrOID.equals("1.2.840.113549.1.1.1")) {

	    /* No caso do RSA.OID aí está o SHA 1 */
	    return new SignatureAlgorithm(new SHA1(), RSA.getInstance(provider,
		    keyLengh));

	} else if (algNameOrOID.equals(OIWObjectIdentifiers.sha1WithRSAEncryption
		.getId())) {

	    return new SignatureAlgorithm(new SHA1(), RSA.getInstance(provider,
		    keyLengh));

	} else if (algNameOrOID.equals("1.2.840.113549.1.1.14")) {

	    return new SignatureAlgorithm(new SHA224(), RSA.getInstance(
		    provider, keyLengh));

	} else if (algNameOrOID
		.equals(OIWObjectIdentifiers.sha256WithRSAEncryption.getId())) {

	    return new SignatureAlgorithm(new SHA256(), RSA.getInstance(
		    provider, keyLengh));

	} else if (algNameOrOID
		.equals(OIWObjectIdentifiers.sha384WithRSAEncryption.getId())) {

	    return new SignatureAlgorithm(new SHA384(), RSA.getInstance(
		    provider, keyLengh));

	} else if (algNameOrOID
		.equals(OIWObjectIdentifiers.sha512WithRSAEncryption.getId())) {

	    return new SignatureAlgorithm(new SHA512(), RSA.getInstance(
		    provider, keyLengh));

	} else if (algNameOrOID
		.equals(OIWObjectIdentifiers.md5WithRSAEncryption.getId())) {

	    return new SignatureAlgorithm(new MD5(), RSA.getInstance(provider,
		    keyLengh));

	} else if (algNameOrOID.equals(OIWObjectIdentifiers.id_dsa_with_sha1
		.getId())) {

	    // DSA ignores keyLengh; only the RSA branches pass it on.
	    return new SignatureAlgorithm(new SHA1(), new DSA(provider));

	} else if (algNameOrOID.equals(OIWObjectIdentifiers.dsa_with_sha256
		.getId())) {

	    return new SignatureAlgorithm(new SHA256(), new DSA(provider));

	}

	// Any name or OID not listed above ends here, with no message.
	throw new NoSuchAlgorithmException();
    }
}
