/*
 * Signals that the issuer differs, using a fixed message.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class InvalidIssuerException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidIssuerException() {
		super("O issuer é diferente");
	}
}
