package br.com.garvirio.ICPBravo.algorithm.symmetric;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.SecretKey;

import org.junit.Test;

public class SymmetricRoundTripTest {

	private static final String[] NAMES = { "AES128ECB", "AES192ECB", "AES192CBC", "AES256ECB",
			"3DES112ECB", "3DES168ECB", "3DES168CBC", "DESWrap" };

	private static final Class<?>[] CLASSES = { AES128ECB.class, AES192ECB.class, AES192CBC.class, AES256ECB.class,
			TripleDES112ECB.class, TripleDES168ECB.class, TripleDES168CBC.class, DESWraper.class };

	private static final byte[] DATA = "conteudo do envelope, com mais de um bloco".getBytes();

	/** Each new algorithm, taken by its description, ciphers with a generated key and deciphers back. */
	@Test
	public void roundTripByDescription() throws Exception {
		for (int i = 0; i < NAMES.length; i++) {
			SymmetricAlgorithm alg = SymmetricAlgorithm.getInstance(NAMES[i]);
			assertEquals(CLASSES[i], alg.getClass());

			SecretKey key = alg.generateKey();
			byte[] crypt = alg.crypt(DATA, key);
			assertFalse(NAMES[i], Arrays.equals(DATA, crypt));
			assertEquals(NAMES[i], 0, crypt.length % (alg instanceof AES ? 16 : 8));
			assertArrayEquals(NAMES[i], DATA, alg.decrypt(crypt, key));
		}
	}

	/** The reader gets the algorithm (and the CBC IV) from the AlgorithmIdentifier the writer produced. */
	@Test
	public void roundTripByAlgorithmIdentifier() throws Exception {
		for (int i = 0; i < NAMES.length; i++) {
			// 3DES ECB shares 1.2.840.113549.3.7, which reads back as 3DES112CBC (see the mapping test)
			if (NAMES[i].startsWith("3DES") && NAMES[i].endsWith("ECB"))
				continue;
			SymmetricAlgorithm writer = SymmetricAlgorithm.getInstance(NAMES[i]);
			SecretKey key = writer.generateKey();
			byte[] crypt = writer.crypt(DATA, key);

			SymmetricAlgorithm reader = SymmetricAlgorithm.getInstance(writer.getAlgorithmIdentifier(), writer.getProvider());
			assertArrayEquals(NAMES[i], DATA, reader.decrypt(crypt, reader.generateKey(key.getEncoded())));
		}
	}

	/** A 112-bit 3DES key is the two-key bundle: its third DES key repeats the first. */
	@Test
	public void twoKeyTripleDESRepeatsFirstKey() throws Exception {
		byte[] key = new TripleDES112ECB().generateKey().getEncoded();
		assertArrayEquals(Arrays.copyOfRange(key, 0, 8), Arrays.copyOfRange(key, 16, 24));
	}

	/**
	 * Symmetric description mapping rule: an OID maps to a description (first match wins), a description
	 * (prefix for DESWrap/3DES) maps to the class; unknown names and OIDs are refused.
	 */
	@Test
	public void descriptionMapping() throws Exception {
		for (int i = 0; i < NAMES.length; i++) {
			SymmetricAlgorithm alg = SymmetricAlgorithm.getInstance(NAMES[i]);
			assertEquals(NAMES[i], alg.toString());
			if (!NAMES[i].startsWith("3DES"))
				assertEquals(NAMES[i], SymmetricAlgorithm.getSymmetricDescription(alg.getOID()));
		}
		assertEquals("AES128ECB", SymmetricAlgorithm.getSymmetricDescription("2.16.840.1.101.3.4.1.1"));
		assertEquals("AES192ECB", SymmetricAlgorithm.getSymmetricDescription("2.16.840.1.101.3.4.1.21"));
		assertEquals("AES192CBC", SymmetricAlgorithm.getSymmetricDescription("2.16.840.1.101.3.4.1.22"));
		assertEquals("AES256ECB", SymmetricAlgorithm.getSymmetricDescription("2.16.840.1.101.3.4.1.41"));
		assertEquals("DESWrap", SymmetricAlgorithm.getSymmetricDescription("1.2.840.113549.1.9.16.3.6"));
		// all DESede variants carry des-ede3-cbc; the first entry (3DES112CBC) takes it
		assertEquals("3DES112CBC", SymmetricAlgorithm.getSymmetricDescription(new TripleDES168CBC().getOID()));
		assertEquals(TripleDES112CBC.class, SymmetricAlgorithm.getInstance(new TripleDES168ECB().getAlgorithmIdentifier(), null).getClass());

		assertEquals(DESWraper.class, SymmetricAlgorithm.getInstance("DESWraper").getClass());
		assertEquals(TripleDES168CBC.class, SymmetricAlgorithm.getInstance("3DES168CBC-PKCS5").getClass());

		for (String unknown : new String[] { "AES512ECB", "aes128ecb", "3DES", "" }) {
			try {
				SymmetricAlgorithm.getInstance(unknown);
				fail(unknown);
			} catch (NoSuchAlgorithmException expected) {
			}
		}
		try {
			SymmetricAlgorithm.getSymmetricDescription("2.16.840.1.101.3.4.1.4");
			fail();
		} catch (NoSuchAlgorithmException expected) {
		}
	}

	/** ECB modes have no XML Encryption URI and refuse; CBC and key wrap give theirs. */
	@Test
	public void xmlEncryptionUri() throws Exception {
		assertEquals("http://www.w3.org/2001/04/xmlenc#aes192-cbc", new AES192CBC().getXmlSecString());
		assertEquals("http://www.w3.org/2001/04/xmlenc#tripledes-cbc", new TripleDES168CBC().getXmlSecString());
		assertEquals("http://www.w3.org/2001/04/xmlenc#kw-tripledes", new DESWraper().getXmlSecString());
		for (SymmetricAlgorithm ecb : new SymmetricAlgorithm[] { new AES128ECB(), new AES192ECB(), new AES256ECB(),
				new TripleDES112ECB(), new TripleDES168ECB() }) {
			try {
				ecb.getXmlSecString();
				fail(ecb.toString());
			} catch (RuntimeException expected) {
				assertEquals("NotImplementedException", expected.getClass().getSimpleName());
			}
		}
	}
}
