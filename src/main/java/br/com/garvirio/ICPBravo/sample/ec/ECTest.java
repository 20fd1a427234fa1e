/*
 * Exercises the elliptic-curve support of the BRAVO provider as a sequence of self-checking steps:
 * raw point arithmetic on a named curve, provider registration of the EC algorithms, known-answer
 * checks on a named curve, and ECDH key agreement on both a provider-chosen curve and an
 * explicitly built one. testMethod installs the provider before running the steps, because each
 * later step looks its algorithms up through the JCA by name. Any failed assertion throws and
 * stops the remaining steps. The inherited consoleOut flag only controls the progress messages.
 */
package br.com.garvirio.ICPBravo.sample.ec;

import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECParameterSpec;
import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECPrivateKey;
import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECPublicKey;
import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoEllipticCurve;
import br.com.garvirio.ICPBravo.provider.ICPBravoProvider;
import br.com.garvirio.ICPBravo.sample.TesteBase;
import br.com.garvirio.ICPBravo.sample.Utils;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.ECPoint;

import javax.crypto.KeyAgreement;

import junit.framework.Assert;

public class ECTest extends TesteBase {

	public static void main(String[] args) throws Exception {

		// Running from the command line turns on console output so each passing step prints a
		// line.
		ECTest test = new ECTest();
		test.consoleOut = true;
		test.testMethod();
	}

	@Override
	public void testMethod() throws Exception {

		// Must run first: every later step looks up algorithms under the provider name "BRAVO" or
		// through default lookup, and both fail until the provider is installed.
		Security.addProvider(new ICPBravoProvider());

		arithmethicTest();
		providerTest();
		sec1ComplianceTest();
		keyAgreementTest();
		keyAgreementWithCustomCurveTest();
	}

	public void arithmethicTest() throws Exception {

		ICPBravoECParameterSpec params = ICPBravoECParameterSpec.NistP192;
		ICPBravoEllipticCurve ec = params.getCurve();
		ECPoint g = params.getGenerator();
		BigInteger order = params.getOrder();

		ECPoint result = null;
		// The point at infinity is the group identity, so adding it to itself or to G must give
		// back the other operand unchanged.
		result = ec.add(ECPoint.POINT_INFINITY, ECPoint.POINT_INFINITY);
		Assert.assertTrue(result.equals(ECPoint.POINT_INFINITY));

		result = ec.add(ECPoint.POINT_INFINITY, g);
		Assert.assertTrue(result.equals(g));
		result = ec.add(g, ECPoint.POINT_INFINITY);
		Assert.assertTrue(result.equals(g));

		// Doubling through add must agree with scalar multiplication by 2, and the next check
		// compares the general-addition path (2G + G) against 3G.
		result = ec.add(g, g);
		Assert.assertTrue(result.equals(ec.multiply(g, BigInteger.valueOf(2))));

		result = ec.add(ec.add(g, g), g);
		Assert.assertTrue(result.equals(ec.multiply(g, BigInteger.valueOf(3))));
		// Multiplying the generator by the group order must wrap around to the identity.
		result = ec.multiply(g, order);
		Assert.assertTrue(result.equals(ECPoint.POINT_INFINITY));

		SecureRandom random = SecureRandom.getInstance("SHA1PRNG");

		// Testa se possue a propriedade comutativa
		BigInteger d1 = new BigInteger(191, random);
		// Each scalar is drawn uniformly from 0 up to 2^191 - 1.
		BigInteger d2 = new BigInteger(191, random);

		// d1 * G = E1
		// d2 * G = E2
		ECPoint E1 = ec.multiply(params.getGenerator(), d1);
		ECPoint E2 = ec.multiply(params.getGenerator(), d2);

		// d1 * E2 = S1
		// d2 * E1 = S2
		ECPoint S1 = ec.multiply(E2, d1);
		ECPoint S2 = ec.multiply(E1, d2);
		// Both sides reach d1·d2·G by different paths, which is the equality ECDH depends on.
		Assert.assertTrue(S1.equals(S2));

		if (consoleOut)
			System.out.println("Aritmética de curvas elípticas: OK");
	}

	public void providerTest() throws Exception {

		// KeyPairGenerator
		KeyPairGenerator.getInstance("EC", "BRAVO");

		// KeyAgreement
		KeyAgreement.getInstance("ECDH", "BRAVO");

		if (consoleOut)
			System.out.println("Registro dos algoritmos de curvas elípticas no provider: OK");
	}

	public void sec1ComplianceTest() throws Exception {

		ICPBravoECParameterSpec params = ICPBravoECParameterSpec.secp160r1;

		// Fixed private scalars whose public points and shared secret are checked against constant
		// expected values below.
		BigInteger du = new BigInteger("971761939728640320549601132085879836204587084162");
		ECPoint Qu = params.getCurve().multiply(params.getGenerator(), du);
		Assert.assertTrue(Qu.getAffineX().equals(new BigInteger("466448783855397898016055842232266600516272889280")));
		Assert.assertTrue(Qu.getAffineY().equals(new BigInteger("1110706324081757720403272427311003102474457754220")));

		BigInteger dv = new BigInteger("399525573676508631577122671218044116107572676710");
		ECPoint Qv = params.getCurve().multiply(params.getGenerator(), dv);
		Assert.assertTrue(Qv.getAffineX().equals(new BigInteger("420773078745784176406965940076771545932416607676")));
		Assert.assertTrue(Qv.getAffineY().equals(new BigInteger("221937774842090227911893783570676792435918278531")));

		KeyAgreement ka = KeyAgreement.getInstance("ECDH", "BRAVO");
		// The secret is computed in both directions, first u's private key with v's public point,
		// then the reverse, and both must equal the same 20-byte value.
		ka.init(new ICPBravoECPrivateKey(params, du));
		ka.doPhase(new ICPBravoECPublicKey(params, Qv), true);
		byte[] K = ka.generateSecret();
		Assert.assertTrue(Utils.arraysEquals(K, "744AB703 F5BC082E 59185F6D 049D2D36 7DB245C2"));

		ka = KeyAgreement.getInstance("ECDH", "BRAVO");
		ka.init(new ICPBravoECPrivateKey(params, dv));
		ka.doPhase(new ICPBravoECPublicKey(params, Qu), true);
		K = ka.generateSecret();
		Assert.assertTrue(Utils.arraysEquals(K, "744AB703 F5BC082E 59185F6D 049D2D36 7DB245C2"));

		if (consoleOut)
			System.out.println("Teste de conformidade com SEC 1: OK");
	}

	public void keyAgreementTest() throws Exception {

		KeyPairGenerator sourceKeyGen = KeyPairGenerator.getInstance("EC", "BRAVO");
		// The generator is asked for a 128-bit key and picks the matching curve itself.
		sourceKeyGen.initialize(128);
		KeyPair sourceKeyPair = sourceKeyGen.generateKeyPair();

		KeyPairGenerator targetKeyGen = KeyPairGenerator.getInstance("EC", "BRAVO");
		// The cast works because the "EC" lookup above names this provider, which returns its own key class.
		targetKeyGen.initialize(((ICPBravoECPublicKey)sourceKeyPair.getPublic()).getParams());
		// The target pair is generated on the source key's curve, because ECDH needs both keys on
		// the same curve.
		KeyPair targetKeyPair = targetKeyGen.generateKeyPair();

		// Without a provider name, the JCA takes the most preferred installed provider offering
		// ECDH, so the implementation used here depends on provider installation order.
		KeyAgreement sourceKeyAgreement = KeyAgreement.getInstance("ECDH");
		sourceKeyAgreement.init(sourceKeyPair.getPrivate());
		sourceKeyAgreement.doPhase(targetKeyPair.getPublic(), true);
		byte[] sourceSecret = sourceKeyAgreement.generateSecret();

		KeyAgreement targetKeyAgreement = KeyAgreement.getInstance("ECDH");
		targetKeyAgreement.init(targetKeyPair.getPrivate());
		targetKeyAgreement.doPhase(sourceKeyPair.getPublic(), true);
		byte[] targetSecret = targetKeyAgreement.generateSecret();

		// Each side combines its own private key with the other's public key, so equal secrets
		// show the agreement is symmetric.
		Assert.assertTrue(Utils.arraysEquals(sourceSecret, targetSecret));

		if (consoleOut)
			System.out.println("ECDH KeyAgreement: OK");
	}

	public void keyAgreementWithCustomCurveTest() throws Exception {

		BigInteger p = new BigInteger(
				"6864797660130609714981900799081393217269435300143305409394463459185543183397656052122559640661454554977296311391480858037121987999716643812574028291115057151");
		// The curve coefficient a is given as a negative value rather than reduced modulo p.
		BigInteger a = BigInteger.valueOf(-3);
		BigInteger b = new BigInteger(
				"051953eb9618e1c9a1f929a21a0b68540eea2da725b99b315f3b8b489918ef109e156193951ec7e937b1652c0bd3bb1bf073573df883d2c34f1ef451fd46b503f00",
				16);
		BigInteger gx = new BigInteger(
				"c6858e06b70404e9cd9e3ecb662395b4429c648139053fb521f828af606b4d3dbaa14b5e77efe75928fe1dc127a2ffa8de3348b3c1856a429bf97e7e31c2e5bd66",
				16);
		BigInteger gy = new BigInteger(
				"11839296a789a3bc0045c8a5fb42c7d1bd998f54449579b446817afbd17273e662c97ee72995ef42640c550b9013fad0761353c7086a272c24088be94769fd16650",
				16);
		BigInteger order = new BigInteger(
				"6864797660130609714981900799081393217269435300143305409394463459185543183397655394245057746333217197532963996371363321113864768612440380340372808892707005449");
		int cofactor = 1;

		// A curve built from explicit domain parameters instead of a predefined constant, with
		// cofactor 1.
		ICPBravoECParameterSpec params = new ICPBravoECParameterSpec(p, a, b, gx, gy, order, cofactor);

		// The generator again comes from default provider lookup, so whichever provider is chosen
		// must accept this parameter spec.
		KeyPairGenerator sourceKeyGen = KeyPairGenerator.getInstance("EC");
		sourceKeyGen.initialize(params);
		KeyPair sourceKeyPair = sourceKeyGen.generateKeyPair();

		KeyPairGenerator targetKeyGen = KeyPairGenerator.getInstance("EC");
		targetKeyGen.initialize(params);
		KeyPair targetKeyPair = targetKeyGen.generateKeyPair();

		KeyAgreement sourceKeyAgreement = KeyAgreement.getInstance("ECDH");
		sourceKeyAgreement.init(sourceKeyPair.getPrivate());
		sourceKeyAgreement.doPhase(targetKeyPair.getPublic(), true);
		byte[] sourceSecret = sourceKeyAgreement.generateSecret();

		KeyAgreement targetKeyAgreement = KeyAgreement.getInstance("ECDH");
		targetKeyAgreement.init(targetKeyPair.getPrivate());
		targetKeyAgreement.doPhase(sourceKeyPair.getPublic(), true);
		byte[] targetSecret = targetKeyAgreement.generateSecret();

		Assert.assertTrue(Utils.arraysEquals(sourceSecret, targetSecret));

		if (consoleOut)
			System.out.println("ECDH KeyAgreement com curva customizada: OK");
	}

}
