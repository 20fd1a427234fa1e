package br.com.garvirio.ICPBravo.util;

import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERString;
import org.bouncycastle.asn1.x509.X509CertificateStructure;
import org.bouncycastle.asn1.x509.X509Name;
import br.com.garvirio.ICPBravo.certs.CertificateAttribute;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.exceptions.CertificadoException;
import br.com.garvirio.ICPBravo.exceptions.CertificateNotFoundException;
import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidReadFileException;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;
import br.com.garvirio.ICPBravo.exceptions.InvalidWriteFileException;
import br.com.garvirio.ICPBravo.exceptions.SecurityErrorException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import com.sun.org.apache.xml.internal.security.Init;
import com.sun.org.apache.xml.internal.security.c14n.Canonicalizer;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertStore;
import java.security.cert.CertificateException;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Esta classe possuem todos os métodos utilitários sobre a biblioteca ICPBravo.
 */
public class ICPBravoUtil {
	static {
		// A licença é verificada antes de qualquer outra inicialização da classe
		ICPBravoLicense.verify();
	}

	private static String homeDir = System.getProperty("user.home")+"/.ICPBravo";
	private static boolean _internetAccess = true;
	private static boolean _localDiskAccess = true;
	private static ProxyInfo _proxy = null;
	private static boolean _chargeDLL = false;
	private static boolean _jaCriouRaiz = false;
	private static String _tempFilesLocation = null;

	// Extensão de arquivo por tipo MIME
	private static Hashtable<String, String> mimeExtensions = new Hashtable<String, String>();

	static {
		mimeExtensions.put("application/pkcs10", "p10");
		mimeExtensions.put("application/pkix-crl", "crl");
		mimeExtensions.put("application/set-payment-initiation", "setpay");
		mimeExtensions.put("application/set-registration-initiation", "setreg");
		mimeExtensions.put("application/vnd.ms-pkicertstore", "sst");
		mimeExtensions.put("application/vnd.ms-pkiseccat", "cat");
		mimeExtensions.put("application/vnd.ms-pkistl", "stl");
		// Hashtable.put replaces the earlier value, so a repeated type keeps only its last
		// extension. So x-pkcs12 maps to "pfx", x-pkcs7-certificates to "spc", x-pkcs7-mime to
		// "p7m", and x-x509-ca-cert to "der".
		mimeExtensions.put("application/x-pkcs12", "p12");
		mimeExtensions.put("application/x-pkcs12", "pfx");
		mimeExtensions.put("application/x-pkcs7-certificates", "p7b");
		mimeExtensions.put("application/x-pkcs7-certificates", "spc");
		mimeExtensions.put("application/x-pkcs7-certreqresp", "p7r");
		mimeExtensions.put("application/x-pkcs7-mime", "p7c");
		mimeExtensions.put("application/x-pkcs7-mime", "p7m");
		mimeExtensions.put("application/x-pkcs7-signature", "p7s");
		mimeExtensions.put("application/x-x509-ca-cert", "cer");
		mimeExtensions.put("application/x-x509-ca-cert", "crt");
		mimeExtensions.put("application/x-x509-ca-cert", "der");
		mimeExtensions.put("application/ynd.ms-pkipko", "pko");
	}
	
	/**
	 * O método mkDir cria uma estrutura de diretórios, inclusive inexistentes. Exemplo, "../../..": <br>
	 * Se a estrutura "../../.." não existir, será criado o diretório "..", depois mais um diretório "..", e finalizando o último "..". <br>
	 * Em algum ponto deste caminho, já poderá ter algum diretório existente, nesse caso ele não será criado, apenas serão criados os abaixo deste. 
	 * 
	 * @param dir O caminho até o arquivo.
	 * @param containsFile Se o diretório é de um arquivo ou apenas um diretório. Caso contenha algum arquivo informar <b>true</b>, caso contrário informar <b>false</b>
	 */
	public static void mkDir(String dir, boolean containsFile) {
		// Backslashes become '/' so Windows and Unix paths split the same way. A leading '/' gives
		// an empty first part, and that part is skipped while the path still keeps the '/' to stay
		// absolute. Example: "/a/b/f.txt" with containsFile true creates "/a" and then "/a/b".
		dir = dir.replaceAll("\\\\", "/"); // Converte qualquer contra barra para se tornar barra
		String[] partDir = dir.split("/");
		String procDir = "";
		// With containsFile true the last part is treated as a file name and is not created. A
		// failed mkdir is not reported, and later parts are still attempted.
		for (int i = 0; i < (containsFile?partDir.length-1:partDir.length); i++) {
			procDir += partDir[i];
			if (!procDir.isEmpty()) { // Para o caso do início ser uma barra o split retorna um campo em branco
				File file = new File(procDir);
				if (!file.exists()) {
					file.mkdir();
				}
			}
			procDir += "/";
		}
	}
	
	/**
	 * Obtém o Classpath atual, de onde está rodando o programa.
	 * 
	 * @return O classpath atual
	 */
	public static String getClasspath() {
		return  System.getProperty("java.class.path");
	}

	/**
	 * Obtém o diretório aonde está rodando o programa.
	 * 
	 * @return O diretório atual
	 */
	public static String getCurrentPath() {
		File f = new File( "." );
		return f.getAbsolutePath();
	}
	
	/**
	 * Especificar um novo diretório raiz da biblioteca, onde são guardados os arquivos temporários.
	 *  
	 * @param home O novo diretório nome do diretório.
	 */
	public static void setCacheDir(String home) {
		homeDir = home;
	}
	
	/**
	 * Informa se este sistema é a plataforma windows ou não.
	 * 
	 * @return Será verdadeiro quando informar que o sistema é a plataforma windows, ou então, falso para não.
	 */
	public static boolean isWindows() {
		// True only when the home directory contains "c:", ignoring case.
		return System.getProperty("user.home").toLowerCase().indexOf("c:") >= 0;
	}
	
	/**
	 * Informa se o sistema poderá acessar a internet.
	 * 
	 * @return <b>true</b> se o acesso à internet estiver permitido, caso contrário <b>false</b>
	 */
	public static boolean isInternetAccess() {
		return _internetAccess;
	}
	
	/**
	 * Informa ao sistema se poderá ser acessada a internet.
	 * 
	 * @param hasInternetAccess Verdadeiro se for possível acessar a internet ou falso para o contrário.
	 */
	public static void setInternetAccess(boolean hasInternetAccess) {
		_internetAccess = hasInternetAccess;
	}

	/**
	 * Informa se o sistema poderá acessa o sistema de arquivos.
	 * 
	 * @return Será verdadeiro se o sistema poderá acessar o sistema de arquivos ou falso, se o sistema não poderá acessar o sistema de arquivos local.
	 */
	public static boolean isLocalDiskAccess() {
		return _localDiskAccess;
	}

	public static void setProxy(ProxyInfo proxy) {
		_proxy = proxy;
	}

	public static ProxyInfo getProxy() {
		return _proxy;
	}

	/**
	 * Informa ao sistema se poderá ser acessado o disco local.
	 * 
	 * @param hasLocalDiskAccess Informe verdadeiro se for possível acessar o disco ou falso para o contrário.
	 */
	public static void setLocalDiskAccess(boolean hasLocalDiskAccess) {
		_localDiskAccess = hasLocalDiskAccess;
	}

	/**
	 * Informa se foram carregadas as dependências (DLL) do Token/SmartCard.
	 * 
	 * @return Valor som status informando se o driver do Token/SmartCard está configurado.
	 */
	public static boolean isChargeDLL() {
		return _chargeDLL;
	}

	/**
	 * @param chargeDLL Parâmetro atribuído da bandeira informado se foram carregadas todas as dependências do Token/SmartCard.
	 */
	public static void setChargeDLL(boolean chargeDLL) {
		ICPBravoUtil._chargeDLL = chargeDLL;
	}

	/**
	 * Retorna a localização da raiz dos diretórios da biblioteca ICP-Bravo, criando-a na primeira chamada.
	 * 
	 * @return A localização da raiz dos diretórios da biblioteca ICP-Bravo.
	 */
	public static String getRaizICPBravo() {
		String raiz = homeDir;
		// The root is created only on the first call. A directory set later with setCacheDir is
		// returned without being created.
		if (!_jaCriouRaiz) {
			mkDir(raiz, false); // true utilizado quando é informado o próprio nome do arquivo, caso seja, informar um caminho de uma pasta utilizar false
			_jaCriouRaiz = true;
		}
		return raiz;
	}
	
	/**
	 * Retornará a localização da pasta temporária.
	 * 
	 * @return Caso a pasta temporária nunca tenha sido definida ou a pasta temporária fique vazia, retornará a localização da raiz dos diretórios da biblioteca ICP-Bravo. <br>Se a localização da pasta temporária for especifica, retornará a localização da pasta temporária.
	 */
	public static String getTempFilesLocation() {
		// A null or empty location falls back to the library root.
		if ((_tempFilesLocation == null) || (_tempFilesLocation.length() == 0)) {
			return getRaizICPBravo();
		}
		return _tempFilesLocation;
	}

	/**
	 * Define o caminho da pasta temporária, criando-a caso não exista. A biblioteca irá usar a pasta informada para arquivos temporários durante a execução.
	 * 
	 * @param tempFilesLocation String da localização da pasta.
	 */
	public static void setTempFilesLocation(String tempFilesLocation) {
		// A null location only clears the setting, and nothing is created. An empty string is
		// stored, and the getter then falls back to the root.
		if (tempFilesLocation != null) {
			mkDir(tempFilesLocation, false);
		}
		_tempFilesLocation = tempFilesLocation;
	}
	
	/**
	 * Obtém o caminho ao System32 do windows.
	 * 
	 * @return Retornará o caminho do system32. Caso não exista, não tenha sido localizado ele, será retornado: "C:\\Windows\\System32\\"
	 */
	public static String getSystem32Path() {
		// Entries are split on ';', the Windows path separator. The first entry containing
		// "system", in any case, wins and gets a trailing backslash. If none matches, the fixed
		// default is returned.
		String[] path = System.getProperty("java.library.path").split(";");
		for (String string : path) {
			if (string.toLowerCase().indexOf("system")>=0) {
				return string+"\\";
			}
		}
		return "C:\\Windows\\System32\\";
	}
	
	/**
	 * Obtém a localização do diretório das listas públicas.
	 * 
	 * @return Localização do diretório das listas públicas. 
	 */
	public static String getCRLRoot() {
		return getRaizICPBravo()+"/CRL";
	}
	
	/**
	 * Obtém a localização do diretório temporário.<br>
	 * 
	 * @return Diretório temporário.
	 */
	public static String getTmpRoot() {
		return getRaizICPBravo()+"/temp";
	}

	/**
	 * Obtém a localização do diretório para assinatura.
	 * 
	 * @return Localização do diretório para assinatura.
	 * @throws FileNotFoundException Exceção lançada quando não possa acessar o disco local.
	 */
	public static String getSignRoot() throws FileNotFoundException {
		// Unlike getDefaultPKCS12 and getDefaultJKS, which return null, this throws when disk
		// access is disabled.
		if (!isLocalDiskAccess()) {
			throw new FileNotFoundException("Não é possível acesso ao disco local");
		}
		return getRaizICPBravo()+"/Sign";
	}

	/**
	 * Obtém a localização do arquivo padrão para criptografia/assinatura utilizado no PKCS-12;
	 * 
	 * @return String para localização do arquivo padrão para assinatura, ou <b>null</b> quando não possa acessar o disco local.
	 * @throws FileNotFoundException
	 */
	public static String getDefaultPKCS12() throws FileNotFoundException {
		if (!isLocalDiskAccess()) {
			return null;
		}
		return getRaizICPBravo()+"/pkcs12.p12";
	}

	/**
	 * Obtém a localização do keystore de certificados (cacerts) do JRE.
	 * 
	 * @return String para localização do keystore do JRE.
	 */
	public static String getJreJKS() {
		String jre = System.getProperty("java.home");
		// Backslashes are normalised to '/' so the path matches the other paths built here.
		return (jre+"/lib/security/cacerts").replaceAll("\\\\", "/");
	}
	
	/**
	 * Obtém a localização do arquivo padrão para keystore(Alias de certificados).
	 * 
	 * @return String para localização do arquivo padrão para keystore, ou <b>null</b> quando não possa acessar o disco local.
	 * @throws FileNotFoundException
	 */
	public static String getDefaultJKS() throws FileNotFoundException {
		if (!isLocalDiskAccess()) {
			return null;
		}
		return getRaizICPBravo()+"/keystore.jks";
	}

	/**
	 * Força a execução de um JavaScript na página aonde o objeto Applet passado está sendo usado.
	 * 
	 * @param applet Objeto do Applet que será usado para execução do javascript.
	 * @param javaScript Script a ser executado.
	 * @throws InvalidURLException Exceção caso seja informado algum script inválido.<br/>
	 * Extensões: <br/>
	 * -{@link InvalidURLException}<br/>
	 */
	public static void callJavascript(Applet applet, String javaScript) throws InvalidURLException {
	    try {
	    	// A null applet makes this a silent no-op.
	    	if (applet != null) {
	    		applet.getAppletContext().showDocument(new URL("javascript:"+javaScript));
	    	}
	    } catch (MalformedURLException me) {
	    	throw new InvalidURLException("javascript:"+javaScript);
	    }
	}

	/**
	 * Verifica a existência do arquivo
	 * 
	 * @param arquivo Localização path do arquivo
	 * @return Verdadeiro para existente e vice-versa
	 */
	public static boolean isFileExists(String arquivo) {
		File file = new File(arquivo);
		return file.exists();
	}
	
	/**
	 * Escreve um buffer de bytes em um arquivo deixando-o de acordo com o parâmetro do arquivo atual, criando o arquivo
	 * 
	 * @param fileName Nome do arquivo a ser escrito
	 * @param buffer Buffer de bytes a ser escrito no arquivo
	 * @throws IOErrorException Erro de i/o<br/>
	 * Extensões: <br/>
	 * -{@link IOErrorException}<br/>
	 * @throws FileDoesNotExistsException Não é possível escrever por não existir o arquivo<br/>
	 * Extensões: <br/>
	 * -{@link FileDoesNotExistsException}<br/>
	 * @throws InvalidWriteFileException Não é possível escrever por problemas de escrita<br/>
	 * Extensões: <br/>
	 * -{@link InvalidWriteFileException}<br/>
	 * @throws SecurityErrorException Não é possível escrever por problemas de segurança<br/>
	 * Extensões: <br/>
	 * -{@link SecurityErrorException}<br/>
	 */
	public static void writeFile(String fileName, byte[] buffer) throws IOErrorException,FileDoesNotExistsException, InvalidWriteFileException, SecurityErrorException {
		try {
			File outputFile = new File(fileName);
			// The file is deleted first because createNewFile in tryCreateOrWrite returns false
			// for an existing file. If the delete does not happen, the write is refused with
			// InvalidWriteFileException.
			removeIfExists(outputFile);
			tryCreateOrWrite(outputFile);
			writeFile(outputFile, buffer);
		} catch (SecurityErrorException e) {
			System.out.println("Erro ao escrever "+fileName);
			throw e;
		} catch (IOErrorException e) {
			System.out.println("Erro ao escrever "+fileName);
			throw e;
		}
	}

	/**
	 * Escreve um buffer de caracteres em um arquivo deixando-o de acordo com o parâmetro do arquivo atual, criando o arquivo
	 * 
	 * @param fileName Nome do arquivo a ser escrito
	 * @param buffer String de caracteres a ser escrito no arquivo
	 * @throws IOErrorException Erro de i/o<br/>
	 * Extensões: <br/>
	 * -{@link IOErrorException}<br/>
	 * @throws FileDoesNotExistsException Não é possível escrever por não existir o arquivo<br/>
	 * Extensões: <br/>
	 * -{@link FileDoesNotExistsException}<br/>
	 * @throws InvalidWriteFileException Não é possível escrever por problemas de escrita<br/>
	 * Extensões: <br/>
	 * -{@link InvalidWriteFileException}<br/>
	 * @throws SecurityErrorException Não é possível escrever por problemas de segurança<br/>
	 * Extensões: <br/>
	 * -{@link SecurityErrorException}<br/>
	 * @throws UnsupportedEncodingException Erro de encoding
	 */
	public static void writeFile(String fileName, String buffer, String encode) throws IOErrorException,FileDoesNotExistsException, InvalidWriteFileException, SecurityErrorException, UnsupportedEncodingException {
		writeFile(fileName, buffer.getBytes(encode));
	}

	/**
	 * Escreve um buffer de caracteres em um arquivo deixando-o de acordo com o parâmetro do arquivo atual, criando o arquivo
	 * 
	 * @param fileName Nome do arquivo a ser escrito
	 * @param buffer String de caracteres a ser escrito no arquivo
	 * @throws IOErrorException Erro de i/o<br/>
	 * Extensões: <br/>
	 * -{@link IOErrorException}<br/>
	 * @throws FileDoesNotExistsException Não é possível escrever por não existir o arquivo<br/>
	 * Extensões: <br/>
	 * -{@link FileDoesNotExistsException}<br/>
	 * @throws InvalidWriteFileException Não é possível escrever por problemas de escrita<br/>
	 * Extensões: <br/>
	 * -{@link InvalidWriteFileException}<br/>
	 * @throws SecurityErrorException Não é possível escrever por problemas de segurança<br/>
	 * Extensões: <br/>
	 * -{@link SecurityErrorException}<br/>
	 * @throws UnsupportedEncodingException Erro de encoding
	 */
	public static void writeFile(String fileName, String buffer) throws IOErrorException,FileDoesNotExistsException, InvalidWriteFileException, SecurityErrorException, UnsupportedEncodingException {
		// Uses the platform default charset. The overload taking an encoding fixes the bytes
		// explicitly.
		writeFile(fileName, buffer.getBytes());
	}
	

	/**
	 * Escreve um buffer de bytes em um arquivo deixando-o de acordo com o parâmetro do arquivo atual
	 * 
	 * @param file Arquivo a ser escrito <br/>
	 * @param buffer Buffer de bytes a ser escrito no arquivo
	 * @throws IOErrorException Erro de i/o<br/>
	 * Extensões: <br/>
	 * -{@link IOErrorException}<br/>
	 * @throws FileDoesNotExistsException Não é possível escrever por não existir o arquivo<br/>
	 * Extensões: <br/>
	 * -{@link FileDoesNotExistsException}<br/>
	 */
	public static void writeFile(File file, byte[] buffer) throws IOErrorException,FileDoesNotExistsException {
		try {
			// FileOutputStream truncates an existing file. FileNotFoundException here also covers
			// a directory or a file that cannot be opened, and all of these become
			// FileDoesNotExistsException.
			FileOutputStream outCert = new FileOutputStream(file);
			try {
				outCert.write(buffer);
			} catch (IOException e) {
				throw new IOErrorException(file,"escrita");
			} finally {
				try {
					// Close errors are ignored, so a failure while flushing on close is not
					// reported.
					outCert.close();
				} catch (IOException e) {}
			}
		} catch (FileNotFoundException e) {
			throw new FileDoesNotExistsException(file);
		}
	}
	
	/**
	 * Obtém a extensão do arquivo atual
	 * 
	 * @param fileName Nome do arquivo <br/>
	 * @return Extensão do arquivo atual
	 */
	public static String fileExtension(String fileName) {
        // Returns the text after the last '.'. A name with no dot is returned whole. "a.tar.gz"
        // gives "gz", ".bashrc" gives "bashrc", and "a." gives "a" because split drops trailing
        // empty parts.
        String[] parts = new File(fileName).getName().split("\\.");
		return parts[parts.length-1];
	}

	/**
	 * Obtém a extensão do arquivo atual
	 * 
	 * @param file Arquivo a ser obtida a extensão <br/>
	 * @return Extensão do arquivo atual
	 */
	public static String fileExtension(File file) {
        // Same rules as fileExtension(String), applied to the name without its directory.
        String[] partes = file.getName().split("\\.");
		return partes[partes.length-1];
	}
	
	/**
	 * Cria um arquivo novo e verifica se ele pode ser escrito
	 * 
	 * @param file Arquivo a ser criado <br/>
	 * @throws IOErrorException Erro de i/o<br/>
	 * Extensões: <br/>
	 * -{@link IOErrorException}<br/>
	 * @throws InvalidWriteFileException Não é possível criar ou escrever o arquivo<br/>
	 * Extensões: <br/>
	 * -{@link InvalidWriteFileException}<br/>
	 */
	public static void tryCreateOrWrite(File file) throws IOErrorException, InvalidWriteFileException {
		try {
			// createNewFile returns false when the file already exists, so an existing file is
			// treated as not writable.
			if ((!file.createNewFile()) || (!file.canWrite())){
				throw new InvalidWriteFileException(file);
			}
		} catch (IOException e) {
			throw new IOErrorException(file,"testar");
		}
	}
	
	/**
	 * Apague um arquivo caso exista
	 * 
	 * @param file Arquivo a ser removido, caso exista <br/>
	 * @throws SecurityErrorException Não é possível escrever por problemas de segurança<br/>
	 * Extensões: <br/>
	 * -{@link SecurityErrorException}<br/>
	 */
	public static void removeIfExists(File file) throws SecurityErrorException {
		try {
			if (file.exists()) {
				// The result of delete is not checked. Only a SecurityException is turned into an
				// error here.
				file.delete();
			}
		} catch (SecurityException e) {
			throw new SecurityErrorException(e,file,"apagar");
		}
	}
	
	

	/**
	 * Faça a leitura do arquivo, caso ele exista
	 * 
	 * @param fileName nome do arquivo
	 * @return Buffer de bytes do conteúdo do arquivo
	 * @throws InvalidReadFileException Não é possível ler por problemas de escrita<br/>
	 * Extensões: <br/>
	 * -{@link InvalidReadFileException}<br/>
	 * @throws IOErrorException Erro de I/O <br/>
	 * Extensões: <br/>
	 * -{@link IOErrorException}<br/>
	 * @throws FileDoesNotExistsException Não é possível escrever por não existir o arquivo<br/>
	 * Extensões: <br/>
	 * -{@link FileDoesNotExistsException}<br/>
	 */
	public static ByteArrayOutputStream readFile(String fileName) throws InvalidReadFileException, IOErrorException, FileDoesNotExistsException {
		File inputFile = new File(fileName);
		// canRead is also false for a missing file. So a missing name raises
		// InvalidReadFileException here, not FileDoesNotExistsException.
		if (!inputFile.canRead()) {
			throw new InvalidReadFileException(fileName);
		}
		return readFile(inputFile);
	}
	
	/**
	 * Faça a leitura do arquivo como texto
	 * 
	 * @param fileName nome do arquivo
	 * @return Conteúdo do arquivo
	 * @throws InvalidReadFileException Não é possível ler por problemas de escrita<br/>
	 * Extensões: <br/>
	 * -{@link InvalidReadFileException}<br/>
	 * @throws IOErrorException Erro de I/O <br/>
	 * Extensões: <br/>
	 * -{@link IOErrorException}<br/>
	 * @throws FileDoesNotExistsException Não é possível escrever por não existir o arquivo<br/>
	 * Extensões: <br/>
	 * -{@link FileDoesNotExistsException}<br/>
	 * @throws IOException 
	 */
	public static String readFile2String(String fileName) throws InvalidReadFileException, IOErrorException, FileDoesNotExistsException, IOException  {
		StringBuffer retorno = new StringBuffer();
		// FileReader uses the platform default charset.
		FileReader arquivoOrigem = new FileReader(fileName);
		BufferedReader bf = new BufferedReader(arquivoOrigem);
		try {
			int line;
			while ((line = bf.read()) > -1) {
				retorno.append((char)line);
			}
		} finally {
			bf.close();
		}
		return retorno.toString();
	}
	
	/**
	 * Converte o OutputStream para uma string de byte
	 * 
	 * @param os OutputStream a ser convertido
	 * @return Sequência de bytes da String do OutputStream informado
	 * @throws IOException 
	 */
	public static byte[] streamToByte(OutputStream os) throws IOException {
		if (os instanceof ByteArrayOutputStream) {
			return ((ByteArrayOutputStream) os).toByteArray();
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.writeTo(os);
        return bos.toByteArray();
	}
	
	/**
	 * Converte o InputStream para uma string de byte
	 * 
	 * @param is InputStream a ser convertido
	 * @return Sequência de bytes da String do InputStream informado
	 * @throws IOException 
	 */
	public static byte[] streamToByte(InputStream is) throws IOException {
	    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	    int nRead;
	    byte[] data = new byte[16384];
	    // Reads in 16 KiB chunks until end of stream. The stream is left open for the caller.
	    while ((nRead = is.read(data, 0, data.length)) > 0) {
	    	buffer.write(data, 0, nRead);
	    }
	    buffer.flush();
	    return buffer.toByteArray();
	}
	
	/**
	 * Faça a leitura do buffer, baseado em um arquivo sem verificar se ele existente.
	 * 
	 * @param inputFile Arquivo a ser lido
	 * @return Buffer de bytes do conteúdo do arquivo sem verifica-lo
	 * @throws IOErrorException Erro de I/O <br/>
	 * Extensões: <br/>
	 * -{@link IOErrorException}<br/>
	 * @throws FileDoesNotExistsException Não é possível escrever por não existir o arquivo<br/>
	 * Extensões: <br/>
	 * -{@link FileDoesNotExistsException}<br/>
	 */
	public static ByteArrayOutputStream readFile(File inputFile) throws IOErrorException, FileDoesNotExistsException {
		ByteArrayOutputStream out = null;
		FileInputStream inStream = null;
		try {
			inStream = new FileInputStream(inputFile);
		    // Reads in 4 KiB chunks. The stream is closed in finally on every path.
		    byte[] buffer = new byte[4096];
		    int readed=0;
		    out = new ByteArrayOutputStream();
	        while ( (readed = inStream.read(buffer)) != -1 ) {
				out.write(buffer,0,readed);
			}
		} catch (FileNotFoundException e) {
			throw new FileDoesNotExistsException(inputFile);
		} catch (IOException e) {
			throw new IOErrorException(inputFile,"leitura");
		} finally {
			try {
				if (inStream != null) {
					inStream.close();
				}
			} catch (IOException e) {}
		}
		return out;
	}
	
	/**
	 * Leitura de stream de byte
	 * 
	 * @param inStream Stream a ser lida
	 * @return Conteúdo transformado em stream de bytes (ByteArrayOutputStream)
	 * @throws IOErrorException Erro de I/O <br/>
	 * Extensões: <br/>
	 * -{@link IOErrorException}<br/>
	 */
	public static ByteArrayOutputStream readStream(InputStream inStream) throws IOErrorException {
		ByteArrayOutputStream out = null;
		try {
		    byte[] buffer = new byte[4096];
		    int readed=0;
		    out = new ByteArrayOutputStream();
	        while ( (readed = inStream.read(buffer)) != -1 ) {
				out.write(buffer,0,readed);
			}
		} catch (IOException e) {
			throw new IOErrorException("stream","leitura");
		} finally {
			try {
				// The caller's stream is always closed here, even after a read error. Do not reuse
				// it after this call.
				inStream.close();
			} catch (IOException e) {}
		}
		return out;
	}
	
	/**
	 * Leitura de stream de byte
	 * 
	 * @param bytes Bytes a serem lidos como stream
	 * @return Conteúdo transformado em stream de bytes (ByteArrayOutputStream)
	 * @throws IOErrorException Erro de I/O <br/>
	 * Extensões: <br/>
	 * -{@link IOErrorException}<br/>
	 * @throws IOException 
	 */
	public static ByteArrayOutputStream readStream(byte[] bytes) throws IOErrorException, IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
	    out.write(bytes);
	    return out;
	}
	
	public static ByteArrayInputStream createStream(String content) {
		// Uses the platform default charset.
		return createStream(content.getBytes());
	}
	
	public static ByteArrayInputStream createStream(byte[] bytes) {
		return new ByteArrayInputStream(bytes);
	}
	
	
	/**
	 * Cria uma array baseado em atributos do certificado utilizado no X509 e DER
	 * 
	 * @param csv Atributos no formato "chave=valor" separados por vírgula
	 * @return Array contendo dados dos atributos do certificado
	 */
	public static Vector<CertificateAttribute> CVSCreate(String csv) {
		// Example: "CN=Foo, O=Bar" gives CN/Foo and O/Bar. Entries without '=' are dropped. A
		// value keeps only the text up to its next '=', and a comma inside a value starts a new
		// entry.
		String[] csvAr = csv.split(",");
		Vector<CertificateAttribute> toReturn = new Vector<CertificateAttribute>();
		for (int i = 0; i < csvAr.length; i++) {
			String[] keys = csvAr[i].trim().split("=");
			if (keys.length>1) {
				toReturn.add(new CertificateAttribute(keys[0],keys[1]));
			}
		}
		return toReturn;
	}
	
	public static String CVSsearch(Vector<CertificateAttribute> csv, String chave) {
		CertificateAttribute value = CertificateAttribute.search(csv, chave);
		if (value!=null) {
			return value.getValue();
		}
		// When no attribute matches, the result is an empty string, not null.
		return "";
	}
	
	/**
	 * Compara a equivalência de certificados baseado no número de série e no emissor<br/>
	 * 
	 * @param ca Certificado a ser comparado
	 * @param cb Certificado a ser comparado
	 * @return True para certificado idênticos e false para não.
	 */
	public static boolean certificatesAreEquals(X509Certificate ca, X509Certificate cb) {
		return certificatesAreEquals(ca.getSerialNumber(), ca.getIssuerDN().getName(), cb);
	}
	
	/**
	 * Compara a equivalência do certificados baseado no número de série e no emissor<br/>
	 * 
	 * @param serialNumber Número de série do certificado
	 * @param issuer Emissor
	 * @param certificate Certificado a ser comparado
	 * @return True para certificado idênticos e false para não.
	 */
	public static boolean certificatesAreEquals(BigInteger serialNumber, String issuer, X509Certificate certificate) {
		// The issuer is compared as an exact string. The same DN written in a different form
		// counts as a different certificate.
		return serialNumber.equals(certificate.getSerialNumber()) && issuer.contentEquals(certificate.getIssuerDN().getName()); 
	}
	
	/**
	 * Procure dentro de uma lista de certificados pelo certificado a partir de um SignerInfo<br/>
	 * 
	 * @param signerInfo Dados do certificado
	 * @param lista Lista de certificados aonde será procurado o certificado
	 * @return Certificado encontrado compatível
	 * @throws CertificateNotFoundException Certificado não encontrado. Ele deve estar dentro da mesma CMS SignedData<br/>
	 * Extensões: <br/>
	 * -{@link CertificateNotFoundException}<br/>
	 * @throws StreamOperationException 
	 */
	public static ICPBravoCertificate findCertificate(SignerInfo signerInfo, ASN1EncodableVector lista) throws CertificateNotFoundException, StreamOperationException, CertificadoException  {
		// The SID is cast to an issuer-and-serial sequence. A signer identified any other way
		// fails with ClassCastException.
		IssuerAndSerialNumber isn = new IssuerAndSerialNumber((ASN1Sequence)signerInfo.getSID().getId());
	    BigInteger serialNumber = isn.getSerialNumber().getValue();
	    String issuer = isn.getName().toString();
	    for (int i = 0; i<lista.size(); i++) {
	    	X509CertificateStructure estruturaCertificado = (X509CertificateStructure)lista.get(i); 
			try {
				X509Certificate certificado = new ICPBravoCertificate(estruturaCertificado.getDEREncoded());
				// The certificate's issuer is passed through X509Name so both sides use the same
				// string form before comparing. Entries that do not parse as certificates are
				// skipped. The first match is returned.
				if ((serialNumber.compareTo(certificado.getSerialNumber())==0)&&issuer.contentEquals(new X509Name(certificado.getIssuerDN().getName()).toString())) {
					return new ICPBravoCertificate(certificado);
				}
			} catch (CertificateException e) {} 
		}
		// Thrown when the list is empty or no entry matches both serial and issuer.
		throw new CertificateNotFoundException();
	}
	
	
	/**
	 * Obtém as extensões contidas em um PKIX
	 * 
	 * @param conteudoDER Byte da estrutura do PKIX
	 * @return Array de objetos DERObject para cada itens da lista de estensões
	 * @throws StreamOperationException 
	 */
	public static Vector<Object> getExtensions(byte[] conteudoDER) throws StreamOperationException {
		Vector<Object> toReturn = new Vector<Object>();
		// The input must be DER for an OCTET STRING whose contents are themselves DER; otherwise
		// the cast fails. A sequence is flattened into its elements. Any other single object is
		// returned as the only element.
		DERObject derObject = getDERObject(((DEROctetString)getDERObject(conteudoDER)).getOctets());
		if (derObject instanceof ASN1Sequence) {
			ASN1Sequence sequence = (ASN1Sequence)derObject;
			for (int i=0; i<sequence.size();i++) {
				toReturn.add(sequence.getObjectAt(i));
			}
		} else { // Para outro formato especificado no buffer não prevedido anteriormente
			toReturn.add(derObject);
		}
		return toReturn;
	}
	
	/**
	 * Converte de byte[] para DERObject
	 * 
	 * @param asn1 Buffer no formato DER
	 * @return Objeto DERObject
	 * @throws StreamOperationException 
	 */
	public static DERObject getDERObject(byte[] asn1) throws StreamOperationException {
		DERObject toReturn = null;
		ASN1InputStream stream = new ASN1InputStream(asn1);
		try {
			// Only the first object in the buffer is read. A read error becomes
			// StreamOperationException.
			toReturn = stream.readObject();
		} catch (IOException e) {
			throw new StreamOperationException();
		} finally {
			try {
				stream.close();
			} catch (IOException e) {}
		}
		return toReturn;
	}
	
	/**
	 * Decoda a string na codificação informada.
	 * 
	 * @param obj Objeto a ser decodado
	 * @return Strin dencode
	 */
	public static String decodeASNString(DERObject obj) {
		String toReturn = "";
		if (obj instanceof ASN1OctetString) {
			// Octets are decoded with the platform default charset. Types other than octet strings
			// and DER strings give "".
			toReturn = new String(((ASN1OctetString)obj).getOctets());
		} else if (obj instanceof DERString) {
			toReturn = ((DERString)obj).getString();
		}
		return toReturn;
	}
	
	/**
	 * Converte do tipo array de char para o array de bytes.
	 * 
	 * @param chars Array a ser convertido em byte
	 * @return Array convertido em um array de bytes através do cast do <b>char</b> em <b>byte</b> de cada elementos do array
	 */
	public static byte[] toBytes(char[] chars) {
        byte[] bytes = new byte[chars.length];
        for(int i = 0; i != bytes.length; i++)
        {
            // Only the low 8 bits of each char are kept. U+00E9 stays 0xE9, but U+20AC becomes
            // 0xAC.
            bytes[i] = (byte)chars[i];
        }
        return bytes;
    }
	
	/**
	 * Converte um decimal em Octeto
	 * 
	 * @param buf Octeto destino
	 * @param i Inteiro origem
	 */
	public static void intToOctet(byte[] buf,int i) {
		// Writes big-endian into the first four bytes. buf must be at least 4 long. Example:
		// 0x01020304 gives {1, 2, 3, 4}.
		buf[0] = (byte)(i >>> 24);
		buf[1] = (byte)(i >>> 16);
		buf[2] = (byte)(i >>> 8);
		buf[3] = (byte)i;
	}

	public static String formatNumber(Number number, String format) {
		return new DecimalFormat(format).format(number);
	}

	public static String formatDate(Date date,String format) {
		TimeZone tz = TimeZone.getDefault();
		Calendar gc = Calendar.getInstance(tz);
		// Setting the calendar on the formatter makes the output use the default time zone.
		gc.setTimeZone(tz);
		gc.setTime(date);
		return formatDate(gc, format);
	}

	public static String formatDate(Calendar gc, String format) {
		SimpleDateFormat fmt = new SimpleDateFormat(format);
		fmt.setCalendar(gc);
		return fmt.format(gc.getTime());
	}
	
	public static Date string2Date(String date, String format) throws ParseException {
		DateFormat fmt = new SimpleDateFormat(format);
		Calendar gc = new GregorianCalendar();
		TimeZone tz = TimeZone.getDefault();
		// Parsed text is read in the default time zone.
		gc.setTimeZone(tz);
		fmt.setCalendar(gc);
		return fmt.parse(date);
	}
	
	/**
	 * Cria uma data baseado em parâmetros como no formato do padrão DER
	 * 
	 * @param year Ano
	 * @param month Mês<br/>
	 * @param dayOfMonth Dia
	 * @return Data criada com base nos parâmetros informados
	 */
	public static Date getDate(int year, int month, int dayOfMonth){
		return getDate(year, month, dayOfMonth, 0, 0, 0);
	}
	
	/**
	 * Cria uma data baseado em parâmetros como no formato do padrão DER
	 * 
	 * @param year Ano
	 * @param month Mês
	 * @param dayOfMonth Dia
	 * @param hourOfDay Hora
	 * @param minute Minuto
	 * @param second Segundo
	 * @return Data criada com base nos parâmetros informados
	 */
	public static Date getDate(int year, int month, int dayOfMonth, int hourOfDay, int minute, int second) {
		// The month parameter is 1-based, while GregorianCalendar counts from 0, hence the -1. The
		// calendar is lenient, so month 13 rolls over into the first month of the next year.
		return new GregorianCalendar(year,month-1, dayOfMonth, hourOfDay, minute, second).getTime();
	}
	
	/**
	 * Cria uma data baseado no formato do padrão DER
	 * 
	 * @param date Calendar como no padrão DER
	 * @return Data criada com base no padrão DER
	 */
	public static Date getDate(String date) {
		// Expects "yyyyMMdd" or "yyyyMMddHHmmss", read in the default time zone. Characters after
		// position 14 are ignored. A length from 9 to 13 throws StringIndexOutOfBoundsException.
		// Example: "20000102030405" gives year 2000, month 1, day 2, 03:04:05.
		int year = Integer.parseInt(date.substring(0,4));
		int month = Integer.parseInt(date.substring(4,6));
		int dayOfMonth = Integer.parseInt(date.substring(6,8));
		int hourOfDay = 0;
		int minute = 0;
		int second = 0;
		if (date.length()>8) {
			hourOfDay = Integer.parseInt(date.substring(8,10));
			minute = Integer.parseInt(date.substring(10,12));
			second = Integer.parseInt(date.substring(12,14));
		}
		return getDate(year, month, dayOfMonth, hourOfDay, minute, second);
	}

	/**
	 * Obtêm a data atual baseado no TimeZone
	 * 
	 * @return Data atual baseado no TimeZone
	 */

	public static Date getDateNow() {
		return new GregorianCalendar(TimeZone.getDefault()).getTime();
	}
	
	/**
	 * These are Calendar field numbers meant for getTo. HOURS is Calendar.HOUR, and add with it
	 * shifts by whole hours.
	 */
	public static final int SECONDS = Calendar.SECOND;
	public static final int MINUTES = Calendar.MINUTE;
	public static final int HOURS = Calendar.HOUR;
	public static final int DAYS = Calendar.DATE;
	public static final int MONTHS = Calendar.MONTH;
	public static final int YEARS = Calendar.YEAR;
	
	/**
	 * Obtém a data atual adiantada pela quantidade informada no campo informado.
	 * 
	 * @param field I.e., {@link #HOURS}.<br/>
	 * @param amount Valor a ser adiantado.<br/>
	 * @return Data resultante
	 */
	public static Date getTo(int field, int amount) {
		return getTo(null, field, amount);
	}

	public static Date getTo(Date from, int field, int amount) {
		Calendar gc = new GregorianCalendar();
		// A null start means now.
		if (from != null) {
			gc.setTime(from);
		}
		// A negative amount moves back in time. Overflow carries into larger fields: adding 1
		// month to month index 11 moves to index 0 of the next year.
		gc.add(field, amount);
		return gc.getTime();
	}

	public static CertStore getCertStore(List<X509Certificate> certs) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
	   // The store is created through the library's own provider rather than the default lookup.
	   return ICPBravoManager.getCertStoreInstance("Collection", new CollectionCertStoreParameters(certs), ICPBravoManager.getICPBravoProvider());
	}
	
	public static byte[] readFromUrlAndBase64ToBytes(String urlAndBase64) throws IOException {
		return Base64Content.fromBase64(readFromUrlAndBase64(urlAndBase64));
	}
	
	public static String readFromUrlAndBase64(String urlAndBase64) {
		// Literal '#' is first read as '%', so "#2B" decodes like "%2B". If no '%' is left, the
		// text comes back unchanged. Otherwise the steps below run in a fixed order: protect '+',
		// drop CR/LF escapes, decode the few escapes listed, then restore '+'. Example:
		// "a+b%2Fc%3D%0D%0A" becomes "a+b/c=".
		urlAndBase64 = urlAndBase64.replaceAll("#", "\\%");
		
		if (urlAndBase64.indexOf("%")>=0) {
			// '+' is parked as '#' during decoding and restored at the end. This works only
			// because every input '#' was already turned into '%' above, so any '#' still present
			// here came from a '+'.
			urlAndBase64 = urlAndBase64.replaceAll("\\+", "#");
			urlAndBase64 = urlAndBase64.replaceAll("%0D%0A", "");
			urlAndBase64 = urlAndBase64.replaceAll("%0d%0a", "");
			urlAndBase64 = urlAndBase64.replaceAll("%0D", "");
			urlAndBase64 = urlAndBase64.replaceAll("%0d", "");
			urlAndBase64 = urlAndBase64.replaceAll("%0A", "");
			urlAndBase64 = urlAndBase64.replaceAll("%0a", "");
			urlAndBase64 = urlAndBase64.replaceAll("%2B", "+");
			urlAndBase64 = urlAndBase64.replaceAll("%2b", "+");
			urlAndBase64 = urlAndBase64.replaceAll("%2F", "/");
			urlAndBase64 = urlAndBase64.replaceAll("%2f", "/");
			urlAndBase64 = urlAndBase64.replaceAll("%2C", ",");
			urlAndBase64 = urlAndBase64.replaceAll("%2c", ",");
			urlAndBase64 = urlAndBase64.replaceAll("%3D", "=");
			urlAndBase64 = urlAndBase64.replaceAll("%3d", "=");
			urlAndBase64 = urlAndBase64.replaceAll("%20", " ");
			// Brings back the '+' characters parked above. It must run after "%2B" has been
			// decoded, and both kinds of '+' end up the same.
			urlAndBase64 = urlAndBase64.replaceAll("#", "\\+");
		}
		return urlAndBase64;
	}
	
		
	public static String exec(String apl) throws IOException {
		// Runtime.exec splits the command on whitespace. Only standard output is collected, and
		// each line is followed by CRLF, the last one included.
		Process p = Runtime.getRuntime().exec(apl);
		final InputStream err = p.getErrorStream();
		Thread drain = new Thread() {
			public void run() {
				try {
					byte[] b = new byte[4096];
					while (err.read(b) != -1) {}
				} catch (IOException e) {
				} finally {
					try {
						err.close();
					} catch (IOException e) {}
				}
			}
		};
		drain.setDaemon(true);
		drain.start();
		BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
		StringBuffer toReturn = new StringBuffer();
		try {
			String line;
			while ((line = input.readLine()) != null) {
				toReturn.append(line+"\r\n");
			}
		} finally {
			input.close();
			p.getOutputStream().close();
		}
		return toReturn.toString();
	}
	
	/**
	 * Faz a chamada de um método privado através da reflexão
	 * 
	 * @param obj Objeto que contém método
	 * @param methodName Nome do método
	 * @return Objeto resposta do método
	 * @throws SecurityException 
	 * @throws NoSuchMethodException 
	 * @throws IllegalArgumentException 
	 * @throws IllegalAccessException 
	 * @throws InvocationTargetException 
	 */
	public static Object getPrivateMethod(Object obj, String methodName) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		Class<?> clazz = obj.getClass();
		// Finds only no-argument methods declared on the runtime class itself. Inherited private
		// methods raise NoSuchMethodException.
		Method method = clazz.getDeclaredMethod(methodName);
		method.setAccessible(true);
		return method.invoke(obj);
	}
	
	/**
	 * Obtenha um atributo privado através da reflexão
	 * 
	 * @param obj Objeto de origem
	 * @param attributeName Nome do atributo
	 * @return Valor do atributo provenientes pela reflexão
	 * @throws SecurityException 
	 * @throws NoSuchMethodException 
	 * @throws IllegalArgumentException 
	 * @throws IllegalAccessException 
	 * @throws InvocationTargetException 
	 * @throws NoSuchFieldException 
	 */
	public static Object getPrivateAttribute(Object obj, String attributeName) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, NoSuchFieldException {
		Class<?> clazz = obj.getClass();
		// Finds only fields declared on the runtime class itself, not those inherited from
		// superclasses.
		Field field = clazz.getDeclaredField(attributeName);
		field.setAccessible(true);
		return field.get(obj);
	}
	

	/**
	 * Transforma um nó em uma String
	 * 
	 * @param node Nó em si a ser transformado
	 * @param charSet Encoding do xml<br>
	 * Nulo para não colocar a declaração do xml,<br>
	 * "none" para não colocar a parâmetro de encoding,<br>
	 * "UTF-8", "ISO-8859-1" por exemplo para colocar um encoding.
	 * @return String do nó
	 * @throws TransformerException
	 * @throws TransformerFactoryConfigurationError
	 */
	public static String nodeToString(Node node, String charSet) throws TransformerFactoryConfigurationError, TransformerException {
		Transformer trans = TransformerFactory.newInstance().newTransformer();
		// null omits the XML declaration. "none" leaves the transformer's default declaration. Any
		// other value sets the declared encoding.
		if (!"none".equals(charSet)) {
			if (charSet!=null) {
				trans.setOutputProperty(OutputKeys.ENCODING, charSet);
			} else {
				trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			}
		}
		StringWriter outputStream = new StringWriter();
		trans.transform(new DOMSource(node), new StreamResult(outputStream));
		return outputStream.toString();
	}

	/**
	 * Transforma o xml em formato byte para o objeto documento XML.
	 * 
	 * @param xml Characters do xml
	 * @return Dados em formato XML
	 * @throws ParserConfigurationException 
	 * @throws SAXException 
	 * @throws IOException
	 */
	public static Document stringToDocument(byte[] xml) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory dbf2 = DocumentBuilderFactory.newInstance();
		// Namespace awareness is on so that element and attribute names keep their namespace URIs
		// after parsing.
		dbf2.setNamespaceAware(true);
		// Impede a resolução de entidades e DTDs externos
		dbf2.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf2.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf2.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder builder = dbf2.newDocumentBuilder();
		InputStream stream = new ByteArrayInputStream(xml);
		return builder.parse(stream);
	}

	/**
	 * Cria um documento XML vazio.
	 * 
	 * @return Documento XML vazio
	 * @throws ParserConfigurationException
	 * @throws SAXException 
	 * @throws IOException
	 */
	public static Document createNew() throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory dbf2 = DocumentBuilderFactory.newInstance();
		dbf2.setNamespaceAware(true);
		DocumentBuilder builder = dbf2.newDocumentBuilder();
		return builder.newDocument();
	}	
	
	/**
	 * Transforma o xml em formato characters para o objeto documento XML.
	 * 
	 * @param xml Characters do xml
	 * @return Dados em formato XML
	 * @throws ParserConfigurationException 
	 * @throws SAXException 
	 * @throws IOException
	 */
	public static Document stringToDocument(String xml) throws ParserConfigurationException, SAXException, IOException {
		// The bytes use the platform default charset, while the parser reads the encoding declared
		// in the XML. The two must agree for non-ASCII text to parse correctly.
		return stringToDocument(xml.getBytes());
	}
	
	static boolean canonInitialized = false;

	/**
	 * Canonicalizar um elemento de XML.
	 * 
	 * @param element Elemento xml a ser cannolizado.
	 * @param canonicalizationMethod Método utilizado. Ex: Algorithm.Ec14nOmitCommentsMethod
	 * @return String do nó em xml cannolizado, ou <b>null</b> em caso de erro
	 * @throws TransformerFactoryConfigurationError
	 * @throws TransformerException
	 */
	public static String getElementCanonicalized(Element element, String canonicalizationMethod) throws TransformerFactoryConfigurationError, TransformerException {
		try {
			// Init.init runs once per class load before any Canonicalizer is requested.
			if(!canonInitialized){
				Init.init();
				canonInitialized = true;
			}
			Canonicalizer canon = Canonicalizer.getInstance(canonicalizationMethod);
			// The canonical bytes are decoded with the platform default charset. Any failure
			// prints the stack trace and returns null instead of throwing.
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			canon.canonicalizeSubtree(element, out);
			return new String(out.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getElementCanonicalized(byte[] element, String canonicalizationMethod) throws TransformerFactoryConfigurationError, TransformerException {
		try {
			if(!canonInitialized){
				Init.init();
				canonInitialized = true;
			}
			Canonicalizer canon = Canonicalizer.getInstance(canonicalizationMethod);
			// Same behaviour as the Element overload, but the input is parsed from raw bytes.
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			canon.canonicalize(element, out, false);
			return new String(out.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String getXMLNode2String(Node no){
		// Text nodes return their content as is. An element with no children and empty text is
		// written self-closing. Attribute values and text are copied without escaping.
		if(no.getNodeName().equals("#text")){
			return no.getTextContent();
		}
		String retorno = "<";
		retorno = retorno.concat(no.getNodeName());

		if(no.hasAttributes()){
			NamedNodeMap attributes = no.getAttributes();
			for(int j=0; j<attributes.getLength();j++){
				retorno = retorno.concat(" " + attributes.item(j).getNodeName() + "=\"" + attributes.item(j).getTextContent() + "\"");
			}
		}
		if(no.hasChildNodes()){
			retorno = retorno.concat(">");
			NodeList child = no.getChildNodes();
			for(int i=0;i<child.getLength();i++){
				retorno = retorno.concat(getXMLNode2String(child.item(i)));
			}			
		}
		else{
			if(no.getTextContent().equals("")){
				retorno = retorno.concat("/>");
				return retorno;
			}
			retorno = retorno.concat(">");
			retorno = retorno.concat(no.getTextContent());
		}
			
		retorno = retorno.concat("</" + no.getNodeName() + ">");
		return retorno;
	}
	
    final protected static char[] hexArray = "0123456789ABCDEF".toCharArray();
    
    /**
	 * Conversão de byte[] para String Hexadecimal
	 * 
     * @param bytes Bytes de origem
     * @return String hexadecimal em formato texto
     */
    public static String bytesToHex(byte[] bytes) {
        // Each byte becomes two uppercase hex digits. An empty array gives "".
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for ( int j = 0; j < bytes.length; j++ ) {
            // The mask stops sign extension: byte -1 becomes 255, so both nibbles index the table.
            // Example: {0x0A, 0xFF} gives "0AFF".
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

}
