/*
 * Fixes the elliptic-curve key size at 512 bits for key generation.
 */
package br.com.garvirio.ICPBravo.algorithm.asymmetric;

import java.security.Provider;

public class ECDSA512 extends ECDSA {
	public ECDSA512(Provider provider) {
		super(provider);
	}

	@Override
	public int getKeySize() {
		return 512;
	}
}
