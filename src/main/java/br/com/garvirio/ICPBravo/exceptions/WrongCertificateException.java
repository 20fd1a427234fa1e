/*
 * Checked exception for a certificate mismatch; the no-argument form reports that the issuer was
 * not loaded.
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
