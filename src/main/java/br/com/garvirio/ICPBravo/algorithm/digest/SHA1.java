/*
 * Supplies SHA-1 with its OID, the name SHA1, a 160-bit size and the XML-DSig sha1 URI. The
 * no-argument constructor takes its provider from ICPBravoManager.
 */
package br.com.garvirio.ICPBravo.algorithm.digest;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public class SHA1 extends DigestAlgorithm {

	protected static final String OID = "1.3.14.3.2.26";
	protected static final String Description = "SHA1";

	public SHA1() {
		this(ICPBravoManager.getICPBravoProvider());
	}
	
	@Deprecated
	public SHA1(final Provider provider) {
		super(provider);
	}

	@Override
	public String toString() {
		return  "SHA1";
	}
	
	@Override
	public MessageDigest getMessageDigest() throws NoSuchAlgorithmException {
		// Resolved through the JCA default provider search, not the provider passed to the
		// constructor.
		return MessageDigest.getInstance("SHA1");
	}

	@Override
	public String getOID() {
		return OID;
	}

	@Override
	public int getKeySize() {
		return 160;
	}

	@Override
	public String getCipherName() {
		return "SHA1";
	}

	@Override
	public String getXmlDSigString() {
		return "http://www.w3.org/2000/09/xmldsig#sha1";
	}
}
