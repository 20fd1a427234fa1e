/*
 * Stand-in for a time-stamp authority (RFC 3161 over HTTP), the host TimestampRequester asks through
 * HttpProtocol (POST, Content-Type application/timestamp-query). Each request body is answered with
 * the SDK's own TimeStampResponse.generateTimeStampResponse, signed by a TSA certificate (extended key
 * usage timeStamping) and its private key read from a PKCS#12 file the run made. Listens on
 * 127.0.0.1 only, on the port given (0 picks a free one):
 *   java $EXPORTS -cp "$CP" tsaserver.TsaServer <port> <tsa.p12> <password>
 */
package tsaserver;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.manager.PKCS12Manager;
import br.com.garvirio.ICPBravo.tsp.TimeStampResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.tsp.TimeStampRequest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class TsaServer {

	/** TSA policy of the tokens whose request names none. */
	public static final String DEFAULT_POLICY = "2.16.76.1.6.8";

	private final HttpServer server;
	private final ICPBravoCertificate tsa;
	private final AtomicInteger serial = new AtomicInteger();

	/**
	 * Starts answering at once. tsa must hold its private key.
	 */
	public TsaServer(int port, ICPBravoCertificate tsa) throws IOException {
		this.tsa = tsa;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * A request the TSA refuses (for example an unknown hash algorithm) still gets HTTP 200 with a
	 * rejection status inside the reply, as RFC 3161 says. Only a body that is no TimeStampReq at all
	 * gets HTTP 400.
	 */
	private void answer(HttpExchange exchange) throws IOException {
		byte[] body;
		int status = 200;
		try {
			byte[] request = readAll(exchange.getRequestBody());
			String policy = new TimeStampRequest(request).getReqPolicy();
			body = TimeStampResponse.generateTimeStampResponse(request, tsa,
					new DERObjectIdentifier(policy == null ? DEFAULT_POLICY : policy), serial.incrementAndGet(), new Date());
			exchange.getResponseHeaders().set("Content-Type", "application/timestamp-reply");
		} catch (Exception e) {
			status = 400;
			body = String.valueOf(e).getBytes("UTF-8");
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;)
			bytes.write(buffer, 0, n);
		return bytes.toByteArray();
	}

	/**
	 * Arguments: port, PKCS#12 file, password. The first entry of the file with a time-stamping
	 * certificate signs.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 3) {
			System.err.println("usage: tsaserver.TsaServer <port> <tsa.p12> <password>");
			System.exit(2);
		}
		PKCS12Manager p12 = new PKCS12Manager(args[1], args[2].toCharArray());
		p12.reload();
		for (ICPBravoCertificate cert : p12.getCertificates()) {
			if (cert.isEnhancedKeyUsageExtensionTimeStamping()) {
				TsaServer tsaServer = new TsaServer(Integer.parseInt(args[0]), cert);
				System.out.println("TSA " + cert.getName() + " at " + tsaServer.getUrl());
				return;
			}
		}
		System.err.println("no time-stamping certificate in " + args[1]);
		System.exit(1);
	}
}
