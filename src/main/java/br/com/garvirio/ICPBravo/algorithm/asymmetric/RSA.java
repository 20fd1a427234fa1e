/*
 * Base RSA algorithm that reports 1024 bits and an ECB/PKCS1 padding suffix; the sized subclasses
 * override only the name, the OID and the size.
 */
package br.com.garvirio.ICPBravo.algorithm.asymmetric;

import java.security.Provider;

public class RSA extends AsymmetricAlgorithm {

	protected static final String OID = "1.2.840.113549.1.1.1";
	protected static final String Description = "RSA";

	public RSA(Provider provider) {
		super(provider);
	}

	public String toString() {
		return Description;
	}

	public String getOID() {
		return OID;
	}

	public static RSA getInstance(Provider provider,int keyLenght)
	{
		// Only 1024, 2048 and 4096 get a sized subclass; any other length, for example 3072,
		// returns plain RSA, which still reports 1024 bits.
		switch (keyLenght)
		{
			case 1024:
				return new RSA1024ECB(provider);
			case 2048:
				return new RSA2048ECB(provider);
			case 4096:
				return new RSA4096ECB(provider);

			default:
				return new RSA(provider);
		}
	}

	@Override
	public int getKeySize() {
		return 1024;
	}

	@Override
	public String getAlgName()
	{
		return "RSA";
	}


	public String getCipherName() {
		return "RSA";
	}

	protected String getAditionalDefaultStringParameters() {
		// The sized subclasses inherit this suffix unchanged.
		return "/ECB/PKCS1Padding";
	}

	public String getAlgorithmParametersName() {
		return "RSA";
	}

}
