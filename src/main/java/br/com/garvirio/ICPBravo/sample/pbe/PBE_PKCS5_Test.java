/*
 * Checks that a password-based DESede cipher can decrypt data that was encrypted with an explicit
 * DESede key and IV. testMethod encrypts a fixed 24-byte input under keyBytes and ivBytes in CBC
 * mode. It then derives a key from a password, salt and iteration count through the provider's
 * PBEWithSHA1AndDESede factory and decrypts that ciphertext with it. The assertion relies on the
 * password derivation reproducing the same key and IV, so the byte tables and the password
 * parameters must be changed together.
 */
package br.com.garvirio.ICPBravo.sample.pbe;

import br.com.garvirio.ICPBravo.provider.ICPBravoProvider;
import br.com.garvirio.ICPBravo.sample.TesteBase;
import br.com.garvirio.ICPBravo.sample.Utils;

import java.security.Key;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Assert;
import org.junit.Test;

/**
 * Teste do algoritmo PBE conforme descrito no PKCS#5
 */
public class PBE_PKCS5_Test extends TesteBase {	

	/**
	 * Runs the test outside JUnit with console output switched on.
	 */
	public static void main(String[] args)
		throws Exception {

		PBE_PKCS5_Test obj = new PBE_PKCS5_Test();	
		obj.consoleOut = true;		
		obj.testMethod();
	}
	
	@Override
	@Test
	public void testMethod() throws Exception {	

		Provider provider = new ICPBravoProvider();
		
		// 24 bytes is a multiple of the 8-byte DESede block, so PKCS5 padding appends one full
		// block and out is 32 bytes long.
		byte[] input = new byte[] { 0x00, 0x01, 0x02, 0x03, 0x04, 0x05,
										0x06, 0x07, 0x08, 0x09, 0x0a, 0x0b,
										0x0c, 0x0d, 0x0e, 0x0f, 0x00, 0x01,
										0x02, 0x03, 0x04, 0x05, 0x06, 0x07 };

		// Three 8-byte DES keys, 24 bytes in all, the length DESede expects.
		byte[] keyBytes = new byte[] { 0x00, 0x22, 0x56, 0x5E, (byte)0xe1, 0x27, 0x3E, 0x6f,
										0x50, 0x64, 0x60, 0x40, (byte)0xce, 0x56, (byte)0xd4, (byte)0x90,
										(byte)0xc4, 0x21, (byte)0xa7, (byte)0xcf, 0x1e, 0x0f, (byte)0xb0, (byte)0xfe };

		// The IV must be 8 bytes, one DESede block.
		byte[] ivBytes = new byte[] { (byte)0xb0, 0x7b, (byte)0xf5, 0x22,
										(byte)0xc8, (byte)0xd6, 0x08, (byte)0xb8 };

		// --- cifragem
		Cipher cEnc = Cipher.getInstance("DESede/CBC/PKCS5PADDING", provider);

		cEnc.init(Cipher.ENCRYPT_MODE,
					new SecretKeySpec(keyBytes, "DESede"),
					new IvParameterSpec(ivBytes));

		byte[] out = cEnc.doFinal(input);
		
		// --- decifragem		
		char[] password = "password".toCharArray();

		byte[] salt = new byte[] { 0x7d, 0x60, 0x43, 0x5f, 0x02, (byte)0xe9, (byte)0xe0, (byte)0xae };
		int iterationCount = 2048;

		PBEKeySpec pbeSpec = new PBEKeySpec(password, salt, iterationCount);

		SecretKeyFactory keyFact = SecretKeyFactory.getInstance("PBEWithSHA1AndDESede", provider);

		Key sKey = keyFact.generateSecret(pbeSpec);

		Cipher cDec = Cipher.getInstance("PBEWithSHA1AndDESede", provider);

		// The same salt and iteration count go to the cipher as well. No IV is supplied here, so
		// the cipher takes it from these password parameters, which getIV reports below.
		PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, iterationCount);

		cDec.init(Cipher.DECRYPT_MODE, sKey, pbeParamSpec);
		
		if (consoleOut) {
			System.out.println("input  : " + Utils.toHex(input));		
			System.out.println("cipher : " + Utils.toHex(out));	
			
			System.out.println("gen key: " + Utils.toHex(sKey.getEncoded()));
			System.out.println("gen iv : " + Utils.toHex(cDec.getIV()));												
			// doFinal returns the cipher to its initialized state, so the second doFinal below
			// decrypts out again with the same key and IV.
			System.out.println("plain  : " + Utils.toHex(cDec.doFinal(out)));
		}

		// Comparing hex strings makes this a byte-for-byte check against the input with the
		// padding already removed.
		Assert.assertTrue(Utils.toHex(input).equals(Utils.toHex(cDec.doFinal(out))));		
	}
}
