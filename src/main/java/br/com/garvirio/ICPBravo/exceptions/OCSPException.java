package br.com.garvirio.ICPBravo.exceptions;

/**
 * Falha ao ler ou gerar uma resposta OCSP.
 */
public class OCSPException extends Exception {
	private static final long serialVersionUID = 1L;

	public OCSPException(String message) {
		super(message);
	}

	/**
	 * The cause is kept, so getCause() returns the original exception.
	 */
	public OCSPException(String message, Exception cause) {
		super(message, cause);
	}
}
