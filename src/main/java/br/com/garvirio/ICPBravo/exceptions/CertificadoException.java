/*
 * Wraps a CertificateException in a fixed certificate-operation error message, without the wrapped
 * exception's text.
 */
package br.com.garvirio.ICPBravo.exceptions;

import java.security.cert.CertificateException;

public class CertificadoException extends Exception {
	private static final long serialVersionUID = 1L;

	public CertificadoException(CertificateException e) {
		super("Erro de operacao no certificado");
	}
}
