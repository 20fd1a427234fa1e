/*
 * RSA variant named "RSA4096" that reports 4096 bits with RSA's OID and padding suffix;
 * RSA.getInstance returns it for length 4096.
 */
package br.com.garvirio.ICPBravo.algorithm.asymmetric;

import java.security.Provider;

public class RSA4096ECB extends RSA {

	protected static final String OID = "1.2.840.113549.1.1.1";

	protected static final String Description = "RSA4096";

	public RSA4096ECB(Provider provider) {
		super(provider);
	}

	public String toString() {
		return Description;
	}

	public String getOID() {
		return OID;
	}

	@Override
	public int getKeySize(){
		return 4096;
	}

}
