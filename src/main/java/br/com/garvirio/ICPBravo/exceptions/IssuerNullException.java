/*
 * Signals that no issuer indication was found, using a fixed message.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class IssuerNullException extends Exception{
	private static final long serialVersionUID = 1L;
	public IssuerNullException(){
		super("A indicação de emissário não foi encontrada");
	}
}
