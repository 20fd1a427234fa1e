package br.com.garvirio.ICPBravo.sample.socket;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

/**
 * Servidor de exemplo que exige certificado do cliente (confiável por CreateKeyStores.TRUST_STORE)
 * e mostra quem é o cliente antes de responder.
 */
public class SSLServerWithClientAuthId extends SSLServer {

	/**
	 * Porta própria: o servidor base não fecha o seu socket, e os dois exemplos podem rodar na
	 * mesma JVM.
	 */
	public static final int CLIENT_AUTH_PORT = 9021;

	public SSLServerWithClientAuthId() throws Exception {
		super(CLIENT_AUTH_PORT, true);
	}

	@Override
	protected void doProtocol(Socket socket) throws Exception {
		if (consoleOut) {
			System.out.println("cliente: " + ((SSLSocket) socket).getSession().getPeerPrincipal());
		}
		super.doProtocol(socket);
	}
}
