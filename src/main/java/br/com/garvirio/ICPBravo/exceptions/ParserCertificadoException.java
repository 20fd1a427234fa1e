/*
 * Wraps a CertificateParsingException in a fixed certificate parsing message, without the wrapped
 * exception's own text.
 */
package br.com.garvirio.ICPBravo.exceptions;

import java.security.cert.CertificateParsingException;

public class ParserCertificadoException extends Exception{
	private static final long serialVersionUID = 1L;

	public ParserCertificadoException(CertificateParsingException e) {
		super("Erro de parser no certificado");
	}
}
