/*
 * Supplies MD5 settings to the base class: the JCA name "MD5", the OID and a 128-bit size, so
 * getDigestSize gives 16 bytes.
 */
package br.com.garvirio.ICPBravo.algorithm.digest;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

public class MD5 extends DigestAlgorithm {
	/**
	 * This OID resolves through getDigestDescription, so AlgorithmIdentifier lookups reach MD5,
	 * but getInstance(String) matches only the name "MD5" and not this OID.
	 */
	protected static final String OID = "1.2.840.113549.2.5";
	protected static final String Description = "MD5";

	public MD5() {
		this(ICPBravoManager.getICPBravoProvider());
	}

	@Deprecated
	public MD5(Provider provider) {
		super(provider);
	}

	public String toString() {
		return Description;
	}

	public MessageDigest getMessageDigest() throws NoSuchAlgorithmException {
		return ICPBravoManager.getMessageDigestInstance("MD5", _provider);
	}

	public String getOID() {
		return OID;
	}

	@Override
	public int getKeySize() {
		return 128;
	}

	public String getCipherName() {
		return "MD5";
	}

	public String getXmlDSigString() {
		throw new NotImplementedException();
	}

}
