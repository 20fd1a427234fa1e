package br.com.garvirio.ICPBravo.certs.ocsp.model;

/**
 * Estado desconhecido para o servidor
 * OCSP consultado.
 * @see CertificateStatus#GOOD
 */
public class UnknownStatus implements CertificateStatus
{

}
