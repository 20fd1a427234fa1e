/*
 * Supplies SHA-224 with its OID and a 224-bit size. It uses the JCA name SHA-224 for hashing and
 * getCipherName, and toString gives SHA224, the form getInstance and getDigestDescription use.
 */
package br.com.garvirio.ICPBravo.algorithm.digest;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

public class SHA224 extends DigestAlgorithm {

	protected static final String OID = "2.16.840.1.101.3.4.2.4";
	protected static final String Description = "SHA224";
	
	public SHA224() {
		this(ICPBravoManager.getICPBravoProvider());
	}
	
	@Deprecated
	public SHA224(final Provider provider) {
		super(provider);
	}
	
	@Override
	public String toString() {
		return  "SHA224";
	}
	
	@Override
	public MessageDigest getMessageDigest() throws NoSuchAlgorithmException {
		// Resolved through the JCA default provider search, not the provider passed to the
		// constructor.
		return MessageDigest.getInstance("SHA-224");
	}

	@Override
	public String getOID() {
		return OID;
	}

	@Override
	public int getKeySize() {
		return 224;
	}

	@Override
	public String getCipherName() {
		return "SHA-224";
	}

	@Override
	public String getXmlDSigString() {
		// No XML-DSig URI is given for this digest, so getXMLDigestMethod fails for it.
		throw new NotImplementedException();
	}

}
