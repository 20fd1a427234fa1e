package br.com.garvirio.ICPBravo.certs.crl;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.asn1.ets.CrlIdentifier;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERUTCTime;
import org.bouncycastle.asn1.esf.OtherHash;
import org.bouncycastle.asn1.esf.OtherHashAlgAndValue;
import org.bouncycastle.asn1.x509.CertificateList;
import org.bouncycastle.asn1.x509.TBSCertList;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.jce.provider.X509CRLObject;
import org.bouncycastle.x509.extension.X509ExtensionUtil;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.CertificadoRevogadoException;
import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidIssuerException;
import br.com.garvirio.ICPBravo.exceptions.InvalidReadFileException;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import javax.security.auth.x500.X500Principal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A DER encoded X.509 CRL parsed by BouncyCastle, with the revocation checks of the SDK. The
 * issuer certificate and the manager given at construction may be null: the issuer is then taken
 * from the certificate being checked.
 */
public class ICPBravoCRL extends X509CRLObject {
	private static final String DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";

	private CertificateList _crl;
	private ICPBravoCertificate _issuer;
	private ICPBravoManager _manager;

	/**
	 * Copies any X509CRL through its encoding.
	 */
	public ICPBravoCRL(X509CRL crl) throws CRLException {
		this(null, null, read(crl.getEncoded()));
	}

	public ICPBravoCRL(ICPBravoCertificate issuer, ICPBravoManager manager, byte[] encoded) throws CRLException {
		this(issuer, manager, read(encoded));
	}

	/**
	 * @param closeStream closes the stream once the CRL is read (also when reading fails)
	 */
	public ICPBravoCRL(ICPBravoCertificate issuer, ICPBravoManager manager, InputStream in, boolean closeStream) throws CRLException {
		this(issuer, manager, read(in, closeStream));
	}

	public ICPBravoCRL(ICPBravoCertificate issuer, ICPBravoManager manager, String fileName) throws CRLException, InvalidReadFileException, IOErrorException, FileDoesNotExistsException {
		this(issuer, manager, ICPBravoUtil.readFile(fileName).toByteArray());
	}

	public ICPBravoCRL(CertificateList crl, ICPBravoCertificate issuer) throws CRLException {
		this(issuer, null, crl);
	}

	private ICPBravoCRL(ICPBravoCertificate issuer, ICPBravoManager manager, CertificateList crl) throws CRLException {
		super(crl);
		_crl = crl;
		_issuer = issuer;
		_manager = manager;
	}

	private static CertificateList read(byte[] encoded) throws CRLException {
		return read(new ByteArrayInputStream(encoded), true);
	}

	private static CertificateList read(InputStream in, boolean closeStream) throws CRLException {
		try {
			return CertificateList.getInstance(new ASN1InputStream(in).readObject());
		} catch (Exception e) {
			throw new CRLException("LCR inválida: " + e.getMessage());
		} finally {
			if (closeStream) {
				try { in.close(); } catch (IOException e) {}
			}
		}
	}

	public TBSCertList getTBSCertListObject() {
		return _crl.getTBSCertList();
	}

	public X500Principal getIssuer() {
		return getIssuerX500Principal();
	}

	/**
	 * X509CRLObject.verify(PublicKey) asks for the "BC" provider, which the SDK does not install.
	 * The signature is checked here with the installed providers, found by the algorithm OID.
	 */
	@Override
	public void verify(PublicKey key) throws CRLException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
		if (!_crl.getSignatureAlgorithm().equals(_crl.getTBSCertList().getSignature()))
			throw new CRLException("O algoritmo de assinatura da LCR difere do informado no TBSCertList");
		Signature sig = Signature.getInstance(getSigAlgOID());
		sig.initVerify(key);
		sig.update(getTBSCertList());
		if (!sig.verify(getSignature()))
			throw new SignatureException("A LCR não confere com a chave pública informada");
	}

	/**
	 * The revoked certificates as ICPBravoCRLEntry items, or null when there is none.
	 */
	@Override
	public Set<ICPBravoCRLEntry> getRevokedCertificates() {
		Set<?> entries = super.getRevokedCertificates();
		if (entries == null)
			return null;
		Set<ICPBravoCRLEntry> toReturn = new HashSet<ICPBravoCRLEntry>();
		for (Object entry : entries)
			toReturn.add(new ICPBravoCRLEntry((X509CRLEntry) entry));
		return Collections.unmodifiableSet(toReturn);
	}

	public boolean isValid() {
		return isValid(ICPBravoManager.getCurrentTime());
	}

	/**
	 * True when thisUpdate <= date < nextUpdate. A CRL without nextUpdate stays valid.
	 */
	public boolean isValid(Date date) {
		return !getThisUpdate().after(date) && (getNextUpdate() == null || getNextUpdate().after(date));
	}

	public void checkValidity() throws CRLException {
		checkValidity(ICPBravoManager.getCurrentTime());
	}

	public void checkValidity(Date date) throws CRLException {
		if (getThisUpdate().after(date))
			throw new CRLException("LCR ainda não válida: emitida em " + ICPBravoUtil.formatDate(getThisUpdate(), DATE_FORMAT));
		if (getNextUpdate() != null && !getNextUpdate().after(date))
			throw new CRLException("LCR expirada em " + ICPBravoUtil.formatDate(getNextUpdate(), DATE_FORMAT));
	}

	/**
	 * True when the CRL names the issuer's subject and its signature verifies with the issuer's
	 * public key.
	 */
	public boolean isFromIssuer(ICPBravoCertificate issuer) {
		if (!getIssuerX500Principal().equals(issuer.getSubjectX500Principal()))
			return false;
		try {
			verify(issuer.getPublicKey());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Checks that the certificate is not revoked now. The CRL signature is checked with the
	 * issuer given at construction or, without one, with the certificate's issuer.
	 * @throws CertificadoRevogadoException the certificate is in the CRL
	 * @throws InvalidIssuerException the CRL is not from the certificate's issuer
	 */
	public void verify(ICPBravoCertificate cert) throws CRLException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException, InvalidIssuerException, CertificadoRevogadoException, ManagerNotInitialedException {
		verify(cert, (Date) null);
	}

	/**
	 * As verify(cert), but a certificate revoked after the date is taken as not revoked at that
	 * date.
	 */
	public void verify(ICPBravoCertificate cert, Date date) throws CRLException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException, InvalidIssuerException, CertificadoRevogadoException, ManagerNotInitialedException {
		verify(cert, _issuer != null ? _issuer : cert.getCertificateIssuer(), date);
	}

	/**
	 * A null issuer skips the CRL signature check; the issuer names are still compared.
	 */
	public void verify(ICPBravoCertificate cert, ICPBravoCertificate issuer) throws CRLException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException, InvalidIssuerException, CertificadoRevogadoException {
		verify(cert, issuer, null);
	}

	private void verify(ICPBravoCertificate cert, ICPBravoCertificate issuer, Date date) throws CRLException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException, InvalidIssuerException, CertificadoRevogadoException {
		X500Principal crlIssuer = getIssuerX500Principal();
		if (!crlIssuer.equals(cert.getIssuerX500Principal()))
			throw new InvalidIssuerException();
		if (issuer != null) {
			if (!crlIssuer.equals(issuer.getSubjectX500Principal()))
				throw new InvalidIssuerException();
			verify(issuer.getPublicKey());
		}
		X509CRLEntry entry = getRevokedCertificate(cert.getSerialNumber());
		if (entry != null && (date == null || !entry.getRevocationDate().after(date)))
			throw new CertificadoRevogadoException(cert, ICPBravoUtil.formatDate(entry.getRevocationDate(), DATE_FORMAT));
	}

	/**
	 * CrlIdentifier (ETSI TS 101 733): issuer, thisUpdate and the CRL number when present.
	 */
	public CrlIdentifier getCrlIdentifier() throws IOException {
		byte[] number = getExtensionValue(X509Extensions.CRLNumber.getId());
		return new CrlIdentifier(_crl.getIssuer(), new DERUTCTime(getThisUpdate()),
				number == null ? null : DERInteger.getInstance(X509ExtensionUtil.fromExtensionValue(number)));
	}

	/**
	 * Hash of the encoded CRL, with the digest of the CRL's signature algorithm.
	 */
	public OtherHash getOtherHash() throws CRLException, NoSuchAlgorithmException, NotSuportedAlgorithmException {
		DigestAlgorithm digest = getDigestAlgorithm();
		return new OtherHash(new OtherHashAlgAndValue(digest.getAlgorithmIdentifier(), new DEROctetString(digest.digest(getEncoded()))));
	}

	private DigestAlgorithm getDigestAlgorithm() throws NoSuchAlgorithmException, NotSuportedAlgorithmException {
		return SignatureAlgorithm.getInstance(_manager == null ? ICPBravoManager.getICPBravoProvider() : _manager.getProvider(), getSigAlgOID()).getDigest();
	}

	/**
	 * XAdES CRLRef element: DigestAlgAndValue of the encoded CRL and CRLIdentifier (Issuer,
	 * IssueTime in UTC, Number when present).
	 */
	public Element getXMLCRL(Document doc, String prefix) throws Exception {
		DigestAlgorithm digest = getDigestAlgorithm();
		Element elCRLRef = doc.createElement(prefix + "CRLRef");

		Element elDigestAlgAndValue = doc.createElement(prefix + "DigestAlgAndValue");
		elDigestAlgAndValue.appendChild(digest.getXMLDigestMethod(doc, prefix));
		elDigestAlgAndValue.appendChild(digest.getXMLDigestValue(doc, prefix, getEncoded(), null));
		elCRLRef.appendChild(elDigestAlgAndValue);

		Element elCRLIdentifier = doc.createElement(prefix + "CRLIdentifier");
		Element elIssuer = doc.createElement(prefix + "Issuer");
		elIssuer.appendChild(doc.createTextNode(getIssuerX500Principal().getName()));
		elCRLIdentifier.appendChild(elIssuer);

		Calendar issueTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		issueTime.setTime(getThisUpdate());
		Element elIssueTime = doc.createElement(prefix + "IssueTime");
		elIssueTime.appendChild(doc.createTextNode(ICPBravoUtil.formatDate(issueTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")));
		elCRLIdentifier.appendChild(elIssueTime);

		DERInteger number = getCrlIdentifier().getCrlNumber();
		if (number != null) {
			Element elNumber = doc.createElement(prefix + "Number");
			elNumber.appendChild(doc.createTextNode(number.getValue().toString()));
			elCRLIdentifier.appendChild(elNumber);
		}
		elCRLRef.appendChild(elCRLIdentifier);
		return elCRLRef;
	}
}
