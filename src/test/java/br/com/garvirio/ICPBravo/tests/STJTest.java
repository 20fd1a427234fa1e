/*
 * Tests STJ's time-stamp request against a one-shot server on the loopback interface. serve binds
 * a socket, publishes its host and port in the system properties STJ reads, and answers one framed
 * request on a daemon thread with a response signed by the given TSA. An answer carrying any
 * status other than 0x05 must make pedeCarimboTempo throw, while 0x05 yields a token. After each
 * test the socket is closed and the properties are cleared, so one test's server never reaches the
 * next.
 */
package br.com.garvirio.ICPBravo.tests;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.tsp.TimeStampResponse;
import br.com.garvirio.ICPBravo.tsp.TimeStampToken;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;

import org.bouncycastle.asn1.DERObjectIdentifier;
import org.junit.After;
import org.junit.Test;

/**
 * STJ asks its socket time-stamp server (stj.carimbadora.host / stj.carimbadora.port): here a
 * server on 127.0.0.1 that answers one request in STJ's framing (length, status byte, body).
 */
public class STJTest {

	private ServerSocket server;

	@After
	public void stop() throws Exception {
		// Closing the socket also ends a thread still blocked in accept.
		server.close();
		System.clearProperty("stj.carimbadora.host");
		System.clearProperty("stj.carimbadora.port");
	}

	/** Serves one request; status 0x05 answers with a time-stamp response signed by tsa. */
	private void serve(final ICPBravoCertificate tsa, final int status) throws Exception {
		// Port 0 picks a free port; the backlog of 1 is enough for the single request.
		server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		System.setProperty("stj.carimbadora.host", "127.0.0.1");
		System.setProperty("stj.carimbadora.port", String.valueOf(server.getLocalPort()));
		Thread thread = new Thread() {
			public void run() {
				try (Socket s = server.accept()) {
					DataInputStream in = new DataInputStream(s.getInputStream());
					// The length counts the status byte plus the body, so the body is one byte
					// shorter; the status byte is then read and ignored.
					byte[] request = new byte[in.readInt() - 1];
					in.readByte();
					in.readFully(request);
					byte[] response = TimeStampResponse.generateTimeStampResponse(request, tsa, new DERObjectIdentifier("2.16.76.1.6.8"), 1, new Date());
					DataOutputStream out = new DataOutputStream(s.getOutputStream());
					// Mirrors the request framing: the length includes the status byte written
					// next.
					out.writeInt(response.length + 1);
					out.writeByte(status);
					out.write(response);
					out.flush();
				} catch (Exception e) {
				}
			}
		};
		// Daemon, so an accept that is never answered does not keep the JVM alive.
		thread.setDaemon(true);
		thread.start();
	}

	@Test
	public void timeStampFromTheConfiguredServer() throws Exception {
		ICPBravoCertificate tsa = TestPKI.tsa(TestPKI.root("Raiz STJ"), "Carimbadora STJ");
		serve(tsa, 0x05);
		TimeStampToken token = new STJ().pedeCarimboTempo();
		assertNotNull(token.getTimeStampInfo().getGenTime());
		// Serial 1 is the one serve passes when it generates the response.
		assertTrue(token.getTimeStampInfo().getSerialNumber().getValue().intValue() == 1);
	}

	@Test
	public void answerWithAnotherStatusIsRefused() throws Exception {
		serve(TestPKI.tsa(TestPKI.root("Raiz STJ 2"), "Carimbadora STJ 2"), 0x02);
		try {
			new STJ().pedeCarimboTempo();
			fail("incomplete answer accepted");
		} catch (Exception expected) {
		}
	}
}
