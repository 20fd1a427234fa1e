/*
 * Checked exception for security failures: one form copies a GeneralSecurityException's message
 * text, the other names the operation and the file it ran on.
 */
package br.com.garvirio.ICPBravo.exceptions;

import java.io.File;
import java.security.GeneralSecurityException;

public class SecurityErrorException
	extends
		Exception {
	private static final long serialVersionUID = 1L;

	public SecurityErrorException(GeneralSecurityException e) {
		super("Erro de seguranca: " + e.getMessage());
	}

	public SecurityErrorException(SecurityException e, File file,
			String funcao) {
		super("Erro de seguranca ao executar " + "a função: " + funcao
			+ " no arquivo: " + file.getName());
	}
}
