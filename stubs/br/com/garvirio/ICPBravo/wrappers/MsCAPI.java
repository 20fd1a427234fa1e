/*
 * Stand-in for the SDK's MsCAPI wrapper, JNI over MsCAPI.dll (the Windows CryptoAPI), which exists
 * only on Windows. It reads the same PKCS#12 files as the Windows certificate store stand-in
 * (windowsstore.WindowsKeyStore): store "My" is -Dwindows.my.p12 / -Dwindows.my.password, store
 * "Root" is -Dwindows.root.p12, any other store "X" is -Dwindows.x.p12. Only the members the callers
 * use (CAPIManager, UnsupportedPKCS11Manager) are here.
 */
package br.com.garvirio.ICPBravo.wrappers;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import windowsstore.WindowsKeyStore;

public class MsCAPI implements UnsupportedPKCS11 {

	/** Signing keys are those of the personal store, as CryptoAPI finds them for a certificate. */
	private static final String SIGN_STORE = "my";

	public MsCAPI() {
	}

	@Override
	public byte[][] getCertificatesInSystemStore(String store) {
		try {
			KeyStore ks = WindowsKeyStore.open(store);
			List<byte[]> certs = new ArrayList<byte[]>();
			for (String alias : Collections.list(ks.aliases())) {
				Certificate cert = ks.getCertificate(alias);
				if (cert != null)
					certs.add(cert.getEncoded());
			}
			return certs.toArray(new byte[certs.size()][]);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The hash is that of the certificate's own signature algorithm (SHA256withRSA signs with
	 * SHA-256), the algorithm the SDK signs with by default.
	 */
	@Override
	public byte[] signMessage(byte[] message, byte[] encodedCert) {
		try {
			KeyStore ks = WindowsKeyStore.open(SIGN_STORE);
			for (String alias : Collections.list(ks.aliases())) {
				Certificate cert = ks.getCertificate(alias);
				if (cert != null && ks.isKeyEntry(alias) && Arrays.equals(cert.getEncoded(), encodedCert)) {
					PrivateKey key = (PrivateKey) ks.getKey(alias, WindowsKeyStore.password(SIGN_STORE));
					String digest = ((X509Certificate) cert).getSigAlgName().split("(?i)with")[0];
					Signature signature = Signature.getInstance(digest + "with" + key.getAlgorithm());
					signature.initSign(key);
					signature.update(message);
					return signature.sign();
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalArgumentException("Certificado sem chave privada no repositório");
	}

	@Override
	public byte[] digest(byte[] data, String algorithm) {
		try {
			return MessageDigest.getInstance(algorithm).digest(data);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
