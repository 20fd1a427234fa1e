/*
 * Gathers static helpers for the signing library: a per-user working directory and its subfolders,
 * file and stream I/O that turns Java exceptions into the library's own exceptions, ASN.1 and
 * X.509 lookups over BouncyCastle types, date and number formatting, percent-decoding of Base64
 * text, running external commands, reflection, and XML parsing, serialization and
 * canonicalization. All state is static and process-wide: the root directory, the internet and
 * local-disk access switches, the proxy, the DLL flag and the temporary-files location, which
 * every caller shares. Path helpers build on getRaizICPBravo, which creates the root directory on
 * its first call only. Static initializers run in textual order, so homeDir is set before the
 * integrity check and the remaining flags and the MIME table after it.
 */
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
import br.com.garvirio.ICPBravo.manager.APISignature;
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
 * Classe com informações úteis à API
 * 
 */
public class ICPBravoUtil {

	/**
	 * Default root is a hidden folder under the user's home; setCacheDir replaces it.
	 */
	private static String homeDir = System.getProperty("user.home") + "/.ICPBravo";
	
	static {
		// Runs when the class is loaded, before the flags below and the MIME table are
		// initialized.
		APISignature.verifyAPIIntegrityOrExit(ICPBravoUtil.class);
	}

	/**
	 * Process-wide switch, read and written only through isInternetAccess and setInternetAccess.
	 */
	private static boolean _internetAccess = true;
	/**
	 * When false, getSignRoot throws, and getDefaultPKCS12 and getDefaultJKS return null.
	 */
	private static boolean _localDiskAccess = true;
	
	private static ProxyInfo _proxy = null;

	/**
	 * Stored and returned only; nothing else in this class reads it.
	 */
	private static boolean _chargeDLL = false;
	/**
	 * Set once the root directory has been created, so later calls to getRaizICPBravo skip mkDir,
	 * even when setCacheDir has since changed homeDir.
	 */
	private static boolean _jaCriouRaiz = false;

	/**
	 * Null or empty means temporary files go to the root directory.
	 */
	private static String _tempFilesLocation = null;

	// Extensões de arquivo por tipo MIME (chaves repetidas ficam com a última extensão)
	private static Hashtable<String, String> mimeExtensions = new Hashtable<String, String>();

	static {
		// A lookup returns one extension per type; for example "application/x-pkcs12" gives "pfx"
		// and "application/x-x509-ca-cert" gives "der".
		mimeExtensions.put("application/pkcs10", "p10");
		mimeExtensions.put("application/pkix-crl", "crl");
		mimeExtensions.put("application/set-payment-initiation", "setpay");
		mimeExtensions.put("application/set-registration-initiation", "setreg");
		mimeExtensions.put("application/vnd.ms-pkicertstore", "sst");
		mimeExtensions.put("application/vnd.ms-pkiseccat", "cat");
		mimeExtensions.put("application/vnd.ms-pkistl", "stl");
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
	 * Creates each missing directory along the path, one level at a time. Backslashes become
	 * slashes first, so "C:\a\b\f.txt" with containsFile true splits into "C:", "a", "b", "f.txt",
	 * and the loop visits "C:", "C:/a" and "C:/a/b" but not the file name. The result of mkdir is
	 * not checked.
	 */
	public static void mkDir(String dir, boolean containsFile) {
		dir = dir.replaceAll("\\\\", "/");
		String partDir[] = dir.split("/");
		String procDir = "";
		
		// With containsFile the last segment is treated as a file name and never created as a
		// directory.
		for (int i = 0; i < (containsFile ? partDir.length - 1 : partDir.length); i++) {
			procDir += partDir[i];
			// A leading slash yields an empty first segment; skipping it keeps "/x/y" absolute,
			// because procDir then becomes "/" before "x" is appended.
			if (!procDir.isEmpty()) {
				File file = new File(procDir);
				if (!file.exists())
					file.mkdir();
			}
			procDir += "/";
		}
	}

	public static String getClasspath() {
		return System.getProperty("java.class.path");
	}

	/**
	 * The path is not normalized, so it ends in the "." segment, for example "/home/user/.".
	 */
	public static String getCurrentPath() {
		File f = new File(".");
		return f.getAbsolutePath();
	}

	/**
	 * Only affects paths built afterwards, and the new folder is not created when getRaizICPBravo
	 * has already run once.
	 */
	public static void setCacheDir(String home) {
		ICPBravoUtil.homeDir = home;
	}

	/**
	 * Decides by whether the home directory path contains "c:" in any letter case, not by the OS
	 * name property.
	 */
	public static boolean isWindows() {
		if (System.getProperty("user.home").toLowerCase().indexOf("c:") >= 0) {
			return true;
		}
		return false;
	}

	public static boolean isInternetAccess() {
		return _internetAccess;
	}

	public static void setInternetAccess(boolean hasInternetAccess) {
		ICPBravoUtil._internetAccess = hasInternetAccess;
	}

	public static boolean isLocalDiskAccess() {
		return _localDiskAccess;
	}

	public static void setProxy(ProxyInfo proxy) {
		_proxy = proxy;
	}

	public static ProxyInfo getProxy() {
		return _proxy;
	}

	public static void setLocalDiskAccess(boolean hasLocalDiskAccess) {
		ICPBravoUtil._localDiskAccess = hasLocalDiskAccess;
	}

	public static boolean isChargeDLL() {
		return _chargeDLL;
	}

	public static void setChargeDLL(boolean chargeDLL) {
		ICPBravoUtil._chargeDLL = chargeDLL;
	}

	/**
	 * Every root-based path helper calls this, so the first of them to run creates the directory.
	 */
	public static String getRaizICPBravo() {
		String raiz = homeDir;
		if (!_jaCriouRaiz) {
			mkDir(raiz, false);
			_jaCriouRaiz = true;
		}
		return raiz;
	}

	/**
	 * Falls back to the root when no location is set or it was set to an empty string.
	 */
	public static String getTempFilesLocation() {
		if ((_tempFilesLocation == null) || (_tempFilesLocation.length() == 0))
			return getRaizICPBravo();
		else
			return _tempFilesLocation;
	}

	/**
	 * The directory is created before being stored; null is stored as well and restores the
	 * fallback to the root.
	 */
	public static void setTempFilesLocation(String tempFilesLocation) {
		if (tempFilesLocation != null)
			mkDir(tempFilesLocation, false);
		ICPBravoUtil._tempFilesLocation = tempFilesLocation;
	}

	/**
	 * Splits the library path on ";" and returns the first entry containing "system" in any case,
	 * with a backslash appended; the fixed path is returned when no entry matches.
	 */
	public static String getSystem32Path() {
		String[] path = System.getProperty("java.library.path").split(";");
		for (String entry : path) {
			if (entry.toLowerCase().indexOf("system") >= 0) {
				return entry + "\\";
			}
		}
		return "C:\\Windows\\System32\\";
	}

	/**
	 * The subfolder is only named here, not created.
	 */
	public static String getCRLRoot() {
		return getRaizICPBravo() + "/CRL";
	}

	public static String getTmpRoot() {
		return getRaizICPBravo() + "/temp";
	}

	/**
	 * Unlike getDefaultPKCS12 and getDefaultJKS, which return null, this throws when local disk
	 * access is off.
	 */
	public static String getSignRoot() throws FileNotFoundException {
		if (!isLocalDiskAccess())
			throw new FileNotFoundException("Não é possível acesso ao disco local");
		return getRaizICPBravo() + "/Sign";
	}

	public static String getDefaultPKCS12() throws FileNotFoundException {
		if (!isLocalDiskAccess())
			return null;
		return getRaizICPBravo() + "/pkcs12.p12";
	}

	/**
	 * Backslashes from java.home are turned into slashes so the path matches the other helpers.
	 */
	public static String getJreJKS() {
		String jre = System.getProperty("java.home");
		return (jre + "/lib/security/cacerts").replaceAll("\\\\", "/");
	}

	public static String getDefaultJKS() throws FileNotFoundException {
		if (!isLocalDiskAccess())
			return null;
		return getRaizICPBravo() + "/keystore.jks";
	}

	/**
	 * Nothing happens when applet is null; otherwise the script runs by asking the browser to show
	 * a javascript: URL.
	 */
	public static void callJavascript(Applet applet, String javaScript) throws InvalidURLException {
		try {
			if (applet != null)
				applet.getAppletContext().showDocument(new URL("javascript:" + javaScript));
		} catch (MalformedURLException me) {
			throw new InvalidURLException("javascript:" + javaScript);
		}
	}

	public static boolean isFileExists(String arquivo) {
		File file = new File(arquivo);
		return file.exists();
	}

	/**
	 * Order matters: any existing file is deleted first because createNewFile returns false for an
	 * existing file. If the delete silently fails, tryCreateOrWrite then throws
	 * InvalidWriteFileException. Security and I/O errors are printed with the file name and
	 * rethrown.
	 */
	public static void writeFile(String fileName, byte[] buffer) throws IOErrorException, FileDoesNotExistsException, InvalidWriteFileException, SecurityErrorException {
		try {
			File outputFile = new File(fileName);
			removeIfExists(outputFile);
			tryCreateOrWrite(outputFile);
			writeFile(outputFile, buffer);
		} catch (SecurityErrorException e) {
			System.out.println("Erro ao escrever " + fileName);
			throw e;
		} catch (IOErrorException e) {
			System.out.println("Erro ao escrever " + fileName);
			throw e;
		}
	}

	/**
	 * The encoding name must be supported, otherwise getBytes throws UnsupportedEncodingException
	 * before any file is touched.
	 */
	public static void writeFile(String fileName, String buffer, String encode) throws IOErrorException, FileDoesNotExistsException, InvalidWriteFileException, SecurityErrorException, UnsupportedEncodingException {
		writeFile(fileName, buffer.getBytes(encode));
	}

	/**
	 * Uses the platform default charset for the conversion.
	 */
	public static void writeFile(String fileName, String buffer) throws IOErrorException, FileDoesNotExistsException, InvalidWriteFileException, SecurityErrorException, UnsupportedEncodingException {
		writeFile(fileName, buffer.getBytes());
	}

	/**
	 * Overwrites the file directly, without the delete-and-create checks of the String overload. A
	 * stream that cannot be opened becomes FileDoesNotExistsException, and errors on close are
	 * ignored.
	 */
	public static void writeFile(File file, byte[] buffer) throws IOErrorException, FileDoesNotExistsException {
		try {
			FileOutputStream outCert = new FileOutputStream(file);
			try {
				outCert.write(buffer);
			} catch (IOException e) {
				throw new IOErrorException(file, "escrita");
			} finally {
				try {
					outCert.close();
				} catch (IOException e) {
				}
			}
		} catch (FileNotFoundException e) {
			throw new FileDoesNotExistsException(file);
		}
	}

	/**
	 * Returns the text after the last dot of the file name only, so "dir.v2/a.tar.gz" gives "gz";
	 * a name without a dot, such as "README", is returned whole.
	 */
	public static String fileExtension(String fileName) {
		String[] parts = new File(fileName).getName().split("\\.");
		return parts[parts.length - 1];
	}

	public static String fileExtension(File file) {
		String[] partes = file.getName().split("\\.");
		return partes[partes.length - 1];
	}

	/**
	 * Succeeds only if the file is newly created here and is writable; an existing file or an
	 * unwritable new one throws InvalidWriteFileException.
	 */
	public static void tryCreateOrWrite(File file) throws IOErrorException, InvalidWriteFileException {
		try {
			if (file.createNewFile()) {
				if (!file.canWrite()) {
					throw new InvalidWriteFileException(file);
				}
			} else {
				throw new InvalidWriteFileException(file);
			}
		} catch (IOException e) {
			throw new IOErrorException(file, "testar");
		}
	}

	/**
	 * A false return from delete is not reported; only a SecurityException is converted.
	 */
	public static void removeIfExists(File file) throws SecurityErrorException {
		try {
			if (file.exists())
				file.delete();
		} catch (SecurityException e) {
			throw new SecurityErrorException(e, file, "apagar");
		}
	}

	/**
	 * canRead is also false for a missing file, so a missing path throws InvalidReadFileException
	 * rather than FileDoesNotExistsException.
	 */
	public static ByteArrayOutputStream readFile(String fileName) throws InvalidReadFileException, IOErrorException, FileDoesNotExistsException {
		File inputFile = new File(fileName);
		if (!inputFile.canRead()) {
			throw new InvalidReadFileException(fileName);
		}
		return readFile(inputFile);
	}

	/**
	 * Reads one character at a time in the platform default charset and keeps line endings as they
	 * are in the file.
	 */
	public static String readFile2String(String fileName) throws InvalidReadFileException, IOErrorException, FileDoesNotExistsException, IOException {
		StringBuffer retorno = new StringBuffer();
		FileReader arquivoOrigem = new FileReader(fileName);

		BufferedReader bf = new BufferedReader(arquivoOrigem);

		int linha;

		while ((linha = bf.read()) > -1) {
			retorno.append((char) linha);
		}
		bf.close();

		return retorno.toString();
	}

	/**
	 * For a ByteArrayOutputStream this returns a copy of the bytes written to it so far.
	 */
	public static byte[] streamToByte(OutputStream os) throws IOException {
		if (os instanceof ByteArrayOutputStream)
			return ((ByteArrayOutputStream) os).toByteArray();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bos.writeTo(os);
		return bos.toByteArray();

	}

	/**
	 * Reads in 4096-byte chunks until end of stream; unlike readStream, the stream is left open
	 * for the caller.
	 */
	public static byte[] streamToByte(InputStream os) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int readed;
		while ((readed = os.read(buffer)) != -1) {
			bos.write(buffer, 0, readed);
		}
		return bos.toByteArray();
	}

	/**
	 * The stream is always closed in finally, and close errors are ignored. The returned buffer
	 * holds the whole file in memory.
	 */
	public static ByteArrayOutputStream readFile(File inputFile) throws IOErrorException, FileDoesNotExistsException {
		ByteArrayOutputStream out = null;
		FileInputStream inStream = null;
		try {
			inStream = new FileInputStream(inputFile);
			byte[] buffer = new byte[4096];
			int readed = 0;
			out = new ByteArrayOutputStream();
			while ((readed = inStream.read(buffer)) != -1) {
				out.write(buffer, 0, readed);
			}
			return out;
		} catch (FileNotFoundException e) {
			throw new FileDoesNotExistsException(inputFile);
		} catch (IOException e) {
			throw new IOErrorException(inputFile, "leitura");
		} finally {
			try {
				if (inStream != null)
					inStream.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Takes ownership of inStream: it is closed in finally on success and on failure, so the
	 * caller must not reuse it.
	 */
	public static ByteArrayOutputStream readStream(InputStream inStream) throws IOErrorException {
		ByteArrayOutputStream out = null;
		try {
			byte[] buffer = new byte[4096];
			int readed = 0;
			out = new ByteArrayOutputStream();
			while ((readed = inStream.read(buffer)) != -1) {
				out.write(buffer, 0, readed);
			}
			return out;
		} catch (IOException e) {
			throw new IOErrorException("stream", "leitura");
		} finally {
			try {
				inStream.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Copies the given bytes into a new buffer.
	 */
	public static ByteArrayOutputStream readStream(byte[] bytes) throws IOErrorException, IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(bytes);
		return out;
	}

	/**
	 * Converts with the platform default charset.
	 */
	public static ByteArrayInputStream createStream(String content) {
		return createStream(content.getBytes());
	}

	public static ByteArrayInputStream createStream(byte[] bytes) {
		return new ByteArrayInputStream(bytes);
	}

	/**
	 * Splits on commas and then on "=", so "CN=Foo, O=Bar" gives (CN, Foo) and (O, Bar). Pieces
	 * without "=" are dropped, and for "a=b=c" only "a" and "b" are kept; a comma inside a value
	 * splits it.
	 */
	public static Vector<CertificateAttribute> CVSCreate(String csv) {
		String[] csvAr = csv.split(",");
		Vector<CertificateAttribute> toReturn = new Vector<CertificateAttribute>();
		for (int i = 0; i < csvAr.length; i++) {
			String[] keys = csvAr[i].trim().split("=");
			if (keys.length > 1)
				toReturn.add(new CertificateAttribute(keys[0], keys[1]));
		}
		return toReturn;
	}

	/**
	 * Returns an empty string, never null, when the key is absent.
	 */
	public static String CVSsearch(Vector<CertificateAttribute> csv, String chave) {
		CertificateAttribute value = CertificateAttribute.search(csv, chave);
		if (value != null)
			return value.getValue();
		else
			return "";
	}

	/**
	 * Compares certificateA's serial and issuer name with certificateB's; subject and key are not
	 * compared.
	 */
	public static boolean certificatesAreEquals(X509Certificate certificateA, X509Certificate certificateB) {
		return certificatesAreEquals(certificateA.getSerialNumber(), certificateA.getIssuerDN().getName(), certificateB);
	}

	/**
	 * Both the serial number and the exact issuer DN text must match; the same name written in
	 * another format does not count as equal.
	 */
	public static boolean certificatesAreEquals(BigInteger serialNumber, String issuer, X509Certificate certificate) {
		if (serialNumber.equals(certificate.getSerialNumber())) {
			if (issuer.contentEquals(certificate.getIssuerDN().getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first certificate in the list whose serial and issuer match the signer's
	 * identifier, and throws CertificateNotFoundException when none does.
	 */
	public static ICPBravoCertificate findCertificate(SignerInfo signerInfo, ASN1EncodableVector lista) throws CertificateNotFoundException, StreamOperationException, CertificadoException {
		// The cast requires the signer identifier to be of the issuer-and-serial form.
		IssuerAndSerialNumber isn = new IssuerAndSerialNumber((ASN1Sequence) signerInfo.getSID().getId());
		BigInteger serialNumber = isn.getSerialNumber().getValue();
		String issuer = isn.getName().toString();
		for (int i = 0; i < lista.size(); i++) {
			X509CertificateStructure estruturaCertificado = (X509CertificateStructure) lista.get(i);
			try {
				X509Certificate certificado = new ICPBravoCertificate(estruturaCertificado.getDEREncoded(false));
				if (serialNumber.compareTo(certificado.getSerialNumber()) == 0) {
					// The certificate's issuer is passed through X509Name so that both sides use
					// the same string format before the exact comparison.
					if (issuer.contentEquals(new X509Name(certificado.getIssuerDN().getName()).toString()))
						return new ICPBravoCertificate(certificado);
				}
			} catch (CertificateException e) {
			}
		}
		// Entries that failed to parse with CertificateException were skipped above and lead here
		// if nothing else matched.
		throw new CertificateNotFoundException();
	}

	/**
	 * Expects DER whose outer object is an OCTET STRING wrapping another encoding; the inner
	 * object is parsed and, if it is a SEQUENCE, its elements are returned one by one, otherwise
	 * the object alone is returned in the vector.
	 */
	public static Vector<Object> getExtensions(byte[] conteudoDER) throws StreamOperationException {
		Vector<Object> toReturn = new Vector<Object>();
		// Casting to DEROctetString fails with ClassCastException when the outer object is of
		// another type.
		DERObject derObject = getDERObject(((DEROctetString) getDERObject(conteudoDER)).getOctets());
		if (derObject instanceof ASN1Sequence) {
			ASN1Sequence sequence = (ASN1Sequence) derObject;
			for (int i = 0; i < sequence.size(); i++) {
				toReturn.add(sequence.getObjectAt(i));
			}
		} else {
			toReturn.add(derObject);
		}
		return toReturn;
	}

	/**
	 * Parses only the first ASN.1 object in the bytes; read errors become StreamOperationException
	 * and the stream is closed either way.
	 */
	public static DERObject getDERObject(byte[] asn1) throws StreamOperationException {
		DERObject toReturn = null;
		ASN1InputStream stream = new ASN1InputStream(asn1);
		try {
			toReturn = stream.readObject();
		} catch (IOException e) {
			throw new StreamOperationException();
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
		return toReturn;
	}

	/**
	 * Octet strings are decoded with the platform default charset; any type other than octet or
	 * DER string gives "".
	 */
	public static String decodeASNString(DERObject obj) {
		String toReturn = "";
		if (obj instanceof ASN1OctetString) {
			toReturn = new String(((ASN1OctetString) obj).getOctets());
		} else if (obj instanceof DERString) {
			toReturn = ((DERString) obj).getString();
		}
		return toReturn;
	}

	/**
	 * Keeps only the low 8 bits of each char, so 'A' (0x41) gives 0x41 and a char of 0x0100 gives
	 * 0.
	 */
	public static byte[] toBytes(char[] chars) {
		byte[] bytes = new byte[chars.length];
		for (int i = 0; i != bytes.length; i++) {
			bytes[i] = (byte) chars[i];
		}
		return bytes;
	}

	/**
	 * Writes i big-endian into the first four bytes, so 0x01020304 gives 01, 02, 03, 04; buf must
	 * hold at least four bytes.
	 */
	public static void intToOctet(byte[] buf, int i) {
		buf[0] = (byte) (i >>> 24);
		buf[1] = (byte) (i >>> 16);
		buf[2] = (byte) (i >>> 8);
		buf[3] = (byte) i;
	}

	// Campos de data (Calendar) usados em getTo
	public static final int SECONDS = Calendar.SECOND;
	public static final int MINUTES = Calendar.MINUTE;
	/**
	 * Adding to the 12-hour HOUR field still moves the time by whole hours, as HOUR_OF_DAY would.
	 */
	public static final int HOURS = Calendar.HOUR;
	public static final int DAYS = Calendar.DATE;

	public static final int MONTHS = Calendar.MONTH;
	public static final int YEARS = Calendar.YEAR;

	// Formatações

	public static String formatNumber(Number number, String format) {
		// Uses DecimalFormat in the default locale, so the pattern "0.00" turns 3.14159 into
		// "3.14" with the locale's decimal separator.
		return new DecimalFormat(format).format(number);
	}

	/**
	 * Formats in the default time zone by wrapping the date in a Calendar set to it.
	 */
	public static String formatDate(Date date, String format) {
		TimeZone tz = TimeZone.getDefault();
		Calendar gc = Calendar.getInstance(tz);
		gc.setTimeZone(tz);
		gc.setTime(date);
		return formatDate(gc, format);
	}

	/**
	 * The formatter takes gc's calendar, so the text is in gc's time zone.
	 */
	public static String formatDate(Calendar gc, String format) {
		SimpleDateFormat fmt = new SimpleDateFormat(format);
		fmt.setCalendar(gc);
		return fmt.format(gc.getTime());
	}

	/**
	 * Parses in the default time zone; SimpleDateFormat is lenient by default, so an out-of-range
	 * field rolls over instead of failing.
	 */
	public static Date string2Date(String date, String format) throws ParseException {
		DateFormat fmt = new SimpleDateFormat(format);
		Calendar gc = new GregorianCalendar();
		TimeZone tz = TimeZone.getDefault();
		gc.setTimeZone(tz);
		fmt.setCalendar(gc);
		return fmt.parse(date);
	}

	public static Date getDate(int year, int month, int dayOfMonth) {
		return getDate(year, month, dayOfMonth, 0, 0, 0);
	}

	/**
	 * month is 1-based here and converted to Calendar's 0-based index, so 3 becomes index 2.
	 */
	public static Date getDate(int year, int month, int dayOfMonth, int hourOfDay, int minute, int second) {
		return new GregorianCalendar(year, month - 1, dayOfMonth, hourOfDay, minute, second).getTime();
	}

	/**
	 * Reads fixed positions: characters 0 to 3 are the year, 4 and 5 the month, 6 and 7 the day;
	 * if the string is longer than 8, characters 8 to 13 are hour, minute and second, so it must
	 * then hold at least 14 characters.
	 */
	public static Date getDate(String date) {
		int year = Integer.parseInt(date.substring(0, 4));
		int month = Integer.parseInt(date.substring(4, 6));
		int dayOfMonth = Integer.parseInt(date.substring(6, 8));
		int hourOfDay = 0;
		int minute = 0;
		int second = 0;
		if (date.length() > 8) {
			hourOfDay = Integer.parseInt(date.substring(8, 10));
			minute = Integer.parseInt(date.substring(10, 12));
			second = Integer.parseInt(date.substring(12, 14));
		}
		return getDate(year, month, dayOfMonth, hourOfDay, minute, second);
	}

	public static Date getDateNow() {
		return new GregorianCalendar(TimeZone.getDefault()).getTime();
	}

	/**
	 * Counts from the current time; for example getTo(DAYS, -1) is one day before now.
	 */
	public static Date getTo(int field, int amount) {
		return getTo(null, field, amount);
	}

	/**
	 * A null from means now; a negative amount moves backwards, and adding carries into larger
	 * fields as Calendar.add does.
	 */
	public static Date getTo(Date from, int field, int amount) {
		Calendar gc = new GregorianCalendar();
		if (from != null)
			gc.setTime(from);
		gc.add(field, amount);
		return gc.getTime();
	}

	/**
	 * Builds a "Collection" CertStore over the given list using the library's provider.
	 */
	public static CertStore getCertStore(List<X509Certificate> certs) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
		return ICPBravoManager.getCertStoreInstance("Collection", new CollectionCertStoreParameters(certs), ICPBravoManager.getICPBravoProvider());
	}

	/**
	 * Percent codes are removed first, then the Base64 text is decoded to bytes.
	 */
	public static byte[] readFromUrlAndBase64ToBytes(String urlAndBase64) throws IOException {
		return Base64Content.fromBase64(readFromUrlAndBase64(urlAndBase64));
	}
	
	/**
	 * Treats "#" as "%" and decodes only the listed percent codes. For example "a+b%3D" becomes
	 * "a#b=" and then "a+b=", so a literal "+" survives while "%2B" also becomes "+".
	 */
	public static String readFromUrlAndBase64(String urlAndBase64) {
		urlAndBase64 = urlAndBase64.replaceAll("#", "\\%");
		// Without any "%", the text is returned unchanged apart from "#" having become "%".
		if (urlAndBase64.indexOf("%") >= 0) {
			// "+" literal fica guardado como "#" enquanto os códigos % são trocados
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
			urlAndBase64 = urlAndBase64.replaceAll("#", "\\+");
		}
		return urlAndBase64;
	}

	/**
	 * Runs the command line, tokenized on whitespace by Runtime.exec, and returns its standard
	 * output decoded in the default charset. It does not wait for the exit code; it returns once
	 * standard output reaches its end.
	 */
	public static String exec(String apl) throws IOException {
		Process process = Runtime.getRuntime().exec(apl);
		final InputStream error = process.getErrorStream();
		// Draining standard error on its own thread keeps the child from blocking on a full error
		// pipe while standard output is read here; as a daemon it does not keep the JVM alive.
		Thread drain = new Thread() {
			public void run() {
				try {
					byte[] buffer = new byte[4096];
					while (error.read(buffer) != -1) {
					}
				} catch (IOException e) {
				} finally {
					try {
						error.close();
					} catch (IOException e) {
					}
				}
			}
		};
		drain.setDaemon(true);
		drain.start();
		BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()));
		StringBuffer toReturn = new StringBuffer();
		String line;
		while ((line = input.readLine()) != null) {
			// Every line ends in "\r\n" on all platforms, including the last.
			toReturn.append(line+"\r\n");
		}
		input.close();
		process.getOutputStream().close();
		return toReturn.toString();
	}

	/**
	 * Looks only at methods declared by the object's own runtime class, so an inherited method
	 * throws NoSuchMethodException; the method must take no arguments, and its return value is
	 * passed back.
	 */
	public static Object getPrivateMethod(Object obj, String methodName) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		Class<?> clazz = obj.getClass();
		Method method = clazz.getDeclaredMethod(methodName);
		method.setAccessible(true);
		return method.invoke(obj);
	}

	/**
	 * Like getPrivateMethod, only fields declared on the runtime class itself are found, not those
	 * of superclasses.
	 */
	public static Object getPrivateAttribute(Object obj, String attributeName) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, NoSuchFieldException {
		Class<?> clazz = obj.getClass();
		Field field = clazz.getDeclaredField(attributeName);
		field.setAccessible(true);
		return field.get(obj);
	}

	public static String nodeToString(Node node, String charSet) throws TransformerFactoryConfigurationError, TransformerException {
		Transformer trans = TransformerFactory.newInstance().newTransformer();
		// "none" leaves the transformer defaults; null omits the XML declaration; any other value
		// sets the encoding written in the declaration. The output is a String, so no bytes are
		// produced here.
		if (!"none".equals(charSet))
			if (charSet != null)
				trans.setOutputProperty(OutputKeys.ENCODING, charSet);
			else
				trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter outputStream = new StringWriter();
		trans.transform(new DOMSource(node), new StreamResult(outputStream));

		return outputStream.toString();
	}

	/**
	 * Namespace awareness is enabled so that prefixed elements and attributes keep their namespace
	 * URIs.
	 */
	public static Document stringToDocument(byte[] xml) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		// Não resolve entidades externas
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setXIncludeAware(false);
		dbf.setExpandEntityReferences(false);
		DocumentBuilder builder = dbf.newDocumentBuilder();
		
		InputStream stream = new ByteArrayInputStream(xml);
		
		return builder.parse(stream);
	}

	/**
	 * Returns an empty, namespace-aware document with no root element.
	 */
	public static Document createNew() throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		DocumentBuilder builder = dbf.newDocumentBuilder();
		return builder.newDocument();
	}
	
	/**
	 * Converts with the platform default charset, and the parser then reads those bytes.
	 */
	public static Document stringToDocument(String xml) throws ParserConfigurationException, SAXException, IOException {
		return stringToDocument(xml.getBytes());
	}

	/**
	 * Guards the one-time Init.init call shared by both canonicalization methods.
	 */
	static boolean canonInitialized = false;

	/**
	 * Init.init must run before Canonicalizer.getInstance. Any failure, such as an unknown method
	 * URI, is printed and null is returned, so callers must check for null.
	 */
	public static String getElementCanonicalized(Element element, String canonicalizationMethod) throws TransformerFactoryConfigurationError, TransformerException {
		try {
			if (!canonInitialized) {
				Init.init();
				canonInitialized = true;
			}
			Canonicalizer canon = Canonicalizer.getInstance(canonicalizationMethod);			
			// The canonical bytes are turned into text with the platform default charset.
			return new String(canon.canonicalizeSubtree(element));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same as the Element overload, but parses raw XML bytes instead of canonicalizing a subtree.
	 */
	public static String getElementCanonicalized(byte[] element, String canonicalizationMethod) throws TransformerFactoryConfigurationError, TransformerException {
		try {
			if (!canonInitialized) {
				Init.init();
				canonInitialized = true;
			}
			Canonicalizer canon = Canonicalizer.getInstance(canonicalizationMethod);
			return new String(canon.canonicalize(element));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Serializes a node tree by hand, recursively: text nodes give their raw content, and elements
	 * give their name, attributes in double quotes and children. No characters are escaped.
	 */
	private static String getXMLNode2String(Node no) {
		if (no.getNodeName().equals("#text")) {
			return no.getTextContent();
		}

		String retorno = "<";
		
		retorno = retorno.concat(no.getNodeName());
		
		if (no.hasAttributes()) {
			NamedNodeMap attributes = no.getAttributes();
			for (int j = 0; j < attributes.getLength(); j++) {
				retorno = retorno.concat(" " + attributes.item(j).getNodeName() + "=\"" + attributes.item(j).getTextContent() + "\"");
			}
		}

		// With children, each child is appended in order and the closing tag follows.
		if (no.hasChildNodes()) {
			retorno = retorno.concat(">");
			
			NodeList child = no.getChildNodes();
			for (int i=0; i<child.getLength(); i++) {
				retorno = retorno.concat(getXMLNode2String(child.item(i)));
			}
		} else if (no.getTextContent().equals("")) {
			retorno = retorno.concat("/>");
			return retorno;
		} else {
			retorno = retorno.concat(">");
			retorno = retorno.concat(no.getTextContent());
		}

		retorno = retorno.concat("</"+no.getNodeName()+">");
		
		return retorno;
	}	

}
