package br.com.garvirio.ICPBravo.sample;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.security.auth.x500.X500Principal;
import javax.security.auth.x500.X500PrivateCredential;

import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.util.encoders.Hex;
import org.bouncycastle.x509.X509V3CertificateGenerator;

/**
 * Utilitários dos programas de exemplo: hexadecimal, um gerador aleatório repetível e credenciais
 * de teste (uma raiz auto-assinada e um usuário final emitido por ela).
 */
public class Utils {

	public static final String ROOT_ALIAS = "root";

	public static final String END_ENTITY_ALIAS = "end";

	/**
	 * Senha da chave do usuário final no KeyStore de createCredentials.
	 */
	public static final char[] KEY_PASSWD = "keyPassword".toCharArray();

	/**
	 * Validade dos certificados gerados: um ano a partir de agora.
	 */
	private static final long VALIDITY_PERIOD = 365L * 24 * 60 * 60 * 1000;

	public static String toHex(byte[] data) {
		return new String(Hex.encode(data));
	}

	/**
	 * SHA1PRNG seeded before its first use gives the same sequence on every run, so keys made
	 * with it are the same from run to run.
	 */
	public static SecureRandom createFixedRandom() throws Exception {
		SecureRandom random = SecureRandom.getInstance("SHA1PRNG", "SUN");
		random.setSeed("ICPBravo sample".getBytes("UTF-8"));
		return random;
	}

	/**
	 * Raiz auto-assinada (RSA 1024, SHA256withRSA) com alias ROOT_ALIAS.
	 */
	public static X500PrivateCredential createRootCredential() throws Exception {
		KeyPair pair = generateRSAKeyPair();
		X500Principal name = new X500Principal("CN=ICPBravo Sample Root, O=ICPBravo, C=BR");
		X509Certificate cert = generateCertificate(pair.getPublic(), name, pair.getPrivate(), name, true);
		return new X500PrivateCredential(cert, pair.getPrivate(), ROOT_ALIAS);
	}

	/**
	 * Usuário final com o nome dn emitido pela credencial issuer.
	 */
	static X500PrivateCredential createEndEntityCredential(X500PrivateCredential issuer, String dn, String alias) throws Exception {
		KeyPair pair = generateRSAKeyPair();
		X509Certificate cert = generateCertificate(pair.getPublic(), new X500Principal(dn), issuer.getPrivateKey(),
				issuer.getCertificate().getSubjectX500Principal(), false);
		return new X500PrivateCredential(cert, pair.getPrivate(), alias);
	}

	/**
	 * KeyStore (JKS, em memória) com o certificado raiz em ROOT_ALIAS e, em END_ENTITY_ALIAS, a
	 * chave do usuário final (senha KEY_PASSWD) com a cadeia usuário final, raiz.
	 */
	public static KeyStore createCredentials() throws Exception {
		X500PrivateCredential root = createRootCredential();
		X500PrivateCredential end = createEndEntityCredential(root, "CN=ICPBravo Sample User, O=ICPBravo, C=BR", END_ENTITY_ALIAS);

		KeyStore store = KeyStore.getInstance("JKS");
		store.load(null, null);
		store.setCertificateEntry(ROOT_ALIAS, root.getCertificate());
		store.setKeyEntry(END_ENTITY_ALIAS, end.getPrivateKey(), KEY_PASSWD,
				new Certificate[] { end.getCertificate(), root.getCertificate() });
		return store;
	}

	public static MimeMessage createMimeMessage(String subject, Object content, String contentType) throws Exception {
		Session session = Session.getDefaultInstance(System.getProperties(), null);
		MimeMessage message = new MimeMessage(session);
		message.setSubject(subject);
		message.setContent(content, contentType);
		return message;
	}

	public static boolean arraysEquals(byte[] a, byte[] b) {
		return Arrays.equals(a, b);
	}

	/**
	 * Compara com bytes escritos em hexadecimal; os espaços entre os grupos são ignorados.
	 */
	public static boolean arraysEquals(byte[] a, String spacedHex) {
		return Arrays.equals(a, Hex.decode(spacedHex.replace(" ", "")));
	}

	private static KeyPair generateRSAKeyPair() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024, new SecureRandom());
		return generator.generateKeyPair();
	}

	/**
	 * The serial number is random, so the root and a certificate it issues never share issuer
	 * and serial number.
	 */
	private static X509Certificate generateCertificate(PublicKey subjectKey, X500Principal subject, PrivateKey issuerKey,
			X500Principal issuer, boolean ca) throws Exception {
		X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
		generator.setSerialNumber(new BigInteger(64, new SecureRandom()));
		generator.setIssuerDN(issuer);
		generator.setNotBefore(new Date(System.currentTimeMillis()));
		generator.setNotAfter(new Date(System.currentTimeMillis() + VALIDITY_PERIOD));
		generator.setSubjectDN(subject);
		generator.setPublicKey(subjectKey);
		generator.setSignatureAlgorithm("SHA256withRSA");
		generator.addExtension(X509Extensions.BasicConstraints, true, new BasicConstraints(ca));
		if (ca) {
			generator.addExtension(X509Extensions.KeyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
		} else {
			generator.addExtension(X509Extensions.KeyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.keyEncipherment));
		}
		// Re-read by the JDK, so the JDK's path builder and TLS code can check it: they cannot
		// check the signature of BouncyCastle 1.46's own certificate objects.
		byte[] encoded = generator.generate(issuerKey).getEncoded();
		return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
	}
}
