package br.com.garvirio.ICPBravo.algorithm.ec;

import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;

/**
 * ECDSA public key.
 */
public class ICPBravoECPublicKey implements ECPublicKey
{
	private static final long serialVersionUID = 9515254977546919L;

	private ICPBravoECParameterSpec params;
	private ECPoint w;

	public ICPBravoECPublicKey(ICPBravoECParameterSpec params, ECPoint w)
	{
		this.params = params;
		this.w = w;
	}

	/**
	 * Get the public key value w.
	 *
	 * @return The public key value
	 * @see ECPublicKey#getW()
	 */
	@Override
	public ECPoint getW()
	{
		return w;
	}

	/** @see ECPublicKey#getAlgorithm() */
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
	 * @return The elliptic curve domain parameters.
	 * @see ECPublicKey#getParams()
	 */
	@Override
	public ICPBravoECParameterSpec getParams()
	{
		return params;
	}

	/**
	 * Get a human readable content of the key.
	 *
	 * @return A string representing the related elliptic curve point
	 */
	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder();
		text.append("ICPBravoECPublicKey:\n");
		text.append("\tW: " + ECUtils.ecPointToString(w) + "\n");

		text.append(params.toString());

		return text.toString();
	}
}
