/*
 * Stand-in for the JDK's Windows-only "SunMSCAPI" provider (module jdk.crypto.mscapi), which gives
 * the key stores "Windows-MY" and "Windows-ROOT" over the Windows certificate stores. This one has
 * the same name and key stores, read from PKCS#12 files named by system properties (see
 * WindowsKeyStore). ICPBravoManager.getMSCapiProvider() finds it by name once it is installed,
 * either with Security.addProvider(new windowsstore.SunMSCAPI()) or through a security properties
 * file given to the JVM, e.g. -Djava.security.properties=stubs/windowsstore/windows.security
 * (a line security.provider.13=windowsstore.SunMSCAPI).
 */
package windowsstore;

import java.security.Provider;

public final class SunMSCAPI extends Provider {

	private static final long serialVersionUID = 1L;

	public SunMSCAPI() {
		super("SunMSCAPI", "17", "Stand-in for SunMSCAPI: Windows-MY and Windows-ROOT key stores over PKCS#12 files");
		put("KeyStore.Windows-MY", WindowsKeyStore.MY.class.getName());
		put("KeyStore.Windows-ROOT", WindowsKeyStore.ROOT.class.getName());
		// Like SunMSCAPI, RSA key transport (CMS decryption) with the store's keys, done by the JDK's RSA cipher
		put("Cipher.RSA", "com.sun.crypto.provider.RSACipher");
		put("Alg.Alias.Cipher.RSA/ECB/PKCS1Padding", "RSA");
		// Like SunMSCAPI, RSA signatures with the store's keys (XML signing asks the key's provider), done by the JDK's RSA signatures
		for (String digest : new String[] { "MD5", "SHA1", "SHA256", "SHA384", "SHA512" })
			put("Signature." + digest + "withRSA", "sun.security.rsa.RSASignature$" + digest + "withRSA");
	}
}
