/*
 * One HttpServer on a free loopback port serves every test of the class, with root, good and
 * revoked certificates made by TestPKI. Its handler parses the posted OCSPReq and answers each
 * CertID as revoked when its serial matches the revoked certificate's, otherwise GOOD. It copies
 * the request extensions, the nonce among them, unless noNonce is set, and signs with the root's
 * key. The tests build requests with ICPBravoOCSPRequest.generate, fetch them from url and check
 * them with verify. noNonce is the only state the test thread changes while the handler reads it
 * on the server's thread.
 */
package br.com.garvirio.ICPBravo.certs.ocsp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ocsp.model.CertificateStatus;
import br.com.garvirio.ICPBravo.exceptions.CertificadoRevogadoException;
import br.com.garvirio.ICPBravo.exceptions.WrongCertificateException;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.ocsp.BasicOCSPRespGenerator;
import org.bouncycastle.ocsp.OCSPReq;
import org.bouncycastle.ocsp.OCSPRespGenerator;
import org.bouncycastle.ocsp.Req;
import org.bouncycastle.ocsp.RevokedStatus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * OCSP round trip: ICPBravoOCSPRequest posts to a local responder made here with BouncyCastle's
 * BasicOCSPRespGenerator (signed by the root, echoing the request nonce); the response is read
 * back and checked by ICPBravoOCSPResponse.verify.
 */
public class ICPBravoOCSPRequestTest {

	private static ICPBravoCertificate root, good, revoked;
	private static HttpServer responder;
	private static String url;
	/** When set, the responder leaves the nonce out of its response. */
	private static volatile boolean noNonce;

	@BeforeClass
	public static void startResponder() throws Exception {
		root = TestPKI.root("AC Raiz OCSP");
		good = TestPKI.user(root, "Titular OCSP", "12345678901", null, null);
		revoked = TestPKI.user(root, "Revogado OCSP", "98765432100", null, null);
		// Port 0 lets the system pick a free port, and backlog 0 takes the system default.
		responder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		responder.createContext("/ocsp", exchange -> {
			try {
				OCSPReq req = new OCSPReq(exchange.getRequestBody().readAllBytes());
				// The responder ID is derived from the root's public key.
				BasicOCSPRespGenerator gen = new BasicOCSPRespGenerator(root.getPublicKey());
				// Status is decided by serial number only, so any serial except the revoked one
				// reads GOOD.
				for (Req r : req.getRequestList())
					gen.addResponse(r.getCertID(), r.getCertID().getSerialNumber().equals(revoked.getSerialNumber())
							? new RevokedStatus(new Date(), CRLReason.keyCompromise) : org.bouncycastle.ocsp.CertificateStatus.GOOD);
				// Copying all request extensions echoes the nonce unchanged.
				if (!noNonce)
					gen.setResponseExtensions(req.getRequestExtensions());
				// The root is included in the response, which is why the good test finds it
				// through basic.getCert.
				byte[] body = new OCSPRespGenerator().generate(OCSPRespGenerator.SUCCESSFUL,
						gen.generate("SHA256WithRSA", root.getPrivateKey(), new X509Certificate[] { root }, new Date(), null)).getEncoded();
				// The exact body length is sent as Content-Length.
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A length of -1 sends a 500 with no body, so the client sees a failure and no
				// partial response.
				exchange.sendResponseHeaders(500, -1);
			}
			// Reached on both paths, so each exchange is closed.
			exchange.close();
		});
		responder.start();
		// Built from the port actually bound, not the 0 that was asked for.
		url = "http://127.0.0.1:" + responder.getAddress().getPort() + "/ocsp";
	}

	@AfterClass
	public static void stopResponder() {
		responder.stop(0);
	}

	/** A good certificate: the response is signed by the root, carries the nonce and says GOOD. */
	@Test
	public void roundTripGood() throws Exception {
		ICPBravoOCSPRequest request = ICPBravoOCSPRequest.generate(root, good);
		ICPBravoOCSPResponse response = request.getResponseFromUrl(url, null);
		assertEquals(ICPBravoOCSPResponse.SUCCESSFUL, response.getStatus());
		ICPBravoBasicOCSPResponse basic = (ICPBravoBasicOCSPResponse) response.getResponseObject();
		String nonce = OIWObjectIdentifiers.id_pkix_ocsp_nonce.getId();
		// The request must carry a nonce for the byte comparison below to mean anything.
		assertNotNull(request.getExtensionValue(nonce));
		assertArrayEquals(request.getExtensionValue(nonce), basic.getExtensionValue(nonce));
		assertEquals(root, basic.getCert());
		assertEquals(CertificateStatus.GOOD, basic.getResponses()[0].getCertStatus());
		// verify throws on any failure, so returning normally is the pass.
		response.verify(good, new ICPBravoCertificate[] { root });
	}

	/** A revoked status and a response without the request's nonce are both refused. */
	@Test
	public void revokedAndMissingNonceAreRefused() throws Exception {
		try {
			ICPBravoOCSPRequest.generate(root, revoked).getResponseFromUrl(url, null).verify(revoked, new ICPBravoCertificate[] { root });
			fail("revoked certificate accepted");
		} catch (CertificadoRevogadoException e) {
		}
		// Set before the request because the handler reads the flag when it answers.
		noNonce = true;
		try {
			ICPBravoOCSPRequest.generate(root, good).getResponseFromUrl(url, null).verify(good, new ICPBravoCertificate[] { root });
			fail("response without the nonce accepted");
		} catch (WrongCertificateException e) {
		} finally {
			// Reset in finally so any test run after this one still gets the nonce.
			noNonce = false;
		}
	}
}
