/*
 * Reports security failures. One form copies a GeneralSecurityException's message; the other
 * builds its message from the operation name and the file's name.
 */
package br.com.garvirio.ICPBravo.exceptions;

import java.io.File;
import java.security.GeneralSecurityException;

public class SecurityErrorException extends Exception {
	private static final long serialVersionUID = 1L;

	public SecurityErrorException(GeneralSecurityException e) {

		super("Erro de seguranca: " + e.getMessage());
	}

	public SecurityErrorException(SecurityException e, File file, String funcao) {
		super("Erro de seguranca ao executar a função: " + funcao
				+ " no arquivo: " + file.getName());
	}
}
