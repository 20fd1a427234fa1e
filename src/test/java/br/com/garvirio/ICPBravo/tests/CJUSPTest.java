package br.com.garvirio.ICPBravo.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * CJUSP: the root made once in its PKCS#12 file signs an id; only that id verifies.
 */
public class CJUSPTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void signedIdVerifiesAndAnotherIdDoesNot() throws Exception {
		String p12 = new File(folder.getRoot(), "CertificadoACME.p12").getPath();
		char[] pin = "changeit".toCharArray();
		CJUSP cjusp = new CJUSP();

		String serial = cjusp.criaACCJUSP(p12, pin).getSerialNumber().toString();
		// second call reads the root saved by the first
		assertEquals(serial, cjusp.criaACCJUSP(p12, pin).getSerialNumber().toString());

		String assinatura = cjusp.assinaId(2, p12, pin);
		assertTrue(cjusp.verificaId(2, assinatura, p12, pin));
		assertFalse(cjusp.verificaId(3, assinatura, p12, pin));
	}
}
