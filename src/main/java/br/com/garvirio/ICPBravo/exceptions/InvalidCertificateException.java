/*
 * Signals an invalid certificate, using a fixed message with no detail.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class InvalidCertificateException extends Exception {
	private static final long serialVersionUID = 1L;
	public InvalidCertificateException() {
		super("Certificado inválido");
	}
}
