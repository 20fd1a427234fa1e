/*
 * Checked exception for a failed verification; with a non-null certificate the message appends its
 * issuer DN and serial number, otherwise only the base text.
 */
package br.com.garvirio.ICPBravo.exceptions;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;

/**
 * Falha de verificação, opcionalmente ligada ao certificado do signatário
 */
public class SignerVerifyException
	extends
		Exception {
	private static final long serialVersionUID = 1L;

	public SignerVerifyException(ICPBravoCertificate signer) {
		super("Falha na verificação"
			+ (signer == null ? "" : " Signatário:"
				+ signer.getIssuerDN().getName() + ", CA:"
				+ signer.getSerialNumber().toString()));
	}
}
