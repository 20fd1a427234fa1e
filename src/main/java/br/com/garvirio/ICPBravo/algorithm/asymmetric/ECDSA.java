/*
 * Shared base for elliptic-curve algorithms: subclasses fix only the key size, and this class
 * reports the EC names and OID and creates key pairs from the provider given to the base class. A
 * pair is either sized by getKeySize or placed on another party's curve.
 */
package br.com.garvirio.ICPBravo.algorithm.asymmetric;

import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECPublicKey;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.spec.InvalidParameterSpecException;

public abstract class ECDSA extends AsymmetricAlgorithm {

	protected static final String OID = "1.2.840.10045.2.1";
	protected static final String Description = "ECDSA";

	public ECDSA(Provider provider) {
		super(provider);
	}

	public String toString() {
		return Description;
	}

	public String getOID() {
		return OID;
	}

	/**
	 * Empty here, while RSA returns "/ECB/PKCS1Padding".
	 */
	protected String getAditionalDefaultStringParameters() {
		return "";
	}

	public String getAlgorithmParametersName() {
		return "EC";
	}

	public String getAlgName() {
		return "ECDSA";
	}

	public String getCipherName() {
		return "EC";
	}

	@Override
	public KeyPair generateKeyPair() throws NoSuchAlgorithmException {
		KeyPairGenerator sourceKeyGen = KeyPairGenerator.getInstance("EC", _provider);
		// The size comes from the subclass, for example 256 for ECDSA256.
		sourceKeyGen.initialize(getKeySize());
		return sourceKeyGen.generateKeyPair();
	}

	public KeyPair generateKeyPair(PublicKey otherPartyPublicKey) throws NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidParameterSpecException, InvalidKeyException {
		KeyPairGenerator targetKeyGen = KeyPairGenerator.getInstance("EC", _provider);
		// The other key's curve parameters put the new pair on the same curve; a public key of any
		// other class fails the cast with ClassCastException.
		targetKeyGen.initialize(((ICPBravoECPublicKey) otherPartyPublicKey).getParams());
		return targetKeyGen.generateKeyPair();
	}

}
