/*
 * Signals that the document was not found in the certificate, as its fixed message states.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class DocumentNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;

	public DocumentNotFoundException() {
		super("O documento não foi encontrado no certificado");
	}
}
