/*
 * Wraps a java.security.KeyStore as a certificate manager. Subclasses supply the input stream and
 * the load PIN, initialize loads the store once, and reload loads it again and rebuilds the shared
 * certificate list from every alias it can read. Lookups go through getCertificate, which picks an
 * alias by loose matching, wraps the entry with its chain and records it through
 * addUsedCertificate. Writing methods call initialize first, so the store is loaded before
 * setKeyEntry, setCertificateEntry or deleteEntry runs. Passwords for key entries come from
 * getSignPIN.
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

import sun.security.tools.keytool.CertAndKeyGen;

public abstract class KeystoreManager extends ICPBravoManager {	
	/**
	 * The store every method works on. It is left null when the constructor gets a null type;
	 * reload skips loading in that case, while the other methods assume it is set.
	 */
	protected KeyStore _keyStore;
	
	/**
	 * Irá retornar inputStream apenas se o arquivo do keystore existir.
	 * Se não, deverá retornar null, qualquer erro deverá ser propagado
	 */
	protected InputStream getInputStream() {
		// A null stream makes KeyStore.load create an empty store instead of reading one.
		return null;
	}
	
	/**
	 * Passes a null provider to the parent and looks the store type up by provider name; a null
	 * type leaves _keyStore unset.
	 */
	protected KeystoreManager(String tipo, String provider) throws KeyStoreException, NoSuchProviderException {
		super(null);
		if (tipo != null)
			_keyStore = KeyStore.getInstance(tipo, provider);
	}
	
	/**
	 * Called after each successful stream load and on the wrong-PIN path of initialize; it does
	 * nothing unless overridden.
	 */
	protected void closeStream() throws IOException {

	}

	public KeyStore getKeyStore() {
		return _keyStore;
	}
	
	/**
	 * Uses the Provider object both for the parent and, through getKeyStoreInstance, to obtain the
	 * store; on failure it prints the type and provider and rethrows the same exception.
	 */
	protected KeystoreManager(String tipo, Provider provider) throws KeyStoreException {
		super(provider);
		if (tipo != null)
			try {
				_keyStore = getKeyStoreInstance(tipo, provider);
			} catch (KeyStoreException e) {
				e.printStackTrace();
				System.out.println(tipo + ": "+provider.toString()+ " "+e.getMessage());
				throw e;
			}
	}	

	/**
	 * PIN given to every KeyStore.load call here, including the fallback load of an empty store in
	 * initialize.
	 */
	protected abstract char[] getLoadPIN();
	
	/**
	 * Makes initialize run its load once per instance; reload neither checks nor resets it.
	 */
	private boolean _hasInitialized = false;
	@Override
	public void initialize() throws NoSuchAlgorithmException, CertificateException, IOException {
		if (!_hasInitialized) {		
			try {
				_keyStore.load(getInputStream(), getLoadPIN());
				closeStream();
			} catch (Exception e) {
				// A wrong PIN reaches the caller. If the stream load fails for any other reason, an
				// empty keystore is created instead, and only an error from that load reaches the caller.
				if (e instanceof IOException && e.getCause() instanceof UnrecoverableKeyException) {
					// closed, so that a later call reads the store from its start again
					closeStream();
					throw (IOException) e;
				}
				_keyStore.load(null, getLoadPIN());
			}
			// Set only after a load has succeeded, so a call that threw can be retried.
			_hasInitialized = true;
		}
	}
	
	@Override
	public void reload() throws ErroKeystoreException, NotSuportedAlgorithmException, CertificadoException, StreamOperationException {
		try {
			// Cleared before loading, so if the load throws the list stays empty.
			_certificates.clear();
			if (_keyStore != null) {
				// Loads again whether or not initialize ran, replacing the in-memory contents with
				// what the stream holds.
				_keyStore.load(getInputStream(), getLoadPIN());
				
	// Populate the certificate list
				Enumeration<?> aliasesEnum = _keyStore.aliases();
				while(aliasesEnum.hasMoreElements()) {
					try {
						String alias = (String) aliasesEnum.nextElement();
						// Aliases whose lookup throws are skipped. A null result, returned when
						// the alias holds no certificate, is still added to the list.
						ICPBravoCertificate cert = getCertificate(alias);
						_certificates.add(cert);
					}  catch (Exception e) {
						
					}
				}
				closeStream();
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
		// Returns null by default, so getKey and setKeyEntry here use a null password unless a
		// subclass overrides this.
		return null;
	}
	
	@Override
	public PrivateKey getPrivateKey(String alias) throws ErroIrrecuperavelEmChaveException, ErroKeystoreException, NotSuportedAlgorithmException {
		try {
			// The message reaches getSignPIN for subclasses that prompt; KeyStore.getKey returns
			// null when the alias has no key entry, and that null is returned as is.
			return (PrivateKey) _keyStore.getKey(alias, getSignPIN("Solicitando chave privada: Introduzir PIN"));
		} catch (UnrecoverableKeyException e) {
			throw new ErroIrrecuperavelEmChaveException(e);
		} catch (KeyStoreException e) {
			throw new ErroKeystoreException(e);
		} catch (NoSuchAlgorithmException e) {
			throw new NotSuportedAlgorithmException("??");
		}
	}
	
	@Override
	public ICPBravoCertificate getCertificate(String alias) throws ErroKeystoreException {
		try {			
			Enumeration<String> enumeration = _keyStore.aliases();
			String match = null;
			while (enumeration.hasMoreElements()) {
				String name = enumeration.nextElement();
				// An alias equal to the argument, ignoring case, wins. Otherwise the first alias in
				// enumeration order that contains it wins. The lowercased name is tested against
				// the argument as given, so an argument like "meu" matches "Certificado Meu". An
				// argument with capitals matches only by equalsIgnoreCase.
				if (name.equalsIgnoreCase(alias)) {
					match = name;
					break;
				}
				if (match == null && name.toLowerCase().contains(alias))
					match = name;
			}
			if (match != null) {
				String name = match;
				// Assumes the entry holds an X.509 certificate; an alias with no certificate makes
				// the method return null.
				X509Certificate ksCert = (X509Certificate) _keyStore.getCertificate(name);
				if (ksCert == null)
					return null;
				ICPBravoCertificate cert = new ICPBravoCertificate(this, name, ksCert);
				// The chain is looked up under the matched alias, not under the argument as given.
				cert.setChain(getChain(name));
				addUsedCertificate(cert);
				return cert;
			}
			return null;
		} catch (KeyStoreException e) {
			throw new ErroKeystoreException(e);
		} catch (CertificateEncodingException e) {
			throw new ErroKeystoreException(null);
		} catch (StreamOperationException e) {
			throw new ErroKeystoreException(null);
		}
	}
	
	@Override
	public X509Certificate[] getChain(String alias) throws ErroKeystoreException, CertificateEncodingException, StreamOperationException {
		try {			
			Certificate[] ret = _keyStore.getCertificateChain(alias);
			if (ret == null)
				return new X509Certificate[]{};			

			X509Certificate[] cadeia = new X509Certificate[ret.length];
			
			for (int i = 0; i < ret.length; i++) {
				if (ret[i] instanceof X509Certificate) {
					cadeia[i] = (X509Certificate) ret[i];
				} else {
					// Certificates that are not X.509 objects are rebuilt from their encoded bytes
					// as ICPBravoCertificate.
					cadeia[i] = new ICPBravoCertificate(this, "", ret[i].getEncoded());
				}
			}			
			ICPBravoCertificate[] toReturn = new ICPBravoCertificate[cadeia.length];
			int index = 0;
			for (X509Certificate certificate : cadeia) {
				// Each chain element is wrapped with a null manager and the alias the store
				// reports for it, which is null when no entry holds that certificate.
				ICPBravoCertificate icpCert = new ICPBravoCertificate(null, _keyStore.getCertificateAlias(certificate), certificate);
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
	public ICPBravoCertificationRequest generateCSR(String alias, String cn,	SignatureAlgorithmBase alg, Date validity) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, NoSuchProviderException, InvalidKeyException, SignatureException, NotSuportedAlgorithmException {
		// Converts an absolute expiry into seconds from now. An expiry one day ahead gives
		// 86,400, and a past date gives a negative value.
		return generateCSR(alias, cn, alg, (validity.getTime() - new Date().getTime()) / 1000);
	}

	/**
	 * Generates a fresh key pair from the algorithm and builds the request from the DN and that
	 * pair. It then stores the private key under the alias with a one-element self-signed chain
	 * valid for validity seconds, and returns the request.
	 */
	@Override
	public ICPBravoCertificationRequest generateCSR(String alias, String dn, SignatureAlgorithmBase alg,	long validity) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, NoSuchProviderException, InvalidKeyException, SignatureException, NotSuportedAlgorithmException {
		initialize();
		CertAndKeyGen kg = alg.generateCertAndKeyGen();
		PrivateKey privK = kg.getPrivateKey();
		
		PublicKey pubK = kg.getPublicKey();
		ICPBravoCertificationRequest toReturn = new ICPBravoCertificationRequest(dn, alg, privK, pubK);
		try {
			ICPBravoCertificate[] chain = new ICPBravoCertificate[1];
			// The self-signed certificate uses the request's name as its subject.
			chain[0] = new ICPBravoCertificate(kg.getSelfCertificate(toReturn.getName(), validity).getEncoded());			
			setKeyEntry(alias, privK, chain);
			return toReturn;
		} catch (Exception e) {
			e.printStackTrace();
			throw new KeyStoreException();
		}
	}

	/**
	 * KeyStore.setKeyEntry replaces any existing entry under the same alias, with the PIN from
	 * getSignPIN protecting the key.
	 */
	protected void setKeyEntry(String alias, PrivateKey privK, ICPBravoCertificate[] chain) throws KeyStoreException {
		char[] pin = getSignPIN("Salvar a senha: Introduzir PIN");
		_keyStore.setKeyEntry(alias, privK, pin, chain);
		
	}

	@Override
	public void addCertificate(String alias, ICPBravoCertificationRequest csr, ICPBravoCertificate cert, Certificate[] chain, PrivateKey privateKey) throws KeyStoreException,	NoSuchAlgorithmException, CertificateException, IOException, ErroKeystoreException, ManagerNotInitialedException, StreamOperationException {
		if (privateKey instanceof RSAPrivateCrtKey) {
			
		} else {
			System.out.println("ERR");
		}
		// Loads the store first if needed. The key entry is written with the chain argument, not
		// with cert; cert only feeds the manager's lists.
		initialize();
		char[] pin = getSignPIN("Salvar o certificado: Introduzir PIN");
		_keyStore.setKeyEntry(alias, privateKey, pin, chain);
		_certificates.add(cert);
		addUsedCertificate(cert);
	}

	@Override
	public void addCertificate(String alias, ICPBravoCertificate cert) throws KeyStoreException,
			NoSuchAlgorithmException, CertificateException, IOException, ErroKeystoreException,
			ManagerNotInitialedException, StreamOperationException {
		initialize();
		// KeyStore.setCertificateEntry throws if the alias already names an entry that is not a
		// trusted certificate.
		_keyStore.setCertificateEntry(alias, cert);
		_certificates.add(cert);
		addUsedCertificate(cert);
	}

	@Override
	public void removeCertificate(String alias) throws Exception {
		// Resolves the alias with the loose matching of getCertificate, so the deleted entry may
		// be one whose alias only contains the argument. A failed lookup passes null to the
		// overload.
		removeCertificate(getCertificate(alias));
	}

	@Override
	public void removeCertificate(ICPBravoCertificate cert) throws Exception {
		initialize();
		_keyStore.deleteEntry(cert.getAlias());
		// Removal from the list depends on ICPBravoCertificate's equality.
		_certificates.remove(cert);
	}

	/**
	 * Last directory approved in getFileName. It is shared by all instances and is the starting
	 * directory of the next dialog.
	 */
	public static String _currentDirectory = null;

	/**
	 * Shows a modal chooser that accepts directories and files whose extension matches, ignoring
	 * case. It returns the chosen path, and on cancel or error throws NoSuchProviderException.
	 */
	protected static String getFileName(final String extension, final String defaultFile) throws NoSuchProviderException {
		JFileChooser arquivoSel = new JFileChooser(_currentDirectory);
		arquivoSel.setFileSelectionMode(JFileChooser.FILES_ONLY);

		FileFilter filter = new FileFilter() {			
			@Override
			public boolean accept( File f ) {
				return f.isDirectory() || ICPBravoUtil.fileExtension( f ).toUpperCase().equals( extension.toUpperCase() );
			}

			@Override
			public String getDescription() {
				return null;
			}
		};
		arquivoSel.addChoosableFileFilter(filter);

		int returnVal = arquivoSel.showDialog(null, "Selecione o arquivo " + extension);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			_currentDirectory = arquivoSel.getCurrentDirectory().toString();
			return arquivoSel.getSelectedFile().toString();
		}
		throw new NoSuchProviderException();
	}

	@Override
	public void install(String alias, ICPBravoCertificationRequest csr, PrivateKey privateKey, String certificateB64) throws Exception {
		ICPBravoCertificate cert = null;
		try {
			cert = ICPBravoCertificate.createFromP7BPEM(certificateB64, this, alias);
		} catch (Exception e) {
			cert = ICPBravoCertificate.createFromPEMAndChain(certificateB64, this, alias);
		}
		if (privateKey == null)
			privateKey = getPrivateKey(alias);
		addCertificate(alias, csr, cert, cert.getCertificateChain(), privateKey );
	}

}
