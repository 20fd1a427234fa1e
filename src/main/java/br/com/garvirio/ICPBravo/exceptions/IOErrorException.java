/*
 * Checked exception for a failed I/O step, naming the operation and the file; a File argument
 * gives only its name.
 */
package br.com.garvirio.ICPBravo.exceptions;

import java.io.File;

public class IOErrorException
	extends
		Exception {
	private static final long serialVersionUID = 1L;

	public IOErrorException(File file, String funcao) {
		this(file.getName(), funcao);
	}

	public IOErrorException(String arquivo, String funcao) {
		super("Erro de " + funcao + ": " + arquivo);
	}
}
