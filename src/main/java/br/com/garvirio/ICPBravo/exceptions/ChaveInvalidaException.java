/*
 * Signals an invalid key, using a fixed message.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class ChaveInvalidaException extends Exception {
	private static final long serialVersionUID = 1L;

	public ChaveInvalidaException() {
		super("Chave Inválida");
	}
}
