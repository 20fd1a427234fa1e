/*
 * RSA variant named "RSA1024" with a 1024-bit size and the same OID as RSA; RSA.getInstance
 * returns it for length 1024.
 */
package br.com.garvirio.ICPBravo.algorithm.asymmetric;

import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;

public class RSA1024ECB extends RSA {

	protected static final String OID = "1.2.840.113549.1.1.1";

	protected static final String Description = "RSA1024";

	public RSA1024ECB(Provider provider) {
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
		return 1024;
	}




	@Override
	protected AlgorithmParameterSpec getNewAlgorithmParametersSpec() {
		return null;
	}

}
