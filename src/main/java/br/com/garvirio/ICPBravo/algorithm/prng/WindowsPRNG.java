/*
 * Names "WindowsPRNG" as the SecureRandom algorithm that PRNGAlgorithm.getRandom looks up in the
 * provider, gives 256 as its key size, and by default uses the ICPBravoManager provider.
 */
package br.com.garvirio.ICPBravo.algorithm.prng;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

public class WindowsPRNG extends PRNGAlgorithm {

	public WindowsPRNG() {
		this(ICPBravoManager.getICPBravoProvider());
	}

	@Deprecated
	public WindowsPRNG(Provider provider) {
		super(provider);
	}

	@Override
	public String getCipherName() {
		return "WindowsPRNG";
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
