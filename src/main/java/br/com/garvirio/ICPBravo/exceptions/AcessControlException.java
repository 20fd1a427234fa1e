/*
 * Wraps an access-control failure in a fixed message that leaves out its details.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class AcessControlException extends Exception {
	private static final long serialVersionUID = 1L;
	public AcessControlException(java.security.AccessControlException e) {
		super("Erro de segurança do Applet");
	}
}
