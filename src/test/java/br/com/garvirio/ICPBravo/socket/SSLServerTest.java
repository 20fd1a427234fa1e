/*
 * Runs one TLS exchange with client authentication and checks what each side received. The test
 * makes a root and two TLS certificates, writes a JKS trust store and two PKCS#12 key stores into
 * a temporary folder, and takes a free port. It starts an SSLServer on its own thread; that server
 * records the client's certificate and the '!'-terminated message, then echoes the message back.
 * The test then retries building an SSLClient until the server is listening, runs the client's
 * exchange and waits for the server thread. Both sides share PIN and the read helper.
 */
package br.com.garvirio.ICPBravo.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificateGenerator;
import br.com.garvirio.ICPBravo.manager.JKSManager;
import br.com.garvirio.ICPBravo.manager.PKCS12Manager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Date;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.junit.Test;

/**
 * A TLS exchange with client authentication between SSLServer and SSLClient on 127.0.0.1: each
 * side's key is in a PKCS#12 file (PKCS12Manager), the root that both trust in a JKS file
 * (JKSManager).
 */
public class SSLServerTest {

	/**
	 * The same array protects the key store files and the key entries inside them, and it is also
	 * handed to the managers and to SSLServer and SSLClient, so all of them must agree on it.
	 */
	private static final char[] PIN = "senha".toCharArray();

	/**
	 * With cert null, the store holds only root as a trusted entry under the alias "raiz";
	 * otherwise it holds a key entry named name with the chain cert then root. The returned path
	 * is what PKCS12Manager and JKSManager open.
	 */
	private static String store(File dir, String name, String type, ICPBravoCertificate cert, ICPBravoCertificate root) throws Exception {
		KeyStore ks = KeyStore.getInstance(type);
		ks.load(null, null);
		if (cert == null)
			ks.setCertificateEntry("raiz", root);
		else
			ks.setKeyEntry(name, cert.getPrivateKey(), PIN, new Certificate[] { cert, root });
		// For example, name "servidor" with type "PKCS12" gives servidor.pkcs12, and "raiz" with
		// "JKS" gives raiz.jks.
		File file = new File(dir, name + "." + type.toLowerCase());
		try (FileOutputStream out = new FileOutputStream(file)) {
			ks.store(out, PIN);
		}
		return file.getPath();
	}

	/**
	 * A certificate for TLS (server and client authentication) issued by root, without the
	 * critical extensions JSSE does not process (TestPKI's carry a critical authority key
	 * identifier and CRL distribution point).
	 */
	private static ICPBravoCertificate tlsCert(ICPBravoCertificate root, String name) throws Exception {
		// Validity runs from one TestPKI.DAY before now to one after, so the certificate is
		// already valid when the handshake checks it.
		long now = System.currentTimeMillis();
		// The serial comes from System.nanoTime, so the server and client certificates made one
		// after the other get different serials under the same issuer.
		ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(null, name, BigInteger.valueOf(System.nanoTime()), name, root, null, null,
				null, new Date(now - TestPKI.DAY), new Date(now + TestPKI.DAY), new SignatureAlgorithm(new SHA256(null), new RSA(null)));
		gen.addKeyUsage(ICPBravoCertificateGenerator.getDefaultKeyUsageForFinal());
		gen.addEnhancedKeyUsage(ICPBravoCertificateGenerator.getDefaultKeyPurposeForSSL());
		return gen.generate(TestPKI.manager(), true);
	}

	/** Reads up to the '!' that ends a message of the exchange. */
	private static String read(InputStream in) throws Exception {
		StringBuilder text = new StringBuilder();
		// Stops at '!' or at end of stream (-1); the '!' is consumed but not kept, so "Dados
		// Cliente!" reads as "Dados Cliente". Each byte becomes one char, so only single-byte text
		// comes back intact.
		for (int ch = in.read(); ch != '!' && ch != -1; ch = in.read())
			text.append((char) ch);
		return text.toString();
	}

	@Test
	public void exchange() throws Exception {
		ICPBravoCertificate root = TestPKI.root("AC Raiz SSL");
		ICPBravoCertificate serverCert = tlsCert(root, "Servidor SSL");
		ICPBravoCertificate clientCert = tlsCert(root, "Cliente SSL");
		File dir = Files.createTempDirectory("ssl").toFile();
		String roots = store(dir, "raiz", "JKS", null, root);
		String serverP12 = store(dir, "servidor", "PKCS12", serverCert, root);
		String clientP12 = store(dir, "cliente", "PKCS12", clientCert, root);

		// Binding port 0 lets the system pick a free port; the socket is closed at once so that
		// SSLServer can bind the same port.
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		// Arrays let the anonymous subclasses, which can only capture effectively final locals,
		// hand their results back; the server thread fills them before the join below.
		final String[] atServer = new String[2];
		SSLServer server = new SSLServer(port, true, new PKCS12Manager(serverP12, PIN), new JKSManager(roots, PIN), SSLContext.getInstance("TLS"), PIN) {
			@Override
			protected void doProtocol(Socket socket) throws Exception {
				// The first peer certificate is the client's own, whose text must contain its
				// subject name (checked at the end).
				atServer[0] = ((SSLSocket) socket).getSession().getPeerCertificates()[0].toString();
				atServer[1] = read(socket.getInputStream());
				// The reply ends with '!' so the client's read stops there; closing the socket
				// ends the server's side.
				socket.getOutputStream().write(("Cliente Enviou : " + atServer[1] + "!").getBytes());
				socket.close();
			}
		};
		Thread thread = new Thread(server);
		thread.start();

		final String[] atClient = new String[1];
		SSLClient client = null;
		// the client connects when it is built: wait for the server to listen
		for (int i = 0; client == null; i++)
			try {
				// Each attempt builds a new client. A ConnectException means the server is not
				// listening yet; after 100 ms the loop tries again, and the failure at i == 50
				// (about five seconds in) is rethrown.
				client = new SSLClient("127.0.0.1", port, new PKCS12Manager(clientP12, PIN), new JKSManager(roots, PIN), SSLContext.getInstance("TLS"), PIN) {
					@Override
					protected void doProtocol(Socket socket) throws Exception {
						socket.getOutputStream().write("Dados Cliente!".getBytes());
						atClient[0] = read(socket.getInputStream());
					}
				};
			} catch (ConnectException e) {
				if (i == 50)
					throw e;
				Thread.sleep(100);
			}
		// Runs the overridden doProtocol over the connection the constructor opened: it sends
		// "Dados Cliente!" and reads the server's reply.
		client.doProtocol();
		// Waits at most ten seconds; the assertions read what the server thread wrote into
		// atServer.
		thread.join(10000);

		// The server prefixed the received text and its '!' was dropped by read, which gives
		// exactly this string.
		assertEquals("Cliente Enviou : Dados Cliente", atClient[0]);
		assertEquals("Dados Cliente", atServer[1]);
		assertTrue(atServer[0], atServer[0].contains("Cliente SSL"));
	}
}
