package br.com.garvirio.ICPBravo.sample.socket;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

/**
 * Cliente de exemplo para o SSLServerWithClientAuthId: apresenta o seu certificado e mostra o
 * servidor em que confiou antes da troca.
 */
public class SSLWithClientAuthTrust extends SSLClient {

	public SSLWithClientAuthTrust() throws Exception {
		super(SSLServerWithClientAuthId.CLIENT_AUTH_PORT);
	}

	@Override
	protected void doProtocol(Socket socket) throws Exception {
		if (consoleOut) {
			System.out.println("servidor: " + ((SSLSocket) socket).getSession().getPeerPrincipal());
		}
		super.doProtocol(socket);
	}
}
