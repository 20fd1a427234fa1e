/*
 * Supplies SHA-512 with its OID, a 512-bit size and the xmlenc sha512 URI. It uses the JCA name
 * SHA-512 for hashing and getCipherName, and SHA512 from toString.
 */
package br.com.garvirio.ICPBravo.algorithm.digest;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public class SHA512 extends DigestAlgorithm {

	protected static final String OID = "2.16.840.1.101.3.4.2.3";
	protected static final String Description = "SHA512";
	
	public SHA512() {
		this(ICPBravoManager.getICPBravoProvider());
	}
	
	@Deprecated
	public SHA512(final Provider provider) {
		super(provider);
	}
	
	@Override
	public String toString() {
		return  "SHA512";
	}

	@Override
	public MessageDigest getMessageDigest() throws NoSuchAlgorithmException {
		// Resolved through the JCA default provider search, not the provider passed to the
		// constructor.
		return MessageDigest.getInstance("SHA-512");
	}

	@Override
	public String getOID() {
		return OID;
	}

	@Override
	public int getKeySize() {
		return 512;
	}

	@Override
	public String getCipherName() {
		return "SHA-512";
	}

	@Override
	public String getXmlDSigString() {
		return "http://www.w3.org/2001/04/xmlenc#sha512";
	}

}
