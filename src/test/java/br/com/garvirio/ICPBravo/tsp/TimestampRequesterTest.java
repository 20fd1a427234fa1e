/*
 * Starts one local time-stamp authority for the whole class, with a certificate issued from a
 * fresh test root, and sends it requests through TimestampRequester. One test checks a token round
 * trip: the message imprint must echo the digest, the embedded certificate must be the
 * authority's, and both the SDK and BouncyCastle must verify the signature. The other two expect
 * an exception, first for a refused request and then for an address where nothing listens.
 */
package br.com.garvirio.ICPBravo.tsp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.TimeStampRequestException;

import java.io.IOException;
import java.net.ServerSocket;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tsaserver.TsaServer;

/** RFC 3161 requests to the local time-stamp authority stand-in. */
public class TimestampRequesterTest {

	/**
	 * Shared by all tests and compared with the certificate that the returned token carries.
	 */
	private static ICPBravoCertificate tsaCert;
	private static TsaServer tsa;

	@BeforeClass
	public static void startTsa() throws Exception {
		tsaCert = TestPKI.tsa(TestPKI.root("Raiz TSA Teste"), "Carimbadora Teste");
		tsa = new TsaServer(0, tsaCert);
	}

	@AfterClass
	public static void stopTsa() {
		tsa.stop();
	}

	/** The token stamps the digest sent and is signed by the TSA certificate (checked with BouncyCastle). */
	@Test
	public void tokenIsSignedByTheTsaCertificate() throws Exception {
		byte[] digest = new SHA256().digest("conteudo".getBytes());
		TimeStampToken token = new TimestampRequester(tsa.getUrl()).requestTimestamp("SHA-256", digest);

		assertArrayEquals(digest, token.getTimeStampInfo().getMessageImprint().getHashedMessage());
		assertEquals(tsaCert, token.getCertificate());
		token.verify();
		// Re-encodes the SDK token and parses it with BouncyCastle, so the signature is also
		// checked by a second implementation against the authority certificate's key.
		new org.bouncycastle.tsp.TimeStampToken(ContentInfo.getInstance(ASN1Object.fromByteArray(token.getEncoded())))
				.validate(new JcaSimpleSignerInfoVerifierBuilder().build(tsaCert));
	}

	/** A request the TSA refuses (unknown hash algorithm) comes back with status 2, rejection. */
	@Test
	public void rejectionStatusThrows() throws Exception {
		try {
			// The authority does not know this object identifier as a hash algorithm, so it
			// answers with PKIStatus 2 (rejection) instead of a token.
			new TimestampRequester(tsa.getUrl()).requestTimestamp(new DERObjectIdentifier("1.2.3.4.5"), new byte[32]);
			fail("a rejected request gave a token");
		} catch (TimeStampRequestException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("ERROR 2"));
		}
	}

	@Test(expected = IOException.class)
	public void unreachableTsaThrows() throws Exception {
		int port;
		// Binding port 0 and closing the socket at once leaves a port with no listener, so the
		// request's connection is refused.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		new TimestampRequester("http://127.0.0.1:" + port + "/").requestTimestamp("SHA-256", new byte[32]);
	}
}
