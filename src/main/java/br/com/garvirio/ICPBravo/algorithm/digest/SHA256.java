/*
 * Supplies SHA-256 with its OID, a 256-bit size and the xmlenc sha256 URI. It uses the JCA name
 * SHA-256 for hashing and getCipherName, and SHA256 from toString.
 */
package br.com.garvirio.ICPBravo.algorithm.digest;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public class SHA256 extends DigestAlgorithm {

	
	protected static final String OID = "2.16.840.1.101.3.4.2.1";
	protected static final String Description = "SHA256";
	
	public SHA256() {
		this(ICPBravoManager.getICPBravoProvider());
	}
	
	@Deprecated
	public SHA256(final Provider provider) {
		super(provider);
	}
	
	@Override
	public String toString() {
		return  "SHA256";
	}

	@Override
	public MessageDigest getMessageDigest() throws NoSuchAlgorithmException {
		// Resolved through the JCA default provider search, not the provider passed to the
		// constructor.
		return MessageDigest.getInstance("SHA-256");
	}

	@Override
	public String getOID() {
		return OID;
	}

	@Override
	public int getKeySize() {
		return 256;
	}
	
	@Override
	public String getCipherName() {
		return "SHA-256";
	}

	@Override
	public String getXmlDSigString() {
		return "http://www.w3.org/2001/04/xmlenc#sha256";
	}

}
