/*
 * Base for hash algorithms: each subclass supplies a JCA digest name and a bit size, and this
 * class turns them into one-shot hashing, XML signature digest elements and a size in bytes.
 * Factory methods map a name, an XML signature URI or an OID to a concrete subclass. The
 * AlgorithmIdentifier path first converts the OID to a name, then builds the instance and passes
 * it the identifier through initialize.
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

	protected DigestAlgorithm(Provider provider) {
		super(provider);
	}

	public abstract MessageDigest getMessageDigest() throws NoSuchAlgorithmException;
	
	public byte[] digest(byte[] document) throws NoSuchAlgorithmException
	{
		// A new MessageDigest is obtained on every call, so no hashing state carries over between
		// calls and one instance can hash several documents in turn.
		MessageDigest digest = getMessageDigest();
		digest.update(document);
		return digest.digest();
	}

	public static DigestAlgorithm getInstance(AlgorithmIdentifier algorithmIdentifier,Provider provider) throws NoSuchAlgorithmException {
		// Only the six OIDs known to getDigestDescription resolve here; any other OID, HMAC's
		// included, throws NoSuchAlgorithmException before an instance is made.
		String algorithm = getDigestDescription(algorithmIdentifier.getObjectId().getId());
		
		DigestAlgorithm toRet = getInstance(algorithm, provider);
		toRet.initialize(algorithmIdentifier);
		return toRet;
	}

	@Deprecated
	public static DigestAlgorithm getInstance(String algorithm,Provider provider) throws NoSuchAlgorithmException {
		return getInstance(algorithm);
	}
	
	public static DigestAlgorithm getInstance(String algorithm) throws NoSuchAlgorithmException {
		// Matching is exact and case-sensitive, and a null name throws NullPointerException.
		// Accepted are the class names, three XML signature URIs and five SHA OIDs; for example
		// "SHA256" and "2.16.840.1.101.3.4.2.1" both yield SHA256. Each result is built with its
		// no-argument constructor and so uses the manager's provider.
		if (algorithm.equals(MD5.Description))
			return new MD5();
		else if (algorithm.equals(SHA1.Description))
			return new SHA1();
		else if (algorithm.equals(SHA224.Description))
			return new SHA224();
		else if (algorithm.equals(SHA256.Description))
			return new SHA256();
		else if (algorithm.equals(SHA384.Description))
			return new SHA384();
		else if (algorithm.equals(SHA512.Description))
			return new SHA512();
		else if(algorithm.equals(HMAC_SHA1.Description))
			return new HMAC_SHA1();
		else if (algorithm.equals("http://www.w3.org/2000/09/xmldsig#sha1"))
			return new SHA1();
		else if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#sha256"))
			return new SHA256();
		else if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#sha512"))
			return new SHA512();
		else if (algorithm.equals(SHA1.OID))
			return new SHA1();
		else if (algorithm.equals(SHA224.OID))
			return new SHA224();
		else if (algorithm.equals(SHA256.OID))
			return new SHA256();
		else if (algorithm.equals(SHA384.OID))
			return new SHA384();
		else if (algorithm.equals(SHA512.OID))
			return new SHA512();
		else 
			throw new NoSuchAlgorithmException();
	}

	public static String getDigestDescription(String oid) throws NoSuchAlgorithmException {
		if(oid.equals(SHA1.OID))
			return SHA1.Description ;
		else if(oid.equals(SHA256.OID))
			return SHA256.Description ;
		else if(oid.equals(SHA384.OID))
			return SHA384.Description ;
		else if(oid.equals(SHA512.OID))
			return SHA512.Description ;
		else if(oid.equals(SHA224.OID))
			return SHA224.Description ;
		else if(oid.equals(MD5.OID))
			return MD5.Description ;
		else
			throw new NoSuchAlgorithmException();
	}

	public abstract String getXmlDSigString();

	public Element getXMLDigestMethod(Document doc,String prefix) throws Exception
	{
		Element elDigestMethod = doc.createElement("ds:DigestMethod");
		elDigestMethod.setAttribute("Algorithm", this.getXmlDSigString());

		return elDigestMethod;
	}
	
	public Element getXMLDigestValue(Document doc,String prefix,String contentB64) throws Exception
	{
		Element elDigestValue = doc.createElement("ds:DigestValue");
		elDigestValue.appendChild(doc.createTextNode(contentB64));

		return elDigestValue;
	}
	
	public Element getXMLDigestValue(Document doc,String prefix,byte[] content,byte[] hash) throws Exception
	{
		// A non-null hash is encoded as given and content is ignored; only when hash is null is
		// content digested here before Base64 encoding.
		return getXMLDigestValue(doc, prefix, new BytesContent(hash==null?digest(content):hash).getBase64Encoded());
	}

	public Element getXMLDigest(Document doc,String prefix,byte[] content,byte[] hash) throws Exception
	{
		// The children are appended in DigestMethod, then DigestValue order.
		Element elCertDigest = doc.createElement(prefix + "CertDigest");


		elCertDigest.appendChild(getXMLDigestMethod(doc,prefix));
		elCertDigest.appendChild(getXMLDigestValue(doc,prefix,content,hash));

		return elCertDigest;
	}

	public int getDigestSize()
	{
		// Converts bits to bytes; for example, SHA256 gives 256/8 = 32.
		return this.getKeySize()/8;
	}

}
