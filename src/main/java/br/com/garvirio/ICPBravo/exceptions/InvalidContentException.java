/*
 * Signals that the supplied content does not match the existing content.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class InvalidContentException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidContentException() {
		super("O conteúdo não equivale ao conteúdo existente.");
	}
}
