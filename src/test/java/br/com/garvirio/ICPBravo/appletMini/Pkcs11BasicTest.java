package br.com.garvirio.ICPBravo.appletMini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.garvirio.ICPBravo.TestToken;

import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;

import javax.security.auth.callback.PasswordCallback;

import org.junit.Test;

/**
 * The applet's PKCS#11 path on the SoftHSM token: Pkcs11Basic.getKeyStores lists the token's
 * certificate and the applet signs with its key (CertInfoJava, SHA-256 with RSA).
 */
public class Pkcs11BasicTest {

	@Test
	public void listAndSign() throws Exception {
		X509Certificate expected = TestToken.cert();
		// Pkcs11Basic knows no SoftHSM driver: the token's provider is given to it, logged in as
		// the PIN dialog (PinGui) of its callback would do
		Provider provider = TestToken.provider("Pkcs11Basic", TestToken.LIBRARY);
		((java.security.AuthProvider) provider).login(null, callbacks -> ((PasswordCallback) callbacks[0]).setPassword(TestToken.PIN));
		try {
			List<KeyStore> keyStores = Pkcs11Basic.getKeyStores(Collections.singletonList(provider));
			assertEquals(1, keyStores.size());
			KeyStore ks = keyStores.get(0);
			assertTrue(ks.isKeyEntry(TestToken.ALIAS));
			assertEquals(expected, ks.getCertificate(TestToken.ALIAS));

			CertInfoJava info = new CertInfoJava(ks, TestToken.ALIAS, expected, ks.getCertificateChain(TestToken.ALIAS), null);
			byte[] data = "dados do applet".getBytes();
			byte[] signature = info.sign(data, Util.DigestAlgorithm.SHA256);
			// sign returns null when the signature does not verify with the certificate
			assertTrue(ICPBravoBasic.verifySha256WithRsa(expected.getPublicKey(), data, signature));
		} finally {
			Security.removeProvider(provider.getName());
		}
	}
}
