/*
 * Reports an HTTP failure, with the URL appended to the message.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class HttpErrorException extends Exception {
	private static final long serialVersionUID = 1L;

	public HttpErrorException(String url) {
		super("Erro de HTTP: " + url);
	}

}
