/*
 * Signals an attempt to sign invalid data, using a fixed message.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class InvalidSignedDataException extends Exception {
	private static final long serialVersionUID = 1L;
	public InvalidSignedDataException() {
		super("Tentativa de assinar dado inválido");
	}
}
