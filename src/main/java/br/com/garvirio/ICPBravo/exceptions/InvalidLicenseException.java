/*
 * Checked exception for license failures, optionally wrapping the exception that caused it.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class InvalidLicenseException extends Exception {

	public InvalidLicenseException(String message) {
		super(message);
	}

	public InvalidLicenseException(String message, Exception inner) {
		super(message, inner);
	}

}
