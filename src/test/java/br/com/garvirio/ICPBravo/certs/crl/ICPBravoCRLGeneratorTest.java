package br.com.garvirio.ICPBravo.certs.crl;

import static org.junit.Assert.assertEquals;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Test;

/**
 * saveTofile (sample.certificado.ICPBravoCRL_Test writes its CRL so and checks nothing): the file
 * read back is the CRL of the issuer, signed by it, with the revoked serial number.
 */
public class ICPBravoCRLGeneratorTest {

	@Test
	public void savedCRLReadsBack() throws Exception {
		ICPBravoCertificate ca = TestPKI.root("AC Raiz LCR Arquivo");
		ICPBravoCertificate revoked = TestPKI.user(ca, "Revogado Arquivo", "33333333333", new Date(0), null);
		ICPBravoCRLGenerator gen = new ICPBravoCRLGenerator(TestPKI.manager(), ca);
		gen.addCRLEntry(revoked.getSerialNumber(), new Date(), ICPBravoCRLGenerator.reason_unspecified);
		long now = System.currentTimeMillis();
		File file = new File(Files.createTempDirectory("crl").toFile(), "AC Exemplo.crl");

		ICPBravoCRLGenerator.saveTofile(file.getPath(), gen.generate(new Date(now - TestPKI.DAY), new Date(now + TestPKI.DAY)));

		ICPBravoCRL read = new ICPBravoCRL(ca, TestPKI.manager(), file.getPath());
		read.verify(ca.getPublicKey());
		assertEquals(ca.getSubjectX500Principal(), read.getIssuer());
		assertEquals(revoked.getSerialNumber(), read.getRevokedCertificates().iterator().next().getSerialNumber());
	}
}
