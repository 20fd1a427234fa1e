/*
 * A checked exception with four constructors that hand message and cause unchanged to Exception.
 */
package br.com.garvirio.Quavovan.exception;

public class SemKeyException extends Exception {

	private static final long serialVersionUID = 9220044149084404430L;

	public SemKeyException() {
		super();
	}

	public SemKeyException(String message, Throwable cause) {
		super(message, cause);
	}

	public SemKeyException(String message) {
		super(message);
	}

	public SemKeyException(Throwable cause) {
		super(cause);
	}
}
