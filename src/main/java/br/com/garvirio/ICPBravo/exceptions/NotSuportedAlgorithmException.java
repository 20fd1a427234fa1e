/*
 * Checked exception for an unsupported algorithm name, optionally naming the operation it was
 * requested for.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class NotSuportedAlgorithmException
	extends
		Exception {
	private static final long serialVersionUID = 1L;

	public NotSuportedAlgorithmException(String algoritmo) {
		super("algoritmo não suportado: " + algoritmo);
	}

	public NotSuportedAlgorithmException(String algoritmo, String funcao) {
		super("algoritmo não suportado para " + funcao + ": "
			+ algoritmo);
	}
}
