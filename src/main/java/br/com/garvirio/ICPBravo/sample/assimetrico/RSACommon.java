/*
 * Encrypts a fixed 12-byte input with a freshly generated RSA key pair of the requested length
 * under PKCS#1 v1.5 padding, decrypts it with the private key, and asserts that the hex forms
 * match.
 */
package br.com.garvirio.ICPBravo.sample.assimetrico;

import br.com.garvirio.ICPBravo.sample.Utils;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;

import javax.crypto.Cipher;

import org.junit.Assert;

public class RSACommon {
	/**
	 * Static and shared, so callers set it before rsa to get hex output of input, ciphertext and
	 * plaintext.
	 */
	public static boolean consoleOut = false;

	public static void rsa(int keyLen) throws Exception {
		byte[] input = { (byte) 0xbe, (byte) 0xef, (byte) 0xbe, (byte) 0xef,
				(byte) 0xbe, (byte) 0xef, (byte) 0xbe, (byte) 0xef,
				(byte) 0xbe, (byte) 0xef, (byte) 0xbe, (byte) 0xef };

		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING", "SunJCE");
		SecureRandom random = Utils.createFixedRandom();

		// create the keys
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");

		generator.initialize(keyLen, random);

		KeyPair pair = generator.generateKeyPair();
		Key pubKey = pair.getPublic();
		Key privKey = pair.getPrivate();

		if (consoleOut) {
			System.out.println("input : " + Utils.toHex(input));
		}
		cipher.init(Cipher.ENCRYPT_MODE, pubKey, random);

		// PKCS#1 v1.5 padding allows at most key bytes minus 11, which is 117 for 1024 bits, so 12
		// bytes fit every tested key length.
		byte[] cipherText = cipher.doFinal(input);
		if (consoleOut) {
			System.out.println("cipher: " + Utils.toHex(cipherText));
		}
		cipher.init(Cipher.DECRYPT_MODE, privKey);

		byte[] plainText = cipher.doFinal(cipherText);
		if (consoleOut) {
			System.out.println("plain : " + Utils.toHex(plainText));
		}
		Assert.assertTrue(Utils.toHex(input).equals(Utils.toHex(plainText)));
	}
}
