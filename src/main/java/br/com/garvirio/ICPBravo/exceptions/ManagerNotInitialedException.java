/*
 * Signals that the manager or the alias was not initialized before use.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class ManagerNotInitialedException extends Exception {
	private static final long serialVersionUID = 1L;

	public ManagerNotInitialedException() {
		super("O manager ou o alias não foi inicializado.");
	}
}
