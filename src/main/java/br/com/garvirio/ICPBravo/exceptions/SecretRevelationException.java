/*
 * Carries an optional message and cause, with each constructor passing its arguments straight to
 * the matching Exception constructor instead of using a fixed message.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class SecretRevelationException extends Exception {
	private static final long serialVersionUID = 1L;
	
	public SecretRevelationException() {
		super();
	}

	public SecretRevelationException(String message) {
		super(message);
	}

	public SecretRevelationException(Throwable cause) {
		super(cause);
	}

	public SecretRevelationException(String message, Throwable cause) {
		super(message, cause);
	}
	
	
}
