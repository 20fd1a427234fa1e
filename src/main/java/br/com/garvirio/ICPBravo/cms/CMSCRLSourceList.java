/*
 * Supplies CRLs from an in-memory list for CMS verification: getCRL wraps each stored X509CRL in
 * turn and returns the first one that is valid at the given date and was issued by the
 * certificate's issuer.
 */
package br.com.garvirio.ICPBravo.cms;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;

import java.security.cert.X509CRL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CMSCRLSourceList implements iCMSCRLSource {
	List<X509CRL> crls;

	public CMSCRLSourceList() {
		this.crls = new ArrayList<X509CRL>();
	}

	public CMSCRLSourceList(List<X509CRL> crls) {
		this.crls = crls;
	}

	public void addCRL(X509CRL crl) {
		this.crls.add(crl);
	}

	public void addCRLs(List<X509CRL> crls) {
		this.crls.addAll(crls);
	}

	@Override
	public ICPBravoCRL getCRL(ICPBravoCertificate cert, Date date) throws Exception {
		// A certificate with no issuer cannot be matched against any CRL, so the lookup ends here
		// with null.
		if(cert.getCertificateIssuer() == null)
			return null;
		
		for (X509CRL crl : crls) {
			ICPBravoCRL toRet = new ICPBravoCRL(crl);
			if (toRet.isValid(date) && toRet.isFromIssuer(cert.getCertificateIssuer()))
				return toRet;
		}
		return null;
	}
}
