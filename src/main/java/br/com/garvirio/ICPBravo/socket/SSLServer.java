package br.com.garvirio.ICPBravo.socket;

import br.com.garvirio.ICPBravo.manager.KeystoreManager;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocket;

/**
 * servidor TSL/SSL.
 */
public abstract class SSLServer extends SSLBase implements Runnable {

    /**
     * Exige autenticação do cliente
     */
    boolean needClientAuth = true;

    public SSLServer(int port, boolean needClientAuth, KeystoreManager userMgr, KeystoreManager rootMgr, SSLContext sslContext, char[] userPin) {

        super(port, userMgr, rootMgr, sslContext, userPin);
        this.needClientAuth = needClientAuth;
    }

    @Override
    public void run() {

        try {
            SSLContext sslContext = createSSLContext();

            SSLServerSocketFactory fact = sslContext.getServerSocketFactory();
            // Serves exactly one connection: accept() is called once and the server socket is
            // closed afterwards.
            try (SSLServerSocket sSock = (SSLServerSocket) fact.createServerSocket(port)) {

            // Gera uma exceção SSLException ao conectar se conexão
            // cliente/servidor nâo for confiável
            sSock.setNeedClientAuth(needClientAuth);

            // Aguarda conexão e realiza o handshake
            try (SSLSocket sslSock = (SSLSocket) sSock.accept()) {
            // Starting the handshake here makes certificate or client-auth failures show up before
            // doProtocol reads or writes.
            sslSock.startHandshake();

            doProtocol(sslSock);
            }
            }

        } catch (Exception e) {
            // run() cannot throw checked exceptions; failures are only printed, so the thread that
            // started the server sees no error.
            e.printStackTrace();
        }
    }
}
