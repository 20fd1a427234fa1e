/*
 * Lists certificates from a native PKCS11 wrapper library as raw encodings and signs by passing
 * the chosen certificate's encoding back to that wrapper. The constructor loads the native library
 * once per JVM and then asks the subclass for the wrapper. initialize only fetches the encoded
 * list. reload also parses each entry and fills the alias map, so reload must run before
 * getCertificate or signMessage can find anything. Chains, private keys and certificate edits are
 * not available.
 */
package br.com.garvirio.ICPBravo.manager;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificationRequest;
import br.com.garvirio.ICPBravo.exceptions.CertificadoException;
import br.com.garvirio.ICPBravo.exceptions.ErroIrrecuperavelEmChaveException;
import br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.wrappers.UnsupportedPKCS11;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/**
 * Manager for PKCS11 devices accessed through a native wrapper library.
 *
 * Certificates are identified by generated aliases ("pos" plus index);
 * key generation, key export and certificate changes are not supported.
 */
public abstract class UnsupportedPKCS11Manager extends ICPBravoManager {

	/**
	 * Static across all instances and subclasses, so only the first api path given is ever loaded;
	 * later managers reuse that library.
	 */
	protected static boolean apiLoaded = false;
	protected UnsupportedPKCS11 wrapper;
	/**
	 * Store identifier passed to getCertificatesInSystemStore each time the list is loaded.
	 */
	protected String key;

	protected UnsupportedPKCS11Manager(String key, String api){
		super(null);
		this.key = key;

		// Normalizes Windows separators, e.g. C:\lib\x.dll becomes C:/lib/x.dll. System.load needs
		// an absolute path and throws UnsatisfiedLinkError on failure, which leaves apiLoaded
		// false.
		api = api.replaceAll("\\\\","/");

		if (!apiLoaded) {
			System.load(api);
			apiLoaded = true;

		}

		// Runs inside the base constructor, before subclass field initializers, so createWrapper
		// implementations must not rely on the subclass's own fields.
		wrapper = createWrapper();
	}

	@Override
	public ICPBravoCertificationRequest generateCSR(String password,
			String providerName, SignatureAlgorithmBase alg, Date from)
					throws KeyStoreException, NoSuchAlgorithmException,
					CertificateException, IOException, NoSuchProviderException,
					InvalidKeyException, SignatureException,
					NotSuportedAlgorithmException {
		throw new NotImplementedException();
	}

	@Override
	public ICPBravoCertificationRequest generateCSR(String alias,
			String subject, SignatureAlgorithmBase alg, long expirationTime)
					throws KeyStoreException, NoSuchAlgorithmException,
					CertificateException, IOException, NoSuchProviderException,
					InvalidKeyException, SignatureException,
					NotSuportedAlgorithmException {
		throw new NotImplementedException();
	}

	protected abstract  UnsupportedPKCS11 createWrapper();

	/**
	 * Indexed by the wrapper's position; the alias map translates "posN" to index N.
	 */
	private byte[][] _certificatesEncoded = null;
	private Map<String,Integer> _certificatesAlias = new HashMap<>();

	private byte [] getCertificateEncoded(String alias){
		// An alias missing from the map makes get return null, and unboxing it throws
		// NullPointerException; before reload the map is empty.
		return _certificatesEncoded[_certificatesAlias.get(alias)];
	}

	/**
	 * Clears both the list and the alias map but refills only the encoded array; reload rebuilds
	 * the rest.
	 */
	private void loadList(){
		_certificates.clear();

		_certificatesAlias.clear();
		_certificatesEncoded = wrapper.getCertificatesInSystemStore(key);
	}

	@Override
	public void reload() throws ErroKeystoreException,
	NotSuportedAlgorithmException, CertificadoException,
	StreamOperationException {
		loadList();
		// A null result from the wrapper leaves the list empty.
		if (_certificatesEncoded != null){
			for (int i=0; i < _certificatesEncoded.length; i++){
				// An entry that fails to parse is printed and skipped, and its index is not
				// reused. If pos1 fails, the aliases are pos0 and pos2, still matching their array
				// slots.
				try{
					ICPBravoCertificate certificado = new ICPBravoCertificate(this,"pos" + i, _certificatesEncoded[i]);
					addUsedCertificate(certificado);
					_certificates.add(certificado);
					_certificatesAlias.put("pos" + i, i);
				}catch(java.security.cert.CertificateException ce){
					ce.printStackTrace();
				}
			}
		}
	}

	@Override
	public java.security.cert.X509Certificate[] getChain(
			String password) throws ErroKeystoreException {
		// Always an empty chain, whatever the argument.
		return new X509Certificate[]{};
	}

	@Override
	public ICPBravoCertificate getCertificate(String password)
			throws ErroKeystoreException {

		// The parameter is compared with each alias in a linear search; null is returned when
		// nothing matches.
		for (ICPBravoCertificate certificado : _certificates){
			if (certificado.getAlias().equals(password)){
				return certificado;
			}
		}

		return null;
	}

	@Override
	public PrivateKey getPrivateKey(String a) throws ErroIrrecuperavelEmChaveException, ErroKeystoreException, NotSuportedAlgorithmException
	{
		throw new UnsupportedOperationException();
	}

	@Override
	protected char[] getSignPIN(String message) {
		return null;
	}


	@Override
	public void addCertificate(String alias,
			ICPBravoCertificationRequest identityCard,
			ICPBravoCertificate installedCertificate, Certificate[] certificateChain,
			PrivateKey privateKey) throws KeyStoreException,
			NoSuchAlgorithmException, CertificateException, IOException {
		throw new NotImplementedException();
	}

	@Override
	public void addCertificate(String alias, ICPBravoCertificate installedCertificate)
			throws KeyStoreException, NoSuchAlgorithmException,
			CertificateException, IOException {
		throw new NotImplementedException();
	}

	@Override
	public void removeCertificate(String password) throws Exception {
		throw new NotImplementedException();
	}

	@Override
	public void removeCertificate(ICPBravoCertificate cert) throws Exception {
		throw new NotImplementedException();
	}

	@Override
	public void initialize() throws NoSuchAlgorithmException, CertificateException, IOException {
		loadList();
	}

	/**
	 * Only data[0] is signed; an empty array throws ArrayIndexOutOfBoundsException.
	 */
	public byte [] signMessage(String certificate, byte[] [] data){
		byte[] cert = getCertificateEncoded(certificate);
		return wrapper.signMessage(data[0],cert);
	}

	public byte [] digest(byte[] data, String algorithm){
		return wrapper.digest(data, algorithm);
	}
}
