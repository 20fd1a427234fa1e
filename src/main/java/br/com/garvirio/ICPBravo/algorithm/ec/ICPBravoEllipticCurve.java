package br.com.garvirio.ICPBravo.algorithm.ec;

import java.math.BigInteger;
import java.security.spec.ECFieldFp;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

import org.bouncycastle.math.ec.ECCurve;

/**
 * Elliptic curve y^2 = x^3 + ax + b over the prime field Fp, with the group
 * operations (addition and scalar multiplication) done by BouncyCastle.
 */
public class ICPBravoEllipticCurve extends EllipticCurve
{
	// The same curve in BouncyCastle, which does the arithmetic
	private ECCurve.Fp curve;

	/**
	 * Creates the curve. The coefficients are reduced modulo p, so a may be
	 * given as a negative value (e.g. -3).
	 *
	 * @param p
	 *            The prime of the field
	 * @param a
	 *            The coefficient a
	 * @param b
	 *            The coefficient b
	 */
	public ICPBravoEllipticCurve(BigInteger p, BigInteger a, BigInteger b)
	{
		super(new ECFieldFp(p), a.mod(p), b.mod(p));
		curve = new ECCurve.Fp(p, getA(), getB());
	}

	/**
	 * Add two points of the curve. The point at infinity is the identity.
	 *
	 * @param p1
	 *            The first point
	 * @param p2
	 *            The second point
	 * @return p1 + p2
	 */
	public ECPoint add(ECPoint p1, ECPoint p2)
	{
		return fromBC(toBC(p1).add(toBC(p2)));
	}

	/**
	 * Multiply a point of the curve by a scalar. A zero scalar, or the point
	 * at infinity, gives the point at infinity.
	 *
	 * @param point
	 *            The point
	 * @param k
	 *            The non-negative scalar
	 * @return k * point
	 */
	public ECPoint multiply(ECPoint point, BigInteger k)
	{
		return fromBC(toBC(point).multiply(k));
	}

	private org.bouncycastle.math.ec.ECPoint toBC(ECPoint point)
	{
		if(point.equals(ECPoint.POINT_INFINITY))
			return curve.getInfinity();

		return curve.createPoint(point.getAffineX(), point.getAffineY(), false);
	}

	private static ECPoint fromBC(org.bouncycastle.math.ec.ECPoint point)
	{
		if(point.isInfinity())
			return ECPoint.POINT_INFINITY;

		return new ECPoint(point.getX().toBigInteger(), point.getY().toBigInteger());
	}
}
