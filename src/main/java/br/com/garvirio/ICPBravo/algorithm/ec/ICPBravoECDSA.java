package br.com.garvirio.ICPBravo.algorithm.ec;

import br.com.garvirio.ICPBravo.provider.ICPBravoProvider;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.spec.ECPoint;

import sun.security.util.BitArray;

public class ICPBravoECDSA extends SignatureSpi {
	// The public key
	private ICPBravoECPublicKey publicKey;

	// The private key
	private ICPBravoECPrivateKey privateKey;

	// The elliptic curve domain parameters
	private ICPBravoECParameterSpec params;

	// Provider for the message digest function (SHA1)
	private MessageDigest digest;

	// Provider for the random numbers generation
	private SecureRandom random;

	/**
	 * Creates a new ECDSA signature with the SHA1PRNG random number generation
	 * algorithm and the SHA-1 message digest algorithm.
	 */
	public ICPBravoECDSA() {
		super();
		try {
			digest = MessageDigest.getInstance("SHA-1");
			random = SecureRandom.getInstance("SHA1PRNG");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public static void main(String[] args) throws Exception
	{
		try
		{
			// Sample message
			String message = "Hello, World!";
			byte[] messageBytes = message.getBytes();

			// Create the provider
			Provider provider = new ICPBravoProvider();

			// Generate key pair
			KeyPairGenerator keygen = KeyPairGenerator.getInstance("EC", provider);
			keygen.initialize(256);
			KeyPair keyPair = keygen.generateKeyPair();

			// Create signature
			Signature signer = Signature.getInstance("SHA1withECDSA", provider);
			signer.initSign(keyPair.getPrivate());
			signer.update(messageBytes);
			byte[] signature = signer.sign();

			// Validate signature
			Signature verifier = Signature.getInstance("SHA1withECDSA", provider);
			verifier.initVerify(keyPair.getPublic());
			verifier.update(messageBytes);
			boolean valid = verifier.verify(signature);
			System.out.println("signature valid: " + valid);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Initialize this signature object for signing purposes with a given elliptic
	 * curve private key.
	 *
	 * @throws InvalidKeyException
	 *             The given key is not an ICPBravo elliptic curve private key
	 */
	@Override
	protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
		if (!(privateKey instanceof ICPBravoECPrivateKey))
			throw new InvalidKeyException();

		this.privateKey = (ICPBravoECPrivateKey) privateKey;

		// Retrieve the elliptic curve domain parameters
		this.params = this.privateKey.getParams();
	}

	/**
	 * Initialize this signature object for verification purposes with a given
	 * elliptic curve public key.
	 *
	 * @throws InvalidKeyException
	 *             The given key is not an ICPBravo elliptic curve public key
	 */
	@Override
	protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
		if (!(publicKey instanceof ICPBravoECPublicKey))
			throw new InvalidKeyException();

		this.publicKey = (ICPBravoECPublicKey) publicKey;

		// Retrieve the elliptic curve domain parameters
		this.params = this.publicKey.getParams();
	}

	/**
	 * Get the signature bytes. Calculates the ECDSA signature for the input
	 * data processed since the last reset; the digest is reset afterwards.
	 *
	 * @throws SignatureException
	 *             The ephemeral key generator could not be initialized
	 */
	@Override
	protected byte[] engineSign() throws SignatureException {
		BigInteger k, r, e, s;

		// Get the order of the curve domain (n)
		BigInteger n = params.getOrder();

		// Create the key pair generator for the ephemeral keys
		ICPBravoECKeyPairGenerator keygen = new ICPBravoECKeyPairGenerator();

		try {
			keygen.initialize(params, random);
		} catch (Exception ex) {
			throw new SignatureException(ex);
		}

		// Repeat until a valid value is found for r
		do {
			// Generate an ephemeral key pair
			KeyPair ephemeralKey = keygen.generateKeyPair();

			// Get a random value k, using the private key of the ephemeral key
			// pair
			k = ((ICPBravoECPrivateKey) ephemeralKey.getPrivate()).getS();

			// Get the public key of the ephemeral key pair
			ECPoint R = ((ICPBravoECPublicKey) ephemeralKey.getPublic()).getW();

			// Calculate r = x(R) mod n
			r = R.getAffineX().mod(n);

		} while (r.compareTo(BigInteger.ZERO) == 0);

		// Calculate e = H
		e = calculateE(digest.digest());

		// Calculate s = k^(-1)(e + r*privateKey)
		s = k.modInverse(n).multiply(e.add(privateKey.getS().multiply(r).mod(n)).mod(n)).mod(n);

		// Encode the signature
		return encodeSignature(r, s);
	}

	/**
	 * Update the data to be signed or verified using the specified byte.
	 *
	 * @param input
	 *            The input byte to be included in the signature
	 */
	@Override
	protected void engineUpdate(byte input) throws SignatureException {
		digest.update(input);
	}

	/**
	 * Update the data to be signed or verified using the specified array of
	 * bytes.
	 *
	 * @param input
	 *            Array of bytes
	 * @param offset
	 *            Offset address in the array input
	 * @param len
	 *            Number of bytes in the array input
	 */
	@Override
	protected void engineUpdate(byte[] input, int offset, int len) throws SignatureException {
		digest.update(input, offset, len);
	}

	/**
	 * Verify the passed-in signature.
	 *
	 * @param signature
	 *            Array that contains the signature to be verified
	 * @return true if the signature could be verified successfully, false
	 *         otherwise
	 * @throws SignatureException
	 *             The signature encoding is not valid
	 */
	@Override
	protected boolean engineVerify(byte[] signature) throws SignatureException {
		BigInteger r, s;

		try {
			// Decode the signature
			BigInteger[] integers = decodeSignature(signature);
			r = integers[0];
			s = integers[1];
		} catch (IOException ex) {
			// The signature is not valid
			throw new SignatureException();
		}

		// Get the order of the curve domain (n)
		BigInteger n = params.getOrder();

		// Get the curve equation
		ICPBravoEllipticCurve curve = params.getCurve();

		BigInteger e, u1, u2;

		// Calculate e = H
		e = calculateE(digest.digest());

		// Both r and s must lie in the interval [1, n-1]
		if (r.signum() <= 0 || r.compareTo(n) >= 0 || s.signum() <= 0 || s.compareTo(n) >= 0)
			return false;

		// Calculate u1 = e*(s**-1)
		u1 = e.multiply(s.modInverse(n)).mod(n);

		// Calculate u2 = r*(s**-1)
		u2 = r.multiply(s.modInverse(n)).mod(n);

		// Calculate R = u1G + u2*publicKey
		ECPoint R = curve.add(curve.multiply(params.getGenerator(), u1), curve.multiply(publicKey.getW(), u2));

		// Point at infinity (the signature is not valid)
		if (R.equals(ECPoint.POINT_INFINITY))
			return false;

		// Calculate v = x(R) mod n
		BigInteger v = R.getAffineX().mod(n);

		// If r = v the signature is valid
		return (v.compareTo(r) == 0) ? true : false;
	}

	/**
	 * Get the value of a parameter, not used.
	 */
	@Override
	protected Object engineGetParameter(String param) throws InvalidParameterException {
		throw new InvalidParameterException();
	}

	/**
	 * Set the value of a parameter, not used.
	 */
	@Override
	protected void engineSetParameter(String param, Object value) throws InvalidParameterException {
		throw new InvalidParameterException();
	}

	/**
	 * Derive the integer e from the hash of the input data. When the order of
	 * the group has fewer bits than the hash, only the leftmost bits of the
	 * hash are used, as specified in the ECDSA signature algorithm.
	 *
	 * @param H
	 *            The result of the hash function
	 * @return The value of E
	 */
	private BigInteger calculateE(byte[] H) {
		byte[] E;

		// Get the order of the group (n)
		BigInteger n = params.getOrder();

		// Get the bit length of n - 1 (N)
		int nBitLen = n.subtract(BigInteger.ONE).bitLength();

		if (nBitLen >= 8 * H.length) {
			// If N is equal or greater than the hash output, use H as E
			E = H;
		} else {
			// Select the N leftmost bits of the message block H
			BitArray hBits = ECUtils.byteArrayToBitArray(H);
			BitArray leftmostBits = ECUtils.bitArrayGetLeftmostBits(hBits, nBitLen);
			E = ECUtils.bitArrayToByteArray(leftmostBits);
		}

		// Convert E to a big-endian integer
		return ECUtils.byteArrayToBigInteger(E);
	}

	/**
	 * Encode the signature as a DER SEQUENCE (tag 0x30) holding the two
	 * INTEGERs r and s.
	 *
	 * @param r
	 *            The r component of the ECDSA signature
	 * @param s
	 *            The value of the s component of the ECDSA signature
	 * @return The digital signature as a byte array
	 */
	private static byte[] encodeSignature(BigInteger r, BigInteger s) {
		byte[] rBytes = ICPBravoECDSA.encodeInteger(r);
		byte[] sBytes = ICPBravoECDSA.encodeInteger(s);
		byte[] lengthBytes = ICPBravoECDSA.encodeLength(rBytes.length + sBytes.length);

		byte[] toReturn = new byte[1 + lengthBytes.length + rBytes.length + sBytes.length];

		int offset = 0;

		// Tag
		toReturn[offset++] = 0x30;

		// Length
		for (int i = 0; i < lengthBytes.length; ++i)
			toReturn[offset++] = lengthBytes[i];

		// Integer (r)
		for (int i = 0; i < rBytes.length; ++i)
			toReturn[offset++] = rBytes[i];

		// Integer (s)
		for (int i = 0; i < sBytes.length; ++i)
			toReturn[offset++] = sBytes[i];

		return toReturn;
	}

	/**
	 * The DER encoding rules for a length are: If the length is low enough, is
	 * encoded on a single byte. Bit 8 of this byte is set to 0 and bits 7 to 1
	 * give the length. If the length is larger, the first byte is equal to 0x80
	 * ORed with the number of additional bytes. The additional bytes specify
	 * the length.
	 *
	 * @param length
	 *            The length to be encoded in DER
	 * @return The DER encoded length
	 */
	private static byte[] encodeLength(int length) {
		byte[] toReturn;

		if (length <= 0x7F) {
			toReturn = new byte[1];
			toReturn[0] = (byte) (length & 0xFF);
		} else {
			int byteCount = 1 + ((int) (Math.log(length) / Math.log(2))) / 8;

			toReturn = new byte[1 + byteCount];

			toReturn[0] = (byte) ((0x80 | byteCount) & 0xFF);

			for (int i = 0; i < byteCount; ++i) {
				toReturn[byteCount - i] = (byte) ((length % 0x100) & 0xFF);
				length /= 0x100;
			}
		}

		return toReturn;
	}

	/**
	 * ASN.1/DER encoder for an integer.
	 *
	 * @param value
	 *            The value to be encoded
	 * @return The ASN.1 encoding
	 */
	private static byte[] encodeInteger(BigInteger value) {
		// The two's-complement bytes of the BigInteger
		byte[] content = value.toByteArray();

		// Tag(1) + Encoded length + Content
		byte[] lengthBytes = ICPBravoECDSA.encodeLength(content.length);
		byte[] toReturn = new byte[1 + lengthBytes.length + content.length];

		int offset = 0;

		// Integer tag
		toReturn[offset++] = 0x02;

		// Length
		for (int i = 0; i < lengthBytes.length; ++i)
			toReturn[offset++] = lengthBytes[i];

		// Content
		for (int i = 0; i < content.length; ++i)
			toReturn[offset++] = content[i];

		return toReturn;
	}

	/**
	 * Decode an ASN.1 signature. First decode the sequence, and then decode the
	 * two integers stored inside the sequence.
	 *
	 * @param signature
	 *            The encoded signature
	 * @return An array with {r, s}
	 */
	private static BigInteger[] decodeSignature(byte[] signature) throws IOException {
		BigInteger r, s;

		// Create a byte array stream
		InputStream in = new ByteArrayInputStream(signature);

		// Read tag
		int tag = in.read();
		if ((tag & 0x3F) != 0x30)
			throw new IOException();

		// Read the length of the sequence
		decodeLength(in);

		// Decode the integers
		r = decodeInteger(in);
		s = decodeInteger(in);

		return new BigInteger[] { r, s };
	}

	/**
	 * ASN.1/DER decoder for the length of an element in the sequence.
	 *
	 * @param in
	 *            The input array stream
	 * @return The length of the element to be read
	 * @throws IOException
	 *             Error in the ASN.1 encoding
	 */
	private static int decodeLength(InputStream in) throws IOException {
		int length;

		int firstByte = in.read();

		if (firstByte <= 0x7F) {
			length = firstByte;
		} else {
			int byteCount = firstByte & 0x7F;

			length = 0;
			for (int i = 0; i < byteCount; ++i) {
				length *= 0x100;
				int b = in.read();
				if (b < 0)
					throw new IOException();
				length += b;
			}
		}

		return length;
	}

	/**
	 * ASN.1/DER decoder for an integer.
	 *
	 * @param in
	 *            The input array stream
	 * @return The decoded integer
	 * @throws IOException
	 *             Error in the ASN.1 encoding
	 */
	private static BigInteger decodeInteger(InputStream in) throws IOException {
		// Step 1. Read tag
		int tag = in.read();
		if ((tag & 0x3F) != 0x02)
			throw new IOException();

		// Step 2. Read the length
		int length = decodeLength(in);
		if (length < 0 || length > in.available())
			throw new IOException();

		// Step 3. Read a 'length' amount of the input byte array
		byte[] content = new byte[length];
		in.read(content, 0, length);

		// Step 4. Convert to BigInteger
		return new BigInteger(content);
	}
}
