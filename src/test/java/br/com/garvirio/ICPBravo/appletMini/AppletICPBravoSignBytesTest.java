package br.com.garvirio.ICPBravo.appletMini;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.garvirio.ICPBravo.applet.AppletTestSupport;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.util.Base64;

import org.junit.Test;

/**
 * The job of 003's AppletICPBravoSignBytes as the page calls it: load the certificates, sign bytes
 * SHA256withRSA, import an A1 (.pfx) and sign with it.
 */
public class AppletICPBravoSignBytesTest {

	@Test
	public void loadsCertificatesSignsBytesAndImportsAnA1() throws Exception {
		File pfx = new File(AppletTestSupport.dir(), "user.pfx");
		AppletICPBravoSignBytes applet = new AppletICPBravoSignBytes();
		applet.start();
		assertTrue(applet.setDigestAlgorithm("SHA256"));
		assertArrayEquals(new String[] { "Fulano de Tal:12345678901" }, applet.loadCertificates(""));

		byte[] data = "bytes a assinar".getBytes("UTF-8");
		String toSign = Base64.getEncoder().encodeToString(data);
		PublicKey key = CertificateFactory.getInstance("X.509").generateCertificate(
				new ByteArrayInputStream(Base64.getMimeDecoder().decode(applet.getCertificateProperties(0)))).getPublicKey();
		byte[] signature = Base64.getMimeDecoder().decode(applet.signSimpleBytes(0, toSign));
		assertTrue(ICPBravoBasic.verifySha256WithRsa(key, data, signature));
		assertFalse(ICPBravoBasic.verifySha1WithRsa(key, data, signature));

		// A1 from the page as a data URL: a wrong PIN is refused, the right one adds it after the loaded certificates
		String dataUrl = "data:application/x-pkcs12;base64," + Base64.getEncoder().encodeToString(Files.readAllBytes(pfx.toPath()));
		assertFalse(applet.importA1Certificate(dataUrl, "errado"));
		assertEquals(-1, applet.getImportedA1CertificateIndex());
		assertTrue(applet.importA1Certificate(dataUrl, AppletTestSupport.PIN));
		assertEquals(1, applet.getImportedA1CertificateIndex());
		assertEquals("Fulano de Tal:12345678901", applet.getImportedA1CertificateName());
		assertTrue(ICPBravoBasic.verifySha256WithRsa(key, data, Base64.getMimeDecoder().decode(applet.signSimpleBytes(1, toSign))));
	}
}
