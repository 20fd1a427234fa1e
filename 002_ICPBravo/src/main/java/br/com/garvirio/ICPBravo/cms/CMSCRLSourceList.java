/*
 * Holds X509 CRLs in memory and answers CRL lookups by scanning them in insertion order. Each CRL
 * is wrapped in an ICPBravoCRL, and the first one that is valid at the given date and issued by
 * the certificate's issuer is returned.
 */
package br.com.garvirio.ICPBravo.cms;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;

import java.security.cert.X509CRL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implementa\u00E7\u00E3o da interface iCMSCRLSource para a navega\u00E7\u00E3o local
 * em uma lista de CRLs em mem\u00F3ria
 */
public class CMSCRLSourceList implements iCMSCRLSource
{
	List<X509CRL> crls;
	public CMSCRLSourceList()
	{
		crls=new ArrayList<X509CRL>();
	}
	/**
	 * Keeps the caller's list itself, so later addCRL calls write into that same list.
	 */
	public CMSCRLSourceList(List<X509CRL> crls)
	{
		this.crls=crls;
	}
	public void addCRL(X509CRL crl)
	{
		crls.add(crl);
	}
	public void addCRLs(List<X509CRL> crls)
	{
		this.crls.addAll(crls);
	}
	public ICPBravoCRL getCRL(ICPBravoCertificate cert,Date validDate) throws Exception
	{
		// A certificate with no issuer gets null, which is also the result when no CRL matches.
		if (cert.getCertificateIssuer()==null) return null;
		for (X509CRL crl:crls)
		{
			 //TO-DO verificar assinaturas
			 ICPBravoCRL toRet=new ICPBravoCRL(crl);
			 if ((toRet.isValid(validDate))&&(toRet.isFromIssuer(cert.getCertificateIssuer())))
			 	return toRet;
		}
		return null;
	}
}
