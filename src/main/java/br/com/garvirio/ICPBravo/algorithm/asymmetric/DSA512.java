package br.com.garvirio.ICPBravo.algorithm.asymmetric;

import java.security.Provider;

/**
 * Class defining Digital Signature Algorithm of 512 bits of key size.
 * 
 */
public class DSA512 extends DSA {

	/**
	 * Constructor
	 */
	public DSA512(Provider provider) {
		super(provider);
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.algorithm.asymmetric.DSA#getKeySize()
	 */
	public int getKeySize() {
		return 512;
	}

}
