/*
 * Signs a message with SHA-1 and RSA in a CMS signed-data structure, encodes it, then parses the
 * encoding and verifies the signature. The signer is an ICPBravoCertificate built from the
 * end-entity certificate in the Utils test credentials, with its chain and private key attached
 * before addSigner. The test passes only if isValid reports the parsed structure as valid.
 */
package br.com.garvirio.ICPBravo.sample.envelope;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.content.XMLDSigContent;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.sample.Utils;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import org.junit.Test;

public class CMS_SignedData_Test extends SignedDataProcessor {

    public static void main(String args[]) throws Exception {
        CMS_SignedData_Test st = new CMS_SignedData_Test();
        st.consoleOut = true;
        st.testMethod();
    }

    @Override
    @Test
	public void testMethod() throws Exception {
        // store
        ICPBravoManager.getDefaultICPManager();
        KeyStore credentials = Utils.createCredentials();
        PrivateKey key = (PrivateKey) credentials.getKey(Utils.END_ENTITY_ALIAS, Utils.KEY_PASSWD);
        Certificate[] chain = credentials.getCertificateChain(Utils.END_ENTITY_ALIAS);
        X509Certificate cert = (X509Certificate) chain[0];
        X509Certificate rootCert = (X509Certificate) credentials.getCertificate(Utils.ROOT_ALIAS);
        
        // cms
        byte[] bts = "Hello World!".getBytes();
        String XmlDSig = null;

        // signed
        CMSSignedData signed = new CMSSignedData();
        signed.setData(new BytesContent(bts));

        ICPBravoCertificate icpCert = new ICPBravoCertificate(cert);
        icpCert.setChain(chain);
        icpCert.setPrivateKey(key);
        signed.addSigner(icpCert, new SignatureAlgorithm(ICPBravoManager.getICPBravoProvider(), "SHA1", "RSA"));
        byte[] btsSigned = signed.getASN1Encoded();

        System.out.println(XmlDSig);

        // verify
        CMSSignedData signedToVerify;
        // XmlDSig is still null at this point, so the signature is checked from btsSigned through
        // BytesContent; a non-null XML-DSig string would be parsed through XMLDSigContent instead.
        if (XmlDSig != null) {
            signedToVerify = new CMSSignedData(new XMLDSigContent(XmlDSig));
        } else {
            // Parsing btsSigned anew, instead of calling isValid on signed, makes verification
            // depend only on the encoded bytes.
            signedToVerify = new CMSSignedData(new BytesContent(btsSigned));
        }
        boolean res = signedToVerify.isValid();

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
