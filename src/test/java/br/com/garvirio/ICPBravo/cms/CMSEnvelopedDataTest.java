package br.com.garvirio.ICPBravo.cms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.TestToken;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128CBC;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;

import java.io.File;
import java.nio.file.Files;
import java.security.InvalidKeyException;
import java.util.Date;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Content enveloped (AES-128-CBC, key transport) to a certificate and opened with its private key,
 * by the SDK and by another CMS reader (openssl cms); an envelope to a shared key (KEK) is not opened
 * with another key or key identifier.
 */
public class CMSEnvelopedDataTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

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

	@Test
	public void envelopeOpensInOpenssl() throws Exception {
		ICPBravoCertificate recipient = TestPKI.user(TestPKI.root("AC Raiz Envelope"), "Destinatario", "77777777777", new Date(0), null);
		byte[] secret = "Conteudo sigiloso".getBytes();
		CMSEnvelopedData enveloped = new CMSEnvelopedData(new AES128CBC(null));
		enveloped.addKeyTransRecipient(recipient);
		enveloped.setData(new BytesContent(secret));

		File dir = folder.getRoot();
		Files.write(new File(dir, "envelope.p7m").toPath(), enveloped.getASN1Encoded());
		Files.write(new File(dir, "recipient.pem").toPath(), recipient.getPEM().getBytes());
		Files.write(new File(dir, "recipient.key").toPath(), new BytesContent(recipient.getPrivateKey().getEncoded()).getPEMEncoded("PRIVATE KEY").getBytes());
		TestToken.run(dir, "openssl", "cms", "-decrypt", "-inform", "DER", "-in", "envelope.p7m", "-recip", "recipient.pem", "-inkey", "recipient.key", "-out", "content");
		assertArrayEquals(secret, Files.readAllBytes(new File(dir, "content").toPath()));
	}
}
