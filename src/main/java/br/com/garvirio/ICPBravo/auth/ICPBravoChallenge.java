package br.com.garvirio.ICPBravo.auth;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DEROctetString;

/**
 * Desafio de login por certificado, criado pelo {@link ICPBravoCRServer}. Para o cliente é um
 * bloco opaco (aleatório e hora cifrados com a chave do servidor) que ele assina com a chave
 * privada do seu certificado.
 * 
 * <pre>
 * ICPBravoChallenge ::= OCTET STRING
 * </pre>
 */
public class ICPBravoChallenge {

	private byte[] _challenge;

	/**
	 * Lê o desafio codificado por {@link #getASN1Encoded()}.
	 */
	public ICPBravoChallenge(byte[] encoded) throws IOException {
		_challenge = ASN1OctetString.getInstance(ASN1Object.fromByteArray(encoded)).getOctets();
	}

	public byte[] getChallenge() {
		return _challenge;
	}

	public byte[] getASN1Encoded() {
		return new DEROctetString(_challenge).getDEREncoded();
	}

	/**
	 * Responde ao desafio: assina-o com a chave privada do certificado (pelo manager do
	 * certificado, com o algoritmo de assinatura do próprio certificado).
	 */
	public ICPBravoResponse getResponse(ICPBravoCertificate certificate) throws Exception {
		return new ICPBravoResponse(certificate, _challenge, certificate.sign(_challenge));
	}
}
