/*
 * RSA variant named "RSA2048" that reports 2048 bits with RSA's OID and padding suffix;
 * RSA.getInstance returns it for length 2048.
 */
package br.com.garvirio.ICPBravo.algorithm.asymmetric;

import java.security.Provider;

public class RSA2048ECB extends RSA {

	protected static final String OID = "1.2.840.113549.1.1.1";

	protected static final String Description = "RSA2048";

	public RSA2048ECB(Provider provider) {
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
		return 2048;
	}

}
