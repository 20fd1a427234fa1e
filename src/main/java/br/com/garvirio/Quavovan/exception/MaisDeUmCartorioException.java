/*
 * A checked exception carrying an optional message and cause, each of its four constructors
 * delegating to Exception.
 */
package br.com.garvirio.Quavovan.exception;

public class MaisDeUmCartorioException extends Exception {

	private static final long serialVersionUID = -9152276700712735341L;

	public MaisDeUmCartorioException() {
		super();
	}

	public MaisDeUmCartorioException(String message, Throwable cause) {
		super(message, cause);
	}

	public MaisDeUmCartorioException(String message) {
		super(message);
	}

	public MaisDeUmCartorioException(Throwable cause) {
		super(cause);
	}
}
