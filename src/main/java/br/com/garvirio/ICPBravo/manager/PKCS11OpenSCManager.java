/*
 * Builds a keystore manager on the OpenSC PKCS11Provider, loaded from a shared-library path; the
 * no-argument constructor uses a fixed path. The PIN is asked for on every load and never on
 * signing.
 */
package br.com.garvirio.ICPBravo.manager;

import br.com.garvirio.ICPBravo.exceptions.CryptographicDeviceNotFoundException;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.Provider;

import org.opensc.pkcs11.PKCS11Provider;

public class PKCS11OpenSCManager extends KeystoreManager {

	public static String ManagerName = "PKCS11";

	public PKCS11OpenSCManager() throws CryptographicDeviceNotFoundException, KeyStoreException, IOException{
		this("/usr/local/SafeNet/lib/libsfntpkcs11.so.2.0.0.7");
	}

	public PKCS11OpenSCManager(String so) throws CryptographicDeviceNotFoundException, KeyStoreException, IOException{
		this(new PKCS11Provider(so));
	}

	public PKCS11OpenSCManager (Provider provider) throws CryptographicDeviceNotFoundException, KeyStoreException {
		super("PKCS11", provider );


	}

	@Override
	protected char[] getLoadPIN() {
		// Nothing is cached, so each load asks again.
		return getPIN("Carregar certificado: Introduzir PIN");
	}

	@Override
	protected char[] getSignPIN(String message) {
		return null; //não solicitar PIN na assinatura
	}

	@Override
	public boolean canSign() {
		return true;
	}

}
