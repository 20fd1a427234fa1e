/*
 * Signals an expired certificate, using a fixed message with no further detail.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class CertificadoExpiradoException extends Exception {
	private static final long serialVersionUID = 1L;

	public CertificadoExpiradoException() {
		super("Certificado expirado");
	}
}
