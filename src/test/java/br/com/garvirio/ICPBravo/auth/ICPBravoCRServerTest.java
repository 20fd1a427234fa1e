package br.com.garvirio.ICPBravo.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128CBC;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.NotTrustedCertificateException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.TestManager;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Login by challenge and response (as 002 tests.STJ does): the server's challenge travels encoded
 * to the client, which answers with a certificate; the server verifies the answer against the
 * trusted certificates.
 */
public class ICPBravoCRServerTest {

	private ICPBravoCertificate root;

	@Before
	public void trustRoot() throws Exception {
		root = TestPKI.root("AC Raiz Desafio");
		TestManager trusted = new TestManager("JKS", null, "confiavel".toCharArray());
		trusted.initialize();
		trusted.addCertificate("raiz", root);
		ICPBravoManager.setTrustedManager(trusted);
	}

	@After
	public void resetTrust() {
		ICPBravoManager.setTrustedManager(null);
	}

	/** The server's challenge, answered by the client with cert, back at the server. */
	private static ICPBravoCertificate login(ICPBravoCertificate cert) throws Exception {
		ICPBravoCRServer server = new ICPBravoCRServer(new AES128CBC());
		ICPBravoChallenge challenge = server.createChallenge();
		ICPBravoResponse atClient = new ICPBravoChallenge(challenge.getASN1Encoded()).getResponse(cert);
		return server.verify(challenge, new ICPBravoResponse(atClient.getASN1Encoded()));
	}

	@Test
	public void challengeAnsweredAndVerified() throws Exception {
		ICPBravoCertificate user = TestPKI.user(root, "Titular Desafio", "77777777777", new Date(0), null);
		assertEquals(user, login(user));
	}

	@Test
	public void unknownCertificate() throws Exception {
		ICPBravoCertificate other = TestPKI.root("AC Desconhecida");
		ICPBravoCertificate stranger = TestPKI.user(other, "Estranho Desafio", "88888888888", new Date(0), null);
		try {
			login(stranger);
			fail("certificate of an untrusted CA accepted");
		} catch (NotTrustedCertificateException e) {
			// expected
		}
	}
}
