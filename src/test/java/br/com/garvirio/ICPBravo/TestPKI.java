package br.com.garvirio.ICPBravo;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificateGenerator;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRLGenerator;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.TestManager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.X509Extensions;

import com.sun.net.httpserver.HttpServer;

/**
 * Test PKI made with the SDK's own generators: a root CA, end-entity certificates with the
 * ICP-Brasil SubjectAlternativeName fields, a TSA certificate and CRLs, plus a local HTTP server
 * (127.0.0.1, ephemeral port) that serves the CRLs and other files tests publish.
 * Every certificate carries its private key (ICPBravoCertificate.getPrivateKey).
 */
public final class TestPKI {

	public static final long DAY = 24L * 60 * 60 * 1000;
	/** A1 policy of ICP-Brasil (2.16.76.1.2.1.x), so getICPType gives "A1". */
	public static final String POLICY_A1 = "2.16.76.1.2.1.1";

	private static final AtomicLong SERIAL = new AtomicLong(System.currentTimeMillis());
	private static final Map<String, byte[]> FILES = new ConcurrentHashMap<String, byte[]>();
	private static final StringBuilder TRUSTED = new StringBuilder();
	private static ICPBravoManager manager;
	private static HttpServer server;

	private TestPKI() {
	}

	/** One in-memory JKS manager holds every generated certificate and key (issuers are found there). */
	public static synchronized ICPBravoManager manager() throws Exception {
		if (manager == null) {
			// CRL cache and other SDK files go to a temporary folder, not to the user's home
			File home = Files.createTempDirectory("icpbravo-test").toFile();
			new File(home, "CRL").mkdirs();
			ICPBravoUtil.setCacheDir(home.getPath());
			manager = new TestManager("JKS", null, "test".toCharArray());
		}
		return manager;
	}

	private static SignatureAlgorithm sha256WithRSA() throws Exception {
		return new SignatureAlgorithm(new SHA256(null), new RSA(null));
	}

	private static BigInteger serial() {
		return BigInteger.valueOf(SERIAL.incrementAndGet());
	}

	/** Self-signed root CA "name" (O=ICP-Brasil, C=BR), valid from yesterday for ten years; may also sign OCSP responses. */
	public static ICPBravoCertificate root(String name) throws Exception {
		Date from = new Date(System.currentTimeMillis() - DAY);
		ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(null, name, serial(), name, null,
				ICPBravoCertificateGenerator.getDefaultKeyUsageForCA(),
				new KeyPurposeId[] { KeyPurposeId.id_kp_OCSPSigning, KeyPurposeId.id_kp_timeStamping }, null, null, null,
				null, null, null, from, new Date(from.getTime() + 3650 * DAY), sha256WithRSA(), null);
		return gen.generate(manager(), true);
	}

	/**
	 * Root CA as root(name) whose certificate names crlUrl as its CRL distribution point, as the
	 * ICP-Brasil roots do (the SDK fetches a CRL for every certificate of a chain, the root's too).
	 */
	public static ICPBravoCertificate root(String name, String crlUrl) throws Exception {
		Date from = new Date(System.currentTimeMillis() - DAY);
		ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(null, name, serial(), name, null,
				ICPBravoCertificateGenerator.getDefaultKeyUsageForCA(),
				new KeyPurposeId[] { KeyPurposeId.id_kp_OCSPSigning, KeyPurposeId.id_kp_timeStamping }, crlUrl, null, null,
				null, null, null, from, new Date(from.getTime() + 3650 * DAY), sha256WithRSA(), null);
		return gen.generate(manager(), true);
	}

	/**
	 * End-entity certificate "name:cpf" issued by issuer, with policy A1, the given CRL distribution
	 * point and the ICP-Brasil person data (2.16.76.1.3.1: birth date and CPF) and e-mail in the SAN.
	 */
	public static ICPBravoCertificate user(ICPBravoCertificate issuer, String name, String cpf, Date birth, String crlUrl,
			Date notBefore, Date notAfter) throws Exception {
		ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(null, name, serial(), name, issuer,
				ICPBravoCertificateGenerator.getDefaultKeyUsageForFinal(), ICPBravoCertificateGenerator.getDefaultKeyPurposeForFinal(),
				crlUrl, POLICY_A1, "http://127.0.0.1/dpc", null, null, null, notBefore, notAfter, sha256WithRSA(),
				name.toLowerCase().replace(' ', '.') + "@example.com", birth, cpf, null, null, null, null, null, null, null, null);
		return gen.generate(manager(), true);
	}

	/** End-entity certificate valid from yesterday for a year. */
	public static ICPBravoCertificate user(ICPBravoCertificate issuer, String name, String cpf, Date birth, String crlUrl) throws Exception {
		long now = System.currentTimeMillis();
		return user(issuer, name, cpf, birth, crlUrl, new Date(now - DAY), new Date(now + 365 * DAY));
	}

	/** Time-stamping authority certificate: KeyUsage digitalSignature, critical ExtendedKeyUsage timeStamping. */
	public static ICPBravoCertificate tsa(ICPBravoCertificate issuer, String name) throws Exception {
		long now = System.currentTimeMillis();
		ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(null, name, serial(), name, issuer, null, null, null,
				new Date(now - DAY), new Date(now + 365 * DAY), sha256WithRSA());
		gen.addKeyUsage(ICPBravoCertificateGenerator.getDefaultKeyUsageForACT());
		gen.addExtension(X509Extensions.ExtendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping));
		return gen.generate(manager(), true);
	}

	/** CRL of ca, valid from yesterday to tomorrow, revoking the given certificates (reason keyCompromise). */
	public static ICPBravoCRL crl(ICPBravoCertificate ca, ICPBravoCertificate... revoked) throws Exception {
		ICPBravoCRLGenerator gen = new ICPBravoCRLGenerator(manager(), ca);
		long now = System.currentTimeMillis();
		for (ICPBravoCertificate cert : revoked)
			gen.addCRLEntry(cert, new Date(now - 60000), ICPBravoCRLGenerator.reason_keyCompromise);
		gen.addCRLNumber(BigInteger.ONE);
		return gen.generate(new Date(now - DAY), new Date(now + DAY));
	}

	/**
	 * Makes the roots the trusted ICP-Brasil roots of ICPBrasilManager: writes them, with the ones
	 * given before, as the class-path resource ICPBrasilManager.pem into the test classes folder,
	 * which comes before the main one. Managers made afterwards (new ICPBrasilManager()) load them.
	 */
	public static synchronized void trustAsICPBrasil(ICPBravoCertificate... roots) throws Exception {
		for (ICPBravoCertificate root : roots)
			TRUSTED.append(root.getPEM()).append('\n');
		File pem = new File(new File(TestPKI.class.getProtectionDomain().getCodeSource().getLocation().toURI()),
				"br/com/garvirio/ICPBravo/manager/ICPBrasilManager.pem");
		pem.getParentFile().mkdirs();
		Files.write(pem.toPath(), TRUSTED.toString().getBytes("US-ASCII"));
	}

	/** URL of a file on the local server: a fresh name per call, so the SDK's CRL cache never mixes tests. */
	public static String url(String name) throws Exception {
		return "http://127.0.0.1:" + server().getAddress().getPort() + "/" + SERIAL.incrementAndGet() + "/" + name;
	}

	/** Serves content at url (made by url(name)). */
	public static void publish(String url, byte[] content) throws Exception {
		server();
		FILES.put(url.substring(url.indexOf('/', "http://".length())), content);
	}

	private static synchronized HttpServer server() throws Exception {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				byte[] body = FILES.get(exchange.getRequestURI().getPath());
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null)
					try (OutputStream out = exchange.getResponseBody()) {
						out.write(body);
					}
				exchange.close();
			});
			server.setExecutor(null);
			server.start();
		}
		return server;
	}
}
