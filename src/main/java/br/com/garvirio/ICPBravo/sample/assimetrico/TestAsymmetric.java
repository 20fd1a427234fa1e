/*
 * Round-trips the bytes of "teste" through three AsymmetricAlgorithm implementations built on the
 * ICPBravo provider. Each algorithm generates its own key pair, encrypts with the public key,
 * decrypts with the private key, and is asserted to return the input.
 */
package br.com.garvirio.ICPBravo.sample.assimetrico;

import br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.DSA;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA1024ECB;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA2048ECB;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.sample.TesteBase;

import java.security.KeyPair;
import java.security.Provider;
import java.util.Arrays;

import org.junit.Assert;

public class TestAsymmetric extends TesteBase {

	public static void main(String[] args) throws Exception {
		TestAsymmetric obj = new TestAsymmetric();
		obj.consoleOut = true;
		obj.testMethod();
	}

	@Override
	public void testMethod() throws Exception {
		Provider provider = ICPBravoManager.getICPBravoProvider();

		// algorithms to be tested
		AsymmetricAlgorithm[] algs = new AsymmetricAlgorithm[] {
				new DSA(provider), new RSA1024ECB(provider),
				new RSA2048ECB(provider) };

		// data to be tested
		byte[] bts = "teste".getBytes();
		// Each algorithm gets a fresh key pair, so results do not depend on order; a failed
		// assertion throws and ends the loop before later algorithms run.
		for (int i = 0; i < algs.length; i++) {
			KeyPair secKey = algs[i].generateKeyPair();

			byte[] cr = algs[i].crypt(bts, secKey.getPublic());
			byte[] ret = algs[i].decrypt(cr, secKey.getPrivate());

			// Arrays.equals compares both length and content, so decrypt must return exactly the
			// original five bytes, with no extra padding bytes.
			if (Arrays.equals(bts, ret)) {
				Assert.assertTrue(true);
				if (consoleOut)
					System.out
							.println(algs[i].toString() + ": data recovery succeeded");
			} else {
				Assert.assertTrue(false);
				if (consoleOut)
					System.out.println(algs[i].toString() + ": data recovery failed");
			}
		}
	}
}
