/*
 * A checked exception with the four standard constructors, each delegating its message and cause
 * to Exception.
 */
package br.com.garvirio.Quavovan.exception;

public class HashInvalidoException extends Exception{
	private static final long serialVersionUID = 5097245072468845489L;

	public HashInvalidoException() {
		super();
	}

	public HashInvalidoException(String message, Throwable cause) {
		super(message, cause);
	}

	public HashInvalidoException(String message) {
		super(message);
	}

	public HashInvalidoException(Throwable cause) {
		super(cause);
	}
}
