/*
 * Reports an unrecognized value of some kind, naming both the kind and the value.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class UnknowTypeException extends Exception {
	private static final long serialVersionUID = 1L;

	public UnknowTypeException(String tipo, String modelo) {
		super("Tipo de " + tipo + " desconhecido: " + modelo);
	}
}
