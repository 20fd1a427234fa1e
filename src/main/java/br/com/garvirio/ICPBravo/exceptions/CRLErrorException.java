/*
 * Signals a CRL failure with a fixed message and no details.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class CRLErrorException extends Exception {
	private static final long serialVersionUID = 1L;

	public CRLErrorException() {
		super("Erro de CRL");
	}
}
