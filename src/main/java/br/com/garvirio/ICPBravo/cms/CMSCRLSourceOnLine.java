package br.com.garvirio.ICPBravo.cms;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.util.ProxyInfo;

import java.util.Date;

/**
 * Implementa\u00E7\u00E3o da interface iCMSCRLSource para a navega\u00E7\u00E3o
 * em servidores de CRL
 */
public class CMSCRLSourceOnLine implements iCMSCRLSource
{
	ProxyInfo proxyInfo;
	public CMSCRLSourceOnLine()
	{
		proxyInfo=null;
	}
	/**
	 * A null proxyInfo, as in the no-argument constructor, is passed on unchanged to the
	 * certificate's CRL lookup.
	 */
	public CMSCRLSourceOnLine(ProxyInfo proxyInfo)
	{
		this.proxyInfo=proxyInfo;
	}

	/**
	 * validDate is not used; the lookup goes to the certificate with a null first argument.
	 */
	public ICPBravoCRL getCRL(ICPBravoCertificate cert,Date validDate) throws Exception
	{
		return cert.getCrl(null, proxyInfo); //TODO: implementar valida\u00E7\u00E3o retroativa dos dados

	}
}
