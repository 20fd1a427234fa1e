package br.com.garvirio.ICPBravo.certs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRLEntry;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRLGenerator;
import br.com.garvirio.ICPBravo.exceptions.CertificadoExpiradoException;
import br.com.garvirio.ICPBravo.exceptions.CertificadoRevogadoException;
import br.com.garvirio.ICPBravo.exceptions.CertificateErrorsException;
import br.com.garvirio.ICPBravo.exceptions.NotTrustedCertificateException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.TestManager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigInteger;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import org.bouncycastle.asn1.x509.CRLReason;
import org.junit.Test;

/**
 * Certificates made by ICPBravoCertificateGenerator and read back by ICPBravoCertificate, CRLs made
 * by ICPBravoCRLGenerator and fetched from a local HTTP server, and ICPBravoCA's CRL cache.
 */
public class ICPBravoCertificateTest {

	private static final Date BIRTH = new GregorianCalendar(1980, Calendar.MARCH, 5).getTime();

	/** A root and a user certificate: the ICP-Brasil SAN fields, names, policy and chain read back. */
	@Test
	public void generatorMakesRootAndUser() throws Exception {
		ICPBravoCertificate root = TestPKI.root("AC Raiz Gerador");
		String crlUrl = TestPKI.url("raiz.crl");
		ICPBravoCertificate user = TestPKI.user(root, "Fulano de Tal", "12345678901", BIRTH, crlUrl);

		assertTrue(root.isAutoSign());
		assertTrue(root.getBasicConstraints() >= 0);
		assertEquals("Fulano de Tal:12345678901", user.getName());
		assertEquals("Fulano de Tal", user.getClearName());
		assertEquals("12345678901", user.getCPF());
		assertEquals("12345678901", user.getDocumentNumber());
		assertEquals(BIRTH, user.getDtNascimento());
		assertEquals("fulano.de.tal@example.com", user.getEmail());
		assertNull(user.getCNPJ());
		assertEquals("A1", user.getICPType());
		assertTrue(user.isToSign() && !user.isSecrecy() && user.isICPBrasil());
		assertTrue(user.isKeyUsageExtensionDigitalSignature() && user.isKeyUsageExtensionNonRepudiation());
		assertEquals(crlUrl, user.getCRLDistributionPointsExtensions().get(0).getValue());
		assertEquals("AC Raiz Gerador", user.getIssuerName());
		assertNotNull(user.getPrivateKey());

		ICPBravoCertificate[] chain = user.getCertificateChain();
		assertEquals(2, chain.length);
		assertEquals(root, chain[1]);
		user.verifyAllSignatures();
		// the manager that holds the root is the trusted chain: the ICP-Brasil rules pass
		user.verifyICPBrasilRules(TestPKI.manager(), true, true);
		// the certificate survives a PEM round trip
		assertArrayEquals(user.getEncoded(), ICPBravoCertificate.createFromPEM(user.getPEM()).getEncoded());

		// an e-mail set alone is a SubjectAlternativeName that another reader (the JDK's) parses
		ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(null, "Com Email", BigInteger.valueOf(System.nanoTime()), "Com Email",
				root, null, null, null, new Date(), new Date(System.currentTimeMillis() + TestPKI.DAY), new SignatureAlgorithm(new SHA256(null), new RSA(null)));
		gen.setEmail("email@example.com");
		X509Certificate parsed = (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(gen.generate(TestPKI.manager(), false).getEncoded()));
		assertEquals(Arrays.asList(1, "email@example.com"), parsed.getSubjectAlternativeNames().iterator().next());
	}

	/**
	 * SAN rules: a legal person's certificate carries the CNPJ (2.16.76.1.3.3), the responsible's name
	 * (2.16.76.1.3.2) and data (2.16.76.1.3.4, read when 2.16.76.1.3.1 is absent); the document is the
	 * CNPJ; fields of zeros (absent) read as null and are left out of the built list.
	 */
	@Test
	public void sanParsingRules() throws Exception {
		ICPBravoCertificate root = TestPKI.root("AC Raiz SAN");
		long now = System.currentTimeMillis();
		ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(null, "Empresa", BigInteger.valueOf(now), "Empresa Exemplo",
				root, 224, ICPBravoCertificateGenerator.getDefaultKeyPurposeForFinal(), TestPKI.url("san.crl"), TestPKI.POLICY_A1,
				"http://127.0.0.1/dpc", null, null, null, new Date(now - TestPKI.DAY), new Date(now + TestPKI.DAY),
				new SignatureAlgorithm(new SHA256(null), new RSA(null)), null, "Beltrano Responsavel", BIRTH, "98765432100", null,
				"MG1234567", "SSPMG", "12345678000199", "123456789012");
		ICPBravoCertificate pj = gen.generate(TestPKI.manager(), false);

		assertEquals("Empresa Exemplo", pj.getClearName());
		assertEquals("12345678000199", pj.getCNPJ());
		assertEquals("12345678000199", pj.getDocumentNumber());
		assertEquals("Beltrano Responsavel", pj.getResponsavel());
		assertEquals("98765432100", pj.getCPF());
		assertEquals(BIRTH, pj.getDtNascimento());
		Vector<CertificateAttribute> fields = pj.constroiSubjectAlternativeNamesExtensions();
		assertEquals("98765432100", ICPBravoUtil.CVSsearch(fields, "CPF do Responsável"));
		// the generator pads a short field with zeros on the right to its width (RG: 15)
		assertEquals("MG1234567000000", ICPBravoUtil.CVSsearch(fields, "RG do Responsável"));
		assertEquals("123456789012", ICPBravoUtil.CVSsearch(fields, "INSS/CEI"));
		for (CertificateAttribute field : fields)
			assertFalse(field.getKey().startsWith("NIS"));
		assertEquals("12345678000199", ICPBravoUtil.CVSsearch(pj.getSubjectAlternativeNamesExtensions(), "2.16.76.1.3.3"));

		// no CPF and no birth date: the person data is all zeros, so both read as null
		ICPBravoCertificate empty = TestPKI.user(root, "Sem Dados", null, null, null);
		assertNull(empty.getCPF());
		assertNull(empty.getDtNascimento());
		assertNull(empty.getDocumentNumber());
		assertEquals("Sem Dados", empty.getClearName());
	}

	/** The CRL revoking one user, served over HTTP: CRLVerify passes the other and refuses the revoked one. */
	@Test
	public void crlVerifySeesRevocation() throws Exception {
		ICPBravoCertificate root = TestPKI.root("AC Raiz LCR");
		String crlUrl = TestPKI.url("lcr.crl");
		ICPBravoCertificate good = TestPKI.user(root, "Titular Bom", "11111111111", BIRTH, crlUrl);
		ICPBravoCertificate revoked = TestPKI.user(root, "Titular Revogado", "22222222222", BIRTH, crlUrl);
		TestPKI.publish(crlUrl, TestPKI.crl(root, revoked).getEncoded());

		good.CRLVerify(null, null);
		try {
			revoked.CRLVerify(null, null);
			fail("revoked certificate passed CRLVerify");
		} catch (CertificadoRevogadoException e) {
		}
		// without an OCSP address verifyRevogation also goes to the CRL
		assertFalse(revoked.hasOCSP());
		try {
			revoked.verifyRevogation(null, null);
			fail("revoked certificate passed verifyRevogation");
		} catch (CertificadoRevogadoException e) {
		}
		ICPBravoCRL crl = good.getCrl();
		assertTrue(crl.isFromIssuer(root));
		ICPBravoCRLEntry entry = crl.getRevokedCertificates().iterator().next();
		assertEquals(revoked.getSerialNumber(), entry.getSerialNumber());
		assertEquals(CRLReason.keyCompromise, entry.getReason().getValue().intValue());
	}

	/** An expired certificate and one whose issuer is not among the trusted certificates are refused. */
	@Test
	public void expiredAndUnknownIssuerAreRefused() throws Exception {
		ICPBravoCertificate root = TestPKI.root("AC Raiz Validade");
		long now = System.currentTimeMillis();
		ICPBravoCertificate expired = TestPKI.user(root, "Titular Vencido", "33333333333", BIRTH, TestPKI.url("v.crl"),
				new Date(now - 10 * TestPKI.DAY), new Date(now - TestPKI.DAY));
		try {
			expired.tryValidate();
			fail("expired certificate validated");
		} catch (CertificadoExpiradoException e) {
		}
		assertTrue(expired.validateValidity(null).hasErros());
		try {
			expired.verifyICPBrasilRules(TestPKI.manager(), true, true);
			fail("expired certificate passed the ICP-Brasil rules");
		} catch (CertificateErrorsException e) {
		}

		// trusted: only another root
		ICPBravoManager trusted = new TestManager("JKS", null, "x".toCharArray());
		trusted.addCertificate("outra", TestPKI.root("AC Raiz Outra"));
		ICPBravoCertificate user = TestPKI.user(root, "Titular Desconhecido", "44444444444", BIRTH, TestPKI.url("d.crl"));
		assertNull(user.getCertificateIssuer(trusted));
		try {
			user.tryTrustedValidate(trusted);
			fail("certificate of an untrusted root accepted");
		} catch (NotTrustedCertificateException e) {
		}
		assertTrue(user.validateICPBrasilRules(trusted, true).hasErros());
		assertFalse(user.validateICPBrasilRules(TestPKI.manager(), true).hasErros());
	}

	/**
	 * ICPBravoCA.main: CRLVerify caches the downloaded CRL in the CA's folder, and the refresh reports
	 * the earliest next update among the cached CRLs (here at most the one due in 30 minutes).
	 */
	@Test
	public void caMainRefreshesCrlCache() throws Exception {
		ICPBravoCertificate root = TestPKI.root("AC Raiz Cache " + System.nanoTime());
		String crlUrl = TestPKI.url("cache.crl");
		ICPBravoCertificate user = TestPKI.user(root, "Titular Cache", "55555555555", BIRTH, crlUrl);
		Date next = new Date((System.currentTimeMillis() + 30 * 60 * 1000) / 1000 * 1000);
		TestPKI.publish(crlUrl, new ICPBravoCRLGenerator(TestPKI.manager(), root).generate(new Date(), next).getEncoded());
		user.CRLVerify(null, null);

		String[] cached = new File(ICPBravoUtil.getCRLRoot(), root.getName()).list();
		assertEquals(1, cached.length);
		assertTrue(cached[0].endsWith("cache.crl"));
		ICPBravoCA.main(new String[0]);
		assertFalse(ICPBravoCA.refreshCrlCache().after(next));
	}
}
