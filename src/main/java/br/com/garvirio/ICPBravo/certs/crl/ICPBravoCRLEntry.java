package br.com.garvirio.ICPBravo.certs.crl;

import org.bouncycastle.asn1.DEREnumerated;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.x509.extension.X509ExtensionUtil;

import java.io.IOException;
import java.math.BigInteger;
import java.security.cert.CRLException;
import java.security.cert.X509CRLEntry;
import java.util.Date;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * One revoked certificate of an ICPBravoCRL. Every call is handed to the entry parsed by
 * BouncyCastle, which also keeps the certificate issuer of indirect CRLs.
 */
public class ICPBravoCRLEntry extends X509CRLEntry {
	private X509CRLEntry _entry;

	public ICPBravoCRLEntry(X509CRLEntry entry) {
		_entry = entry;
	}

	/**
	 * Reason code extension of the entry.
	 * @return the reason, or null when the entry carries no reason code
	 * @throws IOException the extension is not a valid ENUMERATED
	 */
	public CRLReason getReason() throws IOException {
		byte[] ext = _entry.getExtensionValue(X509Extensions.ReasonCode.getId());
		if (ext == null)
			return null;
		return new CRLReason(DEREnumerated.getInstance(X509ExtensionUtil.fromExtensionValue(ext)));
	}

	public byte[] getEncoded() throws CRLException { return _entry.getEncoded(); }
	public BigInteger getSerialNumber() { return _entry.getSerialNumber(); }
	public X500Principal getCertificateIssuer() { return _entry.getCertificateIssuer(); }
	public Date getRevocationDate() { return _entry.getRevocationDate(); }
	public boolean hasExtensions() { return _entry.hasExtensions(); }
	public String toString() { return _entry.toString(); }
	public boolean hasUnsupportedCriticalExtension() { return _entry.hasUnsupportedCriticalExtension(); }
	public Set<String> getCriticalExtensionOIDs() { return _entry.getCriticalExtensionOIDs(); }
	public Set<String> getNonCriticalExtensionOIDs() { return _entry.getNonCriticalExtensionOIDs(); }
	public byte[] getExtensionValue(String oid) { return _entry.getExtensionValue(oid); }
}
