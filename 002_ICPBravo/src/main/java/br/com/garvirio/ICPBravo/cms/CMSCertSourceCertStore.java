/*
 * Finds the certificate matching a CMS signer by scanning every certificate in a CertStore. Each
 * entry is cast to X509Certificate and wrapped in an ICPBravoCertificate bound to the default
 * manager with an empty second argument. The first one for which signerInfo.equals(cert) holds is
 * returned, or null if none matches.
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

/**
 * Implementa\u00E7\u00E3o da interface iCMSCertSource para a navega\u00E7\u00E3o em
 * uma CertStore
 */
public class CMSCertSourceCertStore implements iCMSCertSource
{
	CertStore certs;
	public CMSCertSourceCertStore(CertStore certs) throws Exception
	{
		this.certs=certs;
	}

	public ICPBravoCertificate getCertificate(SignerInfo signerInfo)throws Exception
	{
		// A null selector makes CertStore return all of its certificates.
		Collection<? extends Certificate> certsCol=certs.getCertificates(null);
		Iterator<? extends Certificate> it=certsCol.iterator();
	  ICPBravoCertificate cert;
		while(it.hasNext())
		{
			 cert =new ICPBravoCertificate(ICPBravoManager.getDefaultICPManager(),
			 	"",
			 	(X509Certificate)it.next());

			 if (signerInfo.equals(cert))
			 	return cert;
	  }
		return null;
	}
}
