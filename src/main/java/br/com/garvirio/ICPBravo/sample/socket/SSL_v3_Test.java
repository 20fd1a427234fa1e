/*
 * Runs an SSL client against a server in the same process. Key stores are created first, the
 * server starts on its own thread, the client runs on the calling thread, and the server thread is
 * interrupted at the end if it is still alive. Fixed 100 ms sleeps are the only coordination
 * between the two sides.
 */
package br.com.garvirio.ICPBravo.sample.socket;

import br.com.garvirio.ICPBravo.sample.CreateKeyStores;
import br.com.garvirio.ICPBravo.sample.TesteBase;

import org.junit.Test;

public class SSL_v3_Test extends TesteBase {

    public static void main(String[] args) throws Exception {
        SSL_v3_Test obj = new SSL_v3_Test();
        obj.consoleOut = true;
        obj.testMethod();
    }

    @Override
    @Test
    public void testMethod() throws Exception {

        CreateKeyStores.main(null);

        SSLServer server = new SSLServer();
        SSLServer.consoleOut = consoleOut;

        Thread t = new Thread(server);
        t.setName("SSL_Test");
        // A non-daemon thread keeps the JVM running while it is alive, so the interrupt below
        // matters when the test ends.
        t.setDaemon(false);
        t.start();

        // aguarda o servidor startar
        Thread.sleep(100);

        SSLClient obj = new SSLClient();
        SSLServer.consoleOut = consoleOut;
        obj.run();

        // finaliza o servidor
        Thread.sleep(100);

        if (t.isAlive()) {
            t.interrupt();
        }

        // para ele morrer
        Thread.sleep(100);
    }
}
