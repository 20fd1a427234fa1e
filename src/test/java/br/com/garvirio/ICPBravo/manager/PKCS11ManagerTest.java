package br.com.garvirio.ICPBravo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.TestToken;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

import sun.security.pkcs11.wrapper.CK_TOKEN_INFO;

/**
 * Key stores on devices: the SoftHSM token through PKCS11Manager (ICPBravo.properties
 * ConfiguracaoPKCS11_0) and PKCS11OpenSCManager, and an NSS database made by certutil/pk12util
 * through NSSManager.
 */
public class PKCS11ManagerTest {

	private static final byte[] DATA = "documento a assinar".getBytes();

	@BeforeClass
	public static void token() throws Exception {
		TestToken.cert();
	}

	/** Finds the certificate, signs with its key on the device and checks the signature. */
	private static void listAndSign(KeystoreManager mgr, String alias, ICPBravoCertificate expected) throws Exception {
		mgr.reload();
		ICPBravoCertificate cert = mgr.getCertificate(alias);
		assertEquals(expected, cert);
		cert.verifySignature(DATA, cert.sign(DATA));
	}

	@Test
	public void pkcs11Manager() throws Exception {
		PKCS11Manager mgr = new PKCS11Manager(TestToken.PIN);
		listAndSign(mgr, TestToken.ALIAS, TestToken.cert());
		assertEquals("icpbravo", new String(((CK_TOKEN_INFO) mgr.getTokenInfo()).label).trim());
	}

	@Test
	public void pkcs11ManagerWrongPin() throws Exception {
		PKCS11Manager mgr = new PKCS11Manager("0000".toCharArray());
		// the module keeps a login for the whole JVM: end the one an earlier test left
		mgr.logout();
		try {
			mgr.reload();
			fail("wrong PIN accepted");
		} catch (StreamOperationException e) {
			assertEquals(0, mgr.getCertificates().size());
		}
	}

	@Test
	public void openSCManager() throws Exception {
		PKCS11OpenSCManager mgr = new PKCS11OpenSCManager(TestToken.LIBRARY) {
			@Override
			protected char[] getLoadPIN() {
				// the PIN the manager's dialog would ask for
				return TestToken.PIN;
			}
		};
		listAndSign(mgr, TestToken.ALIAS, TestToken.cert());
	}

	@Test
	public void nssManager() throws Exception {
		// the NSS database of the ICPBravo folder (a temporary one, set by TestPKI)
		TestPKI.manager();
		File db = new File(ICPBravoUtil.getRaizICPBravo(), "nssdb");
		TestToken.delete(db);
		db.mkdirs();
		File pw = new File(db, "pw.txt");
		Files.write(pw.toPath(), "senha\n".getBytes());
		ICPBravoCertificate root = TestPKI.root("AC Raiz NSS");
		ICPBravoCertificate user = TestPKI.user(root, "Titular NSS", "33333333333", new Date(0), null);
		KeyStore p12 = KeyStore.getInstance("PKCS12");
		p12.load(null, null);
		p12.setKeyEntry("titular nss", user.getPrivateKey(), "senha".toCharArray(), new Certificate[] { user, root });
		File p12File = new File(db, "titular.p12");
		try (FileOutputStream out = new FileOutputStream(p12File)) {
			p12.store(out, "senha".toCharArray());
		}
		TestToken.run(db, "certutil", "-N", "-d", "sql:" + db, "-f", pw.getPath());
		TestToken.run(db, "pk12util", "-i", p12File.getPath(), "-d", "sql:" + db, "-k", pw.getPath(), "-w", pw.getPath());

		NSSManager mgr = new NSSManager();
		mgr.setPIN("senha".toCharArray());
		assertNotNull(mgr.getProvider());
		listAndSign(mgr, "titular nss", user);
	}
}
