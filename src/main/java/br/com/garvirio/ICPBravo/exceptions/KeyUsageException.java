/*
 * Signals a key usage error, using a fixed message.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class KeyUsageException extends Exception{
	private static final long serialVersionUID = 1L;

	public KeyUsageException() {
		super("Erro de chave de uso");
	}
}
