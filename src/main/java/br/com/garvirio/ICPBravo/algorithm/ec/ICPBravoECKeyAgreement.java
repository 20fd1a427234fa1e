package br.com.garvirio.ICPBravo.algorithm.ec;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECFieldFp;
import java.security.spec.ECPoint;

import javax.crypto.KeyAgreementSpi;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.x9.X9IntegerConverter;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.generators.KDF2BytesGenerator;
import org.bouncycastle.crypto.params.KDFParameters;

/**
 * Elliptic curve Diffie-Hellman (ECDH, SEC 1): the shared value z is the x
 * coordinate of dQ, where d is our private key and Q the other party's public
 * key; the secret is the ANSI X9.63 KDF (SHA-1) of z, as long as the field
 * (as in the GEC 2 test vectors).
 */
public class ICPBravoECKeyAgreement extends KeyAgreementSpi
{
	// Our private key
	private ICPBravoECPrivateKey privateKey;

	// The shared point, once the last phase is done
	private ECPoint sharedPoint;

	/**
	 * Initialize with our private key.
	 *
	 * @throws InvalidKeyException
	 *             The key is not an ICPBravo elliptic curve private key
	 */
	@Override
	protected void engineInit(Key key, SecureRandom random) throws InvalidKeyException
	{
		if(!(key instanceof ICPBravoECPrivateKey))
			throw new InvalidKeyException();

		this.privateKey = (ICPBravoECPrivateKey) key;
		this.sharedPoint = null;
	}

	/**
	 * Initialize with our private key. No parameters are used: the domain
	 * parameters come with the key.
	 */
	@Override
	protected void engineInit(Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException
	{
		engineInit(key, random);
	}

	/**
	 * Calculate the shared point with the other party's public key. ECDH has
	 * one phase only, so it must be the last one.
	 *
	 * @throws InvalidKeyException
	 *             The key is not an ICPBravo elliptic curve public key, its
	 *             point is not on our curve, or the shared point is the point at
	 *             infinity
	 */
	@Override
	protected Key engineDoPhase(Key key, boolean lastPhase) throws InvalidKeyException, IllegalStateException
	{
		if(privateKey == null)
			throw new IllegalStateException("Not initialized");

		if(!lastPhase)
			throw new IllegalStateException("ECDH has only one phase");

		if(!(key instanceof ICPBravoECPublicKey))
			throw new InvalidKeyException();

		ICPBravoECParameterSpec params = privateKey.getParams();
		ECPoint w = ((ICPBravoECPublicKey) key).getW();

		// Q must satisfy y^2 = x^3 + ax + b on our curve
		ICPBravoEllipticCurve curve = params.getCurve();
		BigInteger p = ((ECFieldFp) curve.getField()).getP();
		if(!w.equals(ECPoint.POINT_INFINITY)
				&& w.getAffineY().pow(2).subtract(w.getAffineX().pow(3)).subtract(curve.getA().multiply(w.getAffineX())).subtract(curve.getB()).mod(p).signum() != 0)
			throw new InvalidKeyException("The public key is not on the curve");

		ECPoint point = curve.multiply(w, privateKey.getS());

		if(point.equals(ECPoint.POINT_INFINITY))
			throw new InvalidKeyException("The shared point is the point at infinity");

		sharedPoint = point;
		return null;
	}

	/**
	 * Get the shared secret, derived from the x coordinate of the shared point.
	 */
	@Override
	protected byte[] engineGenerateSecret() throws IllegalStateException
	{
		if(sharedPoint == null)
			throw new IllegalStateException("Key agreement has not been completed");

		int length = secretLength();

		// z: the x coordinate as an octet string of the field length
		byte[] z = new X9IntegerConverter().integerToBytes(sharedPoint.getAffineX(), length);

		// K = KDF(z), ANSI X9.63 with SHA-1
		byte[] secret = new byte[length];
		KDF2BytesGenerator kdf = new KDF2BytesGenerator(new SHA1Digest());
		kdf.init(new KDFParameters(z, null));
		kdf.generateBytes(secret, 0, length);

		// Ready for another agreement with the same private key
		sharedPoint = null;

		return secret;
	}

	@Override
	protected int engineGenerateSecret(byte[] sharedSecret, int offset) throws IllegalStateException, ShortBufferException
	{
		if(sharedPoint == null)
			throw new IllegalStateException("Key agreement has not been completed");

		if(sharedSecret.length - offset < secretLength())
			throw new ShortBufferException();

		byte[] secret = engineGenerateSecret();
		System.arraycopy(secret, 0, sharedSecret, offset, secret.length);

		return secret.length;
	}

	@Override
	protected SecretKey engineGenerateSecret(String algorithm) throws IllegalStateException, NoSuchAlgorithmException, InvalidKeyException
	{
		return new SecretKeySpec(engineGenerateSecret(), algorithm);
	}

	// The field length in bytes
	private int secretLength()
	{
		return (((ECFieldFp) privateKey.getParams().getCurve().getField()).getP().bitLength() + 7) / 8;
	}
}
