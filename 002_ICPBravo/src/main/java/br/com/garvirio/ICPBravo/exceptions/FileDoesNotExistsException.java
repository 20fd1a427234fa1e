/*
 * Reports a missing file; the File constructor puts only the name, not the path, in the message.
 */
package br.com.garvirio.ICPBravo.exceptions;

import java.io.File;

public class FileDoesNotExistsException extends Exception {
	private static final long serialVersionUID = 1L;

	public FileDoesNotExistsException(File file) {
		this(file.getName());
	}

	public FileDoesNotExistsException(String arquivo) {
		super("Arquivo não existe: " + arquivo);
	}
}
