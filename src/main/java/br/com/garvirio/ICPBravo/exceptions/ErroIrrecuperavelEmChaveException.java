/*
 * Wraps an UnrecoverableKeyException in a fixed unrecoverable-key message, leaving out the wrapped
 * exception's own text.
 */
package br.com.garvirio.ICPBravo.exceptions;

import java.security.UnrecoverableKeyException;

public class ErroIrrecuperavelEmChaveException extends Exception {
	private static final long serialVersionUID = 1L;

	public ErroIrrecuperavelEmChaveException(UnrecoverableKeyException e) {
		super("Erro irrecuperável em chave");
	}
}
