/*
 * Stand-in for the Windows certificate stores ("Windows-MY", "Windows-ROOT") that the JDK's
 * SunMSCAPI provider opens on Windows. Each store is a PKCS#12 file named by system properties:
 *   -Dwindows.my.p12=<file>   -Dwindows.my.password=<password>     (store "My",   key store Windows-MY)
 *   -Dwindows.root.p12=<file> -Dwindows.root.password=<password>   (store "Root", key store Windows-ROOT)
 * (any other store name "X" reads windows.x.p12 / windows.x.password). Like the Windows store,
 * the stream and password given to load and getKey are ignored: the file and its password come
 * from the properties, and a store whose file is not named or missing is empty. Entries written
 * to the store are saved to its file at once, as Windows does.
 */
package windowsstore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Enumeration;

public class WindowsKeyStore extends KeyStoreSpi {

	/** Key store Windows-MY: the user's certificates with their private keys. */
	public static class MY extends WindowsKeyStore {
		public MY() {
			super("my");
		}
	}

	/** Key store Windows-ROOT: the trusted roots. */
	public static class ROOT extends WindowsKeyStore {
		public ROOT() {
			super("root");
		}
	}

	private final String store;
	private KeyStore keyStore;

	protected WindowsKeyStore(String store) {
		this.store = store;
	}

	/** The PKCS#12 file of a store ("my", "root", ...), or null when no property names it. */
	public static File file(String store) {
		String name = System.getProperty("windows." + store.toLowerCase() + ".p12");
		return name == null ? null : new File(name);
	}

	public static char[] password(String store) {
		return System.getProperty("windows." + store.toLowerCase() + ".password", "").toCharArray();
	}

	/** Reads the store's PKCS#12 file; an empty store when the file is not named or missing. */
	public static KeyStore open(String store) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		File f = file(store);
		if (f != null && f.isFile()) {
			try (InputStream in = new FileInputStream(f)) {
				ks.load(in, password(store));
			}
		} else
			ks.load(null, null);
		return ks;
	}

	private interface Call<T> {
		T run() throws KeyStoreException;
	}

	/** The PKCS#12 key store is always loaded here, so its KeyStoreException cannot happen. */
	private static <T> T call(Call<T> c) {
		try {
			return c.run();
		} catch (KeyStoreException e) {
			throw new IllegalStateException(e);
		}
	}

	private void save() throws KeyStoreException {
		File f = file(store);
		if (f == null)
			return;
		try (OutputStream out = new FileOutputStream(f)) {
			keyStore.store(out, password(store));
		} catch (Exception e) {
			throw new KeyStoreException(e);
		}
	}

	@Override
	public void engineLoad(InputStream stream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
		try {
			keyStore = open(store);
		} catch (KeyStoreException e) {
			throw new IOException(e);
		}
	}

	@Override
	public void engineStore(OutputStream stream, char[] password) {
		// Como no Windows: cada entrada já foi gravada ao ser escrita.
	}

	@Override
	public Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException {
		try {
			return keyStore.getKey(alias, password(store));
		} catch (KeyStoreException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public Certificate[] engineGetCertificateChain(String alias) {
		return call(() -> keyStore.getCertificateChain(alias));
	}

	@Override
	public Certificate engineGetCertificate(String alias) {
		return call(() -> keyStore.getCertificate(alias));
	}

	@Override
	public Date engineGetCreationDate(String alias) {
		return call(() -> keyStore.getCreationDate(alias));
	}

	@Override
	public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
		keyStore.setKeyEntry(alias, key, password(store), chain);
		save();
	}

	@Override
	public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
		keyStore.setKeyEntry(alias, key, chain);
		save();
	}

	@Override
	public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
		keyStore.setCertificateEntry(alias, cert);
		save();
	}

	@Override
	public void engineDeleteEntry(String alias) throws KeyStoreException {
		keyStore.deleteEntry(alias);
		save();
	}

	@Override
	public Enumeration<String> engineAliases() {
		return call(() -> keyStore.aliases());
	}

	@Override
	public boolean engineContainsAlias(String alias) {
		return call(() -> keyStore.containsAlias(alias));
	}

	@Override
	public int engineSize() {
		return call(() -> keyStore.size());
	}

	@Override
	public boolean engineIsKeyEntry(String alias) {
		return call(() -> keyStore.isKeyEntry(alias));
	}

	@Override
	public boolean engineIsCertificateEntry(String alias) {
		return call(() -> keyStore.isCertificateEntry(alias));
	}

	@Override
	public String engineGetCertificateAlias(Certificate cert) {
		return call(() -> keyStore.getCertificateAlias(cert));
	}
}
