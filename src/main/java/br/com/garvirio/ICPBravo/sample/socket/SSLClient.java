/*
 * Sample TLS client for SSLServer: it connects using the key from the client key store and the
 * trust from the trust store, sends MESSAGE as one UTF-8 line and asserts that the same line comes
 * back.
 */
package br.com.garvirio.ICPBravo.sample.socket;

import br.com.garvirio.ICPBravo.manager.JKSManager;
import br.com.garvirio.ICPBravo.sample.CreateKeyStores;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

import javax.net.ssl.SSLContext;

import org.junit.Assert;

/**
 * Cliente de exemplo: conecta-se ao SSLServer com a chave de CreateKeyStores.CLIENT_STORE e a
 * confiança de CreateKeyStores.TRUST_STORE, envia MESSAGE e confere que o servidor a devolveu.
 */
public class SSLClient extends br.com.garvirio.ICPBravo.socket.SSLClient {

	public static final String MESSAGE = "Hello World!";

	public static boolean consoleOut = false;

	public SSLClient() throws Exception {
		this(SSLServer.PORT);
	}

	protected SSLClient(int port) throws Exception {
		// The client password both loads the key store and unlocks the key, which matches how
		// CreateKeyStores writes that store.
		super(SSLServer.HOST, port, new JKSManager(CreateKeyStores.CLIENT_STORE, CreateKeyStores.CLIENT_PASSWORD),
				new JKSManager(CreateKeyStores.TRUST_STORE, CreateKeyStores.TRUST_PASSWORD), SSLContext.getInstance("TLS"),
				CreateKeyStores.CLIENT_PASSWORD);
	}

	public void run() throws Exception {
		doProtocol();
	}

	@Override
	protected void doProtocol(Socket socket) throws Exception {
		OutputStream out = socket.getOutputStream();
		// The newline ends the line the server reads with readLine; without it the server keeps
		// waiting and no answer arrives.
		out.write((MESSAGE + "\n").getBytes("UTF-8"));
		out.flush();

		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
		// Null if the server closes without sending a line, which then fails the assertion below.
		String answer = in.readLine();
		if (consoleOut) {
			System.out.println("cliente recebeu: " + answer);
		}
		socket.close();

		Assert.assertEquals(MESSAGE, answer);
	}
}
