/*
 * Sets up Diffie-Hellman key agreement through the JCA provider held in _provider. The first party
 * calls generateKeyPair(), which creates new DH domain parameters and then a key pair on them. The
 * second party calls generateKeyPair(PublicKey) to build its pair on the parameters carried by the
 * first party's public key. Each side then combines its own private key with the other's public
 * key in generateSecret, or in generateSecretKey to cut the shared secret down to a symmetric key.
 * Agreement only works when both pairs come from the same parameters, which is why the second
 * party must use the overload.
 */
package br.com.garvirio.ICPBravo.algorithm.asymmetric;

import br.com.garvirio.ICPBravo.algorithm.symmetric.SymmetricAlgorithm;

import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class for the Diffie Hellman algorithm.
 */
public class DiffieHellman extends AsymmetricAlgorithm {

	/**
	 * OID do algoritmo
	 */
	protected static final String OID = "1.2.840.10046.2.1";

	/**
	 * Descrição da chave
	 */
	protected static final String Description = "DiffieHellman";

	/**
	 * Constructor.
	 */
	public DiffieHellman(Provider provider) {
		super(provider);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.garvirio.ICPBravo.algorithm.Algorithm#toString()
	 */
	public String toString() {
		return Description;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.garvirio.ICPBravo.algorithm.Algorithm#getOID()
	 */
	public String getOID() {
		return OID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.garvirio.ICPBravo.algorithm.Algorithm#getKeySize()
	 */
	public int getKeySize() {
		// This size is the bit length of the DH parameters that generateKeyPair() requests from
		// the parameter generator.
		return 1024;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm#getAditionalDefaultStringParameters
	 * ()
	 */
	protected String getAditionalDefaultStringParameters() {
		return "/ECB/PKCS1PADDING";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * br.com.garvirio.ICPBravo.algorithm.Algorithm#getAlgorithmParametersName()
	 */
	public String getAlgorithmParametersName() {
		return Description;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm#getAlgName
	 * ()
	 */
	public String getAlgName() {
		return Description;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.garvirio.ICPBravo.algorithm.Algorithm#getCipherName()
	 */
	public String getCipherName() {
		return Description;
	}

	/**
	 * Every call generates fresh parameters, so two pairs made by two separate calls of this
	 * method do not share parameters and cannot agree with each other. Both checked parameter
	 * exceptions are rethrown as a RuntimeException with no message and no cause.
	 */
	public KeyPair generateKeyPair() throws NoSuchAlgorithmException {
		try {
			//Cria gerador de parametros para chaves
			AlgorithmParameterGenerator paramGen = AlgorithmParameterGenerator.getInstance(getCipherName(), _provider);
			paramGen.init(getKeySize());
			AlgorithmParameters params = paramGen.generateParameters();
			// Extracts the generated prime and base as a DHParameterSpec so the key generator uses
			// exactly these parameters rather than defaults.
			DHParameterSpec dhSpec = params.getParameterSpec(DHParameterSpec.class);
			
			//Gera chaves
			KeyPairGenerator keyGen = KeyPairGenerator.getInstance(getCipherName(), _provider);
			keyGen.initialize(dhSpec);
			return keyGen.generateKeyPair();
			
		} catch (InvalidParameterSpecException ex) {
			throw new RuntimeException();
		} catch (InvalidAlgorithmParameterException ex) {
			throw new RuntimeException();
		}
	}
	
	public KeyPair generateKeyPair(PublicKey otherPartyPublicKey) throws NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidParameterSpecException, InvalidKeyException {
		// Only a DHPublicKey exposes DH parameters to copy, so any other key type is rejected here
		// before a provider lookup is made.
		if (!(otherPartyPublicKey instanceof DHPublicKey)) {
			throw new InvalidKeyException();
		}
		KeyPairGenerator keyGen = KeyPairGenerator.getInstance(getCipherName(), _provider);
		keyGen.initialize(((DHPublicKey)otherPartyPublicKey).getParams());
		return keyGen.generateKeyPair();
	}

	public SecretKey generateSecretKey(PrivateKey myPrivateKey, PublicKey otherPartyPublicKey, SymmetricAlgorithm sym) throws NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidParameterSpecException, InvalidKeyException {
		// The symmetric key size is in bits and must be whole bytes. For example, 128 bits takes
		// the first 16 bytes of the shared secret, and a size of 70 is rejected. If the secret is
		// shorter than the bytes needed, SecretKeySpec throws IllegalArgumentException.
		if ((sym.getKeySize() % 8) != 0) {
			throw new InvalidAlgorithmParameterException();
		}
		byte[] sharedSecret = generateSecret(myPrivateKey, otherPartyPublicKey);
		return new SecretKeySpec(sharedSecret, 0, sym.getKeySize()/8, sym.getCipherName());
	}
	
	public byte[] generateSecret(PrivateKey myPrivateKey, PublicKey otherPartyPublicKey) throws NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidParameterSpecException, InvalidKeyException {
		KeyAgreement keyAgreement = KeyAgreement.getInstance(getCipherName(), _provider);
		keyAgreement.init(myPrivateKey);
		// lastPhase is true because a two-party agreement has a single phase. The result is the
		// raw agreement output, which is identical on both sides when the keys share parameters.
		keyAgreement.doPhase(otherPartyPublicKey, true);

		return keyAgreement.generateSecret();
	}
}
