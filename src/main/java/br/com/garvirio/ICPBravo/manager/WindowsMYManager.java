/*
 * Plugs the Windows-MY store, opened through the MSCAPI provider, into KeystoreManager. Both PIN
 * methods return null, so the store is loaded and written without a password, and logout does
 * nothing. A certificate enters through install, which parses base64 text into a certificate and
 * its chain, then passes them to addCertificate. addCertificate checks the key type, initializes
 * the manager, writes the key entry and records the certificate in the manager's lists.
 */
package br.com.garvirio.ICPBravo.manager;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificationRequest;
import br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPrivateCrtKey;

import javax.security.auth.login.LoginException;

/**
 * Implementation of the {@link KeystoreManager} to work with the Windows-MY Keystore.
 */
public class WindowsMYManager extends KeystoreManager {

	/**
	 * The name of this {@linkplain KeystoreManager} plugin.
	 */
	public static String ManagerName = "Windows-MY"; //$NON-NLS-1$

	public WindowsMYManager() throws KeyStoreException {
		super("WINDOWS-MY", getMSCapiProvider()); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.manager.KeystoreManager#canSign()
	 */
	@Override
	public boolean canSign() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.manager.KeystoreManager#getLoadPIN()
	 */
	@Override
	protected char[] getLoadPIN() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.manager.KeystoreManager#getSignPIN(java.lang.String)
	 */
	@Override
	protected char[] getSignPIN(String generationInput) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.manager.KeystoreManager#logout()
	 */
	@Override
	public void logout() throws LoginException {
	}

	/*
	 * (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.manager.KeystoreManager#setKeyEntry(java.lang.String, java.security.PrivateKey , br.com.garvirio.ICPBravo.certs.ICPBravoCertificate[])
	 */
	@Override
	protected void setKeyEntry(String alias, PrivateKey privK, ICPBravoCertificate[] chain) throws KeyStoreException {
		// The alias argument is not used here: the entry is keyed by the subject DN name of
		// chain[0], so chain must hold at least one certificate.
		char[] pin = getSignPIN("Salvar a senha: Introduzir PIN"); //$NON-NLS-1$
		_keyStore.setKeyEntry(chain[0].getSubjectDN().getName(), privK, pin, chain);
	}

	@Override
	public void addCertificate(String alias, ICPBravoCertificationRequest csr, ICPBravoCertificate cert, Certificate[] chain, PrivateKey privateKey) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, ErroKeystoreException, ManagerNotInitialedException, StreamOperationException {
		// Only RSA keys in CRT form are accepted. Any other key, null included, is rejected before
		// initialize runs, so the store is not touched.
		if (!(privateKey instanceof RSAPrivateCrtKey)) {
			throw new KeyStoreException("Private key is not an RSA CRT key"); //$NON-NLS-1$
		}

		// initialize runs before the write so that _keyStore is ready. The entry is keyed by the
		// certificate's subject DN name, not by alias.
		initialize();
		char[] pin = getSignPIN("Salvar o certificado: Introduzir PIN");
		_keyStore.setKeyEntry(cert.getSubjectDN().getName(), privateKey, pin, chain);
		// The certificate is added to _certificates and passed to addUsedCertificate only after
		// setKeyEntry returns, so a failed write leaves both lists unchanged.
		_certificates.add(cert);
		addUsedCertificate(cert);
	}

	@Override
	public void install(String alias, ICPBravoCertificationRequest csr, PrivateKey privateKey, String certificateB64) throws Exception {
		ICPBravoCertificate cert = null;
		try {
			// Any exception from the P7B parse sends the same text to the PEM-and-chain parser; an
			// exception thrown there propagates to the caller.
			cert = ICPBravoCertificate.createFromP7BPEM(certificateB64, this, alias);
		} catch (Exception e) {
			cert = ICPBravoCertificate.createFromPEMAndChain(certificateB64, this, alias);
		}
		addCertificate(alias, csr, cert, cert.getCertificateChain(), privateKey);
	}
}
