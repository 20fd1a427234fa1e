package br.com.garvirio.ICPBravo;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Comparator;
import java.util.Date;
import java.util.stream.Stream;

/**
 * A SoftHSM token made afresh at the first use, in the folder of the file SOFTHSM2_CONF names (the
 * library reads that variable from the JVM's environment: Surefire sets it to
 * target/softhsm/softhsm2.conf), holding one RSA key with its certificate and root (TestPKI).
 * Tools the tests run (softhsm2-util, certutil, pk12util) must be installed: a missing one fails.
 */
public final class TestToken {

	public static final String LIBRARY = "/usr/lib/softhsm/libsofthsm2.so";
	public static final char[] PIN = "1234".toCharArray();
	public static final String ALIAS = "titular token";

	private static ICPBravoCertificate cert;
	private static ICPBravoCertificate root;

	private TestToken() {
	}

	/** The certificate on the token (its private key also stays in the test PKI's manager). */
	public static synchronized ICPBravoCertificate cert() throws Exception {
		if (cert == null) {
			String conf = System.getenv("SOFTHSM2_CONF");
			if (conf == null)
				throw new IllegalStateException("SOFTHSM2_CONF is not set (the pom's Surefire configuration sets it)");
			File tokens = new File(new File(conf).getAbsoluteFile().getParentFile(), "tokens");
			delete(tokens);
			tokens.mkdirs();
			Files.write(new File(conf).toPath(),
					("directories.tokendir = " + tokens + "\nobjectstore.backend = file\nlog.level = ERROR\n").getBytes(StandardCharsets.UTF_8));
			run(null, "softhsm2-util", "--init-token", "--free", "--label", "icpbravo", "--pin", new String(PIN), "--so-pin", "5678");

			root = TestPKI.root("AC Raiz Token");
			ICPBravoCertificate user = TestPKI.user(root, "Titular Token", "22222222222", new Date(0), null);
			KeyStore ks = KeyStore.getInstance("PKCS11", provider("TestToken", LIBRARY));
			ks.load(null, PIN);
			ks.setKeyEntry(ALIAS, user.getPrivateKey(), null, new Certificate[] { user, root });
			cert = user;
		}
		return cert;
	}

	public static ICPBravoCertificate root() throws Exception {
		cert();
		return root;
	}

	/** A SunPKCS11 provider over the module's first token. */
	public static Provider provider(String name, String library) {
		return Security.getProvider("SunPKCS11").configure("--name=" + name + "\nlibrary=" + library);
	}

	/** Runs a tool (in dir, or the working folder) and fails with its output when it fails or is missing. */
	public static void run(File dir, String... command) throws Exception {
		ProcessBuilder pb = new ProcessBuilder(command).redirectErrorStream(true).directory(dir);
		Process p = pb.start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (p.waitFor() != 0)
			throw new IllegalStateException(String.join(" ", command) + ": " + out);
	}

	public static void delete(File dir) throws Exception {
		if (dir.exists())
			try (Stream<java.nio.file.Path> paths = Files.walk(dir.toPath())) {
				paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
			}
	}
}
