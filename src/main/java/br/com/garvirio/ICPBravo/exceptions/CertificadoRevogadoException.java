/*
 * Checked exception for a revoked certificate; its message carries the subject DN and, when the
 * date is non-null, the date text.
 */
package br.com.garvirio.ICPBravo.exceptions;

import java.security.cert.X509Certificate;

public class CertificadoRevogadoException
	extends
		Exception {
	private static final long serialVersionUID = 1L;

	public CertificadoRevogadoException(X509Certificate cert, String date) {
		super("Certificado revogado - DN:"
			+ cert.getSubjectX500Principal().getName()
			+ (date==null ? "" : ", DT:" + date));
	}
}
