/*
 * Stand-in for BouncyCastle's test helper org.bouncycastle.cms.test.CMSTestUtil, which lives in
 * BouncyCastle's test sources and is in no jar a registry serves. It holds only the members the
 * samples call (sample.envelope.CMS_EnvelopedDataKeyAgreeRecipient_Test), written over the
 * BouncyCastle 1.46 provider and certificate generator.
 */
package org.bouncycastle.cms.test;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.x509.X509V3CertificateGenerator;

public class CMSTestUtil {

	/**
	 * The provider is used as an object, so callers need not register it.
	 */
	private static final Provider BC = new BouncyCastleProvider();

	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Par RSA de 1024 bits.
	 */
	public static KeyPair makeKeyPair() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", BC);
		generator.initialize(1024, RANDOM);
		return generator.generateKeyPair();
	}

	/**
	 * Par EC na curva prime256v1, para ECDSA e ECDH.
	 */
	public static KeyPair makeEcDsaKeyPair() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("ECDSA", BC);
		generator.initialize(new ECGenParameterSpec("prime256v1"), RANDOM);
		return generator.generateKeyPair();
	}

	/**
	 * Certificado de subKP/subDN emitido por issDN e assinado com a chave RSA privada de issKP
	 * (SHA256withRSA), válido por um dia.
	 */
	public static X509Certificate makeCertificate(KeyPair subKP, String subDN, KeyPair issKP, String issDN) throws Exception {
		X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
		generator.setSerialNumber(new BigInteger(64, RANDOM));
		generator.setIssuerDN(new X500Principal(issDN));
		generator.setNotBefore(new Date(System.currentTimeMillis()));
		generator.setNotAfter(new Date(System.currentTimeMillis() + 24L * 60 * 60 * 1000));
		generator.setSubjectDN(new X500Principal(subDN));
		generator.setPublicKey(subKP.getPublic());
		generator.setSignatureAlgorithm("SHA256withRSA");
		return generator.generate(issKP.getPrivate(), RANDOM);
	}
}
