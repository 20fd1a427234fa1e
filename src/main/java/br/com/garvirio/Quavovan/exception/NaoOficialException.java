/*
 * A checked exception whose four constructors pass an optional message and cause unchanged to
 * Exception.
 */
package br.com.garvirio.Quavovan.exception;

public class NaoOficialException extends Exception{

	private static final long serialVersionUID = -3460599328903158133L;

	public NaoOficialException() {
		super();
	}

	public NaoOficialException(String message, Throwable cause) {
		super(message, cause);
	}

	public NaoOficialException(String message) {
		super(message);
	}

	public NaoOficialException(Throwable cause) {
		super(cause);
	}
}
