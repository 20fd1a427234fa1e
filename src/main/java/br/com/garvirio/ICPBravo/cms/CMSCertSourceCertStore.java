/*
 * Finds a signer's certificate in a JCA CertStore. Each lookup pulls every certificate from the
 * store, wraps it with the default manager, and returns the first one whose identity matches the
 * SignerInfo's signer identifier, or null if none does.
 */
package br.com.garvirio.ICPBravo.cms;

import org.bouncycastle.asn1.cms.SignerInfo;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.cert.CertStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Iterator;

public class CMSCertSourceCertStore implements iCMSCertSource {
	CertStore certs;

	public CMSCertSourceCertStore(CertStore certs) throws Exception {
		this.certs = certs;
	}

	@Override
	public ICPBravoCertificate getCertificate(SignerInfo signerInfo) throws Exception {
		// A null selector asks the CertStore for all of its certificates, and each entry is then
		// cast to X509Certificate.
		Collection<? extends Certificate> certsCol = certs.getCertificates(null);
		Iterator<? extends Certificate> certsIt = certsCol.iterator();
		while (certsIt.hasNext()) {
			ICPBravoCertificate cert = new ICPBravoCertificate(ICPBravoManager.getDefaultICPManager(), "",
					(X509Certificate) certsIt.next());
			if (CMSSignerId.getInstance(signerInfo).match(cert))
				return cert;
		}
		return null;
	}
}
