/*
 * Signs a text body part with test credentials and wraps the signed multipart in an AES-256 S/MIME
 * envelope. The envelope is addressed to the signer's own certificate, so the matching private key
 * can decrypt it. It then rebuilds a MIME message from the envelope, decrypts it, and checks the
 * recovered signature against the root certificate with the inherited isValid. Signing happens
 * before enveloping, and decryption reverses that order before verification.
 */
package br.com.garvirio.ICPBravo.sample.email;

import br.com.garvirio.ICPBravo.provider.ICPBravoProvider;
import br.com.garvirio.ICPBravo.sample.Utils;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cms.KeyTransRecipientId;
import org.bouncycastle.cms.RecipientId;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.RecipientInformationStore;
import org.bouncycastle.mail.smime.SMIMEEnveloped;
import org.bouncycastle.mail.smime.SMIMEEnvelopedGenerator;
import org.bouncycastle.mail.smime.SMIMESigned;
import org.bouncycastle.mail.smime.SMIMEUtil;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertStore;
import java.security.cert.Certificate;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Assert;
import org.junit.Test;

public class SMIME_SignedAndEnveloped_Test extends SignedDataProcessor {

	/**
	 * Only controls whether progress and content are printed.
	 */
	public boolean consoleOut = false;

	public static void main(String[] args) throws Exception {

		SMIME_SignedAndEnveloped_Test obj = new SMIME_SignedAndEnveloped_Test();
		obj.consoleOut = true;
		obj.testMethod();

	}

	@Override
	@Test
	public void testMethod() throws Exception {
		// BouncyCastle's provider does the old S/MIME API's work here, under its own name "BC".
		java.security.Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
		KeyStore credentials = Utils.createCredentials();

		PrivateKey key = (PrivateKey) credentials.getKey(Utils.END_ENTITY_ALIAS, Utils.KEY_PASSWD);
		Certificate[] chain = credentials.getCertificateChain(Utils.END_ENTITY_ALIAS);

		// The certificate chain goes into a certificate store so that the signature carries the
		// certificates a verifier needs.
		CertStore certsAndCRLs = CertStore.getInstance("Collection",
				new CollectionCertStoreParameters(Arrays.asList(chain)), "BC");

		// A key store returns the chain starting with the entry's own certificate, so index 0 is
		// the end-entity certificate that signs and receives.
		X509Certificate cert = (X509Certificate) chain[0];

		//
		// create the base for our message
		//
		MimeBodyPart dataPart = new MimeBodyPart();

		dataPart.setText("Hello world!");

		//
		// sign the data part into a multipart object.
		//

		MimeMultipart signedMultipart = SMIME_Signed_Test.createMultipartWithSignature(key, cert, certsAndCRLs, dataPart);

		MimeBodyPart signedPart = new MimeBodyPart();

		signedPart.setContent(signedMultipart);

		//
		// create the enveloped object and generate our message.
		//
		SMIMEEnvelopedGenerator gen = new SMIMEEnvelopedGenerator();

		// Encrypting to the signer's own certificate lets the private key loaded above decrypt the
		// message later.
		gen.addKeyTransRecipient(cert);

		MimeBodyPart envPart = gen.generate(signedPart, SMIMEEnvelopedGenerator.AES256_CBC, 256, "BC");

		//
		// create the message with a subject line
		//
		MimeMessage mail = Utils.createMimeMessage("example signed and enveloped message", envPart.getContent(), envPart.getContentType());

		SMIMEEnveloped enveloped = new SMIMEEnveloped(mail);

		// The recipient is looked up by issuer name plus serial number of the same certificate
		// used in addKeyTransRecipient.
		RecipientId recId = new KeyTransRecipientId(X500Name.getInstance(cert.getIssuerX500Principal().getEncoded()), cert.getSerialNumber());

		RecipientInformationStore recipients = enveloped.getRecipientInfos();
		RecipientInformation recipient = recipients.get(recId);

		// Decrypts the content-encryption key with the private key, then parses the plaintext back
		// into a body part.
		MimeBodyPart res = SMIMEUtil.toMimeBodyPart(recipient.getContent(key, "BC"));

		//
		// verify signature
		//
		if (res.getContent() instanceof MimeMultipart) {

			SMIMESigned signed = new SMIMESigned((MimeMultipart) res.getContent());

			X509Certificate rootCert = (X509Certificate) credentials.getCertificate(Utils.ROOT_ALIAS);

			if (isValid(signed, rootCert)) {
				if (consoleOut) 
					System.out.println("verification succeeded");

				Assert.assertTrue(true);
			} else {
				if (consoleOut) 
					System.out.println("verification failed");

				Assert.assertTrue(false);
			}

			// The signed content is the original "Hello world!" part.
			MimeBodyPart content = signed.getContent();

			if (consoleOut) {
				System.out.print("Content: ");
				System.out.println(content.getContent());
			}
		} else {
			if (consoleOut) 
				System.out.println("wrong content found");

			Assert.assertTrue(false);
		}

	}
}
