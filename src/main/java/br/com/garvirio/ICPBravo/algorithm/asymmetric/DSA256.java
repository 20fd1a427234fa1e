package br.com.garvirio.ICPBravo.algorithm.asymmetric;

import java.security.Provider;

/**
 * Class defining Digital Signature Algorithm of 256 bits of key size.
 * 
 */
public class DSA256 extends DSA {

	/**
	 * Constructor
	 */
	public DSA256(Provider provider) {
		super(provider);
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.algorithm.asymmetric.DSA#getKeySize()
	 */
	public int getKeySize() {
		return 256;
	}

}
