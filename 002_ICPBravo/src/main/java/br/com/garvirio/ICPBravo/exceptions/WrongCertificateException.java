/*
 * Reports a certificate of the wrong type or, with no argument, an issuer that was not loaded.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class WrongCertificateException extends Exception {
	private static final long serialVersionUID = 1L;

	public WrongCertificateException(String tipo) {
		super("Certificado do tipo " + tipo + " é diferente");
	}

	public WrongCertificateException() {
		super("Issuer não carregado");
	}
}
