/*
 * Looks up a signer's certificate among those held by an ICPBravoManager. The manager is reloaded
 * once in the constructor, not before each lookup. The first certificate for which
 * signerInfo.equals(cert) holds is returned, or null.
 */
package br.com.garvirio.ICPBravo.cms;

import org.bouncycastle.asn1.cms.SignerInfo;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.util.Collection;
import java.util.Iterator;

/**
 * Implementa\u00E7\u00E3o da interface iCMSCertSource para a navega\u00E7\u00E3o em
 * um manager, ou seja, o usuario local
 */
public class CMSCertSourceManager implements iCMSCertSource
{
	ICPBravoManager mgr;
	public CMSCertSourceManager(ICPBravoManager mgr)throws Exception
	{
		this.mgr=mgr;
		mgr.reload();
	}

	public ICPBravoCertificate getCertificate(SignerInfo signerInfo)throws Exception
	{
		Collection<ICPBravoCertificate> colCerts=mgr.getCertificates();
		for (Iterator<ICPBravoCertificate> it=colCerts.iterator();it.hasNext();)
		{
			 ICPBravoCertificate cert=it.next();
			 if (signerInfo.equals(cert))
			 	return cert;
	  }
		return null;
	}
}
