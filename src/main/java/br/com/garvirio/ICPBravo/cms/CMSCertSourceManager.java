/*
 * Finds the certificate for a CMS signer by scanning the manager's certificates and returning the
 * first one that matches the signer id, or null.
 */
package br.com.garvirio.ICPBravo.cms;

import org.bouncycastle.asn1.cms.SignerInfo;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

public class CMSCertSourceManager implements iCMSCertSource {
	ICPBravoManager mgr;

	public CMSCertSourceManager(ICPBravoManager mgr) throws Exception {
		this.mgr = mgr;
		// The manager is reloaded once here. Each lookup then iterates its current certificates.
		mgr.reload();
	}

	@Override
	public ICPBravoCertificate getCertificate(SignerInfo signerInfo) throws Exception {
		// The first match in the manager's iteration order is returned, and null follows when none
		// match.
		for (ICPBravoCertificate cert : mgr.getCertificates()) {
			if (CMSSignerId.getInstance(signerInfo).match(cert))
				return cert;
		}
		return null;
	}
}
