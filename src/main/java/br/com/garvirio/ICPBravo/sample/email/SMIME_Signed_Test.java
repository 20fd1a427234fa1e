package br.com.garvirio.ICPBravo.sample.email;

import java.security.PrivateKey;
import java.security.cert.CertStore;
import java.security.cert.X509Certificate;

import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.mail.smime.SMIMESignedGenerator;

/**
 * Assinatura S/MIME (multipart/signed) usada pelos exemplos de e-mail.
 */
public class SMIME_Signed_Test {

	/**
	 * Assina dataPart com key (SHA-256) e devolve o multipart/signed: a parte original seguida da
	 * assinatura separada, que leva cert como assinante e os certificados de certsAndCRLs.
	 */
	public static MimeMultipart createMultipartWithSignature(PrivateKey key, X509Certificate cert, CertStore certsAndCRLs,
			MimeBodyPart dataPart) throws Exception {
		SMIMESignedGenerator gen = new SMIMESignedGenerator();
		gen.addSigner(key, cert, SMIMESignedGenerator.DIGEST_SHA256);
		gen.addCertificatesAndCRLs(certsAndCRLs);
		return gen.generate(dataPart, new BouncyCastleProvider());
	}
}
