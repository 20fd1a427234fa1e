package br.com.garvirio.ICPBravo.socket;

import br.com.garvirio.ICPBravo.manager.KeystoreManager;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * cliente TSL/SSL.
 */
public abstract class SSLClient extends SSLBase {

    /**
     * Connected in the constructor; doProtocol() always runs on this one socket.
     */
    private SSLSocket cSock;

    /**
     * Cria uma instância.
     * 
     * @param host
     *            Host onde o servidor está
     * @param port
     *            Porta onde o servidor atende
     * @param userMgr
     *            Keystore onde estão os dados do usuário
     * @param rootMgr
     *            Keystore onde estão os dados das Autoridades Certificadoras
     * @param sslContext
     *            Contexto SSL a ser inicializado
     * @param userPin
     *            Senha do Keystore onde estão os dados do usuário
     * @throws Exception
     *             Se falhar...
     */
    public SSLClient(String host, int port, KeystoreManager userMgr, KeystoreManager rootMgr, SSLContext sslContext, char[] userPin) throws Exception {

        super(port, userMgr, rootMgr, sslContext, userPin);

        // The context must be initialised before getSocketFactory(), which throws
        // IllegalStateException otherwise.
        createSSLContext();

        SSLSocketFactory fact = sslContext.getSocketFactory();
        // createSocket(host, port) connects at once, so building a client fails if the server is
        // not listening yet.
        cSock = (SSLSocket) fact.createSocket(host, port);
    }

    /**
     * Executa o protocolo sobre o socket conectado.
     * 
     */
    public void doProtocol() throws Exception {
        doProtocol(cSock);
    }
}
