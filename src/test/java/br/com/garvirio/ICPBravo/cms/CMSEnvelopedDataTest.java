/*
 * Checks that enveloped data survives a round trip. Each test builds a CMSEnvelopedData with a
 * symmetric cipher, adds recipients (certificate key transport, a shared key with an identifier,
 * or key agreement), sets the content, encodes it to DER and reads it back through the byte-array
 * constructor before opening it. Every test follows the same order: cipher in the constructor,
 * then recipients, then setData, then getASN1Encoded. Opening is checked in the SDK, in
 * BouncyCastle and in the openssl command, run in a temporary folder. A wrong key or key
 * identifier must give either null or an exception.
 */
package br.com.garvirio.ICPBravo.cms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.TestToken;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.RC2ECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.SymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES168CBC;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;

import java.io.File;
import java.nio.file.Files;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.jcajce.JceKEKEnvelopedRecipient;
import org.bouncycastle.cms.test.CMSTestUtil;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Content enveloped (AES-128-CBC, key transport) to a certificate and opened with its private key,
 * by the SDK and by another CMS reader (openssl cms, which also opens a key-agreement recipient); an
 * envelope to a shared 3DES key (KEK) opens in the SDK and in BouncyCastle, and not with another key or
 * key identifier.
 */
public class CMSEnvelopedDataTest {

	/**
	 * Each test gets a fresh directory, deleted after it, where the openssl test writes its
	 * envelope, certificates, keys and decrypted output.
	 */
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void envelopeToCertificateAndOpen() throws Exception {
		// The same root issues both the recipient and the other certificate, so the only thing
		// that stops other from opening the envelope is that it was never added as a recipient.
		ICPBravoCertificate root = TestPKI.root("AC Raiz Envelope");
		ICPBravoCertificate recipient = TestPKI.user(root, "Destinatario", "77777777777", new Date(0), null);
		ICPBravoCertificate other = TestPKI.user(root, "Outro", "88888888888", new Date(0), null);
		byte[] secret = "Conteudo sigiloso".getBytes();

		CMSEnvelopedData enveloped = new CMSEnvelopedData(new AES128CBC(null));
		enveloped.addKeyTransRecipient(recipient);
		enveloped.setData(new BytesContent(secret));
		// The envelope is parsed back from its DER bytes instead of being reused, so the checks
		// below test the encoded form.
		CMSEnvelopedData read = new CMSEnvelopedData(enveloped.getASN1Encoded());

		// A single addKeyTransRecipient call must produce exactly one recipient entry.
		assertEquals(1, read.getRecipients().size());
		assertArrayEquals(secret, read.getContent(recipient));
		// the XML form names its cipher
		assertTrue(enveloped.getXMLEncoded(null, null).contains("<EncryptionMethod Algorithm=\"http://www.w3.org/2001/04/xmlenc#aes128-cbc\""));
		// not a recipient: nothing to open
		assertNull(read.getContent(other));
		// the recipient's entry with another key cannot be opened
		try {
			// Pairs the recipient's entry with other's private key. Any exception counts as a
			// refusal. fail throws AssertionError, which catch (Exception) does not catch, so a
			// successful open still fails the test.
			read.getContent(recipient, other.getPrivateKey(), null);
			fail("opened with another key");
		} catch (Exception e) {
		}
	}

	/**
	 * With a wrong key identifier, getContent must return null because no entry matches. With the
	 * right identifier but another key it must throw InvalidKeyException. BouncyCastle must open
	 * the same bytes with the right key and throw CMSException with another.
	 */
	@Test
	public void sharedKeyRecipientRefusesAnotherKey() throws Exception {
		// The same DESede generator later makes the wrong keys, so they have the right type and
		// length and differ only in value.
		KeyGenerator gen = KeyGenerator.getInstance("DESede");
		SecretKey key = gen.generateKey();
		// getContent looks up the entry by these bytes, so kek-2 below finds no entry.
		byte[] keyId = "kek-1".getBytes();

		CMSEnvelopedData enveloped = new CMSEnvelopedData(new AES128CBC(null));
		enveloped.addKEKRecipient(key, keyId);
		enveloped.setData(new BytesContent("Conteudo sigiloso".getBytes()));
		// The bytes are kept because both the SDK reader and BouncyCastle's parser read this same
		// encoding.
		byte[] encoded = enveloped.getASN1Encoded();
		CMSEnvelopedData read = new CMSEnvelopedData(encoded);

		// An unknown identifier is not an error: the expected result is null, even with the right
		// key.
		assertNull(read.getContent("kek-2".getBytes(), key, null));
		try {
			read.getContent(keyId, gen.generateKey(), null);
			fail("opened with another key");
		} catch (InvalidKeyException e) {
		}
		// another reader (BouncyCastle) unwraps the 3DES key wrap with the key and refuses another
		RecipientInformation bc = (RecipientInformation) new org.bouncycastle.cms.CMSEnvelopedData(encoded)
				.getRecipientInfos().getRecipients().iterator().next();
		// JceKEKEnvelopedRecipient unwraps the content key with the KEK through the BouncyCastle
		// provider and then decrypts the AES content. Equal bytes show another implementation can
		// read the SDK's key wrap and content encryption.
		assertArrayEquals("Conteudo sigiloso".getBytes(), bc.getContent(new JceKEKEnvelopedRecipient(key).setProvider(new BouncyCastleProvider())));
		try {
			bc.getContent(new JceKEKEnvelopedRecipient(gen.generateKey()).setProvider(new BouncyCastleProvider()));
			fail("opened with another key");
		} catch (CMSException e) {
		}
	}

	/**
	 * One envelope carries two recipients, a key-transport one and a key-agreement one. For each,
	 * openssl cms decrypts it in the temporary folder and the output file is compared with the
	 * secret.
	 */
	@Test
	public void envelopeOpensInOpenssl() throws Exception {
		ICPBravoCertificate recipient = TestPKI.user(TestPKI.root("AC Raiz Envelope"), "Destinatario", "77777777777", new Date(0), null);
		byte[] secret = "Conteudo sigiloso".getBytes();
		CMSEnvelopedData enveloped = new CMSEnvelopedData(new AES128CBC(null));
		enveloped.addKeyTransRecipient(recipient);
		// a key-agreement recipient (ECDH with a SHA-1 KDF, AES-128 key wrap), whose agreement the caller's
		// provider gives, as in the key-agreement sample
		Security.addProvider(new BouncyCastleProvider());
		// makeEcDsaKeyPair gives EC keys, which serve for ECDH as well. sender is the originator's
		// pair and ec is the recipient's pair.
		KeyPair sender = CMSTestUtil.makeEcDsaKeyPair(), ec = CMSTestUtil.makeEcDsaKeyPair();
		// The recipient certificate holds ec's public key and is issued under CN=AC with a
		// separate, newly made key pair. openssl finds the matching recipient entry through this
		// certificate.
		X509Certificate ecCert = CMSTestUtil.makeCertificate(ec, "CN=Destinatario EC", CMSTestUtil.makeKeyPair(), "CN=AC");
		enveloped.addKeyAgreeRecipient(CMSEnvelopedDataGenerator.ECDH_SHA1KDF, sender.getPrivate(), sender.getPublic(), ecCert,
				CMSEnvelopedDataGenerator.AES128_WRAP);
		enveloped.setData(new BytesContent(secret));

		File dir = folder.getRoot();
		// Written as raw DER, which is why each openssl call passes -inform DER.
		Files.write(new File(dir, "envelope.p7m").toPath(), enveloped.getASN1Encoded());
		Files.write(new File(dir, "recipient.pem").toPath(), recipient.getPEM().getBytes());
		// getEncoded on a JCA private key gives its PKCS#8 encoding, which is wrapped here in PEM
		// under the PRIVATE KEY label.
		Files.write(new File(dir, "recipient.key").toPath(), new BytesContent(recipient.getPrivateKey().getEncoded()).getPEMEncoded("PRIVATE KEY").getBytes());
		// -recip selects the entry by certificate, -inkey supplies its key, and -out writes the
		// recovered content to the file named content.
		TestToken.run(dir, "openssl", "cms", "-decrypt", "-inform", "DER", "-in", "envelope.p7m", "-recip", "recipient.pem", "-inkey", "recipient.key", "-out", "content");
		assertArrayEquals(secret, Files.readAllBytes(new File(dir, "content").toPath()));
		// The EC certificate and key let openssl select and open the key-agreement entry. This
		// checks that the ECDH, SHA-1 KDF and AES key-wrap parameters are read the same way
		// outside the SDK.
		Files.write(new File(dir, "ec.pem").toPath(), new BytesContent(ecCert.getEncoded()).getPEMEncoded("CERTIFICATE").getBytes());
		Files.write(new File(dir, "ec.key").toPath(), new BytesContent(ec.getPrivate().getEncoded()).getPEMEncoded("PRIVATE KEY").getBytes());
		TestToken.run(dir, "openssl", "cms", "-decrypt", "-inform", "DER", "-in", "envelope.p7m", "-recip", "ec.pem", "-inkey", "ec.key", "-out", "ec-content");
		assertArrayEquals(secret, Files.readAllBytes(new File(dir, "ec-content").toPath()));
	}

	/**
	 * Two KEK envelopes, one using RC2 in ECB mode and one using 168-bit 3DES in CBC mode, must
	 * each read back the same algorithm class and key size and decrypt with the same 3DES KEK.
	 */
	@Test
	public void envelopeReadsBackItsCipherMode() throws Exception {
		// RC2 in ECB mode is read back in ECB mode; des-EDE3-CBC names three-key 3DES, the 168-bit algorithm
		SecretKey key = KeyGenerator.getInstance("DESede").generateKey();
		// The text is 39 bytes, which pads to 40 bytes: five 8-byte blocks for both ciphers. This
		// makes the test cover more than one block.
		byte[] secret = "Conteudo sigiloso, com mais de um bloco".getBytes();
		for (SymmetricAlgorithm algorithm : new SymmetricAlgorithm[] { new RC2ECB(), new TripleDES168CBC() }) {
			CMSEnvelopedData enveloped = new CMSEnvelopedData(algorithm);
			enveloped.addKEKRecipient(key, "kek-1".getBytes());
			enveloped.setData(new BytesContent(secret));

			CMSEnvelopedData read = new CMSEnvelopedData(enveloped.getASN1Encoded());
			// The class check catches a mode read back as another mode. The key-size check catches
			// the right class read back with another key length.
			assertEquals(algorithm.getClass(), read.getEncryptionAlgorithm().getClass());
			assertEquals(algorithm.getKeySize(), read.getEncryptionAlgorithm().getKeySize());
			assertArrayEquals(secret, read.getContent("kek-1".getBytes(), key, null));
		}
	}
}
