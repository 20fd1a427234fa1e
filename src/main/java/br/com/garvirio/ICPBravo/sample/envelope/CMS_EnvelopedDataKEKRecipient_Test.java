/*
 * Round-trips a short message through a CMS enveloped-data structure whose recipient holds a
 * shared symmetric key-encryption key. BouncyCastle generates a Triple-DES key, the content is
 * encrypted with DES-CBC, and the result is DER-encoded. A fresh CMSEnvelopedData then parses
 * those bytes and decrypts them with the same key. The test passes only when the recovered bytes
 * equal the input.
 */
package br.com.garvirio.ICPBravo.sample.envelope;

import br.com.garvirio.ICPBravo.algorithm.symmetric.DESCBC;
import br.com.garvirio.ICPBravo.cms.CMSEnvelopedData;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.provider.ICPBravoProvider;
import br.com.garvirio.ICPBravo.sample.TesteBase;

import java.security.Provider;
import java.util.Arrays;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.junit.Test;

public class CMS_EnvelopedDataKEKRecipient_Test extends TesteBase {

    public static void main(String args[]) throws Exception {
        CMS_EnvelopedDataKEKRecipient_Test st = new CMS_EnvelopedDataKEKRecipient_Test();
        // main runs the same check outside JUnit, with consoleOut switched on so the status lines
        // below print.
        st.consoleOut = true;
        st.testMethod();
    }

    @Override
    @Test
    public void testMethod() throws Exception {
        ICPBravoManager manager = ICPBravoManager.getDefaultICPManager();
        Provider provider = manager.getProvider();

        // cms
        byte[] bts = "Hello World!".getBytes();
        byte[] edPkcs = null;
        byte[] recData = null;

        // Symmetric Key
        // BouncyCastle's provider makes the key here, under its own name "BC".
        java.security.Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
        KeyGenerator keyGen = KeyGenerator.getInstance("DESEDE", "BC");
        SecretKey key = keyGen.generateKey();

        // enveloped
        CMSEnvelopedData enveloped = new CMSEnvelopedData(provider, new DESCBC(provider));
        // The same bts array is passed again to getContent during recovery, so the two calls must
        // change together.
        enveloped.addKEKRecipient(key, bts);
        enveloped.setData(new BytesContent(bts));

        // recover
        edPkcs = enveloped.getASN1Encoded();

        // Building from the encoded bytes instead of reusing enveloped makes the check cover
        // parsing as well as encryption.
        CMSEnvelopedData newEnveloped = new CMSEnvelopedData(provider, new BytesContent(edPkcs));
        recData = newEnveloped.getContent(bts, key, provider);
        // A null result is reported as no matching recipient; a non-null result must equal bts
        // byte for byte.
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
