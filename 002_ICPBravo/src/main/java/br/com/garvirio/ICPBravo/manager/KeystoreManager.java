/*
 * Wraps a java.security.KeyStore of a given type and provider and presents its entries as
 * ICPBravoCertificate objects, chains and private keys. Subclasses supply the load PIN through
 * getLoadPIN and may override getInputStream, closeStream and getSignPIN; the defaults here pass a
 * null stream to KeyStore.load and a null sign PIN. initialize loads the store once per instance,
 * and every add, remove and key-generation method calls it before writing. reload rereads the
 * store whatever the flag says and rebuilds the inherited _certificates collection from every
 * alias. generateCSR stores a fresh key under a self-signed certificate, and install later writes
 * the issued certificate and its chain under the same alias.
 */
package br.com.garvirio.ICPBravo.manager;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificationRequest;
import br.com.garvirio.ICPBravo.exceptions.CertificadoException;
import br.com.garvirio.ICPBravo.exceptions.ErroIrrecuperavelEmChaveException;
import br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import sun.security.x509.CertAndKeyGen;

public abstract class KeystoreManager extends ICPBravoManager {

	/**
	 * Resolves the provider by name, so the base class receives a null provider; with a null tipo
	 * no KeyStore is created and _keyStore stays null.
	 */
	protected KeystoreManager(String tipo, String provider)
			throws KeyStoreException, NoSuchProviderException {
		super(null);
		if (tipo != null) {
			_keyStore = KeyStore.getInstance(tipo, provider);
		}
	}

	/**
	 * The wrapped store; reload checks it for null, while the other methods use it directly.
	 */
	protected KeyStore _keyStore;

	public KeyStore getKeyStore() {
		return _keyStore;
	}

	/**
	 * Resolves the keystore through the base class helper with a Provider object that the base
	 * class also keeps; a failed lookup is printed with the type and provider and then rethrown
	 * unchanged.
	 */
	protected KeystoreManager(String tipo, Provider provider)
			throws KeyStoreException {
		super(provider);
		if (tipo != null)
			try {
				_keyStore = ICPBravoManager.getKeyStoreInstance(tipo, provider);
			} catch (KeyStoreException e) {
				e.printStackTrace();
				System.out.println(tipo + ": " + provider.toString() + " "
						+ e.getMessage());
				throw e;
			}
	}

	/**
	 * Default stream and close hooks: a null stream and a no-op close, for subclasses whose store
	 * has no backing file.
	 */
	protected InputStream getInputStream() {
		return null;
	}

	protected void closeStream() throws IOException {
		return;
	}

	/**
	 * 
	 * @return PIN to use when loading Certificates
	 */
	protected abstract char[] getLoadPIN();

	/**
	 * Per-instance flag that turns initialize into a no-op after its first successful load.
	 */
	private boolean _hasInitialized = false;

	public void initialize() throws NoSuchAlgorithmException,
			CertificateException, IOException {
		if (!_hasInitialized) {
			try {
				// A wrong PIN fails; any other store that cannot be read from getInputStream is
				// replaced by an empty one. The flag is set only after one of the two loads
				// succeeds, so if a load throws, the next call tries again.
				_keyStore.load(getInputStream(), getLoadPIN());
			} catch (Exception e) {
				if (e instanceof IOException && e.getCause() instanceof UnrecoverableKeyException)
					throw (IOException) e;
				_keyStore.load(null, getLoadPIN());
			} finally {
				// Runs after the first load and also after the fallback load, so a subclass's
				// stream is closed even when loading fails.
				closeStream();
			}
			_hasInitialized = true;
		}
	}

	/**
	 * Unlike initialize, always reloads the store. Aliases whose lookup throws are skipped
	 * silently. An alias without a certificate makes getCertificate return null, and that null is
	 * still added to the collection.
	 */
	public void reload() throws ErroKeystoreException,
			NotSuportedAlgorithmException, CertificadoException,
			StreamOperationException {
		try {
			// Cleared before loading, so any exception below leaves the collection empty rather
			// than stale.
			_certificates.clear();
			if (_keyStore != null) {
				try {
				_keyStore.load(getInputStream(), getLoadPIN());
				Enumeration<?> aliasesEnum = _keyStore.aliases();
				while (aliasesEnum.hasMoreElements()) {
					try {
						String alias = (String) aliasesEnum.nextElement();
						ICPBravoCertificate cert = getCertificate(alias);
						_certificates.add(cert);
					} catch (Exception e) {
					}

				}
				} finally {
					closeStream();
				}
			}
		} catch (NoSuchAlgorithmException e) {
			throw new NotSuportedAlgorithmException("??");
		} catch (CertificateException e) {
			e.printStackTrace();
			throw new CertificadoException(e);
		} catch (IOException e) {
			throw new StreamOperationException();
		} catch (KeyStoreException e) {
			throw new ErroKeystoreException(e);
		}
	}

	@Override
	protected char[] getSignPIN(String message) {
		return null;
	}

	/**
	 * The entry password comes from getSignPIN, which returns null here unless a subclass
	 * overrides it. A wrong password surfaces as ErroIrrecuperavelEmChaveException.
	 */
	public PrivateKey getPrivateKey(String alias)
			throws ErroIrrecuperavelEmChaveException, ErroKeystoreException,
			NotSuportedAlgorithmException {
		try {
			return (PrivateKey) _keyStore.getKey(alias,
					getSignPIN("Solicitando chave privada: Introduzir PIN"));
		} catch (UnrecoverableKeyException e) {
			throw new ErroIrrecuperavelEmChaveException(e);
		} catch (KeyStoreException e) {
			throw new ErroKeystoreException(e);
		} catch (NoSuchAlgorithmException e) {
			throw new NotSuportedAlgorithmException("??");
		}
	}

	/**
	 * Returns null when the alias holds no certificate. Otherwise it wraps the certificate with
	 * this manager and the alias, attaches the chain built by getChain and records the result
	 * through addUsedCertificate. Encoding and stream failures are rethrown with a null cause.
	 */
	public ICPBravoCertificate getCertificate(String alias)
			throws ErroKeystoreException {
		X509Certificate ksCert;
		try {
			ksCert = (X509Certificate) _keyStore.getCertificate(alias);
			if (ksCert == null)
				return null;
			ICPBravoCertificate cert = new ICPBravoCertificate(this, alias,
					ksCert);
			cert.setChain(getChain(alias));
			addUsedCertificate(cert);
			return cert;
		} catch (KeyStoreException e) {
			throw new ErroKeystoreException(e);
		} catch (CertificateEncodingException e) {
			throw new ErroKeystoreException(null);
		} catch (StreamOperationException e) {
			throw new ErroKeystoreException(null);
		}
	}

	/**
	 * A missing chain gives an empty array. Each element becomes an ICPBravoCertificate with no
	 * manager and the alias under which the store holds that certificate, and each is recorded as
	 * used. A three-certificate chain therefore yields three wrapped certificates.
	 */
	public X509Certificate[] getChain(String alias)
			throws ErroKeystoreException, CertificateEncodingException,
			StreamOperationException {
		try {
			Certificate[] ret = _keyStore.getCertificateChain(alias);
			if (ret == null)
				return new X509Certificate[0];
			X509Certificate[] cadeia = new X509Certificate[ret.length];
			int index = 0;
			for (index = 0; index < ret.length; index++) {
				// Elements that are not X509Certificate are rebuilt from their encoded bytes.
				if (ret[index] instanceof X509Certificate)
					cadeia[index] = (X509Certificate) ret[index];
				else
					cadeia[index] = new ICPBravoCertificate(this, "",
							ret[index].getEncoded());
			}
			ICPBravoCertificate[] toReturn = new ICPBravoCertificate[cadeia.length];
			index = 0;
			for (X509Certificate certificate : cadeia) {
				ICPBravoCertificate icpCert = new ICPBravoCertificate(null,
						_keyStore.getCertificateAlias(certificate), certificate);
				addUsedCertificate(icpCert);
				toReturn[index++] = icpCert;

			}
			return toReturn;
		} catch (KeyStoreException e) {
			throw new ErroKeystoreException(e);
		} catch (CertificateException e) {
			throw new ErroKeystoreException(null);
		}
	}

	@Override
	public ICPBravoCertificationRequest generateCSR(String alias, String cn,
			SignatureAlgorithmBase alg, Date validity)
			throws KeyStoreException, NoSuchAlgorithmException,
			CertificateException, IOException, NoSuchProviderException,
			InvalidKeyException, SignatureException,
			NotSuportedAlgorithmException {
		// Turns the absolute date into the seconds left from now. A date one day ahead gives
		// about 86,400; a date in the past gives a negative value.
		return generateCSR(alias, cn, alg,
				(validity.getTime() - new Date().getTime()) / 1000);
	}

	/**
	 * Here validity is in seconds. The method generates a key pair through the algorithm, builds
	 * the request from dn, and self-signs a certificate using the request's name. It then stores
	 * the key under alias with that one-element chain, so getPrivateKey(alias) can find the key
	 * when install runs. Any failure while building or storing the entry becomes a bare
	 * KeyStoreException after its stack trace is printed.
	 */
	@Override
	public ICPBravoCertificationRequest generateCSR(String alias, String dn,
			SignatureAlgorithmBase alg, long validity)
			throws KeyStoreException, NoSuchAlgorithmException,
			CertificateException, IOException, NoSuchProviderException,
			InvalidKeyException, SignatureException,
			NotSuportedAlgorithmException {
		initialize();
		CertAndKeyGen kg = alg.generateCertAndKeyGen();

		PrivateKey privK = kg.getPrivateKey();
		PublicKey pubK = kg.getPublicKey();

		ICPBravoCertificationRequest toReturn = new ICPBravoCertificationRequest(
				dn, alg, privK, pubK);
		try {
			ICPBravoCertificate[] chain = new ICPBravoCertificate[] { new ICPBravoCertificate(
					kg.getSelfCertificate(toReturn.getName(), validity)
							.getEncoded()) };

			setKeyEntry(alias, privK, chain);
			return toReturn;
		} catch (Exception e) {
			e.printStackTrace();
			throw new KeyStoreException();
		}
	}

	/**
	 * The entry password is again the sign PIN; subclasses can override this method to change how
	 * the key entry is written.
	 */
	protected void setKeyEntry(String alias, PrivateKey privK,
			ICPBravoCertificate[] chain) throws KeyStoreException {
		char[] pin = getSignPIN("Salvar a senha: Introduzir PIN");
		_keyStore.setKeyEntry(alias, privK, pin, chain);
	}

	/**
	 * Keys that are not RSAPrivateCrtKey only print a message and are still stored. The key entry
	 * replaces whatever the alias held, and the certificate is added to the collection and to the
	 * used set.
	 */
	public void addCertificate(String alias,
			ICPBravoCertificationRequest csr, ICPBravoCertificate cert,
			Certificate[] chain, PrivateKey privateKey)
			throws KeyStoreException, NoSuchAlgorithmException,
			CertificateException, IOException, ErroKeystoreException,
			ManagerNotInitialedException, StreamOperationException {
		if (!(privateKey instanceof RSAPrivateCrtKey))
			System.out.println("ERR");
		initialize();
		char[] pin = getSignPIN("Salvar o certificado: Introduzir PIN");
		_keyStore.setKeyEntry(alias, privateKey, pin, chain);
		_certificates.add(cert);
		addUsedCertificate(cert);
	}

	/**
	 * Writes a trusted-certificate entry with no key under alias.
	 */
	@Override
	public void addCertificate(String alias, ICPBravoCertificate cert)
			throws KeyStoreException, NoSuchAlgorithmException,
			CertificateException, IOException, ErroKeystoreException,
			ManagerNotInitialedException, StreamOperationException {
		initialize();
		_keyStore.setCertificateEntry(alias, cert);
		_certificates.add(cert);
		addUsedCertificate(cert);
	}

	/**
	 * Looking up the alias through getCertificate also records the certificate as used. An unknown
	 * alias leaves everything unchanged.
	 */
	@Override
	public void removeCertificate(String alias) throws Exception {
		ICPBravoCertificate cert = getCertificate(alias);
		if (cert != null)
			removeCertificate(cert);
	}

	/**
	 * Deletes by the certificate's own alias; removal from the inherited collection relies on that
	 * collection's equality rules.
	 */
	@Override
	public void removeCertificate(ICPBravoCertificate cert) throws Exception {
		initialize();
		_keyStore.deleteEntry(cert.getAlias());
		_certificates.remove(cert);
	}

	/**
	 * Last directory confirmed in the file dialog, shared by every instance and reused as the next
	 * starting directory.
	 */
	public static String _currentDirectory = null;

	/**
	 * Shows a Swing chooser limited to files. Cancelling or closing the dialog throws
	 * NoSuchProviderException; approving stores the directory and returns the chosen path.
	 */
	protected static String getFileName(final String extension,
			String defaultFile) throws NoSuchProviderException {

		JFileChooser arquivoSel = new JFileChooser(_currentDirectory);
		arquivoSel.setFileSelectionMode(JFileChooser.FILES_ONLY);
		arquivoSel.addChoosableFileFilter(new FileFilter() {
			@Override
			public boolean accept(File f) {
				// Directories always pass so the user can browse into them. Files must match the
				// extension ignoring case, so "cer" accepts "a.CER".
				if (!f.isDirectory()) {
					if (!ICPBravoUtil.fileExtension(f).toUpperCase().equals(
							extension.toUpperCase())) {
						return false;
					}
				}
				return true;
			}

			@Override
			public String getDescription() {
				return null;
			}
		});
		int returnVal = arquivoSel.showDialog(null, "Selecione o arquivo "
				+ extension);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			_currentDirectory = arquivoSel.getCurrentDirectory().toString();
			return arquivoSel.getSelectedFile().toString();
		} else
			throw new NoSuchProviderException();
	}

	/**
	 * First tries to read certificateB64 as a PKCS#7 PEM bundle, then as a PEM certificate with
	 * chain. Without a private key it reads the key already stored under alias, such as the one
	 * generateCSR wrote, then stores it with the parsed chain.
	 */
	@Override
	public void install(String alias, ICPBravoCertificationRequest csr,
			PrivateKey privateKey, String certificateB64) throws Exception {
		ICPBravoCertificate cert = null;
		try {
			cert = ICPBravoCertificate.createFromP7BPEM(certificateB64, this,
					alias);
		} catch (Exception e) {
			cert = ICPBravoCertificate.createFromPEMAndChain(certificateB64,
					this, alias);
		}
		if (privateKey == null)
			privateKey = getPrivateKey(alias);
		addCertificate(alias, csr, cert, cert.getCertificateChain(), privateKey);
	}
}
