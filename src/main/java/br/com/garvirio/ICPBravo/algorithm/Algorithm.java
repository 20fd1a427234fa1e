package br.com.garvirio.ICPBravo.algorithm;

import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import br.com.garvirio.ICPBravo.util.ICPBravoLicense;

import java.security.Provider;
import java.security.SecureRandom;

/**
 * <p>
 * Abstract class Algorithm.
 * </p>
 */
public abstract class Algorithm {

	/**
	 * <p>
	 * Getter for the field <code>parameters</code>.
	 * </p>
	 * 
	 * @return a
	 *         {@link org.bouncycastle.asn1.DEREncodable}
	 *         object.
	 */
	public DEREncodable getParameters() {
		return _parameters;
	}

	/**
	 * <p>
	 * Initialize.
	 * </p>
	 * 
	 * @param algorithmIdentifier
	 *            a {@link br.com.garvirio.ICPBravo.asn1.x509.AlgorithmIdentifier}
	 *            object.
	 */
	protected void initialize(AlgorithmIdentifier algorithmIdentifier) {
		_algorithmIdentifier = algorithmIdentifier;
	}

	/**
	 * <p>
	 * Setter for the field <code>parameters</code>.
	 * </p>
	 * 
	 * @param parameters
	 *            a
	 *            {@link org.bouncycastle.asn1.DEREncodable}
	 *            object.
	 */
	public void setParameters(DEREncodable parameters) {
		_parameters = parameters;
	}

	/**
	 * 
	 * @param provider
	 */
	protected Algorithm(Provider provider) {
		_provider = provider;
	}

	/**
	 * <p>
	 * Getter for the field <code>algorithmIdentifier</code>.
	 * </p>
	 * 
	 * @return a
	 *         {@link br.com.garvirio.ICPBravo.asn1.x509.AlgorithmIdentifier}
	 *         object.
	 */
	public AlgorithmIdentifier getAlgorithmIdentifier() {
		// An identifier set by initialize or by createCipher wins over one built from OID and
		// parameters.
		if (_algorithmIdentifier != null)
			return _algorithmIdentifier;

		// _parameters starts as DERNull, so an encoded NULL is included unless setParameters(null)
		// was called.
		if (_parameters == null) {
			return new AlgorithmIdentifier(new DERObjectIdentifier(getOID()));
		} else {
			return new AlgorithmIdentifier(new DERObjectIdentifier(getOID()),
					_parameters);
		}
	}

	/**
	 * <p>
	 * Getter for the field <code>keySize</code>.
	 * </p>
	 * 
	 * @return a int.
	 */
	public abstract int getKeySize();

	/**
	 * <p>
	 * Getter for the field <code>OID</code>.
	 * </p>
	 * 
	 * @return a {@link java.lang.String} object.
	 */
	public abstract String getOID();

	/**
	 * One generator shared by every algorithm instance, created once when the class loads.
	 */
	protected static final SecureRandom _rand;

	/**
	 * 
	 * @param size
	 * @return
	 */
	protected byte[] getKeyRand(int size) {
		// A negative size throws NegativeArraySizeException.
		byte[] bKey = new byte[size];
		_rand.nextBytes(bKey);
		return bKey;
	}

	/**
	 * <p>
	 * Getter for the field <code>provider</code>.
	 * </p>
	 * 
	 * @return a {@link java.security.Provider} object.
	 */
	public Provider getProvider() {
		return _provider;
	}

	/**
	 * <p>
	 * getCipherName.
	 * </p>
	 * 
	 * @return a {@link java.lang.String} object.
	 */
	public abstract String getCipherName();

	protected AlgorithmIdentifier _algorithmIdentifier = null;
	protected DEREncodable _parameters = new DERNull();
	protected Provider _provider = null;

	static {
		ICPBravoLicense.verify();
		_rand = new SecureRandom();
	}

	/**
	 * <p>
	 * generateRandon.
	 * </p>
	 * 
	 * @param size
	 *            a int.
	 * @return an array of byte.
	 */
	public byte[] generateRandon(int size) {
		// Uses the shared generator when present. Otherwise it tries fresh seed bytes, and if that
		// throws it returns an all-zero array of the requested size.
		if (_rand != null) {
			return getKeyRand(size);
		}
		try {
			return new SecureRandom().generateSeed(size);
		} catch (Exception e) {
		}

		return new byte[size];
	}
}
