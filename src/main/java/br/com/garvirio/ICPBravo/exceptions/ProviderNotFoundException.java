/*
 * Wraps a missing security provider error by copying only its message text; the original exception
 * is not kept as the cause.
 */
package br.com.garvirio.ICPBravo.exceptions;

import java.security.NoSuchProviderException;

public class ProviderNotFoundException
	extends
		Exception {
	private static final long serialVersionUID = 1L;

	public ProviderNotFoundException(NoSuchProviderException e) {
		super("Provider não encontrado: " + e.getMessage());
	}
}
