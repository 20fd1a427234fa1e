package br.com.garvirio.ICPBravo.algorithm.ec;

import java.math.BigInteger;
import java.security.spec.ECPoint;

import sun.security.util.BitArray;

public class ECUtils
{
	/**
	 * Get an elliptic curve point as a string on the form (x, y).
	 *
	 * @param point
	 *            The elliptic curve point
	 * @return The string with the elliptic curve point
	 */
	public static String ecPointToString(ECPoint point)
	{
		return "(" + point.getAffineX().toString() + ", " + point.getAffineY() + ")";
	}

	/**
	 * Get a BigInteger as a string on the format: <base 10> (<base 16>).
	 *
	 * @param bigInt
	 *            The BigInteger
	 * @return The string with the BigInteger
	 */
	public static String bigIntegerToString(BigInteger bigInt)
	{
		return bigInt.toString() + " (" + bigInt.toString(16) + ")";
	}

	/**
	 * Get the big-endian byte representation of a BigInteger with its leading
	 * zero bytes removed. At least one byte is always kept.
	 *
	 * @param bigInt
	 *            The BigInteger
	 * @return The byte representation
	 */
	public static byte[] bigIntegerGetEncoded(BigInteger bigInt)
	{
		byte[] output, buffer = bigInt.toByteArray();

		int i;
		for(i = 0; i < buffer.length - 1; i++)
			if(buffer[i] != 0)
				break;

		if(i == 0)
		{
			output = buffer;
		}
		else
		{
			output = new byte[buffer.length - i];
			System.arraycopy(buffer, i, output, 0, buffer.length - i);
		}

		return output;
	}

	/**
	 * Convert a bit array to a byte array. The leftmost byte will be filled up
	 * with 0 padding if the total number of bits in the bit array is not a
	 * multiple of 8.
	 *
	 * @param bits
	 *            The bit array
	 * @return The byte array
	 */
	public static byte[] bitArrayToByteArray(BitArray bits)
	{
		int padLength = 8 - bits.length() % 8;

		if(padLength == 8)
		{
			return bits.toByteArray();
		}
		else
		{
			BitArray padded = new BitArray(bits.length() + padLength);

			for(int i = 0; i < padLength; ++i)
				padded.set(i, false);

			for(int i = 0; i < bits.length(); ++i)
				padded.set(i + padLength, bits.get(i));

			return padded.toByteArray();
		}
	}

	/**
	 * Convert a byte array to a non-negative BigInteger.
	 *
	 * @param bytes
	 *            The byte array
	 * @return The BigInteger
	 */
	public static BigInteger byteArrayToBigInteger(byte[] bytes)
	{
		return new BigInteger(1, bytes);
	}

	/**
	 * Convert a byte array to a bit array.
	 *
	 * @param bytes
	 *            The byte array
	 * @return The bit array
	 */
	public static BitArray byteArrayToBitArray(byte[] bytes)
	{
		return new BitArray(8 * bytes.length, bytes);
	}

	/**
	 * Get the <code>count</code> leftmost bits of <code>bits</code>.
	 *
	 * @param bits
	 *            The input array
	 * @param count
	 *            Number of bits
	 * @return The output bits
	 */
	public static BitArray bitArrayGetLeftmostBits(BitArray bits, int count)
	{
		BitArray toReturn = new BitArray(count);

		for(int i = 0; i < count; ++i)
			toReturn.set(i, bits.get(i));

		return toReturn;
	}
}
