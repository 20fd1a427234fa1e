/*
 * Reports a file that cannot be read; a File argument contributes only its name, not its path.
 */
package br.com.garvirio.ICPBravo.exceptions;

import java.io.File;

public class InvalidReadFileException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidReadFileException(File file) {
		this(file.getName());
	}

	public InvalidReadFileException(String arquivo) {
		super("Arquivo inválido para leitura: " +  arquivo);
	}
}
