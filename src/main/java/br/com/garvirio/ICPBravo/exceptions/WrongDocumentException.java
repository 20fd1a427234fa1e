/*
 * Signals that a document differs from the signed document.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class WrongDocumentException extends Exception {
	private static final long serialVersionUID = 1L;

	public WrongDocumentException() {
		super("O documento não é igual ao documento assinado");
	}
}
