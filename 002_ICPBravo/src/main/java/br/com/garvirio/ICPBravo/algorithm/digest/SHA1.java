/*
 * Supplies the SHA-1 settings the base class needs: the JCA name passed to ICPBravoManager, the
 * OID, a 160-bit size and the XML signature URI.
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
		// The no-argument form takes the manager's provider, and the factory methods in
		// DigestAlgorithm use it.
		this(ICPBravoManager.getICPBravoProvider());
	}

	@Deprecated
	public SHA1(Provider provider) {
		super(provider);
	}

	public String toString() {
		return Description;
	}

	public MessageDigest getMessageDigest() throws NoSuchAlgorithmException {
		return ICPBravoManager.getMessageDigestInstance("SHA1", _provider);
	}

	public String getOID() {
		return OID;
	}

	@Override
	public int getKeySize() {
		return 160;
	}

	public String getCipherName() {
		return "SHA1";
	}

	public String getXmlDSigString() {
		return "http://www.w3.org/2000/09/xmldsig#sha1";
	}

}
