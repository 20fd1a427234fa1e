/*
 * Checked exception raised for a certificate absent from the trusted list; the message names the
 * certificate through its getName value.
 */
package br.com.garvirio.ICPBravo.exceptions;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;

/**
 * Certificado não confiável
 */
public class NotTrustedCertificateException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public NotTrustedCertificateException(ICPBravoCertificate certificate) {
		super("Não foi possível encontrar o certificado " + certificate.getName() + " na lista de certificados confiáveis.");
	}

}
