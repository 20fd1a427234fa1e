/*
 * Fixes the elliptic-curve key size at 256 bits for key generation.
 */
package br.com.garvirio.ICPBravo.algorithm.asymmetric;

import java.security.Provider;

public class ECDSA256 extends ECDSA {
	public ECDSA256(Provider provider) {
		super(provider);
	}

	@Override
	public int getKeySize() {
		return 256;
	}
}
