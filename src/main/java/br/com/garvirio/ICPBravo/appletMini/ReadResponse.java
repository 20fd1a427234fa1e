/*
 * Checks a login answer on the receiving side. It rebuilds the ChallengeResponse from bytes and
 * builds the certificate, handing any sent chain to getCertificateIssuer. It then verifies the
 * signature over the challenge with the certificate's public key.
 */
package br.com.garvirio.ICPBravo.appletMini;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.manager.JKSManager;

public class ReadResponse {

	/**
	 * The bytes are decoded twice, here and inside loadCertificate; the certificate is returned
	 * once alg.verify completes without throwing.
	 */
	public static ICPBravoCertificate verify(byte[] response) throws Exception{
		ChallengeResponse ch = new ChallengeResponse(response);
		ICPBravoCertificate cert = loadCertificate(response);
		//Verifica a assinatura do desafio com a chave publica do certificado
		SignatureAlgorithm alg = cert.getSignatureAlgorithm();
		alg.verify(cert.getPublicKey(), ch.getChallenge(), ch.getResponse());
		return cert;
	}
	
	public static ICPBravoCertificate loadCertificate(byte[] response) throws Exception{
		ChallengeResponse ch = new ChallengeResponse(response);
		ICPBravoCertificate cert = new ICPBravoCertificate(ch.getCert());
		if(ch.getChain() != null ){
	        // Holds only the chain certificates sent in the response, which are the lookup source
	        // given to getCertificateIssuer.
	        JKSManager chainMgr = new JKSManager();
			for(byte[] c: ch.getChain()){
				ICPBravoCertificate chain = new ICPBravoCertificate(c);
				chainMgr.addCertificate(chain);
			}
			cert.getCertificateIssuer(chainMgr, false);
		}
		return cert;
	}
}
