package br.com.garvirio.ICPBravo.algorithm;

import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import br.com.garvirio.ICPBravo.manager.APISignature;

import java.security.Provider;
import java.security.SecureRandom;

/**
 * As subclasses dessa classe s√£o as algoritmos e suas combinacoes que podem ser
 * encontradas no ICPBravo. A classe um wrapper de um algoritmo que agrega ou
 * encapsula a classe java.security.Cipher
 * 
 *
 */

public abstract class Algorithm {

	/**
	 * Defaults to an explicit DER NULL, so a built identifier carries NULL parameters unless
	 * setParameters(null) is called first.
	 */
	protected DEREncodable _parameters = new DERNull();
	protected AlgorithmIdentifier _algorithmIdentifier = null;

	protected static final SecureRandom _rand;

	public abstract String getOID();

	/**
	 * Produz um array de bytes com valor randomico
	 * 
	 * @param bytes
	 */
	protected byte[] getKeyRand(int bytes) {

		// A zero length gives an empty array; a negative length throws NegativeArraySizeException.
		byte[] buffer = new byte[bytes];
		_rand.nextBytes(buffer);

		return buffer;
	}

	public DEREncodable getParameters() {
		return _parameters;
	}

	protected void initialize(AlgorithmIdentifier algId) {
		_algorithmIdentifier = algId;
	}

	public void setParameters(DEREncodable parameters) {
		_parameters = parameters;
	}

	public AlgorithmIdentifier getAlgorithmIdentifier() {
		// An identifier set by initialize() or createCipher() wins. Otherwise a new one is built
		// on every call from getOID() and _parameters.
		if (_algorithmIdentifier == null) {
			if (_parameters == null) {
				return new AlgorithmIdentifier(new DERObjectIdentifier(
						this.getOID()));
			} else {
				return new AlgorithmIdentifier(new DERObjectIdentifier(
						this.getOID()), _parameters);
			}
		} else {
			return _algorithmIdentifier;
		}
	}

	public abstract int getKeySize();

	/**
	 * Provider em uso para este algoritmo.
	 */

	protected Provider _provider = null;

	public Provider getProvider() {
		return _provider;
	}
	

	

	/**
	 * Instancera um algoritmo assinalando o provider a ser usado.
	 * 
	 * @param provider
	 *            - O provider a ser usado
	 */
	protected Algorithm(Provider provider) {
		_provider = provider;

	}

	public abstract String getCipherName();

	public byte[] generateRandon(int tam) {

		
		if (_rand != null) {
			return getKeyRand(tam);
		} else {
			SecureRandom random;
			try {
				random = new  SecureRandom();
				return random.generateSeed(tam);
			} catch (Exception e) {
				return new byte[tam];
			}			
		}
	}

	static {

		// Verifica a integridade da API antes de usar a classe
		APISignature.verifyAPIIntegrityOrExit(Algorithm.class);

		
		_rand = new SecureRandom();
		
	}

}
