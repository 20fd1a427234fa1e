/*
 * Signals that a certificate could not be verified, using a fixed message.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class CertificateCouldNotBeVerifyException extends Exception {
	private static final long serialVersionUID = 1L;

	public CertificateCouldNotBeVerifyException() {
		super("Certificado não pode ser verificado");
	}
}
