/*
 * Signs a message and encrypts it for the signer's own certificate in one SignedAndEnveloped
 * structure, then decodes that structure and checks both content and signature. Credentials from
 * Utils are registered in a JKSManager under the signer's alias. The signature uses SHA-224 with
 * RSA, and the content is encrypted with AES-128-CBC. Decoding takes the DER bytes along with the
 * same certificate and private key, and the test passes only if the recovered bytes equal the
 * input and the inner signed data validates.
 */
package br.com.garvirio.ICPBravo.sample.envelope;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA1024ECB;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA224;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128CBC;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.SignedAndEnveloped;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.manager.JKSManager;
import br.com.garvirio.ICPBravo.sample.Utils;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CMS_SignedAndEnvelopedData_Test extends SignedDataProcessor {

   public static void main(String args[]) throws Exception {
        CMS_SignedAndEnvelopedData_Test st = new CMS_SignedAndEnvelopedData_Test();
        st.consoleOut = true;
        st.testMethod();
    }

    @Override
    @Test
	public void testMethod() throws Exception {
        // store
        KeyStore credentials = Utils.createCredentials();
        PrivateKey key = (PrivateKey) credentials.getKey(Utils.END_ENTITY_ALIAS, Utils.KEY_PASSWD);
        Certificate[] chain = credentials.getCertificateChain(Utils.END_ENTITY_ALIAS);
        X509Certificate cert = (X509Certificate) chain[0];
        X509Certificate rootCert = (X509Certificate) credentials.getCertificate(Utils.ROOT_ALIAS);

        // cms
        byte[] bts = "Hello World!".getBytes();

        // sign & enveloped
        JKSManager manager = new JKSManager();
        Provider provider = manager.getProvider();
        ICPBravoCertificate signer = new ICPBravoCertificate(manager, "C1", cert);
        signer.setChain(chain);
        // The manager receives the certificate, chain and private key under the signer's alias
        // before the SignedAndEnveloped is built.
        manager.addCertificate(signer.getAlias(), signer, chain, key);

        List<ICPBravoCertificate> destination = new ArrayList<ICPBravoCertificate>();
        // The signer is also the only destination, which is why its own private key can decode the
        // envelope below.
        destination.add(signer);

        SignedAndEnveloped sAndE = new SignedAndEnveloped(signer, destination, 
            new SignatureAlgorithm(provider, new SHA224(provider), new RSA1024ECB(provider)), 
            new AES128CBC(provider), SignedAndEnveloped.SIGN_AND_ENVELOPED, new BytesContent(bts));

        byte[] edPkcs = sAndE.getASN1Encoded();

        // verifica
        SignedAndEnveloped newSAndE = new SignedAndEnveloped(edPkcs, signer, key);
        byte[] content = newSAndE.getDataBytes();

        boolean res = Arrays.equals(content, bts);
        // The && skips the signature check once the content already differs, so res is true only
        // when both checks pass.
        res = res && newSAndE.getSignedData().isValid();

        if (consoleOut) {
        	if (res) {
        		System.out.println("verification succeeded");
        	} else {
        		System.out.println("verification failed");
        	}
        }
        org.junit.Assert.assertTrue(res);
	}

}
