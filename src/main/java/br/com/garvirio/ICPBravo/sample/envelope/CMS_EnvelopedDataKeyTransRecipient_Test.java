/*
 * Round-trips a message through a CMS enveloped-data structure with a key-transport recipient,
 * where the content key is encrypted for the holder of a certificate. The end-entity key and
 * certificate come from test credentials built by Utils and are wrapped in an ICPBravoCertificate
 * under a TestManager. The content is encrypted with AES-128-CBC. The DER output is parsed again
 * and decrypted with the matching private key, and the test passes only if the recovered bytes
 * equal the input.
 */
package br.com.garvirio.ICPBravo.sample.envelope;

import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128CBC;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSEnvelopedData;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.TestManager;
import br.com.garvirio.ICPBravo.sample.TesteBase;
import br.com.garvirio.ICPBravo.sample.Utils;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import org.junit.Test;

public class CMS_EnvelopedDataKeyTransRecipient_Test extends TesteBase {

    public static void main(String args[]) throws Exception {
        CMS_EnvelopedDataKeyTransRecipient_Test st = new CMS_EnvelopedDataKeyTransRecipient_Test();
        st.consoleOut = true;
        st.testMethod();
    }

    @Override
    @Test
    public void testMethod() throws Exception {
    	ICPBravoManager manager = new TestManager(null, ICPBravoManager.getICPBravoProvider());

        KeyStore credentials = Utils.createCredentials();
        PrivateKey key = (PrivateKey) credentials.getKey(Utils.END_ENTITY_ALIAS, Utils.KEY_PASSWD);
        Certificate[] chain = credentials.getCertificateChain(Utils.END_ENTITY_ALIAS);
        // Element 0 of a key-store chain is the certificate for the alias itself, so it pairs with
        // key.
        X509Certificate cert = (X509Certificate) chain[0];

        // icp cert
        ICPBravoCertificate icpCert = new ICPBravoCertificate(manager, Utils.END_ENTITY_ALIAS, cert);

        // cms
        Provider provider = manager.getProvider();
        byte[] bts = "Hello World!".getBytes();
        byte[] edPkcs = null;
        byte[] recData = null;

        // enveloped
        CMSEnvelopedData enveloped = new CMSEnvelopedData(provider, new AES128CBC(provider));
        // Only the certificate is given when encrypting; the private key is supplied only at
        // getContent.
        enveloped.addKeyTransRecipient(icpCert);
        enveloped.setData(new BytesContent(bts));

        // recover
        edPkcs = enveloped.getASN1Encoded();

        CMSEnvelopedData newEnveloped = new CMSEnvelopedData(provider, new BytesContent(edPkcs));
        // The provider comes back through the certificate's manager, which is the TestManager
        // built at the start.
        recData = newEnveloped.getContent(icpCert, key, icpCert.getManager().getProvider());

        if (recData != null) {
            if (Arrays.equals(bts, recData)) {
                org.junit.Assert.assertTrue(true);
                if (consoleOut) System.out.println("data recovery succeeded");
            } else {
                org.junit.Assert.assertTrue(false);
                if (consoleOut) System.out.println("data recovery failed");
            }
        } else {
            org.junit.Assert.assertTrue(false);
            if (consoleOut) System.out.println("could not find a matching recipient");
        }
    }

}
