/*
 * Tests the BRAVO provider's elliptic-curve services through the standard JCA factories: key
 * generation, SHA1withECDSA signing and verification, and ECDH key agreement. Every engine comes
 * from the one provider instance held in the field. The agree helper runs a one-step ECDH
 * exchange, and the second test compares its output across both sides and against a fixed vector.
 */
package br.com.garvirio.ICPBravo.algorithm.ec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.Signature;
import java.security.spec.ECPoint;

import javax.crypto.KeyAgreement;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.ECDSA256;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.provider.ICPBravoProvider;

public class ICPBravoECTest {

	private final Provider provider = new ICPBravoProvider();

	/** The job of ICPBravoECDSA.main: an EC key pair (256) and SHA1withECDSA through BRAVO; altered data fails. */
	@Test
	public void sha1WithEcdsaSignsAndVerifies() throws Exception {
		KeyPairGenerator keygen = KeyPairGenerator.getInstance("EC", provider);
		// Asking for 256 bits makes the provider choose the named curve secp256r1, which the next
		// assertion checks on the public key's parameters.
		keygen.initialize(256);
		KeyPair keyPair = keygen.generateKeyPair();
		assertEquals(ICPBravoECParameterSpec.secp256r1, ((ICPBravoECPublicKey) keyPair.getPublic()).getParams());

		byte[] data = "Hello, World!".getBytes("UTF-8");
		Signature signer = Signature.getInstance("SHA1withECDSA", provider);
		signer.initSign(keyPair.getPrivate());
		signer.update(data);
		byte[] signature = signer.sign();

		Signature verifier = Signature.getInstance("SHA1withECDSA", provider);
		verifier.initVerify(keyPair.getPublic());
		verifier.update(data);
		assertTrue(verifier.verify(signature));

		// Flipping the low bit of the first byte changes the SHA-1 digest, so the same signature
		// must now fail; initVerify starts a fresh verification.
		data[0] ^= 1;
		verifier.initVerify(keyPair.getPublic());
		verifier.update(data);
		assertFalse(verifier.verify(signature));

		// the same through the SDK's ECDSA algorithm: its own key pair, its SHA1withECDSA signature
		ECDSA256 ecdsa = new ECDSA256(provider);
		// The key pair comes from ECDSA256 itself, and the provider's JCA verifier must accept
		// what SignatureAlgorithm signs, so both paths use one signature encoding; the data is the
		// altered array, which only needs to match between sign and verify.
		keyPair = ecdsa.generateKeyPair();
		signature = new SignatureAlgorithm(new SHA1(), ecdsa).sign(data, keyPair.getPrivate());
		verifier.initVerify(keyPair.getPublic());
		verifier.update(data);
		assertTrue(verifier.verify(signature));
	}

	/** ECDH through BRAVO: both sides agree; the secret is the X9.63 KDF of x(dQ) (GEC 2 secp160r1 vector). */
	@Test
	public void ecdhBothSidesGetTheSameSecret() throws Exception {
		KeyPairGenerator keygen = KeyPairGenerator.getInstance("EC", provider);
		// b is generated on a's exact parameters, not on another size, because both ECDH keys must
		// lie on one curve; with this 128-bit curve the secret comes out at 16 bytes.
		keygen.initialize(128);
		KeyPair a = keygen.generateKeyPair();
		keygen.initialize(((ICPBravoECPublicKey) a.getPublic()).getParams());
		KeyPair b = keygen.generateKeyPair();
		assertArrayEquals(agree(a, b), agree(b, a));
		assertEquals(16, agree(a, b).length);

		ICPBravoECParameterSpec params = ICPBravoECParameterSpec.secp160r1;
		BigInteger du = new BigInteger("971761939728640320549601132085879836204587084162");
		BigInteger dv = new BigInteger("399525573676508631577122671218044116107572676710");
		// Key pairs are built by hand: the public point is d times the generator by the curve's
		// own multiply, and the private key is the scalar d.
		KeyPair u = new KeyPair(new ICPBravoECPublicKey(params, params.getCurve().multiply(params.getGenerator(), du)), new ICPBravoECPrivateKey(params, du));
		KeyPair v = new KeyPair(new ICPBravoECPublicKey(params, params.getCurve().multiply(params.getGenerator(), dv)), new ICPBravoECPrivateKey(params, dv));
		byte[] expected = Hex.decode("744AB703F5BC082E59185F6D049D2D367DB245C2");
		assertArrayEquals(expected, agree(u, v));
		assertArrayEquals(expected, agree(v, u));

		// a public key whose point is off the curve is refused
		ECPoint w = ((ICPBravoECPublicKey) v.getPublic()).getW();
		try {
			// Adding one to y gives a point that this curve does not hold; its private key is null
			// because agree reads only the other pair's public key.
			agree(u, new KeyPair(new ICPBravoECPublicKey(params, new ECPoint(w.getAffineX(), w.getAffineY().add(BigInteger.ONE))), null));
			fail("a point off the curve was taken");
		} catch (InvalidKeyException e) {
		}
	}

	/**
	 * Two-party ECDH needs a single doPhase with lastPhase true; init takes our private key and
	 * doPhase the other side's public key.
	 */
	private byte[] agree(KeyPair mine, KeyPair other) throws Exception {
		KeyAgreement ka = KeyAgreement.getInstance("ECDH", provider);
		ka.init(mine.getPrivate());
		ka.doPhase(other.getPublic(), true);
		return ka.generateSecret();
	}
}
