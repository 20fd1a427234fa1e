/*
 * Unchecked exception, so callers need not declare it; it may wrap the underlying cause.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class SdkCorruptedException extends RuntimeException {

	public SdkCorruptedException(String message, Exception inner) {
		super(message, inner);
	}

	public SdkCorruptedException(String message) {
		super(message);
	}

}
