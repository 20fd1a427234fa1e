/*
 * Collects certificate problems as lists of error and warning lines, optionally chained to a
 * nested instance, and renders them as CRLF-terminated text. The merging constructor takes the
 * errors list of an error instance and the errors list of a warning instance. getMessage then
 * joins errors, warnings and the nested instance's full text, in that order.
 */
package br.com.garvirio.ICPBravo.exceptions;

import java.util.ArrayList;
import java.util.List;

public class CertificateErrorsException extends Exception {
	private static final long serialVersionUID = 1L;
	List<String> errors;
	List<String> warnings;
	CertificateErrorsException subException;

	/**
	 * Appends CRLF after each line, so an empty list yields an empty string.
	 */
	private static String getMessage(List<String> messages) {
		String toRet = "";
		for (String string : messages) {
			toRet += string + "\r\n";
		}
		return toRet;
	}

	public CertificateErrorsException(String message) {
		super(message);
		this.errors = new ArrayList<String>();
		this.errors.add(message);
	}

	public CertificateErrorsException(CertificateErrorsException errors, CertificateErrorsException warnings) {
		super(
				(errors == null ? "" : errors.getMessage() + "\r\n") +
				(warnings == null ? "" : warnings.getMessage())
				);

		if (errors != null)
			this.errors = errors.errors;
		else
			this.errors = null;

		// Warning lines come from the warning instance's errors list, because the single-message
		// and list constructors fill only errors.
		if (warnings != null)
			this.warnings = warnings.errors;
		else
			this.warnings = null;
	}

	public CertificateErrorsException(String message, List<String> messages) {
		super(message + "\r\n" + getMessage(messages));
		// The caller's list is changed, with the message inserted first, and kept as this
		// instance's errors list, so it must not be null.
		messages.add(0, message);
		this.errors = messages;
	}

	public void setSubException(CertificateErrorsException ex) {
		this.subException = ex;
	}

	@Override
	public String getMessage() {
		String toRet = "";
		if (errors != null)
			for (String str : errors) {
				toRet += str + "\r\n";
			}
		if (warnings != null)
			for (String str : warnings) {
				toRet += str + "\r\n";
			}

		if (subException != null) {
			toRet += subException.getMessage();
		}

		return toRet;
	}

	public List<String> getErrors() {
		return this.errors;
	}

	public List<String> getWarnings() {
		return this.warnings;
	}

	public String getErrorsMessage() {
		String toRet = "";
		if (errors != null)
			for (String str : errors) {
				toRet += str + "\r\n";
			}

		if (subException != null) {
			toRet += subException.getMessage();
		}

		return toRet;
	}

	public String getWarningMessage() {
		String toRet = "";
		if (warnings != null)
			for (String str : warnings) {
				toRet += str + "\r\n";
			}

		if (subException != null) {
			toRet += subException.getMessage();
		}

		return toRet;
	}
}
