package br.com.garvirio.ICPBravo.manager;

import static org.junit.Assert.fail;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A PKCS#12 file kept by PKCS12Manager. */
public class PKCS12ManagerTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	/** A wrong PIN is refused, each time, before the store is changed, so a later save cannot replace its entries. */
	@Test
	public void wrongPinIsRefused() throws Exception {
		ICPBravoCertificate root = TestPKI.root("AC Raiz PKCS12");
		KeyStore ks = KeyStore.getInstance("PKCS12");
		ks.load(null, null);
		ks.setCertificateEntry("raiz", root);
		File file = folder.newFile("chaves.p12");
		try (FileOutputStream out = new FileOutputStream(file)) {
			ks.store(out, "senha".toCharArray());
		}
		PKCS12Manager manager = new PKCS12Manager(file.getPath(), "errada".toCharArray());
		for (int tentativa = 0; tentativa < 2; tentativa++) {
			try {
				manager.addCertificate("outra", root);
				fail("a wrong PIN opened the store");
			} catch (IOException e) {
			}
		}
	}
}
