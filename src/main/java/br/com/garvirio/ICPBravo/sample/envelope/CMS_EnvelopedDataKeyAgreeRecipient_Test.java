/*
 * Checks that an ECDH key-agreement recipient written by ICPBravo's CMSEnvelopedData can be read
 * by BouncyCastle's own CMS classes. Test EC key pairs stand for the originator and the recipient,
 * and the recipient gets a certificate issued under a separate signing pair. The content is
 * encrypted with AES-128-CBC, and the content key is wrapped with AES-128 after an ECDH agreement
 * with a SHA-1 KDF. BouncyCastle parses the DER output, finds the recipient by issuer and serial
 * number, and decrypts with the recipient's private key.
 */
package br.com.garvirio.ICPBravo.sample.envelope;

import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128CBC;
import br.com.garvirio.ICPBravo.cms.CMSEnvelopedData;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.provider.ICPBravoProvider;
import br.com.garvirio.ICPBravo.sample.TesteBase;
import org.bouncycastle.util.encoders.Hex;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cms.KeyAgreeRecipientId;
import org.bouncycastle.cms.RecipientId;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.RecipientInformationStore;
import org.bouncycastle.cms.test.CMSTestUtil;
import org.bouncycastle.jce.PrincipalUtil;

import java.security.KeyPair;
import java.security.Provider;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import org.junit.Test;

public class CMS_EnvelopedDataKeyAgreeRecipient_Test extends TesteBase {

    public static void main(String args[]) throws Exception {
        CMS_EnvelopedDataKeyAgreeRecipient_Test st = new CMS_EnvelopedDataKeyAgreeRecipient_Test();
        st.consoleOut = true;
        st.testMethod();
    }

    @Override
    @Test
    public void testMethod() throws Exception {
        // BouncyCastle's provider does the old CMS API's work here, under its own name "BC".
        java.security.Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
        // certificates
        String signDN = "O=ICPBravo, C=AU";
        String reciDN = "CN=Doug, OU=Sales, O=ICPBravo, C=AU";

        KeyPair signKP = CMSTestUtil.makeKeyPair();

        KeyPair origEcKP = CMSTestUtil.makeEcDsaKeyPair();
        KeyPair reciEcKP = CMSTestUtil.makeEcDsaKeyPair();

        // The certificate binds reciEcKP's public key to reciDN with signDN as issuer; its issuer
        // and serial number later identify the recipient.
        X509Certificate reciEcCert = CMSTestUtil.makeCertificate(reciEcKP, reciDN, signKP, signDN);

        // cms
        byte[] bts = Hex.decode("504b492d4320434d5320456e76656c6f706564446174612053616d706c65");
        byte[] edPkcs = null;
        byte[] recData = null;

        // enveloped
        Provider provider = ICPBravoManager.getICPBravoProvider();
        CMSEnvelopedData enveloped = new CMSEnvelopedData(provider, new AES128CBC(provider));
        // Both halves of the originator's EC pair are passed: the private key for the ECDH
        // agreement and the public key so the recipient can repeat it.
        enveloped.addKeyAgreeRecipient(CMSEnvelopedDataGenerator.ECDH_SHA1KDF, origEcKP.getPrivate(), origEcKP.getPublic(),
                reciEcCert, CMSEnvelopedDataGenerator.AES128_WRAP);
        enveloped.setData(new BytesContent(bts));

        // recover
        edPkcs = enveloped.getASN1Encoded();

        org.bouncycastle.cms.CMSEnvelopedData newEnveloped = new org.bouncycastle.cms.CMSEnvelopedData(edPkcs);

        // The lookup key must match how the recipient was recorded: the issuer name re-encoded as
        // an X500Name, plus the certificate serial number.
        RecipientId recId = new KeyAgreeRecipientId(X500Name.getInstance(PrincipalUtil.getIssuerX509Principal(reciEcCert).getEncoded()), reciEcCert.getSerialNumber());

        RecipientInformationStore recipients = newEnveloped.getRecipientInfos();
        // get returns null when no recipient matches, which leaves recData null and fails the test
        // below.
        RecipientInformation recipient = recipients.get(recId);

        if (recipient != null) {
            // The "BC" name only resolves because that provider was registered at the start of the
            // method.
            recData = recipient.getContent(reciEcKP.getPrivate(), "BC");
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
