/*
 * Builds a keystore manager of any type and provider that returns one fixed PIN, which may be
 * null, for both loading and signing without ever asking the user.
 */
package br.com.garvirio.ICPBravo.manager;

import java.security.KeyStoreException;
import java.security.Provider;

public class TestManager extends KeystoreManager {

	char [] _pin;
	public TestManager(String type, Provider provider) throws KeyStoreException {
		this(type,provider, null);
	}

	public TestManager(String type, Provider provider, char[] pin) throws KeyStoreException {
		super(type,provider);
		_pin = pin;
	}

	@Override
	protected char[] getLoadPIN() {
		return _pin;
	}

	@Override
	protected char[] getSignPIN(String message) {
		return _pin;
	}

}
