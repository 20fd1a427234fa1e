package br.com.garvirio.ICPBravo.algorithm.ec;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGeneratorSpi;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECPoint;

/**
 * Elliptic curve key pair generator: the private key is a random d in
 * [1, n-1] and the public key is the point Q = dG.
 */
public class ICPBravoECKeyPairGenerator extends KeyPairGeneratorSpi
{
	// The elliptic curve domain parameters
	private ICPBravoECParameterSpec params;

	// Provider for the random numbers generation
	private SecureRandom random;

	/**
	 * Initialize the generator with the curve used for a key size (128, 160,
	 * 192 or 256 bits).
	 *
	 * @see KeyPairGeneratorSpi#initialize(int, SecureRandom)
	 */
	@Override
	public void initialize(int keysize, SecureRandom random)
	{
		this.params = ICPBravoECParameterSpec.getByKeySize(keysize);
		this.random = random;
	}

	/**
	 * Initialize the generator with given elliptic curve domain parameters.
	 *
	 * @throws InvalidAlgorithmParameterException
	 *             The parameters are not ICPBravo elliptic curve domain
	 *             parameters
	 */
	@Override
	public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException
	{
		if(!(params instanceof ICPBravoECParameterSpec))
			throw new InvalidAlgorithmParameterException();

		this.params = (ICPBravoECParameterSpec) params;
		this.random = random;
	}

	/**
	 * Generate a key pair on the curve.
	 *
	 * @see KeyPairGeneratorSpi#generateKeyPair()
	 */
	@Override
	public KeyPair generateKeyPair()
	{
		BigInteger n = params.getOrder();
		BigInteger d;

		// Random private value in [1, n-1]
		do
		{
			d = new BigInteger(n.bitLength(), random);
		}
		while(d.signum() == 0 || d.compareTo(n) >= 0);

		ECPoint q = params.getCurve().multiply(params.getGenerator(), d);

		return new KeyPair(new ICPBravoECPublicKey(params, q), new ICPBravoECPrivateKey(params, d));
	}
}
