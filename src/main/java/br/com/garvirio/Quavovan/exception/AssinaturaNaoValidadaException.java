/*
 * A checked exception with the four usual constructors, each passing its message and/or cause
 * straight to Exception.
 */
package br.com.garvirio.Quavovan.exception;

public class AssinaturaNaoValidadaException extends Exception{

	private static final long serialVersionUID = -3460599328903158133L;

	public AssinaturaNaoValidadaException() {
		super();
	}

	public AssinaturaNaoValidadaException(String message, Throwable cause) {
		super(message, cause);
	}

	public AssinaturaNaoValidadaException(String message) {
		super(message);
	}

	public AssinaturaNaoValidadaException(Throwable cause) {
		super(cause);
	}

}
