/*
 * Names "LFSR" as the SecureRandom algorithm that PRNGAlgorithm.getRandom requests, reports a key
 * size of 256, and by default takes its provider from ICPBravoManager.
 */
package br.com.garvirio.ICPBravo.algorithm.prng;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

public class LFSR extends PRNGAlgorithm {

	public LFSR() {
		this(ICPBravoManager.getICPBravoProvider());
	}

	@Deprecated
	public LFSR(Provider provider) {
		super(provider);
	}

	@Override
	public String getCipherName() {
		return "LFSR";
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
