/*
 * Round-trips a message through a CMS enveloped-data structure whose recipient is identified by a
 * password, using only BouncyCastle's older CMS generator and parser. A PKCS#5 scheme-2 key
 * derived from the password wraps the content key with AES-256-CBC, while the content itself is
 * encrypted with AES-128-CBC. The encoded result is parsed again, its first recipient is opened
 * with the same password key, and the test passes only if the recovered bytes equal the input.
 */
package br.com.garvirio.ICPBravo.sample.envelope;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.provider.ICPBravoProvider;
import br.com.garvirio.ICPBravo.sample.TesteBase;
import org.bouncycastle.util.encoders.Hex;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSProcessable;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.PKCS5Scheme2PBEKey;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.RecipientInformationStore;

import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;

public class CMS_EnvelopedDataPasswordRecipient_Test extends TesteBase {

    public static void main(String args[]) throws Exception {
        CMS_EnvelopedDataPasswordRecipient_Test st = new CMS_EnvelopedDataPasswordRecipient_Test();
        st.consoleOut = true;
        st.testMethod();
    }

    @Override
    @Test
    public void testMethod() throws Exception {
        // BouncyCastle's provider does the old CMS API's work here, under its own name "BC".
        java.security.Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
        ICPBravoManager manager = ICPBravoManager.getDefaultICPManager();
        manager.getProvider();

        // cms
        String algorithm = CMSEnvelopedDataGenerator.AES256_CBC;
        byte[] bts = Hex.decode("504b492d4320434d5320456e76656c6f706564446174612053616d706c65");
        byte[] edPkcs = null;
        byte[] recData = null;

        // Password Key
        char[] password = "password".toCharArray();
        // Derives the key-encryption key from password with a 20-byte salt and 5 iterations; the
        // same key object opens the recipient below.
        PKCS5Scheme2PBEKey key = new PKCS5Scheme2PBEKey(password, new byte[20], 5);

        // enveloped
        CMSEnvelopedDataGenerator gen = new CMSEnvelopedDataGenerator();
        // algorithm names the cipher that wraps the content key for this recipient, separate from
        // the AES-128-CBC content cipher passed to generate.
        gen.addPasswordRecipient(key, algorithm);
        CMSProcessable data = new CMSProcessableByteArray(bts);
        edPkcs = gen.generate(data, CMSEnvelopedDataGenerator.AES128_CBC, "BC").getEncoded();

        // recover
        CMSEnvelopedData newEnveloped = new CMSEnvelopedData(edPkcs);
        RecipientInformationStore recipients = newEnveloped.getRecipientInfos();
        Iterator it = recipients.getRecipients().iterator();
        // Only one recipient was added, so the first one the iterator yields is the password
        // recipient; an empty store leaves recData null.
        if (it.hasNext()) {
        	RecipientInformation recipient = (RecipientInformation) it.next();
            recData = recipient.getContent(key, "BC");
        }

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
