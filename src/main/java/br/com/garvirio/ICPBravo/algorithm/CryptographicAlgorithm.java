package br.com.garvirio.ICPBravo.algorithm;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.io.IOException;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * <p>
 * Abstract CryptographicAlgorithm class.
 * </p>
 */
public abstract class CryptographicAlgorithm extends Algorithm {

	private String _oid;

	/**
	 * <p>
	 * Constructor for Algorithm.
	 * </p>
	 * 
	 * @param provider
	 *            a {@link java.security.Provider} object.
	 */
	protected CryptographicAlgorithm(Provider provider) {
		super(provider);
	}

	/**
	 * <p>
	 * getCipher.
	 * </p>
	 * 
	 * @return a {@link javax.crypto.Cipher} object.
	 * @throws java.security.NoSuchAlgorithmException
	 *             if any.
	 * @throws javax.crypto.NoSuchPaddingException
	 *             if any.
	 */
	protected Cipher getCipher() throws NoSuchAlgorithmException,
			NoSuchPaddingException {
		// Cipher names are tried in order: parameters name plus the suffix, then getOID, then
		// getCipherName. _oid keeps whichever was tried last. A failure on the last name
		// propagates.
		try {

			_oid = getAlgorithmParametersName()
					+ this.getAditionalStringParameters();
			return ICPBravoManager.getCipherInstance(_oid, _provider);
		} catch (NoSuchAlgorithmException e1) {
			try {
				_oid = this.getOID();
				return ICPBravoManager.getCipherInstance(_oid, _provider);
			} catch (NoSuchAlgorithmException e2) {
				_oid = getCipherName();
				return ICPBravoManager.getCipherInstance(_oid, _provider);
			}
		}
	}

	/**
	 * 
	 * @param userAditionalStringParameters
	 */
	public void setAditionalStringParameters(String userAditionalStringParameters) {
		this.userAditionalStringParameters = userAditionalStringParameters;
	}

	String userAditionalStringParameters = null;

	/**
	 * 
	 * @return
	 */
	public String getAditionalStringParameters() {
		// A suffix set by the user replaces the subclass default, and only a null value restores
		// that default.
		if (userAditionalStringParameters == null)
			return getAditionalDefaultStringParameters();
		else
			return userAditionalStringParameters;
	}

	/**
	 * 
	 * @return
	 */
	protected abstract String getAditionalDefaultStringParameters();

	boolean forceUserSpec = false;
	AlgorithmParameterSpec _userAlgorithmParameterSpec = null;

	/**
	 * 
	 * @param algSpec
	 */
	public void setAlgorithmParameterSpec(AlgorithmParameterSpec algSpec) {
		// Once set, the user spec is used from then on. Passing null afterwards means the cipher
		// is initialised without parameters.
		forceUserSpec = true;
		_userAlgorithmParameterSpec = algSpec;
	}

	/**
	 * 
	 * @return
	 */
	protected AlgorithmParameterSpec getNewAlgorithmParametersSpec() {
		// Default means no spec, so the cipher is initialised with its key only unless a subclass
		// or the user supplies one.
		return null;
	}

	/**
	 * <p>
	 * getNewAlgorithmParameters.
	 * </p>
	 * 
	 * @return a {@link java.security.AlgorithmParameters} object.
	 * @throws java.security.NoSuchAlgorithmException
	 *             if any.
	 * @param alg
	 */
	protected AlgorithmParameters getNewAlgorithmParameters(String alg)
			throws NoSuchAlgorithmException, IOException,
			InvalidAlgorithmParameterException {

		return AlgorithmParameters.getInstance(alg, _provider);
	}

	protected Cipher cipher = null;

	// The identifier createCipher recorded itself (not one set by initialize).
	private AlgorithmIdentifier _recordedIdentifier = null;

	/**
	 * <p>
	 * createCipher.
	 * </p>
	 * 
	 * @param operation
	 *            a int.
	 * @param skey
	 *            a {@link java.security.Key} object.
	 * @return a {@link javax.crypto.Cipher} object.
	 * @throws java.security.NoSuchAlgorithmException
	 *             if any.
	 * @throws javax.crypto.NoSuchPaddingException
	 *             if any.
	 * @throws java.security.InvalidKeyException
	 *             if any.
	 * @throws java.security.InvalidAlgorithmParameterException
	 *             if any.
	 */
	public Cipher createCipher(int operation, Key skey)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, InvalidAlgorithmParameterException,
			IOException {

		AlgorithmParameters parameters = null;

		/*
		 * tentativa de obter o algoritmo da seguinte forma: nome dos
		 * parâmetros + AditionalStringParameters
		 */
		cipher = getCipher();
		// Parameter objects are looked up in the same name order as the cipher. If all three
		// lookups fail, the cipher's own parameters are used, and those may be null.
		try {
			parameters = ICPBravoManager.getAlgorithmParameterInstance(
					(this.getAlgorithmParametersName()
							+ this.getAditionalStringParameters()), _provider);
		} catch (Exception e) {
			/*
			 * tentativa de obter objeto parameter utilizando o OID do algoritmo
			 * somente.
			 */
			try {
				parameters = ICPBravoManager.getAlgorithmParameterInstance(
						this.getOID(), _provider);
			} catch (Exception e2) {
				/*
				 * tentativa de obter objeto parameter utilizando o nome
				 * algoritmo (Cipher) .
				 */
				try {
					parameters = ICPBravoManager.getAlgorithmParameterInstance(
							this.getCipherName(), _provider);
				} catch (Exception e1) {
					/*
					 * usa os parâmetros do próprio Cipher
					 */
					parameters = cipher.getParameters();
				}
			}
		}

		/*
		 * Caso especial, quando está sendo decifrado utilizando o
		 * _algorithmIdentifier ao invés do parameters
		 */

		// A new encryption does not reuse the parameters this object recorded for the last one.
		if (_algorithmIdentifier == _recordedIdentifier && (operation == Cipher.ENCRYPT_MODE || operation == Cipher.WRAP_MODE))
			_algorithmIdentifier = null;

		if (_algorithmIdentifier != null && parameters != null) {

			/*
			 * deve ser guardado o IV no algoritmo identifier, não nada a faze
			 * neste caso. quando for retornado o algoritmo, o IV também estará
			 * lá
			 */
			if (_algorithmIdentifier.getParameters() instanceof DEROctetString) {
				// Parameters are first read from the raw octets. If that fails, the full DER
				// encoding of the stored value is used instead.
				try {
					parameters
							.init(((DEROctetString) _algorithmIdentifier
									.getParameters()).getOctets());
				} catch (Exception e) {
					parameters.init(_algorithmIdentifier.getParameters()
							.getDERObject().getDEREncoded());
				}
			} else if (_algorithmIdentifier.getParameters() instanceof ASN1Sequence)
				// parameters written as a structure of their own (PBE salt and count, ...)
				parameters.init(_algorithmIdentifier.getParameters().getDERObject().getDEREncoded());
			else
				parameters = null;
		} else if (parameters != null) {

			/*
			 * se o usuario não especificou um AlgirithmParameterSpec então este
			 * não é inicializado.
			 */
			AlgorithmParameterSpec aSpecs = null;

			if (forceUserSpec == false)
				aSpecs = getNewAlgorithmParametersSpec();
			else
				aSpecs = _userAlgorithmParameterSpec;

			if (aSpecs != null) {
				try {
					parameters.init(aSpecs);
					// Recording the identifier puts the encoded parameters (such as the IV) into
					// getAlgorithmIdentifier. It also means a later decryption on this object
					// takes the branch above and reuses them.
					_algorithmIdentifier = _recordedIdentifier = new AlgorithmIdentifier(
							new DERObjectIdentifier(getOID()),
							ASN1Object.fromByteArray(parameters.getEncoded()));
				} catch (InvalidParameterSpecException e) {
					// An unusable spec falls back to initialising with the key alone and records
					// no identifier.
					parameters = null;
				}
			} else {
				parameters = null;
			}

		}

		if (parameters != null)
			cipher.init(operation, skey, parameters);
		else
			cipher.init(operation, skey);

		return cipher;
	}

	/**
	 * 
	 * @return
	 */
	public byte[] getIV() {
		// Null until createCipher has run on this object.
		if (cipher == null)
			return null;

		return cipher.getIV();
	}

	/**
	 * <p>
	 * getAlgorithmParametersName.
	 * </p>
	 * 
	 * @return a {@link java.lang.String} object.
	 */
	public abstract String getAlgorithmParametersName();
}
