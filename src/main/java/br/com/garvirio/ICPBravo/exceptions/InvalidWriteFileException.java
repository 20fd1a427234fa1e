/*
 * Checked exception for a file that cannot be written; a File argument is reported by name only,
 * without its path.
 */
package br.com.garvirio.ICPBravo.exceptions;

import java.io.File;

public class InvalidWriteFileException
	extends
		Exception {
	private static final long serialVersionUID = 1L;

	public InvalidWriteFileException(File file) {
		this(file.getName());
	}

	public InvalidWriteFileException(String arquivo) {
		super("Arquivo inválido para escrita: " + arquivo);
	}
}
