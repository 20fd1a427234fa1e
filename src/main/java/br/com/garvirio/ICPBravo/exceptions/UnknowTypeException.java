/*
 * Checked exception for an unrecognized type, naming the category and the value.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class UnknowTypeException
	extends
		Exception {
	private static final long serialVersionUID = 1L;

	public UnknowTypeException(String tipo, String modelo) {
		super("Tipo de " + tipo + " desconhecido: " + modelo);
	}
}
