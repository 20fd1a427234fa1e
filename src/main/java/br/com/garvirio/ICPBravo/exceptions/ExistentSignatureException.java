/*
 * Signals that a signature already exists, using a fixed message.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class ExistentSignatureException extends Exception {
	private static final long serialVersionUID = 1L;

	public ExistentSignatureException() {
		super("Assinatura já existe");
	}
}
