/*
 * Signals a revoked certificate, building the message from the subject DN and, when the date is
 * non-null, appending it.
 */
package br.com.garvirio.ICPBravo.exceptions;

import java.security.cert.X509Certificate;

public class CertificadoRevogadoException extends Exception {
	private static final long serialVersionUID = 1L;

	public CertificadoRevogadoException(X509Certificate cert, String date) {
		super("Certificado revogado - DN:" + cert.getSubjectX500Principal().getName()
					+ (date == null ? "" : ", DT:" + date));
	}
}
