/*
 * Signals a stream read error, using a fixed message.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class StreamOperationException extends Exception {
	private static final long serialVersionUID = 1L;

	public StreamOperationException() {
		super("Erro de leitura em stream");
	}
}
