/*
 * Reports that a certificate was not found among the trusted certificates, naming it through its
 * getName; the certificate must be non-null.
 */
package br.com.garvirio.ICPBravo.exceptions;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;

public class NotTrustedCertificateException extends Exception {
	private static final long serialVersionUID = 1L;

	public NotTrustedCertificateException(ICPBravoCertificate certificate) {
		super("Não foi possível encontrar o certificado " + certificate.getName() + " na lista de certificados confiáveis.");
	}
}
