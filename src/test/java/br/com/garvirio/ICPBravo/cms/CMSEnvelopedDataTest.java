package br.com.garvirio.ICPBravo.cms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128CBC;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;

import java.security.InvalidKeyException;
import java.util.Date;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.junit.Test;

/**
 * Content enveloped (AES-128-CBC, key transport) to a certificate and opened with its private key;
 * an envelope to a shared key (KEK) is not opened with another key or key identifier.
 */
public class CMSEnvelopedDataTest {

	@Test
	public void envelopeToCertificateAndOpen() throws Exception {
		ICPBravoCertificate root = TestPKI.root("AC Raiz Envelope");
		ICPBravoCertificate recipient = TestPKI.user(root, "Destinatario", "77777777777", new Date(0), null);
		ICPBravoCertificate other = TestPKI.user(root, "Outro", "88888888888", new Date(0), null);
		byte[] secret = "Conteudo sigiloso".getBytes();

		CMSEnvelopedData enveloped = new CMSEnvelopedData(new AES128CBC(null));
		enveloped.addKeyTransRecipient(recipient);
		enveloped.setData(new BytesContent(secret));
		CMSEnvelopedData read = new CMSEnvelopedData(enveloped.getASN1Encoded());

		assertEquals(1, read.getRecipients().size());
		assertArrayEquals(secret, read.getContent(recipient));
		// not a recipient: nothing to open
		assertNull(read.getContent(other));
		// the recipient's entry with another key cannot be opened
		try {
			read.getContent(recipient, other.getPrivateKey(), null);
			fail("opened with another key");
		} catch (Exception e) {
		}
	}

	@Test
	public void sharedKeyRecipientRefusesAnotherKey() throws Exception {
		KeyGenerator gen = KeyGenerator.getInstance("DESede");
		SecretKey key = gen.generateKey();
		byte[] keyId = "kek-1".getBytes();

		CMSEnvelopedData enveloped = new CMSEnvelopedData(new AES128CBC(null));
		enveloped.addKEKRecipient(key, keyId);
		enveloped.setData(new BytesContent("Conteudo sigiloso".getBytes()));
		CMSEnvelopedData read = new CMSEnvelopedData(enveloped.getASN1Encoded());

		assertNull(read.getContent("kek-2".getBytes(), key, null));
		try {
			read.getContent(keyId, gen.generateKey(), null);
			fail("opened with another key");
		} catch (InvalidKeyException e) {
		}
	}
}
