/*
 * Reports an unsupported algorithm by name; the two-argument form also names the operation for
 * which the algorithm was requested.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class NotSuportedAlgorithmException extends Exception {
	private static final long serialVersionUID = 1L;
    public NotSuportedAlgorithmException(String algoritmo) {
            super("algoritmo não suportado: " + algoritmo);
    }

    public NotSuportedAlgorithmException(String algoritmo, String funcao) {
            super("algoritmo não suportado para " + funcao + ": " + algoritmo);
    }
}
