/*
 * Signals an unknown error, using a fixed message.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class UnknowException extends Exception {
	private static final long serialVersionUID = 1L;

	public UnknowException() {
		super("Desconhecido");
	}
}
