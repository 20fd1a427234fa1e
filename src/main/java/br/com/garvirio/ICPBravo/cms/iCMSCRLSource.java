/*
 * Supplies the CRL for a certificate at a given signing time; any failure is thrown as Exception.
 */
package br.com.garvirio.ICPBravo.cms;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;

import java.util.Date;

public interface iCMSCRLSource {
	public ICPBravoCRL getCRL(ICPBravoCertificate cert, Date signTime) throws Exception;
}
