package br.com.garvirio.ICPBravo.sample;

import java.security.AuthProvider;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;

import org.junit.Test;

/**
 * Base dos programas de exemplo: cada um roda por main (com consoleOut ligado) ou como teste
 * JUnit 4 por testMethod.
 */
public abstract class TesteBase {

	/**
	 * Liga a saída no console; main liga, o JUnit deixa desligada.
	 */
	public boolean consoleOut = false;

	/**
	 * The annotation sits here so that overrides without @Test still run under JUnit.
	 */
	@Test
	public abstract void testMethod() throws Exception;

	/**
	 * Token aberto por HSMLogin, fechado por HSMLogout.
	 */
	private Provider hsmProvider;

	/**
	 * Abre sessão no token PKCS#11 (SoftHSM2 por SunPKCS11) e registra o provedor. Lê as
	 * propriedades do sistema pkcs11.library, pkcs11.slotListIndex e pkcs11.pin.
	 */
	protected void HSMLogin() throws Exception {
		String config = "--name=TesteBase\n"
				+ "library=" + System.getProperty("pkcs11.library", "/usr/lib/softhsm/libsofthsm2.so") + "\n"
				+ "slotListIndex=" + System.getProperty("pkcs11.slotListIndex", "0") + "\n";
		Provider provider = Security.getProvider("SunPKCS11").configure(config);

		// Loading the PKCS11 key store with the PIN is what logs the session in.
		KeyStore keyStore = KeyStore.getInstance("PKCS11", provider);
		keyStore.load(null, System.getProperty("pkcs11.pin", "1234").toCharArray());

		Security.addProvider(provider);
		hsmProvider = provider;
	}

	/**
	 * Encerra a sessão aberta por HSMLogin e retira o provedor.
	 */
	protected void HSMLogout() throws Exception {
		if (hsmProvider != null) {
			((AuthProvider) hsmProvider).logout();
			Security.removeProvider(hsmProvider.getName());
			hsmProvider = null;
		}
	}
}
