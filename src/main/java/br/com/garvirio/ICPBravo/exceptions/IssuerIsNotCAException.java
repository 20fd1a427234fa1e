/*
 * Signals that a certificate's issuer is not a certification authority.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class IssuerIsNotCAException extends Exception {
	private static final long serialVersionUID = 1L;
	public IssuerIsNotCAException() {
		super("O fornecedor do certificado não é uma AC");
	}
}
