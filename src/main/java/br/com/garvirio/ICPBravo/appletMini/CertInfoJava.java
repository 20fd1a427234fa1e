/*
 * Signs data with an RSA private key held in a Java KeyStore under a given alias, on top of the
 * certificate and chain kept by CertInfoBase. sign fetches the key with the stored PIN and picks a
 * digest from the certificate's signature algorithm when none is given. It then signs through
 * ICPBravoBasic and checks the signature against the certificate's public key before returning it.
 */
package br.com.garvirio.ICPBravo.appletMini;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

class CertInfoJava extends CertInfoBase
{
	private KeyStore keyStore;
	private String alias;
	private char[] pin;

	@Override
	public byte[] sign(byte[] toSign, Util.DigestAlgorithm digestAlgorithm) throws Exception
	{
		// KeyStore.getKey returns null when the alias names no key entry, and sign then returns
		// null instead of throwing.
		PrivateKey key = (PrivateKey) keyStore.getKey(alias, pin);
		if (key == null)
			return null;

		// Only the two signature OIDs below are recognised: the first yields SHA256, the second
		// SHA1, and any other OID throws.
		if (digestAlgorithm == null)
		{
			String sigOID = getCert().getSigAlgOID();
			if (sigOID.equals("1.2.840.113549.1.1.11"))
				digestAlgorithm = Util.DigestAlgorithm.SHA256;
			else
			{
				if (sigOID.equals("1.2.840.113549.1.1.5"))
					digestAlgorithm = Util.DigestAlgorithm.SHA1;
				else
					throw new Exception("Algoritimo de assinatura não suportado: " + sigOID);
			}
		}
		byte[] signature;
		switch (digestAlgorithm)
		{
		case SHA1:
			signature = ICPBravoBasic.signSha1WithRsa(key, toSign);
			// Verifying with the certificate's public key means a key that does not match the
			// certificate yields null rather than an unusable signature.
			if (!ICPBravoBasic.verifySha1WithRsa(getCert().getPublicKey(), toSign, signature))
				return null;
			break;
		case SHA256:
			signature = ICPBravoBasic.signSha256WithRsa(key, toSign);
			if (!ICPBravoBasic.verifySha256WithRsa(getCert().getPublicKey(), toSign, signature))
				return null;
			break;

		default:
			throw new Exception("Algoritimo de assinatura não suportado: " + digestAlgorithm);
		}

		return signature;
	}

	public CertInfoJava(KeyStore keyStore, String alias, X509Certificate cert, Certificate[] chain, char[] pin) throws Exception
	{
		super(cert, chain);
		this.keyStore = keyStore;
		this.alias = alias;
		this.pin = pin;
	}
}
