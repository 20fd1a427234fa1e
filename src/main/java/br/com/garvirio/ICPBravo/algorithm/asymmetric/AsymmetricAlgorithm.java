package br.com.garvirio.ICPBravo.algorithm.asymmetric;

import br.com.garvirio.ICPBravo.algorithm.CryptographicAlgorithm;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * A class that models an asymmetric algorithm. Used to build digital signatures
 * and asymmetric ciphers.
 * 
 * @see RSA
 * @see DSA
 */
public abstract class AsymmetricAlgorithm extends CryptographicAlgorithm {

	/**
	 * Constructor.
	 */
	protected AsymmetricAlgorithm(Provider provider) {
		super(provider);
	}

	/**
	 * Generates an instance of an asymmetric algorithm.
	 * 
	 * @param algorithmIdentifier
	 *            An identifier that identifies a known algorithm.
	 * 
	 * @return An instance of a known asymmetric algorithm.
	 * 
	 * @throws NoSuchAlgorithmException
	 *             Thrown when an instance of the algorithm is not found.
	 */
	public static AsymmetricAlgorithm getInstance(
			AlgorithmIdentifier algorithmIdentifier, Provider provider)
			throws NoSuchAlgorithmException {

		final AsymmetricAlgorithm toRet = AsymmetricAlgorithm.getInstance(
				AsymmetricAlgorithm.getAsymmetricDescription(algorithmIdentifier
						.getObjectId().getId()), provider);
		toRet.initialize(algorithmIdentifier);

		return toRet;
	}

	/**
	 * Generates an instance of an asymmetric algorithm.
	 * 
	 * @param algorithm
	 *            The String denotation of a known algorithm.
	 * 
	 * @return An instance of a known asymmetric algorithm.
	 * 
	 * @throws NoSuchAlgorithmException
	 *             Thrown when the algorithm is an instance of the algorithm is
	 *             not found.
	 */
	public static AsymmetricAlgorithm getInstance(String algorithm,
			Provider provider) throws NoSuchAlgorithmException {
		if (algorithm.equals(DSA.Description)) {
			return new DSA(provider);
		}
		if (algorithm.equals("RSA")) {
			return new RSA(provider);
		}
		if (algorithm.equals("RSA1024")) {
			return new RSA1024ECB(provider);
		}
		if (algorithm.equals("RSA2048")) {
			return new RSA2048ECB(provider);
		}
		if (algorithm.equals("RSA4096")) {
			return new RSA4096ECB(provider);
		}
		
		throw new NoSuchAlgorithmException();
	}

	/**
	 * @param oid
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	public static String getAsymmetricDescription(String oid)
			throws NoSuchAlgorithmException {
		if (oid.equals(DSA.OID)) {
			return DSA.Description;
		}
		if (oid.equals("1.2.840.113549.1.1.1")) {
			return "RSA";
		}
		if (oid.equals("1.2.840.113549.1.1.1.1")) {
			return "RSA1024";
		}
		if (oid.equals("1.2.840.113549.1.1.1.1")) {
			return "RSA2048";
		}
		if (oid.equals("1.2.840.113549.1.1.1.1")) {
			return "RSA4096";
		}
		throw new NoSuchAlgorithmException();
	}

	/**
	 * Returns the name of the asymmetric algorithm to be used by the inherited
	 * class.
	 * 
	 * @return The name of the asymmetric algorithm.
	 */
	public abstract String getAlgName();

	/**
	 * Generates a new Keypair for this asymmetric algorithm.
	 * 
	 * @return New Keypair of the Asymmetric algorithm.
	 * 
	 * @throws NoSuchAlgorithmException
	 *             Thrown when the algorithm is an instance of the algorithm is
	 *             not found.
	 */
	public KeyPair generateKeyPair() throws NoSuchAlgorithmException {
		KeyPairGenerator generator = ICPBravoManager.getKeyPairGeneratorInstance(getCipherName(), _provider);

		generator.initialize(getKeySize());
		return generator.generateKeyPair();
	}

	/**
	 * Returns an instance of the KeyFactory for this class given cipher or oid
	 * 
	 * @return
	 */
	protected KeyFactory getKeyFactory() throws NoSuchAlgorithmException {
		KeyFactory kf;
		try {
			kf = ICPBravoManager.getKeyFactory(this.getCipherName(), _provider);
		} catch (Exception e) {
			kf = ICPBravoManager.getKeyFactory(this.getOID(), _provider);
		}
		return kf;
	}

	public byte[] crypt(byte[] input, PublicKey pubKey)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidAlgorithmParameterException,
			IOException, IllegalBlockSizeException, BadPaddingException {
		createCipher(Cipher.ENCRYPT_MODE, pubKey);
		return this.cipher.doFinal(input);
	}

	/**
	 * @param input
	 * @param privKey
	 * @return
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidAlgorithmParameterException
	 * @throws IOException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 */
	public byte[] crypt(byte[] input, PrivateKey privKey)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidAlgorithmParameterException,
			IOException, IllegalBlockSizeException, BadPaddingException {
		createCipher(Cipher.ENCRYPT_MODE, privKey);
		return this.cipher.doFinal(input);
	}

	/**
	 * @param input
	 * @param privKey
	 * @return
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidAlgorithmParameterException
	 * @throws IOException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 */
	public byte[] decrypt(byte[] input, PrivateKey privKey)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidAlgorithmParameterException,
			IOException, IllegalBlockSizeException, BadPaddingException {
		createCipher(Cipher.DECRYPT_MODE, privKey);
		return this.cipher.doFinal(input);
	}

	/**
	 * @param input
	 * @param privKey
	 * @return
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidAlgorithmParameterException
	 * @throws IOException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 */
	public byte[] decrypt(byte[] input, PublicKey privKey)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidAlgorithmParameterException,
			IOException, IllegalBlockSizeException, BadPaddingException {
		createCipher(Cipher.DECRYPT_MODE, privKey);
		return this.cipher.doFinal(input);
	}

	/**
	 * @param key
	 * @param pubKey
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws InvalidAlgorithmParameterException
	 * @throws IOException
	 */
	public byte[] keyCrypt(Key key, Key pubKey) throws NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException,
			IllegalBlockSizeException, BadPaddingException,
			InvalidAlgorithmParameterException, IOException {
		try {
			createCipher(Cipher.WRAP_MODE, pubKey);
			return this.cipher.wrap(key);
		} catch (Exception e) {
			createCipher(Cipher.ENCRYPT_MODE, pubKey);
			return this.cipher.doFinal(key.getEncoded());
		}
	}

	/**
	 * @param input
	 * @param privateKey
	 * @param alg
	 * @return
	 * @throws NoSuchPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws IOException
	 * @throws InvalidAlgorithmParameterException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 */
	public Key keyDecrypt(byte[] input, Key privateKey ,String alg)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, IllegalBlockSizeException, BadPaddingException,
			IOException, InvalidAlgorithmParameterException {

		try {
			createCipher(Cipher.UNWRAP_MODE, privateKey);
			return this.cipher.unwrap(input, alg, Cipher.SECRET_KEY);
		} catch (Exception e) {
			createCipher(Cipher.DECRYPT_MODE, privateKey);
			return new SecretKeySpec(this.cipher.doFinal(input), alg);
		}		
	}
}
