package br.com.garvirio.ICPBravo.algorithm.ec;

import java.math.BigInteger;
import java.security.InvalidParameterException;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;

import org.bouncycastle.asn1.nist.NISTNamedCurves;
import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.math.ec.ECCurve;

/**
 * Elliptic curve domain parameters (p, a, b, G, n, h) over a prime field.
 */
public class ICPBravoECParameterSpec extends ECParameterSpec
{
	/** SEC 2 curve secp128r1 */
	public static final ICPBravoECParameterSpec secp128r1 = fromX9(SECNamedCurves.getByName("secp128r1"));

	/** SEC 2 curve secp160r1 */
	public static final ICPBravoECParameterSpec secp160r1 = fromX9(SECNamedCurves.getByName("secp160r1"));

	/** NIST FIPS 186 curve P-192 */
	public static final ICPBravoECParameterSpec NistP192 = fromX9(NISTNamedCurves.getByName("P-192"));

	/** SEC 2 curve secp256r1 (NIST P-256) */
	public static final ICPBravoECParameterSpec secp256r1 = fromX9(SECNamedCurves.getByName("secp256r1"));

	public ICPBravoECParameterSpec(BigInteger p, BigInteger a, BigInteger b, BigInteger gx, BigInteger gy, BigInteger order, int cofactor)
	{
		super(new ICPBravoEllipticCurve(p, a, b), new ECPoint(gx, gy), order, cofactor);
	}

	/**
	 * Get the elliptic curve.
	 *
	 * @return The elliptic curve, with its arithmetic
	 * @see ECParameterSpec#getCurve()
	 */
	@Override
	public ICPBravoEllipticCurve getCurve()
	{
		return (ICPBravoEllipticCurve) super.getCurve();
	}

	/**
	 * Get the curve used for a key size.
	 *
	 * @param keySize
	 *            The key size in bits (128, 160, 192 or 256)
	 * @return The domain parameters
	 * @throws InvalidParameterException
	 *             No curve for this key size
	 */
	static ICPBravoECParameterSpec getByKeySize(int keySize)
	{
		switch(keySize)
		{
			case 128:
				return secp128r1;
			case 160:
				return secp160r1;
			case 192:
				return NistP192;
			case 256:
				return secp256r1;
			default:
				throw new InvalidParameterException("Key size not supported: " + keySize);
		}
	}

	/**
	 * Get a human readable content of the domain parameters.
	 *
	 * @return A string with p, a, b, G, n and h
	 */
	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder();
		ICPBravoEllipticCurve curve = getCurve();

		text.append("\tp: " + ECUtils.bigIntegerToString(((ECFieldFp) curve.getField()).getP()) + "\n");
		text.append("\ta: " + ECUtils.bigIntegerToString(curve.getA()) + "\n");
		text.append("\tb: " + ECUtils.bigIntegerToString(curve.getB()) + "\n");
		text.append("\tG: " + ECUtils.ecPointToString(getGenerator()) + "\n");
		text.append("\tn: " + ECUtils.bigIntegerToString(getOrder()) + "\n");
		text.append("\th: " + getCofactor() + "\n");

		return text.toString();
	}

	private static ICPBravoECParameterSpec fromX9(X9ECParameters x9)
	{
		ECCurve.Fp curve = (ECCurve.Fp) x9.getCurve();

		return new ICPBravoECParameterSpec(curve.getQ(), curve.getA().toBigInteger(), curve.getB().toBigInteger(),
				x9.getG().getX().toBigInteger(), x9.getG().getY().toBigInteger(), x9.getN(), x9.getH().intValue());
	}
}
