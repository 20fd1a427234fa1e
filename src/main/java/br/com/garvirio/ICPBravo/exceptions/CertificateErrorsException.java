/*
 * Collects certificate error and warning lines plus an optional nested exception. getMessage
 * rebuilds the text from these lists rather than from the stored message, ending each line with
 * CRLF; e.g. errors [a, b] give "a\r\nb\r\n".
 */
package br.com.garvirio.ICPBravo.exceptions;

import java.util.ArrayList;
import java.util.List;

public class CertificateErrorsException extends Exception {
	
	private static final long serialVersionUID = 1L;
	List<String> errors;
	List<String> warnings;
	CertificateErrorsException subException;
	
	private static String getMessage(List<String> messages) {
		String toRet = "";
		for (String str : messages) {
			toRet += str + "\r\n";
		}
		return toRet;
	}
	
	public CertificateErrorsException(String message) {
		super(message);
		errors = new ArrayList<String>();
		errors.add(message);
	}
	
	/**
	 * Merges two exceptions: the first one's errors become errors and the second one's errors
	 * become warnings; either argument may be null, leaving that list null.
	 */
	public CertificateErrorsException(CertificateErrorsException errors, CertificateErrorsException warnings) {
		super(
				(errors == null ? "" : errors.getMessage() + "\r\n") + 
				(warnings == null ? "" : warnings.getMessage()));
		if (errors != null)
			this.errors = errors.errors;
		else
			this.errors = null;
		if (warnings != null)
			this.warnings = warnings.errors;
		else
			this.warnings = null;
		
	}	
	
	/**
	 * Inserts message at the head of the given list and keeps that same list, so the caller's list
	 * is changed; e.g. message m with [a] gives errors [m, a].
	 */
	public CertificateErrorsException(String message, List<String> messages) {
		super(message + "\r\n" + getMessage(messages));
		messages.add(0,message);
		this.errors = messages;
	}
	
	public void setSubException(CertificateErrorsException ex){
		this.subException = ex;
	}
	

	/**
	 * Nested text is appended after the warnings; getErrorsMessage and getWarningMessage each
	 * append it as well.
	 */
	@Override
	public String getMessage() {
		String toRet = "";
		
		if (this.errors != null){
			for (String str : this.errors) {
				toRet += str + "\r\n";
			}
		}
		
		if (this.warnings != null){
			for (String str : this.warnings) {
				toRet += str + "\r\n";
			}
		}
		
		if (this.subException != null)
			toRet += this.subException.getMessage();
		
		return toRet;
	}	
	
	
	public List<String> getErrors(){
		return errors;
	}
	
	public List<String> getWarnings(){
		return warnings;
	}

	public String getErrorsMessage() {
		String toRet = "";
		if (this.errors != null){
			for (String str : this.errors) {
				toRet += str + "\r\n";
			}
		}
		
		if (this.subException != null)
			toRet += this.subException.getMessage();

		return toRet;
	}

	public String getWarningMessage() {
		String toRet = "";
		if (this.warnings != null){
			for (String str : this.warnings) {
				toRet += str + "\r\n";
			}
		}
		
		if (this.subException != null)
			toRet += this.subException.getMessage();

		return toRet;
	}
	
}
