/*
 * Serves signer-certificate lookups from an in-memory list of ICPBravoCertificate objects. The
 * list comes from the caller or is filled by adding each certificate together with its chain. A
 * lookup returns the first entry for which signerInfo.equals(cert) holds, or null.
 */
package br.com.garvirio.ICPBravo.cms;

import org.bouncycastle.asn1.cms.SignerInfo;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementa\u00E7\u00E3o da interface iCMSCertSource para a navega\u00E7\u00E3o em
 * uma lista de certificados em m\u00E9moria
 */
public class CMSCertSourceList implements iCMSCertSource
{
	List<ICPBravoCertificate> certs;
	public CMSCertSourceList(List<ICPBravoCertificate> certs) throws Exception
	{
		this.certs=certs;
	}
	public CMSCertSourceList() throws Exception
	{
		certs=new ArrayList<ICPBravoCertificate>();
	}
	/**
	 * Calls this() first so that the chain is added to a fresh, empty ArrayList.
	 */
	public CMSCertSourceList(ICPBravoCertificate cert) throws Exception
	{
		this();
		addCertAndChain(cert);
	}
	public void addCertAndChain(ICPBravoCertificate cert) throws CertificateEncodingException, ErroKeystoreException, ManagerNotInitialedException, StreamOperationException
	{
		// Appends every element of getListChain with no duplicate check, so adding the same chain
		// twice stores it twice.
		certs.addAll(cert.getListChain());
	}
	public ICPBravoCertificate getCertificate(SignerInfo signerInfo)throws Exception
	{
		for (ICPBravoCertificate cert:certs)
		{
			 if (signerInfo.equals(cert))
			 	return cert;
	  }
		return null;
	}
}
