/*
 * Builds a PKCS#10 certificate request and checks that it survives encoding. A fresh 1024-bit RSA
 * key pair supplies the public key for the request and the private key that signs it under an
 * X.500 subject name. The encoded bytes are then fed back to the request constructor. A
 * SignatureException there is turned into a test failure, and any other exception propagates out
 * of testMethod.
 */
package br.com.garvirio.ICPBravo.sample.csr;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificationRequest;
import br.com.garvirio.ICPBravo.sample.TesteBase;
import br.com.garvirio.ICPBravo.sample.Utils;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.SignatureException;

import junit.framework.Assert;

import sun.security.x509.X500Name;

/**
 * Exemplo de uso da API para criacao de requisicoes de certificado.
 */
public class CSRTest extends TesteBase {

    @Override
    public void testMethod() throws Exception
    {
        // Each run uses a new key pair, so the encoded request differs between runs.
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
        keyGen.initialize(1024);
        KeyPair keyPair = keyGen.generateKeyPair();
        X500Name subjectDN = new X500Name(
                "CN=Beltrano Exemplo, O=Empresa Exemplo LTDA, OU=Desenvolvimento, L=Brasília, ST=Distrito Federal, C=BR");

        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keyPair.getPrivate());

        ICPBravoCertificationRequest request = new ICPBravoCertificationRequest(keyPair.getPublic());
        // signature.getAlgorithm() supplies the algorithm name "SHA1withRSA" that encodeAndSign
        // signs with.
        request.encodeAndSign(subjectDN, keyPair.getPrivate(), signature.getAlgorithm());
        byte[] encodedCSR = request.getEncoded();
        if(consoleOut)
        {
            System.out.println("CSR:");
            System.out.println(request.toString());
            // Prints the DER bytes as hex via Utils.toHex.
            System.out.println("encoded CSR : " + Utils.toHex(encodedCSR));
        }
        try {
            // Re-parses the encoded bytes. A signature mismatch surfaces as SignatureException,
            // which is caught and reported as a failure.
            request = new ICPBravoCertificationRequest(encodedCSR);
        } catch (SignatureException ex) {
            Assert.fail("A verificação da assinatura do CSR falhou");
        }
        if(consoleOut) System.out.println("CSR remontado e assinatura verificada.");
        Assert.assertTrue(true);
    }

    /**
     * Entry point for running the sample outside JUnit, with console output enabled.
     */
    public static void main(String[] args) throws Exception {
        CSRTest obj = new CSRTest(); obj.consoleOut = true; obj.testMethod();
    }
}
