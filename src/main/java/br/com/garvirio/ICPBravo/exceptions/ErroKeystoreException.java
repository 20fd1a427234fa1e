/*
 * Wraps a KeyStoreException in a fixed keystore error message, without its original text.
 */
package br.com.garvirio.ICPBravo.exceptions;

import java.security.KeyStoreException;

public class ErroKeystoreException extends Exception {
	private static final long serialVersionUID = 1L;

	public ErroKeystoreException(KeyStoreException e) {
		super("Erro no keystore");
	}
}
