/*
 * Supplies SHA-384 settings to the base class: "SHA384" as the name for hashing, "SHA-384" as the
 * cipher name, the OID and a 384-bit size.
 */
package br.com.garvirio.ICPBravo.algorithm.digest;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

public class SHA384 extends DigestAlgorithm {
	protected static final String OID = "2.16.840.1.101.3.4.2.2";
	protected static final String Description = "SHA384";

	public SHA384() {
		// The default provider comes from ICPBravoManager, and the factory methods build instances
		// through this constructor.
		this(ICPBravoManager.getICPBravoProvider());
	}

	@Deprecated
	public SHA384(Provider provider) {
		super(provider);
	}

	public String toString() {
		return Description;
	}

	public MessageDigest getMessageDigest() throws NoSuchAlgorithmException {
		return ICPBravoManager.getMessageDigestInstance("SHA384",_provider);
	}

	public String getOID() {
		return OID;
	}

	@Override
	public int getKeySize() {
		// Gives getDigestSize 384/8 = 48 bytes.
		return 384;
	}

	public String getCipherName() {
		return "SHA-384";
	}

	public String getXmlDSigString() {
		throw new NotImplementedException();
	}
	
}
