/*
 * Checked exception for a missing file; the File constructor reports only the file's name, not its
 * path.
 */
package br.com.garvirio.ICPBravo.exceptions;

import java.io.File;

public class FileDoesNotExistsException
	extends
		Exception {
	private static final long serialVersionUID = 1L;

	public FileDoesNotExistsException(File file) {
		this(file.getName());
	}

	public FileDoesNotExistsException(String arquivo) {
		super("Arquivo não existe: " + arquivo);
	}
}
