/*
 * Base type for hash algorithms; it resolves names, XML-DSig URIs and dotted OIDs to concrete
 * digests and writes XML digest elements. getInstance compares its input against fixed strings in
 * order and returns a new instance on the first match. The AlgorithmIdentifier overload first
 * turns the OID into a name with getDigestDescription, then initializes the instance from the
 * identifier. Hashing goes through the subclass's getMessageDigest, and the XML helpers pair
 * getXmlDSigString with a Base64 digest value.
 */
package br.com.garvirio.ICPBravo.algorithm.digest;

import br.com.garvirio.ICPBravo.algorithm.Algorithm;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class DigestAlgorithm extends Algorithm {

	
	protected DigestAlgorithm(final Provider provider)
	{
		super(provider);
	}

	public abstract MessageDigest getMessageDigest() throws NoSuchAlgorithmException;
	
	public byte[] digest(final byte[] document) throws NoSuchAlgorithmException
	{
		// The subclasses shown create a fresh MessageDigest on each call, so separate calls share
		// no hashing state.
		final MessageDigest digest = getMessageDigest();
		digest.update(document);
		return digest.digest();
	}
	
	public static DigestAlgorithm getInstance(final AlgorithmIdentifier algorithmIdentifier, final Provider provider ) throws NoSuchAlgorithmException {
		// Only OIDs known to getDigestDescription are accepted: for example 2.16.840.1.101.3.4.2.1
		// becomes "SHA256", then a new SHA256, which initialize then sets up from the identifier.
		DigestAlgorithm toRet = getInstance(getDigestDescription(algorithmIdentifier.getObjectId().getId()), provider);
		toRet.initialize(algorithmIdentifier);
		return toRet;
	}

	/**
	 * @deprecated The provider parameter is unused. Use
	 * {@link DigestAlgorithm#getInstance(String)} instead.
	 */
	@Deprecated
	public static DigestAlgorithm getInstance(final String algorithm, final Provider provider) throws NoSuchAlgorithmException{
		return getInstance(algorithm);
	}
	public static DigestAlgorithm getInstance(final String algorithm) throws NoSuchAlgorithmException{

		// Matching is exact and case-sensitive, so "SHA-256" or "sha256" falls through to
		// NoSuchAlgorithmException.
		if (algorithm.equals("MD5"))
		{
			return new MD5();
		}
		if (algorithm.equals("SHA1"))
		{
			return new SHA1();
		}
		if (algorithm.equals("SHA224"))
		{
			return new SHA224();
		}

		if (algorithm.equals("SHA256"))
		{
			return new SHA256();
		}
		if (algorithm.equals("SHA384"))
		{
			return new SHA384();
		}
		if (algorithm.equals("SHA512"))
		{
			return new SHA512();
		}
		if (algorithm.equals("HMACSHA1"))
		{
			return new HMAC_SHA1();
		}

		// Final - XMLDSIG
		if (algorithm.equals("http://www.w3.org/2000/09/xmldsig#sha1"))
		{
			return new SHA1();
		}
		if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#sha256"))
		{
			return new SHA256();
		}
		if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#sha512"))
		{
			return new SHA512();
		}
		
		// OID
		if (algorithm.equals("1.3.14.3.2.26"))
		{
			return new SHA1();
		}
		if (algorithm.equals("2.16.840.1.101.3.4.2.4"))
		{
			return new SHA224();
		}
		if (algorithm.equals("2.16.840.1.101.3.4.2.1"))
		{
			return new SHA256();
		}
		if (algorithm.equals("2.16.840.1.101.3.4.2.2"))
		{
			return new SHA384();
		}

		if (algorithm.equals("2.16.840.1.101.3.4.2.3"))
		{
			return new SHA512();
		}

		throw new NoSuchAlgorithmException();

	}

	public static String getDigestDescription(final String oid) throws NoSuchAlgorithmException
	{
		// MD5's OID is known here but not in getInstance's OID branch, so a raw MD5 OID resolves
		// only through this method.
		if (oid.equals("1.3.14.3.2.26")) return "SHA1";
		if (oid.equals("2.16.840.1.101.3.4.2.1")) return "SHA256";
		if (oid.equals("2.16.840.1.101.3.4.2.2")) return "SHA384";
		if (oid.equals("2.16.840.1.101.3.4.2.3")) return "SHA512";
		if (oid.equals("2.16.840.1.101.3.4.2.4")) return "SHA224";
		if (oid.equals("1.2.840.113549.2.5")) return "MD5";
		
		throw new NoSuchAlgorithmException();
	}
    
	public abstract String getXmlDSigString();



	public Element getXMLDigestMethod(final Document doc, final String prefix) throws Exception{
		Element elDigestMethod = doc.createElement("ds:DigestMethod");
		// The URI comes from the subclass, so a digest that throws from getXmlDSigString also
		// fails here.
		elDigestMethod.setAttribute("Algorithm", getXmlDSigString());
		return elDigestMethod;
	}
	
	public Element getXMLDigestValue(final Document doc, final String prefix, final String contentB64) throws Exception{
		Element elDigestValue = doc.createElement("ds:DigestValue");
		elDigestValue.appendChild(doc.createTextNode(contentB64));
		return elDigestValue;
	}

	public Element getXMLDigestValue(final Document doc, final String prefix, final byte[] content, final byte[] hash) throws Exception{
		// A non-null hash is used as given, and content is hashed only when hash is null; either
		// way the bytes are Base64-encoded into the text node.
		return getXMLDigestValue(doc, prefix, new BytesContent(hash == null? digest(content) : hash).getBase64Encoded());
	}

    public Element getXMLDigest(final Document doc, final String prefix, final byte[] content, final byte[] hash) throws Exception {
    	// The wrapper takes the prefix, for example "p:" gives p:CertDigest holding
    	// ds:DigestMethod and ds:DigestValue.
    	Element elCertDigest = doc.createElement(prefix+"CertDigest");
    	elCertDigest.appendChild(getXMLDigestMethod(doc,prefix));
    	elCertDigest.appendChild(getXMLDigestValue(doc,prefix, content, hash));
    	return elCertDigest;
    }

	public int getDigestSize() {
		// Bits to bytes: 256 / 8 = 32 for SHA256, 160 / 8 = 20 for SHA1.
		return getKeySize() / 8;
	}



}
