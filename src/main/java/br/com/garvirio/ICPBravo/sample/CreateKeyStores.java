package br.com.garvirio.ICPBravo.sample;

import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.security.auth.x500.X500PrivateCredential;

/**
 * Grava, no diretório corrente, os keystores JKS dos exemplos de socket: o do servidor, o do
 * cliente (chave e cadeia até a raiz) e o de confiança (só a raiz). Cada execução gera uma raiz
 * nova e regrava os três arquivos juntos, de modo que continuam coerentes entre si.
 */
public class CreateKeyStores {

	public static final String SERVER_NAME = "server";
	public static final String SERVER_STORE = "server.jks";
	public static final char[] SERVER_PASSWORD = "serverPassword".toCharArray();

	public static final String CLIENT_NAME = "client";
	public static final String CLIENT_STORE = "client.jks";
	public static final char[] CLIENT_PASSWORD = "clientPassword".toCharArray();

	public static final String TRUST_STORE = "trustStore.jks";
	public static final char[] TRUST_PASSWORD = "trustPassword".toCharArray();

	public static void main(String[] args) throws Exception {
		X500PrivateCredential rootCredential = Utils.createRootCredential();
		X500PrivateCredential serverCredential = Utils.createEndEntityCredential(rootCredential,
				"CN=localhost, O=ICPBravo, C=BR", SERVER_NAME);
		X500PrivateCredential clientCredential = Utils.createEndEntityCredential(rootCredential,
				"CN=ICPBravo Sample Client, O=ICPBravo, C=BR", CLIENT_NAME);

		// confiança: só a raiz
		KeyStore keyStore = KeyStore.getInstance("JKS");
		keyStore.load(null, null);
		keyStore.setCertificateEntry(rootCredential.getAlias(), rootCredential.getCertificate());
		store(keyStore, TRUST_STORE, TRUST_PASSWORD);

		// The key password equals the store password: SSLBase unlocks the key with the same PIN
		// that loads the store.
		store(createStore(serverCredential, rootCredential, SERVER_PASSWORD), SERVER_STORE, SERVER_PASSWORD);
		store(createStore(clientCredential, rootCredential, CLIENT_PASSWORD), CLIENT_STORE, CLIENT_PASSWORD);
	}

	private static KeyStore createStore(X500PrivateCredential credential, X500PrivateCredential rootCredential, char[] password)
			throws Exception {
		KeyStore keyStore = KeyStore.getInstance("JKS");
		keyStore.load(null, null);
		keyStore.setKeyEntry(credential.getAlias(), credential.getPrivateKey(), password,
				new Certificate[] { credential.getCertificate(), rootCredential.getCertificate() });
		return keyStore;
	}

	private static void store(KeyStore keyStore, String fileName, char[] password) throws Exception {
		FileOutputStream out = new FileOutputStream(fileName);
		try {
			keyStore.store(out, password);
		} finally {
			out.close();
		}
	}
}
