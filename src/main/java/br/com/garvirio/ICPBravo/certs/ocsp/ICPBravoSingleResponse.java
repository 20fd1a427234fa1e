package br.com.garvirio.ICPBravo.certs.ocsp;

import org.bouncycastle.asn1.ocsp.SingleResponse;
import org.bouncycastle.ocsp.SingleResp;

/**
 * Resposta OCSP de um único certificado, sobre o SingleResp do BouncyCastle.
 */
public class ICPBravoSingleResponse {
	private SingleResp	resp;

	public ICPBravoSingleResponse(SingleResponse resp) {
		this.resp = new SingleResp(resp);
	}

	/**
	 * Estado do certificado.
	 * @return CertificateStatus.GOOD (null) se o certificado está bom; senão o RevokedStatus ou o
	 * UnknownStatus do BouncyCastle
	 * @see br.com.garvirio.ICPBravo.certs.ocsp.model.CertificateStatus#GOOD
	 */
	public Object getCertStatus() {
		return resp.getCertStatus();
	}
}
