/*
 * Encrypts a short message with a freshly generated Triple-DES key, encrypts that key with an RSA
 * public key, and then reverses both steps as a hybrid key-wrap round trip. Creation uses
 * algorithm objects bound to the default manager's provider, while reading uses separate objects
 * bound to a PKCS12Manager's provider. The key pair comes from the first certificate the
 * PKCS12Manager loads, and the test passes only if the decrypted bytes equal the input.
 */
package br.com.garvirio.ICPBravo.sample.envelope;

import br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA1024ECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.SymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES112ECB;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.PKCS12Manager;
import br.com.garvirio.ICPBravo.sample.TesteBase;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Arrays;

import javax.crypto.SecretKey;

public class KekTest extends TesteBase {

    public static void main(String args[]) throws Exception {
        KekTest st = new KekTest();
        st.consoleOut = true;
        st.testMethod();
    }

    @Override
	public void testMethod() throws Exception {
        // stores
        ICPBravoManager stCreate = ICPBravoManager.getDefaultManager();
        ICPBravoManager stRead = new PKCS12Manager();

        // dados
        byte[] bts = "teste".getBytes();

        // algoritmos
        SymmetricAlgorithm symCreate = new TripleDES112ECB(stCreate.getProvider());
        AsymmetricAlgorithm asymCreate = new RSA1024ECB(stCreate.getProvider());
        SymmetricAlgorithm symRead = new TripleDES112ECB(stRead.getProvider());
        AsymmetricAlgorithm asymRead = new RSA1024ECB(stRead.getProvider());

        // certificado de leitura
        stRead.reload();
        ICPBravoCertificate certVerify = (ICPBravoCertificate) stRead.getCertificates().get(0);
        PrivateKey privateKey = certVerify.getPrivateKey();
        PublicKey publicKey = certVerify.getPublicKey();

        // encode
        SecretKey secKey = symCreate.generateKey();
        byte[] crypt1 = symCreate.crypt(bts, secKey);
        byte[] crypt2 = asymCreate.keyCrypt(secKey, publicKey);

        // decode
        Key keyDec = asymRead.keyDecrypt(crypt2, privateKey, symRead.getCipherName());
        byte[] decrypt1 = symRead.decrypt(crypt1, keyDec);

        if (Arrays.equals(bts, decrypt1)) {
            org.junit.Assert.assertTrue(true);
            if (consoleOut) System.out.println("data recovery succeeded");
        } else {
            org.junit.Assert.assertTrue(false);
            if (consoleOut) System.out.println("data recovery failed");
        }
	}

}
