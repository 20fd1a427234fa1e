/*
 * Manages a PKCS12 keystore read from a named file or from a stream the caller supplies, filling
 * in the KeystoreManager hooks that give the input stream, close it and return PINs. A named file
 * is opened only when a stream is first requested, and closeStream closes only streams opened that
 * way. One cached PIN serves loading, signing and saving, so the user is asked for it at most
 * once. changePin moves the current file to a ".old" name and writes every certificate and key
 * into a new manager that uses the new PIN.
 */
package br.com.garvirio.ICPBravo.manager;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidWriteFileException;
import br.com.garvirio.ICPBravo.exceptions.SecurityErrorException;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

public class PKCS12Manager extends KeystoreManager {

	/**
	 * Shared by getLoadPIN, getSignPIN and saveTofile; the first one that finds it null fills it,
	 * and the others then reuse that value.
	 */
	private char[] _pin = null;
	private String _fileName;
	/**
	 * Null until getInputStream opens the named file; when the manager is built from a stream, it
	 * holds the caller's stream instead.
	 */
	private InputStream _fileStream;

	public static String ManagerName = "PKCS12";

	public PKCS12Manager() throws KeyStoreException, NoSuchProviderException, FileNotFoundException {
		// The PIN stays null, so it is asked for when the keystore is first loaded.
		this(getFileName("P12", ICPBravoUtil.getDefaultPKCS12()));
	}

	public PKCS12Manager(String fileName, char[] pin) throws  KeyStoreException, NoSuchProviderException, FileNotFoundException {
		super("PKCS12", getICPBravoProvider());
		_fileName = fileName;
		// Left null so that getInputStream opens the file lazily.
		_fileStream = null;
		_pin = pin;
	}

	public PKCS12Manager(String fileName) throws  KeyStoreException, NoSuchProviderException, FileNotFoundException {
		this(fileName, (char[]) null);
	}

	public PKCS12Manager(InputStream fileStream, char[] pin) throws  KeyStoreException, NoSuchProviderException {
		super("PKCS12", getICPBravoProvider());
		_fileStream = fileStream;
		// A null file name marks this manager as stream-based: closeStream leaves the caller's
		// stream open and saveTofile refuses to write.
		_fileName = null;
		_pin = pin;
	}

	public PKCS12Manager(InputStream fileStream) throws  KeyStoreException, NoSuchProviderException, FileNotFoundException {
		this(fileStream, (char[]) null);
	}

	@Override
	protected InputStream getInputStream() {
		// Any failure yields null instead of an exception. For example, a missing file, or a null
		// file name that makes new File throw NullPointerException, sets the stream to null.
		try {
			if (_fileStream == null) {
				try {
					_fileStream = new FileInputStream(new File(_fileName));
				} catch (Exception e) {
					_fileStream = null;
				}
			}
			return _fileStream;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void closeStream() throws IOException {
		// Only streams this class opened from _fileName are closed. Resetting the field lets the
		// next getInputStream reopen the file from its start.
		if (_fileStream != null && _fileName != null) {
			_fileStream.close();
			_fileStream = null;
		}
	}

	@Override
	protected char[] getLoadPIN() {
		// Asks only when no PIN is cached; the same value is later used for signing and for the
		// file password on save.
		if (_pin == null){
			_pin = getPIN("Carregar");
		}
		return _pin;
	}

	@Override
	protected char[] getSignPIN(String message) {

		// The message is shown only if no PIN has been cached yet; after a load has asked for it,
		// signing does not ask again.
		if (_pin == null){
			_pin = getPIN(message);
		}

		return _pin;
	}

	@Override
	public void saveTofile() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException,
	IOErrorException, FileDoesNotExistsException, InvalidWriteFileException, SecurityErrorException {
		// A manager built from a stream has no file to write to.
		if (_fileName == null) {
			throw new FileDoesNotExistsException("null");
		}
		// FileOutputStream truncates the existing file before the store runs; the finally block
		// closes it even if store throws.
		FileOutputStream file = new FileOutputStream(_fileName);
		try {
			// The keystore password is the cached PIN, so the saved file opens with the PIN used
			// to load it, or with the new PIN passed to changePin.
			_keyStore.store(file,getSignPIN("Salvar o keystore: Introduzir PIN"));
		} finally {
			file.close();
		}
	}

	@Override
	public boolean canSign() {
		return true;
	}

	/**
	 * Reloads first so that this manager holds the file's current entries before the file is
	 * renamed. The new manager points at the same path, which no longer exists after the rename,
	 * so its getInputStream returns null. Each certificate is then copied with its alias, chain
	 * and private key, and the result is saved under newPin. The old contents stay in
	 * "<name>.old".
	 */
	public PKCS12Manager changePin(char[] newPin) throws Exception{
		// Reload all
		this.reload();

		new File(_fileName).renameTo(new File( _fileName + ".old"));
		PKCS12Manager toRet = new PKCS12Manager(_fileName, newPin);
		toRet.reload();

		//Copy all certs and keys
		for (ICPBravoCertificate cert : this.getCertificates()){
			toRet.addCertificate(cert.getAlias(), cert, cert.getChain(), cert.getPrivateKey());
		}
		toRet.saveTofile();
		return toRet;
	}

	/**
	 * Null for managers built from a stream.
	 */
	public String getFileName() {
		return _fileName;
	}


}
