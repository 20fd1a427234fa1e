/*
 * Names "SHA1PRNG" as the SecureRandom algorithm that PRNGAlgorithm.getRandom requests from the
 * provider, reports a key size of 256, and by default takes its provider from ICPBravoManager.
 */
package br.com.garvirio.ICPBravo.algorithm.prng;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

public class SHA1_PRNG extends PRNGAlgorithm {

	public SHA1_PRNG() {
		this(ICPBravoManager.getICPBravoProvider());
	}

	@Deprecated
	public SHA1_PRNG(Provider provider) {
		super(provider);
	}

	@Override
	public String getCipherName() {
		return "SHA1PRNG";
	}
	
	@Override
	public int getKeySize() {
		return 256;
	}
	

	@Override
	public String getOID() {
		throw new NotImplementedException();
	}
}
