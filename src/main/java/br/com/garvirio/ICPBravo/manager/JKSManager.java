package br.com.garvirio.ICPBravo.manager;

import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidWriteFileException;
import br.com.garvirio.ICPBravo.exceptions.SecurityErrorException;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * Acesso para arquivos do tipo JKS
 */
public class JKSManager extends KeystoreManager {

	/**
	 * Caso nenhum jks seja informado no construtor, usa o jks padrao com senha OAK
	 * @throws KeyStoreException
	 * @throws FileNotFoundException
	 */
	public JKSManager() throws KeyStoreException, FileNotFoundException {
		// Only the file name comes from the utility; the one-argument constructor then supplies
		// the default PIN.
		this(ICPBravoUtil.getDefaultJKS());
	}		
	
	/**
	 * Cria o JKS como senha padrao OAK
	 * @param filename
	 * @throws KeyStoreException
	 */
	public JKSManager(String filename) throws KeyStoreException {
		// The same PIN is later used to save the keystore.
		this(filename, "OAK".toCharArray());
		
	}

	/**
	 * Cria o acesso ao arquivo jks de acordo com o nome e senha informado
	 * @param filename Nome do arquivo jks
	 * @param pin Senha do jks
	 * @throws KeyStoreException
	 */
	public JKSManager(String filename, char[] pin) throws KeyStoreException {
		// The keystore type is always JKS, whatever the file holds.
		super("JKS", getICPBravoProvider());
        _fileName = filename;
        _pin = pin;
	}
	
    char []				_pin;
    private String		_fileName;
    private InputStream	_stream = null;
    
	protected InputStream getInputStream() {
		try {
			// The stream is opened once and reused until closeStream; with no file name, a
			// 2048-byte in-memory buffer is used instead of a file.
			if (_stream == null)
				if (_fileName == null) {
					byte [] buffer = new byte[2048];
					_stream = new ByteArrayInputStream(buffer);
				}else
					_stream = new FileInputStream(new File(_fileName));
			// Any failure while opening yields null instead of an exception.
			return _stream;
		}catch(Exception e){
			return null;
		}
	}
	
	protected void closeStream() throws IOException {
		if (_stream != null){
			_stream.close();
			// Cleared so the next getInputStream opens a fresh stream.
			_stream = null;
		}
	}
	
	protected char[] getLoadPIN(){
		return _pin;
	}
	
	/**
	 * The prompt text is ignored; the load PIN is always returned.
	 */
	protected char[] getSignPIN(String pin){
		return _pin;
	}

	public void saveTofile() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, IOErrorException, FileDoesNotExistsException, InvalidWriteFileException, SecurityErrorException {
		// Overwrites the file if it exists; a null file name makes this constructor throw.
		FileOutputStream out = new FileOutputStream(_fileName);
		try { 
			_keyStore.store(out, getSignPIN("Salvar o keystore: Introduzir PIN"));
		}finally {
			// Closed even when store throws.
			out.close();
		}
	}

	public String getFileName(){
		return _fileName;
	}

	public static String ManagerName = "JKS";
}
