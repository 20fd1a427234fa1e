/*
 * Presents the certificates carried in a CMS signed-data structure as a manager that holds no
 * keys. Each constructor converts its input to CMSSignedData and calls reload, which wraps every
 * chain certificate and then resolves issuers against this manager. Adding or installing a
 * certificate writes it into the structure, but the certificate list changes only on the next
 * reload. Lookups, CSR generation and private keys return null, and removal does nothing.
 */
package br.com.garvirio.ICPBravo.manager;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificationRequest;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.exceptions.ErroIrrecuperavelEmChaveException;
import br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;

public class PKCS7Manager extends ICPBravoManager {

	private CMSSignedData pkcs7;
	public PKCS7Manager(byte[] pkcs7) throws Exception{
		this(new CMSSignedData(pkcs7));
	}

	public	PKCS7Manager(Content pkcs7) throws Exception{
		this(new CMSSignedData(pkcs7));
	}

	public	PKCS7Manager(CMSSignedData pkcs7) throws Exception{
		super(null);
		this.pkcs7 = pkcs7;

		// Fills the list during construction; a parse or issuer failure makes the constructor
		// throw.
		reload();
	}

	@Override
	public void reload() throws Exception{
		// Cleared first so that repeated reloads do not duplicate entries.
		_certificates.clear();

		for (X509Certificate certX509 : pkcs7.getChain()){
			ICPBravoCertificate cert =  new ICPBravoCertificate(certX509);
			_certificates.add(cert);
		}
		// Runs only after every chain certificate is in the list, so each issuer lookup against
		// this manager sees the whole chain, whatever its order.
		for (ICPBravoCertificate cert : _certificates){
			cert.getCertificateIssuer(this);
		}
	}

	@Override
	public java.security.cert.X509Certificate[] getChain(
			String password) throws ErroKeystoreException,
			CertificateEncodingException, StreamOperationException {
		// Returns null, not an empty array, so callers must handle null.
		return null;
	}

	@Override
	public ICPBravoCertificate getCertificate(String password) throws Exception {
		// Lookup by alias always yields null here.
		return null;
	}

	@Override
	public ICPBravoCertificationRequest generateCSR(String password,
			String providerName, SignatureAlgorithmBase alg, Date from)
					throws KeyStoreException, NoSuchAlgorithmException,
					CertificateException, IOException, NoSuchProviderException,
					InvalidKeyException, SignatureException,
					NotSuportedAlgorithmException {
		return null;
	}

	@Override
	public ICPBravoCertificationRequest generateCSR(String alias,
			String subject, SignatureAlgorithmBase alg, long expirationTime)
					throws KeyStoreException, NoSuchAlgorithmException,
					CertificateException, IOException, NoSuchProviderException,
					InvalidKeyException, SignatureException,
					NotSuportedAlgorithmException {
		return null;
	}

	@Override
	public PrivateKey getPrivateKey(String password)
			throws ErroIrrecuperavelEmChaveException, ErroKeystoreException,
			NotSuportedAlgorithmException {
		return null;
	}

	@Override
	protected char[] getSignPIN(String message) {
		return null;
	}

	@Override
	public void addCertificate(String alias,
			ICPBravoCertificationRequest identityCard,
			ICPBravoCertificate installedCertificate, Certificate[] certificateChain,
			PrivateKey privateKey) throws Exception {
		// Alias, request, chain and key are ignored; only the certificate goes into the signed
		// data, not into _certificates until reload.
		pkcs7.addCert(installedCertificate);
	}

	@Override
	public void addCertificate(String alias, ICPBravoCertificate installedCertificate)
			throws Exception {
		pkcs7.addCert(installedCertificate);
	}

	@Override
	public void removeCertificate(ICPBravoCertificate cert) throws Exception {
		//Não remove certificado para set
	}

	@Override
	public void install(String alias, ICPBravoCertificationRequest identityCard,
			PrivateKey privateKey, String certificate) throws Exception {
		// The PEM text is parsed and added; alias, request and key are ignored.
		pkcs7.addCert(ICPBravoCertificate.createFromPEM(certificate));
	}

	@Override
	public void removeCertificate(String password) throws Exception {
		//Não remove certificado para set
	}


	@Override
	public void initialize() throws Exception {
	}
}
