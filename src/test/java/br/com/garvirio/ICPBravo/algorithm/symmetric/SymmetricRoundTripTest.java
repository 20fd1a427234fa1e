package br.com.garvirio.ICPBravo.algorithm.symmetric;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import javax.crypto.SecretKey;

import org.junit.Test;

public class SymmetricRoundTripTest {

	private static final String[] NAMES = { "AES128ECB", "AES192ECB", "AES192CBC", "AES256ECB",
			"3DES112ECB", "3DES168ECB", "3DES168CBC" };

	private static final Class<?>[] CLASSES = { AES128ECB.class, AES192ECB.class, AES192CBC.class, AES256ECB.class,
			TripleDES112ECB.class, TripleDES168ECB.class, TripleDES168CBC.class };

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

	/** A 112-bit 3DES key is the two-key bundle: its third DES key repeats the first. */
	@Test
	public void twoKeyTripleDESRepeatsFirstKey() throws Exception {
		byte[] key = new TripleDES112ECB().generateKey().getEncoded();
		assertArrayEquals(Arrays.copyOfRange(key, 0, 8), Arrays.copyOfRange(key, 16, 24));
	}

	/** Ciphering twice on one algorithm object with one key takes a new IV each time, and the second deciphers back. */
	@Test
	public void secondEncryptionTakesAFreshIV() throws Exception {
		SymmetricAlgorithm alg = new AES128CBC();
		SecretKey key = alg.generateKey();
		byte[] first = alg.crypt(DATA, key);
		byte[] second = alg.crypt(DATA, key);
		assertFalse(Arrays.equals(first, second));
		assertArrayEquals(DATA, alg.decrypt(second, key));
	}
}
