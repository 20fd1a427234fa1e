/*
 * Signals that a certificate was not found, using a fixed message.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class CertificateNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;

	public CertificateNotFoundException() {
		super("Certificado não encontrado");
	}
}
