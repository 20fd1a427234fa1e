package br.com.garvirio.ICPBravo.certs.ocsp;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ocsp.BasicOCSPResponse;
import org.bouncycastle.asn1.ocsp.SingleResponse;
import org.bouncycastle.ocsp.BasicOCSPResp;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.OCSPException;

import java.io.IOException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

/**
 * Resposta OCSP básica (id-pkix-ocsp-basic), sobre o BasicOCSPResp do BouncyCastle.
 */
public class ICPBravoBasicOCSPResponse {
	private BasicOCSPResponse	resp;
	private BasicOCSPResp		basic;

	public ICPBravoBasicOCSPResponse(BasicOCSPResponse resp) {
		this.resp = resp;
		this.basic = new BasicOCSPResp(resp);
	}

	/**
	 * @return uma resposta para cada certificado consultado, na ordem da resposta
	 */
	public ICPBravoSingleResponse[] getResponses() {
		ASN1Sequence s = resp.getTbsResponseData().getResponses();
		ICPBravoSingleResponse[] rs = new ICPBravoSingleResponse[s.size()];
		for (int i = 0; i != rs.length; i++) {
			rs[i] = new ICPBravoSingleResponse(SingleResponse.getInstance(s.getObjectAt(i)));
		}
		return rs;
	}

	/**
	 * @param oid OID da extensão
	 * @return a codificação DER do extnValue da extensão da resposta, ou null se não houver
	 */
	public byte[] getExtensionValue(String oid) {
		return basic.getExtensionValue(oid);
	}

	/**
	 * The signer's certificate is the first one the response carries (RFC 2560 puts it first).
	 * @return o certificado do assinante da resposta, ou null se a resposta não traz certificados
	 * @throws OCSPException
	 */
	public ICPBravoCertificate getCert() throws OCSPException {
		try {
			// A null provider reads the certificates with the JDK's X.509 factory.
			X509Certificate[] certs = basic.getCerts(null);
			if (certs.length == 0) {
				return null;
			}
			return new ICPBravoCertificate(certs[0]);
		} catch (Exception e) {
			throw new OCSPException("can't read the response certificates: " + e.getMessage(), e);
		}
	}

	/**
	 * Confere a assinatura da resposta com a chave informada.
	 * @param key chave pública do assinante
	 * @return true se a assinatura confere
	 * @throws OCSPException
	 * @throws NoSuchProviderException
	 */
	public boolean verify(PublicKey key) throws OCSPException, NoSuchProviderException {
		try {
			// A null provider takes the signature algorithm from the JDK's installed providers.
			return basic.verify(key, null);
		} catch (org.bouncycastle.ocsp.OCSPException e) {
			throw new OCSPException("can't verify the response signature: " + e.getMessage(), e);
		}
	}

	/**
	 * @return a codificação DER da resposta básica
	 * @throws IOException
	 */
	public byte[] getEncoded() throws IOException {
		return basic.getEncoded();
	}
}
