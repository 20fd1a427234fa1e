package br.com.garvirio.ICPBravo.certs.ocsp.model;

/**
 * Interface para o estado de respostas
 * ao request OCSP.
 * @see UnknownStatus
 */
public interface CertificateStatus
{
	/**
	 * A good status is represented by null, so test for it with == rather than instanceof.
	 */
	public static final CertificateStatus GOOD	= null;
}
