/*
 * A checked exception whose four constructors each hand an optional message and cause straight to
 * the matching Exception constructor.
 */
package br.com.garvirio.Quavovan.exception;

public class CertidaoNaoRespondidaException extends Exception {
	
	private static final long serialVersionUID = -1542111943894662733L;

	public CertidaoNaoRespondidaException() {
		super();
	}

	public CertidaoNaoRespondidaException(String message, Throwable cause) {
		super(message, cause);
	}

	public CertidaoNaoRespondidaException(String message) {
		super(message);
	}

	public CertidaoNaoRespondidaException(Throwable cause) {
		super(cause);
	}
}
