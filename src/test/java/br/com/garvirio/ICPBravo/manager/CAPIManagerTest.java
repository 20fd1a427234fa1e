package br.com.garvirio.ICPBravo.manager;

import static org.junit.Assert.assertEquals;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Date;

import org.junit.After;
import org.junit.Test;

/**
 * Signing through CAPIManager on the Windows store stand-in (wrappers.MsCAPI over the PKCS#12 file
 * of store "My"): no MsCAPI.dll here, so none is loaded.
 */
public class CAPIManagerTest {

	@After
	public void clearStore() {
		System.clearProperty("windows.my.p12");
		System.clearProperty("windows.my.password");
	}

	@Test
	public void listAndSign() throws Exception {
		ICPBravoCertificate root = TestPKI.root("AC Raiz CAPI");
		ICPBravoCertificate user = TestPKI.user(root, "Titular CAPI", "66666666666", new Date(0), null);
		KeyStore p12 = KeyStore.getInstance("PKCS12");
		p12.load(null, null);
		p12.setKeyEntry("titular", user.getPrivateKey(), "senha".toCharArray(), new Certificate[] { user, root });
		File file = File.createTempFile("windows-my", ".p12");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			p12.store(out, "senha".toCharArray());
		}
		System.setProperty("windows.my.p12", file.getPath());
		System.setProperty("windows.my.password", "senha");

		CAPIManager mgr = new CAPIManager();
		mgr.reload();
		ICPBravoCertificate cert = mgr.getCertificate("pos0");
		assertEquals(user, cert);
		byte[] data = "documento CAPI".getBytes();
		// SignatureAlgorithm.sign hands the certificate to the store, which signs with its key
		cert.verifySignature(data, cert.sign(data));
	}
}
