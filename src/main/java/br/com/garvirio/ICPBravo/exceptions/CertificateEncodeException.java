/*
 * Signals a certificate encoding error, with a fixed message and no cause.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class CertificateEncodeException extends Exception {
	private static final long serialVersionUID = 1L;

	public CertificateEncodeException() {
		super("Erro de codificação no certificado");
	}
}
