/*
 * Unchecked exception carrying a license error message.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class SdkNotLicensedException
	extends
		RuntimeException {

	public SdkNotLicensedException(String message) {
		super(message);
	}

}
