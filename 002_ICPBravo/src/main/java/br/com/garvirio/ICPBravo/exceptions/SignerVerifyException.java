/*
 * Reports a failed verification; when a signer is given, the message adds that signer's issuer DN
 * and serial number.
 */
package br.com.garvirio.ICPBravo.exceptions;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;

public class SignerVerifyException extends Exception {
	private static final long serialVersionUID = 1L;

	public SignerVerifyException(ICPBravoCertificate signer) {

		super("Falha na verificação" +
				(signer==null ? "" : " Signatário:" + signer.getIssuerDN().getName()+
									", CA:" + signer.getSerialNumber().toString()));
	}
}
