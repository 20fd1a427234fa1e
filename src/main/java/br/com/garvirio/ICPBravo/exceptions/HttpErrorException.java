/*
 * Checked exception for an HTTP failure; the message carries the URL.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class HttpErrorException
	extends
		Exception {
	private static final long serialVersionUID = 1L;

	public HttpErrorException(String url) {
		super("Erro de HTTP: " + url);
	}
}
