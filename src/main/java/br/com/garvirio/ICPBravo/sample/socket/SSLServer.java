package br.com.garvirio.ICPBravo.sample.socket;

import br.com.garvirio.ICPBravo.manager.JKSManager;
import br.com.garvirio.ICPBravo.sample.CreateKeyStores;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

import javax.net.ssl.SSLContext;

/**
 * Servidor de exemplo: atende uma conexão na porta PORT com a chave de CreateKeyStores.SERVER_STORE
 * e a confiança de CreateKeyStores.TRUST_STORE, sem exigir certificado do cliente. Devolve ao
 * cliente a linha que recebeu.
 */
public class SSLServer extends br.com.garvirio.ICPBravo.socket.SSLServer {

	public static final String HOST = "127.0.0.1";

	public static final int PORT = 9020;

	public static boolean consoleOut = false;

	public SSLServer() throws Exception {
		this(PORT, false);
	}

	protected SSLServer(int port, boolean needClientAuth) throws Exception {
		super(port, needClientAuth, new JKSManager(CreateKeyStores.SERVER_STORE, CreateKeyStores.SERVER_PASSWORD),
				new JKSManager(CreateKeyStores.TRUST_STORE, CreateKeyStores.TRUST_PASSWORD), SSLContext.getInstance("TLS"),
				CreateKeyStores.SERVER_PASSWORD);

		// Loads both key stores here, so a missing or wrong file fails in the caller's thread (run()
		// only prints its errors) and the thread started later only has to listen.
		createSSLContext();
	}

	@Override
	protected void doProtocol(Socket socket) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
		String message = in.readLine();
		if (consoleOut) {
			System.out.println("servidor recebeu: " + message);
		}

		OutputStream out = socket.getOutputStream();
		out.write((message + "\n").getBytes("UTF-8"));
		out.flush();
		socket.close();
	}
}
