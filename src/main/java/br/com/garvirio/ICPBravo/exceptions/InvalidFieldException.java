/*
 * Signals that required class field values are incomplete, using a fixed message.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class InvalidFieldException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidFieldException() {
		super("Os valores presentes nos campos das classes estão incompletos");
	}
}
