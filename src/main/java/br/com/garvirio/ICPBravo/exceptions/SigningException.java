/*
 * Signals a signing failure, using a fixed message.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class SigningException extends Exception {
	private static final long serialVersionUID = 1L;
	public SigningException() {
		super("Erro de Assinatura");
	}
}
