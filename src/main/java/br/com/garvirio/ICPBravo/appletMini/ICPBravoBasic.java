package br.com.garvirio.ICPBravo.appletMini;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.manager.CAPIManager;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.WindowsMYManager;
import br.com.garvirio.ICPBravo.util.Base64Coder;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DERObjectIdentifier;
import java.lang.reflect.Field;

/**
 * Funções dos applets de assinatura: carrega os certificados (repositório do sistema, tokens
 * PKCS#11, repositórios do ICP-Bravo ou um A1 importado), assina com eles, baixa arquivos e
 * verifica a assinatura das classes do applet de login.
 */
public class ICPBravoBasic {

	/**
	 * Certificado do fornecedor, cuja chave verifica a assinatura das classes do applet de login:
	 * o de manager.APISignatureEncoded.oakCertB64 (classe restrita ao pacote, lida por reflexão).
	 */
	private static String oakCertB64() throws Exception {
		Field f = Class.forName("br.com.garvirio.ICPBravo.manager.APISignatureEncoded").getDeclaredField("oakCertB64");
		f.setAccessible(true);
		return (String) f.get(null);
	}

	/**
	 * PKCS#8 (DER) da chave privada do fornecedor, lida só por createSignature, do lado do gerador
	 * da assinatura; o caminho pode ser trocado pela propriedade de sistema
	 * icpbravo.appletSignKey.
	 */
	private static final String chaveAssinaturaPadrao = "certs/RaizOAK.pk8";

	private static final List<String> _errors = new ArrayList<String>();

	private List<CertInfoBase> certificates = new ArrayList<CertInfoBase>();
	private CertInfoBase a1Certificate;

	private String filter;
	private String filterCPF;
	private boolean filterICPBrasil = false;
	private boolean acceptExpiredCerts = false;
	private Util.DigestAlgorithm digestAlgorithm;

	private boolean isOldCapi = false;
	private String dllCapiDefault = "MsCAPI.dll";

	private DownloadFile download;

	//-------------------------------------------------------------------------
	// Filtros e opções
	//-------------------------------------------------------------------------

	/**
	 * Mostra só os certificados cujo nome (subject) contém o texto, sem distinção de maiúsculas.
	 */
	public void setFilter(String filter) {
		this.filter = filter;
	}

	public void setFilterCPF(String cpf) {
		this.filterCPF = cpf;
	}

	public void setFilterICPBrasil(boolean value) {
		this.filterICPBrasil = value;
	}

	public void setAcceptExpiredCerts(boolean value) {
		this.acceptExpiredCerts = value;
	}

	/**
	 * "SHA1" ou "SHA256" (também "SHA-256"); vazio ou null usa o digest do algoritmo de assinatura
	 * do próprio certificado.
	 */
	public void setDigestAlgorithm(String algorithm) {
		if (algorithm == null || algorithm.trim().length() == 0)
			digestAlgorithm = null;
		else
			digestAlgorithm = Util.DigestAlgorithm.valueOf(algorithm.trim().toUpperCase().replace("-", ""));
	}

	/**
	 * Com o CAPI antigo o repositório do Windows é lido pela biblioteca MsCAPI do ICP-Bravo
	 * (CAPIManager) em vez do provedor SunMSCAPI.
	 */
	public void setIsOldCapi(boolean isOldCapi) {
		this.isOldCapi = isOldCapi;
	}

	/**
	 * Nome, no endereço do applet, da biblioteca MsCAPI baixada para o CAPI antigo.
	 */
	public void setDllCapiDefault(String dllCapiDefault) {
		this.dllCapiDefault = dllCapiDefault;
	}

	//-------------------------------------------------------------------------
	// Carga dos certificados
	//-------------------------------------------------------------------------

	/**
	 * Certificados com chave privada do repositório do sistema (Windows-MY onde há um provedor
	 * que o ofereça, KeychainStore no Mac) e dos tokens PKCS#11 conhecidos, aplicando os filtros.
	 */
	public void loadCertificates() throws Exception {
		certificates.clear();
		List<KeyStore> keyStores = new ArrayList<KeyStore>();
		addSystemKeyStore(keyStores, "Windows-MY");
		if (OSInfo.findOS(Util.getOsName()) == OSInfo.MAC)
			addSystemKeyStore(keyStores, "KeychainStore");
		keyStores.addAll(Pkcs11Basic.getKeyStores());

		for (KeyStore keyStore : keyStores) {
			Enumeration<String> aliases = keyStore.aliases();
			while (aliases.hasMoreElements()) {
				String alias = aliases.nextElement();
				try {
					Certificate cert = keyStore.getCertificate(alias);
					if (keyStore.isKeyEntry(alias) && cert instanceof X509Certificate)
						addCertificate(new CertInfoJava(keyStore, alias, (X509Certificate) cert, keyStore.getCertificateChain(alias), null));
				} catch (Exception e) {
					logError(e);
				}
			}
		}
	}

	private static void addSystemKeyStore(List<KeyStore> keyStores, String type) {
		try {
			KeyStore keyStore = KeyStore.getInstance(type);
			keyStore.load(null, null);
			keyStores.add(keyStore);
		} catch (KeyStoreException e) {
			// Nenhum provedor oferece este repositório neste sistema
		} catch (Exception e) {
			logError(e);
		}
	}

	/**
	 * Certificados do repositório do ICP-Bravo com o nome dado (ICPBravoManager.getManagerInstance);
	 * sem nome, o repositório do Windows (pelo CAPI antigo, se configurado). url é o endereço do
	 * applet, de onde a biblioteca do CAPI antigo é baixada quando ainda não está na pasta
	 * temporária. Devolve os nomes dos certificados, na ordem dos índices usados por getCert e
	 * sign.
	 */
	public String[] loadFromManager(String managerName, String url) throws Exception {
		if (managerName == null)
			managerName = isOldCapi ? CAPIManager.ManagerName : WindowsMYManager.ManagerName;
		if (managerName.equals(CAPIManager.ManagerName))
			loadCapiDll(url);

		ICPBravoManager manager = ICPBravoManager.getManagerInstance(managerName);
		manager.reload();

		certificates.clear();
		for (ICPBravoCertificate cert : manager.getCertificates()) {
			try {
				addCertificate(new CertInfoManager(cert));
			} catch (Exception e) {
				logError(e);
			}
		}
		return getCertNames();
	}

	/**
	 * CAPIManager carrega a biblioteca MsCAPI.dll da pasta temporária do ICP-Bravo.
	 */
	private void loadCapiDll(String url) throws IOException {
		File dll = new File(ICPBravoUtil.getTempFilesLocation() + "/MsCAPI.dll");
		if (!dll.exists() && url != null) {
			DownloadFile dllDownload = new DownloadFile();
			dllDownload.url = url + dllCapiDefault;
			dllDownload.fileName = dll.getPath();
			dllDownload.run();
			if (!dllDownload.completed)
				throw new IOException(dllDownload.error);
		}
	}

	private void addCertificate(CertInfoBase info) {
		if (!info.isValid(filterICPBrasil, acceptExpiredCerts, filterCPF))
			return;
		if (filter != null && !info.getSubjectDN().toLowerCase().contains(filter.toLowerCase()))
			return;
		certificates.add(info);
	}

	/**
	 * Nomes dos certificados carregados; o A1 importado, se houver, é o último.
	 */
	public String[] getCertNames() {
		List<String> names = new ArrayList<String>();
		for (CertInfoBase info : certificates)
			names.add(info.getName());
		if (a1Certificate != null)
			names.add(a1Certificate.getName());
		return names.toArray(new String[names.size()]);
	}

	private CertInfoBase getCertInfo(int index) {
		if (index == certificates.size() && a1Certificate != null)
			return a1Certificate;
		return certificates.get(index);
	}

	public X509Certificate getCert(int index) {
		return getCertInfo(index).getCert();
	}

	public byte[] getCertEncoded(int index) throws CertificateEncodingException {
		return getCert(index).getEncoded();
	}

	/**
	 * Cadeia codificada do certificado; null quando o repositório não a informa.
	 */
	public byte[][] getChainEncoded(int index) throws CertificateEncodingException {
		Certificate[] chain = getCertInfo(index).getChain();
		if (chain == null)
			return null;
		byte[][] encoded = new byte[chain.length][];
		for (int i = 0; i < chain.length; i++)
			encoded[i] = chain[i].getEncoded();
		return encoded;
	}

	/**
	 * Assinatura RSA dos dados com o digest configurado (setDigestAlgorithm); null se a chave
	 * privada não estiver disponível ou a assinatura não conferir com o certificado.
	 */
	public byte[] sign(int index, byte[] data) throws Exception {
		return getCertInfo(index).sign(data, digestAlgorithm);
	}

	//-------------------------------------------------------------------------
	// Certificado A1 (PKCS#12)
	//-------------------------------------------------------------------------

	/**
	 * Importa um A1 de uma data URL ("data:application/x-pkcs12;base64,...") ou do Base64 puro.
	 */
	public void loadA1CertificateFromDataUrl(String dataUrl, String pin) throws Exception {
		loadA1Certificate(Base64Coder.decode(dataUrl.substring(dataUrl.indexOf(',') + 1)), pin.toCharArray());
	}

	/**
	 * Pede o arquivo .pfx e o PIN; devolve false se o usuário cancelar.
	 */
	public boolean showA1ImportDialog() throws Exception {
		A1CertGUI gui = new A1CertGUI();
		if (!gui.createGui())
			return false;
		loadA1Certificate(gui.getCertFile(), gui.getPin());
		return true;
	}

	public CertInfoBase getA1Certificate() {
		return a1Certificate;
	}

	private void loadA1Certificate(byte[] pfx, char[] pin) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		keyStore.load(new ByteArrayInputStream(pfx), pin);
		Enumeration<String> aliases = keyStore.aliases();
		while (aliases.hasMoreElements()) {
			String alias = aliases.nextElement();
			if (keyStore.isKeyEntry(alias)) {
				a1Certificate = new CertInfoJava(keyStore, alias, (X509Certificate) keyStore.getCertificate(alias),
						keyStore.getCertificateChain(alias), pin);
				return;
			}
		}
		throw new Exception("O arquivo n\u00e3o cont\u00e9m um certificado com chave privada");
	}

	//-------------------------------------------------------------------------
	// Download
	//-------------------------------------------------------------------------

	/**
	 * Inicia o download em segundo plano; acompanhe com isCompleted, getDownloadedBytes e
	 * getDownloadedError.
	 */
	public void downloadUrl(String urlString, String fileName) {
		download = new DownloadFile();
		download.url = urlString;
		download.fileName = fileName;
		new Thread(download).start();
	}

	public boolean isCompleted() {
		return download != null && download.completed;
	}

	public int getDownloadedBytes() {
		return download == null ? 0 : download.getBytesDownload();
	}

	public String getDownloadedError() {
		return download == null ? null : download.error;
	}

	/**
	 * true se o diretório existe ou foi criado.
	 */
	public boolean diretoryTestAndCreate(String path) {
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}

	//-------------------------------------------------------------------------
	// Funções estáticas
	//-------------------------------------------------------------------------

	/**
	 * Notação com pontos do OID cujos bytes de conteúdo (sem tag e tamanho) são dados.
	 */
	public static String getOid(byte[] oidBytes) throws IOException {
		byte[] der = new byte[oidBytes.length + 2];
		der[0] = 0x06;
		der[1] = (byte) oidBytes.length;
		System.arraycopy(oidBytes, 0, der, 2, oidBytes.length);
		return ((DERObjectIdentifier) ASN1Object.fromByteArray(der)).getId();
	}

	public static byte[] signSha1WithRsa(PrivateKey key, byte[] data) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
		return sign("SHA1withRSA", key, data);
	}

	public static boolean verifySha1WithRsa(PublicKey key, byte[] data, byte[] signature) throws NoSuchAlgorithmException, InvalidKeyException,
			SignatureException {
		return verify("SHA1withRSA", key, data, signature);
	}

	public static byte[] signSha256WithRsa(PrivateKey key, byte[] data) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
		return sign("SHA256withRSA", key, data);
	}

	public static boolean verifySha256WithRsa(PublicKey key, byte[] data, byte[] signature) throws NoSuchAlgorithmException, InvalidKeyException,
			SignatureException {
		return verify("SHA256withRSA", key, data, signature);
	}

	private static byte[] sign(String algorithm, PrivateKey key, byte[] data) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
		Signature signer = Signature.getInstance(algorithm);
		signer.initSign(key);
		signer.update(data);
		return signer.sign();
	}

	private static boolean verify(String algorithm, PublicKey key, byte[] data, byte[] signature) throws NoSuchAlgorithmException, InvalidKeyException,
			SignatureException {
		Signature verifier = Signature.getInstance(algorithm);
		verifier.initVerify(key);
		verifier.update(data);
		return verifier.verify(signature);
	}

	public static String toBase64(byte[] data) {
		return Base64Coder.encode(data);
	}

	public static byte[] fromBase64(String data) {
		return Base64Coder.decode(data);
	}

	public static void logError(Exception e) {
		System.out.println(e);
		synchronized (_errors) {
			_errors.add(Util.getStackTraceAsString(e));
		}
	}

	/**
	 * Erros registrados desde a última chamada, um por bloco; a lista é esvaziada.
	 */
	public static String getErrors() {
		synchronized (_errors) {
			StringBuilder errors = new StringBuilder();
			for (String error : _errors)
				errors.append(error).append("\n");
			_errors.clear();
			return errors.toString();
		}
	}

	//-------------------------------------------------------------------------
	// Assinatura das classes do applet
	//-------------------------------------------------------------------------

	/**
	 * Confere a assinatura (SHA1withRSA, Base64) do digest das classes com a chave do certificado
	 * do fornecedor. Fora do modo de debug, uma assinatura que não confere, inclusive vazia, recusa
	 * as classes com SecurityException.
	 */
	public static void verifyClassSignature(boolean isDebug, String signature, Class<?>[] classes) {
		if (isDebug)
			return;
		boolean valid;
		try {
			Certificate oakCert = CertificateFactory.getInstance("X.509").generateCertificate(
					new ByteArrayInputStream(Base64Coder.decode(oakCertB64())));
			valid = verify("SHA1withRSA", oakCert.getPublicKey(), getClassesHash(classes), Base64Coder.decode(signature));
		} catch (Exception e) {
			logError(e);
			valid = false;
		}
		if (!valid)
			throw new SecurityException("A assinatura das classes do applet n\u00e3o confere");
	}

	/**
	 * Assinatura (SHA1withRSA, Base64 numa linha) do digest das classes com a chave privada do
	 * fornecedor, no formato conferido por verifyClassSignature.
	 */
	public static String createSignature(Class<?>[] classes) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException,
			InvalidKeySpecException, IOException {
		byte[] keyBytes = Files.readAllBytes(Paths.get(System.getProperty("icpbravo.appletSignKey", chaveAssinaturaPadrao)));
		PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
		return Base64Coder.encode(sign("SHA1withRSA", key, getClassesHash(classes)));
	}

	/**
	 * SHA-1 encadeado: h = SHA1(bytes da primeira classe), depois h = SHA1(h || SHA1(bytes da
	 * classe)) para cada uma das seguintes, na ordem dada.
	 */
	private static byte[] getClassesHash(Class<?>[] classes) throws NoSuchAlgorithmException, IOException {
		MessageDigest digest = MessageDigest.getInstance("SHA1");
		byte[] hash = null;
		for (Class<?> cl : classes) {
			byte[] classHash = digest.digest(getClassBytes(cl));
			if (hash == null) {
				hash = classHash;
			} else {
				digest.update(hash);
				hash = digest.digest(classHash);
			}
		}
		return hash;
	}

	private static byte[] getClassBytes(Class<?> cl) throws IOException {
		InputStream in = cl.getClassLoader().getResourceAsStream(cl.getName().replace('.', '/') + ".class");
		if (in == null)
			throw new IOException("Classe n\u00e3o encontrada: " + cl.getName());
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1)
				out.write(buffer, 0, read);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/**
	 * Certificado de um repositório do ICP-Bravo; sem digest configurado, assina pelo próprio
	 * repositório (que também atende chaves fora da JCA, como a do CAPI antigo).
	 */
	private static class CertInfoManager extends CertInfoBase {

		private ICPBravoCertificate certificate;

		CertInfoManager(ICPBravoCertificate certificate) throws Exception {
			super(certificate, getChain(certificate));
			this.certificate = certificate;
		}

		private static Certificate[] getChain(ICPBravoCertificate certificate) {
			try {
				return certificate.getChain();
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		public byte[] sign(byte[] data, Util.DigestAlgorithm digestAlgorithm) throws Exception {
			if (digestAlgorithm == null)
				return certificate.sign(data);
			PrivateKey key = certificate.getPrivateKey();
			if (digestAlgorithm == Util.DigestAlgorithm.SHA1)
				return signSha1WithRsa(key, data);
			return signSha256WithRsa(key, data);
		}
	}
}
