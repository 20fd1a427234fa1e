/*
 * Base for random-number algorithms: getRandom asks the stored _provider for a SecureRandom under
 * the subclass's getCipherName, and toString returns that same name. getInstance throws
 * NoSuchAlgorithmException when the provider lacks that name.
 */
package br.com.garvirio.ICPBravo.algorithm.prng;

import br.com.garvirio.ICPBravo.algorithm.Algorithm;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;

public abstract class PRNGAlgorithm extends Algorithm {

	public PRNGAlgorithm(Provider provider) {
		super(provider);
	}

	public SecureRandom getRandom() throws NoSuchAlgorithmException, NoSuchProviderException{
		return SecureRandom.getInstance(this.getCipherName(), this._provider);
	}

	@Override
	public String toString() {
		return this.getCipherName();
	}
}
