/*
 * Holds the state shared by SSL clients and servers: port, the user's key store, the
 * certificate-authority key store, the SSL context and the user PIN. createSSLContext reloads both
 * key stores, builds key managers from the user's store and trust managers from the authority
 * store, then initializes the given context in place and returns that same object. The client
 * calls it in its constructor and the server calls it at the start of run, before sockets are
 * created. Each then passes its connected socket to doProtocol.
 */
package br.com.garvirio.ICPBravo.socket;

import br.com.garvirio.ICPBravo.manager.KeystoreManager;

import java.net.Socket;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Base comum para cliente e servidor TSL/SSL.
 */
public abstract class SSLBase {

    protected KeystoreManager userMgr;
    protected KeystoreManager rootMgr;
    protected SSLContext sslContext;
    protected char[] userPin;
    protected int port;

    protected SSLBase(int port, KeystoreManager userMgr, KeystoreManager rootMgr, SSLContext sslContext, char[] userPin) {
        this.port = port;
        this.userMgr = userMgr;
        this.rootMgr = rootMgr;
        this.sslContext = sslContext;
        this.userPin = userPin;
    }

    /**
     * Receives an already connected socket; the server calls it only after the handshake has
     * completed.
     */
    protected abstract void doProtocol(Socket socket) throws Exception;

    /**
     * Prepara a conexão SSL
     * 
     * @throws Exception
     *             Se falhar...
     */
    protected SSLContext createSSLContext() throws Exception {
        // recarrega o keystore do usuário
        userMgr.reload();

        KeyManagerFactory mgrFact = KeyManagerFactory.getInstance("SunX509");
        // userPin is used as the password for the private keys in the user key store.
        mgrFact.init(userMgr.getKeyStore(), userPin);

        // recarrega o keystore das autoridades certificadoras
        rootMgr.reload();

        TrustManagerFactory trustFact = TrustManagerFactory.getInstance("SunX509");
        trustFact.init(rootMgr.getKeyStore());

        // A null SecureRandom makes JSSE use its default source of randomness.
        sslContext.init(mgrFact.getKeyManagers(), trustFact.getTrustManagers(), null);

        return sslContext;
    }
}
