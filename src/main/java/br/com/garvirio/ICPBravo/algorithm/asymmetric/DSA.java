package br.com.garvirio.ICPBravo.algorithm.asymmetric;

import java.security.Provider;

/**
 * A class that models the DSA algorithm.
 */
public class DSA extends AsymmetricAlgorithm {
	
	/**
	 * OID do algoritmo
	 */
	public static final String OID = "1.2.840.10040.4.3" ;
	
	/**
	 * Descrição da chave
	 */
	public static final String Description = "DSA";
	
	/**
	 * Constructor.
	 */
	public DSA(Provider provider) {
		super(provider);
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.algorithm.Algorithm#toString()
	 */
	public String toString() {
		return Description;
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.algorithm.Algorithm#getOID()
	 */
	public String getOID(){
		return OID;
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.algorithm.Algorithm#getKeySize()
	 */
	public int getKeySize(){
		return 512;
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm#getAlgName()
	 */
	public String getAlgName() {
		return Description;
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm#getAditionalDefaultStringParameters()
	 */
	@Override
	protected String getAditionalDefaultStringParameters() {
		return "";
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.algorithm.Algorithm#getCipherName()
	 */
	public String getCipherName() {
		return Description;
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.algorithm.Algorithm#getAlgorithmParametersName()
	 */
	public String getAlgorithmParametersName() {
		return "ECDSA";
	}
	
}
