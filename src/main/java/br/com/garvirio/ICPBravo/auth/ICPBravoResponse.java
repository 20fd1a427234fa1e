package br.com.garvirio.ICPBravo.auth;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;

import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;

/**
 * Resposta a um {@link ICPBravoChallenge}: o certificado de quem responde, o desafio e a
 * assinatura do desafio com a chave privada desse certificado.
 * 
 * <pre>
 * ICPBravoResponse ::= SEQUENCE {
 *     certificate  Certificate,
 *     challenge    OCTET STRING,
 *     signature    OCTET STRING }
 * </pre>
 */
public class ICPBravoResponse {

	private ICPBravoCertificate _certificate;
	private byte[] _challenge;
	private byte[] _signature;

	ICPBravoResponse(ICPBravoCertificate certificate, byte[] challenge, byte[] signature) {
		_certificate = certificate;
		_challenge = challenge;
		_signature = signature;
	}

	/**
	 * Lê a resposta codificada por {@link #getASN1Encoded()}.
	 */
	public ICPBravoResponse(byte[] encoded) throws IOException, CertificateException, StreamOperationException {
		ASN1Sequence seq = ASN1Sequence.getInstance(ASN1Object.fromByteArray(encoded));
		_certificate = new ICPBravoCertificate(seq.getObjectAt(0).getDERObject().getDEREncoded());
		_challenge = ASN1OctetString.getInstance(seq.getObjectAt(1)).getOctets();
		_signature = ASN1OctetString.getInstance(seq.getObjectAt(2)).getOctets();
	}

	public ICPBravoCertificate getCertificate() {
		return _certificate;
	}

	public byte[] getChallenge() {
		return _challenge;
	}

	public byte[] getSignature() {
		return _signature;
	}

	public byte[] getASN1Encoded() throws IOException, CertificateEncodingException {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(ASN1Object.fromByteArray(_certificate.getEncoded()));
		v.add(new DEROctetString(_challenge));
		v.add(new DEROctetString(_signature));
		return new DERSequence(v).getDEREncoded();
	}
}
