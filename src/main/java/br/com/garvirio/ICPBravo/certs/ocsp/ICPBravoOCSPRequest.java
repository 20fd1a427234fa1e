package br.com.garvirio.ICPBravo.certs.ocsp;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x509.X509Extension;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.ocsp.CertificateID;
import org.bouncycastle.ocsp.OCSPReq;
import org.bouncycastle.ocsp.OCSPReqGenerator;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import br.com.garvirio.ICPBravo.exceptions.OCSPException;
import br.com.garvirio.ICPBravo.util.HttpProtocol;
import br.com.garvirio.ICPBravo.util.ProxyInfo;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Vector;

/**
 * Requisição OCSP (RFC 2560) de um único certificado, sobre o OCSPReq do BouncyCastle.
 * Leva um nonce aleatório, que ICPBravoOCSPResponse.verify confere na resposta.
 */
public class ICPBravoOCSPRequest {
	private OCSPReq	req;

	private ICPBravoOCSPRequest(OCSPReq req) {
		this.req = req;
	}

	/**
	 * Gera a requisição não assinada para o certificado cert, emitido por issuer.
	 * O CertID usa SHA-1 (o hash que os respondedores OCSP aceitam em geral).
	 * @param issuer certificado do emissor de cert
	 * @param cert certificado a consultar
	 * @return a requisição
	 * @throws OCSPException
	 */
	public static ICPBravoOCSPRequest generate(X509Certificate issuer, X509Certificate cert) throws OCSPException {
		try {
			// A null provider lets the digests come from the JDK's installed providers.
			CertificateID id = new CertificateID(CertificateID.HASH_SHA1, issuer, cert.getSerialNumber(), null);
			OCSPReqGenerator gen = new OCSPReqGenerator();
			gen.addRequest(id);

			// Nonce ::= OCTET STRING, carried inside the extension's extnValue OCTET STRING.
			byte[] nonce = new byte[16];
			new SecureRandom().nextBytes(nonce);
			Vector<Object> oids = new Vector<Object>();
			Vector<Object> values = new Vector<Object>();
			oids.add(OIWObjectIdentifiers.id_pkix_ocsp_nonce);
			values.add(new X509Extension(false, new DEROctetString(new DEROctetString(nonce))));
			gen.setRequestExtensions(new X509Extensions(oids, values));

			return new ICPBravoOCSPRequest(gen.generate());
		} catch (org.bouncycastle.ocsp.OCSPException e) {
			throw new OCSPException("can't generate OCSP request: " + e.getMessage(), e);
		}
	}

	/**
	 * Envia a requisição por HTTP POST (application/ocsp-request) ao respondedor e lê a resposta.
	 * @param url endereço do respondedor OCSP
	 * @param proxyInfo proxy a usar, ou null para o proxy padrão do SDK
	 * @return a resposta, ligada a esta requisição
	 * @throws OCSPException
	 */
	public ICPBravoOCSPResponse getResponseFromUrl(String url, ProxyInfo proxyInfo) throws OCSPException {
		try {
			byte[] resp = new HttpProtocol(url, proxyInfo, "application/ocsp-request").read(req.getEncoded());
			return new ICPBravoOCSPResponse(this, resp);
		} catch (Exception e) {
			throw new OCSPException("problem getting OCSP response from " + url + ": " + e.getMessage(), e);
		}
	}

	/**
	 * @param oid OID da extensão
	 * @return a codificação DER do extnValue da extensão da requisição, ou null se não houver
	 */
	public byte[] getExtensionValue(String oid) {
		return req.getExtensionValue(oid);
	}
}
