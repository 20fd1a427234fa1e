/*
 * Runs elliptic-curve Diffie-Hellman key agreement through the provider in _provider. The first
 * party gets a 256-bit "EC" key pair from generateKeyPair(). The second party builds its pair on
 * the curve taken from the first party's public key, so both keys lie on the same curve. Either
 * side then passes its private key and the other's public key to generateSecretKey, which returns
 * the raw ECDH shared secret.
 */
package br.com.garvirio.ICPBravo.algorithm.asymmetric;

import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECPublicKey;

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

/**
 * Class for the Diffie Hellman EC algorithm.
 */
public class DiffieHellmanEC extends AsymmetricAlgorithm {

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
	public DiffieHellmanEC(Provider provider) {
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
		// The OID and Description match those of DiffieHellman, so getOID, getAlgName and toString
		// return the same values for both classes.
		return OID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.garvirio.ICPBravo.algorithm.Algorithm#getKeySize()
	 */
	public int getKeySize() {
		return 128;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm#getAditionalDefaultStringParameters
	 * ()
	 */
	protected String getAditionalDefaultStringParameters() {
		return "";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * br.com.garvirio.ICPBravo.algorithm.Algorithm#getAlgorithmParametersName()
	 */
	public String getAlgorithmParametersName() {
		return "EC";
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
		return "EC";
	}

	public KeyPair generateKeyPair() throws NoSuchAlgorithmException {

		//Gera chaves
		KeyPairGenerator sourceKeyGen = KeyPairGenerator.getInstance("EC", _provider);
		// The curve size is fixed at 256 bits here; it does not come from getKeySize.
		sourceKeyGen.initialize(256);
		return sourceKeyGen.generateKeyPair();
	}
	
	public KeyPair generateKeyPair(PublicKey otherPartyPublicKey) throws NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidParameterSpecException, InvalidKeyException {
		KeyPairGenerator targetKeyGen = KeyPairGenerator.getInstance("EC", _provider);
		// The cast requires an ICPBravoECPublicKey, and any other key type fails with
		// ClassCastException. Copying its curve parameters keeps both parties on one curve, which
		// ECDH needs.
		targetKeyGen.initialize(((ICPBravoECPublicKey)otherPartyPublicKey).getParams());
		return targetKeyGen.generateKeyPair();
	}


	public byte[] generateSecretKey(PrivateKey myPrivateKey, PublicKey otherPartyPublicKey) throws NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidParameterSpecException, InvalidKeyException {

		// This uses the agreement name "ECDH" rather than getCipherName(). Unlike
		// DiffieHellman.generateSecretKey, the secret bytes are returned whole, with no truncation
		// to a symmetric key size.
		KeyAgreement sourceKeyAgreement = KeyAgreement.getInstance("ECDH", _provider);
		sourceKeyAgreement.init(myPrivateKey);
		sourceKeyAgreement.doPhase(otherPartyPublicKey, true);

		return sourceKeyAgreement.generateSecret();
	}
}
