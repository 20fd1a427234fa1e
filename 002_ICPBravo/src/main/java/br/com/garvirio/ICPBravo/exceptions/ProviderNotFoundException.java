/*
 * Wraps a missing-provider error by copying its message text after a fixed prefix.
 */
package br.com.garvirio.ICPBravo.exceptions;

import java.security.NoSuchProviderException;

public class ProviderNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;

	public ProviderNotFoundException(NoSuchProviderException e) {
		super("Provider não encontrado: " + e.getMessage());
	}

}
