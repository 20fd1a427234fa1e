package br.com.garvirio.ICPBravo.algorithm.ec;

import java.math.BigInteger;
import java.security.interfaces.ECPrivateKey;

/**
 * ECDSA private key.
 */
public class ICPBravoECPrivateKey implements ECPrivateKey
{
	private static final long serialVersionUID = 3019298249609695104L;

	private ICPBravoECParameterSpec params;
	private BigInteger s;

	public ICPBravoECPrivateKey(ICPBravoECParameterSpec params, BigInteger s)
	{
		this.params = params;
		this.s = s;
	}

	/**
	 * Get the private key value s.
	 *
	 * @return The private key value
	 * @see ECPrivateKey#getS()
	 */
	@Override
	public BigInteger getS()
	{
		return s;
	}

	/** @see ECPrivateKey#getAlgorithm() */
	@Override
	public String getAlgorithm()
	{
		return "EC";
	}

	/** No encoding is provided. */
	@Override
	public byte[] getEncoded()
	{
		return null;
	}

	/** No encoding format is provided. */
	@Override
	public String getFormat()
	{
		return null;
	}

	/**
	 * Get the elliptic curve domain parameters.
	 *
	 * @return The elliptic curve domain parameters
	 * @see ECPrivateKey#getParams()
	 */
	@Override
	public ICPBravoECParameterSpec getParams()
	{
		return params;
	}

	/**
	 * Get a human readable content of the key.
	 *
	 * @return A string with the private value and the domain parameters
	 */
	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder();
		text.append("ICPBravoECPrivateKey:\n");

		text.append("\ts: " + ECUtils.bigIntegerToString(s) + "\n");

		text.append(params.toString());

		return text.toString();
	}
}
