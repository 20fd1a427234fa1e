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
import java.security.SignatureException;
import java.security.cert.CertificateException;

import sun.security.pkcs10.PKCS10;
import sun.security.pkcs10.PKCS10Attributes;
import sun.security.x509.X500Name;

/**
 * PKCS #10 certification request built on the JDK-internal sun.security.pkcs10.PKCS10 class.
 */
public class ICPBravoCertificationRequest extends PKCS10 {
	X500Name name;
   /**
    * Reads a DER encoded PKCS #10 certification request from the content
    * and parses it into this object.
    *
    * @param content the content holding a DER encoded PKCS#10 request.
    * @exception IOException on major parsing problems.
    * @exception SignatureException on verification problems.
    * @exception NoSuchAlgorithmException on unrecognized signature algid.
    */
		public ICPBravoCertificationRequest(Content content) throws IOException, SignatureException, NoSuchAlgorithmException {
			// The content's bytes must be the DER encoding; they are parsed exactly as in the
			// byte[] constructor.
			super(content.getContent());
		}
    public ICPBravoCertificationRequest(byte[] derEncoding)
    throws IOException,
    SignatureException, NoSuchAlgorithmException {
	super(derEncoding);
    }

   /**
    * Constructs an unsigned PKCS #10 certificate request.
    *
    * @param publicKey the public key of the subject
    * @param attributes Attributes for the PKCS#10
    */
    public ICPBravoCertificationRequest (PublicKey publicKey, PKCS10Attributes attributes)   {
	super (publicKey, attributes);
    }

	public ICPBravoCertificationRequest(String dn, SignatureAlgorithmBase sigAlg, KeyPair kp) throws IOException, NotSuportedAlgorithmException, InvalidKeyException, CertificateException, SignatureException {
		// Splits the key pair into its private and public keys.
		this(dn,sigAlg,kp.getPrivate(),kp.getPublic());
	}
    public ICPBravoCertificationRequest(String dn, SignatureAlgorithmBase sigAlg, PrivateKey priv, PublicKey publ) throws IOException, NotSuportedAlgorithmException, InvalidKeyException, CertificateException, SignatureException {
	super(publ);
	name = new X500Name(dn);
	try {
		encodeAndSign(name, priv, sigAlg.getCipherName());
	} catch ( NoSuchAlgorithmException e ) {
		throw new NotSuportedAlgorithmException(sigAlg.getCipherName());
	}
    }

	public X500Name getName(){
		return getSubjectName();
	}
	   /**
     * Constructs an unsigned PKCS #10 certificate request.
     *
     * @param publicKey the public key of the subject
     */
	public ICPBravoCertificationRequest(PublicKey publicKey) {
		super(publicKey);
	}
	public String getBase64() {
		// Base64 of whatever getEncoded returns for this request.
		return Base64Content.toBase64(getEncoded());
	}
 
}
