/*
 * Certificate manager that reaches a certificate store and signing through a native PKCS#11
 * wrapper instead of a Java keystore. The constructor loads the native library once and asks the
 * subclass for the wrapper. reload lists the encoded certificates, names them "pos0", "pos1" and
 * so on, and records each alias's index. signMessage looks up the encoded certificate by that
 * alias and hands it to the wrapper. Key generation, import, removal and private-key access throw.
 * Callers must run reload before getCertificate or signMessage, because only reload fills the
 * certificate list and alias map.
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

public abstract class UnsupportedPKCS11Manager extends ICPBravoManager {

	/**
	 * Shared by all instances, so only the first library path that exists is loaded. Later
	 * managers reuse it even if they name another path.
	 */
	protected static boolean apiLoaded = false;

	protected UnsupportedPKCS11 wrapper;
	protected String key;

	protected UnsupportedPKCS11Manager(String key, String api) {
		super(null);
		this.key = key;
		// Backslashes in a Windows path become forward slashes, so C:\lib\x.dll is loaded as
		// C:/lib/x.dll. A path that does not exist loads nothing, and the wrapper is still
		// created.
		api = api.replaceAll("\\\\", "/");
		if (!apiLoaded && new java.io.File(api).exists()) {
			System.load(api);
			apiLoaded = true;
		}

		// createWrapper runs inside this constructor, before the subclass's own field
		// initializers. A subclass's wrapper factory cannot rely on its instance fields.
		wrapper = createWrapper();
	}

	@Override
	public ICPBravoCertificationRequest generateCSR(String alias, String cn, SignatureAlgorithmBase alg, Date validity) throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
			IOException, NoSuchProviderException, InvalidKeyException, SignatureException, NotSuportedAlgorithmException {
		throw new NotImplementedException();
	}

	@Override
	public ICPBravoCertificationRequest generateCSR(String alias, String cn, SignatureAlgorithmBase alg, long validity) throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
			IOException, NoSuchProviderException, InvalidKeyException, SignatureException, NotSuportedAlgorithmException {
		throw new NotImplementedException();
	}

	protected abstract UnsupportedPKCS11 createWrapper();

	/**
	 * Holds the raw certificate encodings from the last list call, indexed by the number in each
	 * "posN" alias.
	 */
	private byte[][] _certificatesEncoded = null;
	private Map<String, Integer> _certificatesAlias = new HashMap<String, Integer>();

	private byte[] getCertificateEncoded(String alias) {
		// The alias must come from reload. An unknown alias gives a null index, and unboxing it
		// throws NullPointerException.
		return _certificatesEncoded[_certificatesAlias.get(alias)];
	}

	/**
	 * Both lists are cleared before the fresh array is fetched. After it runs alone, as in
	 * initialize, the encodings exist but no alias maps to them.
	 */
	private void loadList() {
		_certificates.clear();
		_certificatesAlias.clear();
		_certificatesEncoded = wrapper.getCertificatesInSystemStore(key);
	}

	@Override
	public void reload() throws ErroKeystoreException, NotSuportedAlgorithmException, CertificadoException, StreamOperationException {
		loadList();

		if (_certificatesEncoded != null) {
			for (int i = 0; i < _certificatesEncoded.length; i++) {
				try {
					// Aliases keep the array position. If entry 1 fails to parse, the list holds
					// pos0 and pos2, and pos2 still maps to index 2.
					ICPBravoCertificate certificado = new ICPBravoCertificate(this, "pos" + i, _certificatesEncoded[i]);
					addUsedCertificate(certificado);
					_certificates.add(certificado);
					_certificatesAlias.put("pos" + i, i);
				} catch (CertificateException e) {
					// A certificate that fails to parse is reported and skipped, so the others
					// still load.
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public X509Certificate[] getChain(String alias) throws ErroKeystoreException {
		// No chain is built here; callers always get an empty array.
		return new X509Certificate[0];
	}

	@Override
	public ICPBravoCertificate getCertificate(String alias) throws ErroKeystoreException {
		// The search is linear over the list reload filled and returns null when no alias matches.
		for (ICPBravoCertificate certificado : _certificates) {
			if (certificado.getAlias().equals(alias)) {
				return certificado;
			}
		}
		return null;
	}

	@Override
	public PrivateKey getPrivateKey(String alias) throws ErroIrrecuperavelEmChaveException, ErroKeystoreException, NotSuportedAlgorithmException {
		// No private key is handed out. Signing for an alias goes through signMessage, which
		// passes the certificate encoding to the wrapper instead.
		throw new UnsupportedOperationException();
	}

	@Override
	protected char[] getSignPIN(String message) {
		// Returns null, so this manager supplies no PIN of its own.
		return null;
	}

	@Override
	public void addCertificate(String alias, ICPBravoCertificationRequest csr, ICPBravoCertificate cert, Certificate[] chain, PrivateKey privateKey) throws KeyStoreException, NoSuchAlgorithmException,
			CertificateException, IOException {
		throw new NotImplementedException();
	}

	@Override
	public void addCertificate(String alias, ICPBravoCertificate cert) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
		throw new NotImplementedException();
	}

	@Override
	public void removeCertificate(String alias) throws Exception {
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

	public byte[] signMessage(String alias, byte[][] toBeSigned) {
		byte[] cert = getCertificateEncoded(alias);
		// Only the first element of toBeSigned reaches the wrapper, so an empty array throws
		// ArrayIndexOutOfBoundsException.
		return wrapper.signMessage(toBeSigned[0], cert);
	}

	public byte[] digest(byte[] data, String algorithm) {
		// Hashing is delegated to the native wrapper with the algorithm name passed through
		// unchanged.
		return wrapper.digest(data, algorithm);
	}
}
