/*
 * Reports an invalid URL, with an optional service name placed before the URL in the message.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class InvalidURLException extends Exception {
	private static final long serialVersionUID = 1L;

    public InvalidURLException(String url) {
            super("URL Inválida: " + url);
    }

    public InvalidURLException(String service, String url) {
            super("URL Inválida para " + service + ": " + url);
    }
}
