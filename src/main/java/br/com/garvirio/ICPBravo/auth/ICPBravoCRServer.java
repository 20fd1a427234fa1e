package br.com.garvirio.ICPBravo.auth;

import br.com.garvirio.ICPBravo.algorithm.symmetric.SymmetricAlgorithm;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.InvalidContentException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.SecretKey;
import javax.security.auth.login.CredentialExpiredException;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERGeneralizedTime;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

/**
 * Servidor de login por desafio e resposta com certificados. O desafio é um número aleatório e a
 * hora de criação, cifrados com uma chave do algoritmo simétrico gerada por este servidor; o
 * cliente o assina com a chave privada do seu certificado ({@link ICPBravoChallenge#getResponse})
 * e o servidor confere a resposta com {@link #verify}.
 */
public class ICPBravoCRServer {

	/**
	 * Prazo para responder a um desafio, em milissegundos.
	 */
	public static final long CHALLENGE_VALIDITY = 5 * 60 * 1000;

	private SymmetricAlgorithm _algorithm;
	private SecretKey _key;
	private SecureRandom _random = new SecureRandom();

	public ICPBravoCRServer(SymmetricAlgorithm algorithm) throws NoSuchAlgorithmException {
		_algorithm = algorithm;
		_key = algorithm.generateKey();
	}

	/**
	 * Novo desafio: SEQUENCE { aleatório OCTET STRING (20 bytes), hora GeneralizedTime },
	 * cifrado com a chave do servidor.
	 */
	public ICPBravoChallenge createChallenge() throws Exception {
		byte[] random = new byte[20];
		_random.nextBytes(random);
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(new DEROctetString(random));
		v.add(new DERGeneralizedTime(ICPBravoManager.getCurrentTime()));
		byte[] challenge = _algorithm.crypt(new DERSequence(v).getDEREncoded(), _key);
		return new ICPBravoChallenge(new DEROctetString(challenge).getDEREncoded());
	}

	/**
	 * Confere a resposta ao desafio que este servidor emitiu e devolve o certificado de quem
	 * respondeu.
	 * 
	 * @throws InvalidContentException a resposta é a outro desafio
	 * @throws CredentialExpiredException o desafio passou do prazo {@link #CHALLENGE_VALIDITY}
	 * @throws java.security.cert.CertificateExpiredException o certificado está fora da validade
	 * @throws br.com.garvirio.ICPBravo.exceptions.SignerVerifyException a assinatura do desafio
	 *             não confere com o certificado
	 * @throws br.com.garvirio.ICPBravo.exceptions.NotTrustedCertificateException o certificado não
	 *             chega aos certificados confiáveis (ICPBravoManager.loadTrustedManager)
	 */
	public ICPBravoCertificate verify(ICPBravoChallenge challenge, ICPBravoResponse response) throws Exception {
		if (!Arrays.equals(challenge.getChallenge(), response.getChallenge()))
			throw new InvalidContentException();
		ASN1Sequence content = ASN1Sequence.getInstance(ASN1Object.fromByteArray(_algorithm.decrypt(challenge.getChallenge(), _key)));
		Date created = DERGeneralizedTime.getInstance(content.getObjectAt(1)).getDate();
		Date now = ICPBravoManager.getCurrentTime();
		if (now.getTime() - created.getTime() > CHALLENGE_VALIDITY)
			throw new CredentialExpiredException("Desafio expirado");

		ICPBravoCertificate certificate = response.getCertificate();
		certificate.checkValidity(now);
		certificate.verifySignature(response.getChallenge(), response.getSignature());
		certificate.tryTrustedValidate();
		return certificate;
	}
}
