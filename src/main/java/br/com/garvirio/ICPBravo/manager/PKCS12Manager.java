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

/**
 * 
 * Esta classe implementa o SPI para keystores do tipo PKCS12. Além das opções
 * básicas, está disponibilizada o PIN para acesso, bem como nome do arquivo
 * PKCS12.
 * 
 */
public class PKCS12Manager extends KeystoreManager {
	private char[] _pin = null;
	private String _fileName;
	private InputStream _fileStream;
	
	public static String ManagerName = "PKCS12";
	
	/**
	 * Cria um novo PKCS12 o arquivo padrão
	 * @throws KeyStoreException
	 * @throws NoSuchProviderException
	 * @throws FileNotFoundException
	 */
	public PKCS12Manager() throws KeyStoreException, NoSuchProviderException, FileNotFoundException {
		this(getFileName("P12", ICPBravoUtil.getDefaultPKCS12()));
	}
	
	/**
	 * Construtor do abre o PKCS12 passado por arquivo.
	 * @param fileName
	 * 			Arquivo PKCS12 a ser aberto
	 * @param pin 
	 * 			Senha PIN já digitada
	 * @throws KeyStoreException
	 * @throws NoSuchProviderException
	 * @throws FileNotFoundException 
	 * 			Caso o arquivo não exista
	 */
	public PKCS12Manager(String fileName, char[] pin) throws KeyStoreException, NoSuchProviderException, 
															FileNotFoundException{
		super("PKCS12", getICPBravoProvider());

		this._fileName = fileName;
		this._fileStream = null;
		this._pin = pin;
	}

	/**
	 * Construtor do abre o PKCS12 passado por arquivo.
	 * @throws KeyStoreException Indica algum problema com o Algoritmo/Provedor
	 * @throws NoSuchProviderException 
	 * @throws FileNotFoundException 
	 * @param file
	 * 			Arquivo PKCS12 a ser aberto
	 */
	public PKCS12Manager(String file) 
		throws KeyStoreException, NoSuchProviderException, FileNotFoundException
	{
		this(file, null);
	}

	/**
	 * Construtor do PKCS12 que recebe o InputStream de um PKCS12
	 * 
	 * @param pkcs12 InputStream do PKCS12
	 * @param pin Senha do PKCS12
	 * @throws KeyStoreException Indica algum problema com o Algoritmo/Provedor
	 * @throws NoSuchProviderException 
	 */
	public PKCS12Manager(InputStream pkcs12, char[] pin) 
		throws KeyStoreException, NoSuchProviderException
	{
		super("PKCS12", getICPBravoProvider());
		
		this._fileStream = pkcs12;
		this._fileName = null;
		this._pin = pin;
	}

	/**
	 * Construtor do PKCS12 que recebe o InputStream de um PKCS12
	 * 
	 * @throws KeyStoreException Indica algum problema com o Algoritmo/Provedor
	 * @throws NoSuchProviderException 
	 * @throws FileNotFoundException 
	 * @param pkcs12 InputStream do PKCS12
	 */
	public PKCS12Manager(InputStream pkcs12) 
		throws KeyStoreException, NoSuchProviderException, FileNotFoundException
	{
		this(pkcs12, null);
	}	

	@Override
	protected InputStream getInputStream(){
		try {
			// The file is opened lazily and reused until closeStream. Any open failure leaves the
			// field null, so callers get null rather than an exception.
			if (this._fileStream == null) {
				try {
					this._fileStream = new FileInputStream(new File(this._fileName));
				}
				catch (Exception e) {
					this._fileStream = null;
				}
			}

			return this._fileStream;
		}
		catch (Exception e){
			return null;
		}
	}

	@Override
	protected void closeStream() throws IOException {
		// Only streams this class opened from _fileName are closed. A caller's stream is left open
		// and kept, and clearing the field makes the next getInputStream reopen the file.
		if(this._fileStream != null && this._fileName != null){
			this._fileStream.close();
			this._fileStream = null;
		}
	}
	
	@Override
	protected char[] getLoadPIN() {
		// One PIN serves loading, signing and saving. It is prompted once and then cached for the
		// life of the object.
		if(this._pin == null){
			this._pin = getPIN("Carregar");
		}

		return this._pin;
	}

	@Override
	protected char[] getSignPIN(String message) {
		if(this._pin == null){
			this._pin = getPIN(message);
		}

		return this._pin;
	}

	@Override
	public void saveTofile() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, IOErrorException, FileDoesNotExistsException, InvalidWriteFileException, SecurityErrorException {
		// Managers built from an InputStream have no file name, so they cannot be saved.
		if(this._fileName == null){
			throw new FileDoesNotExistsException("null");
		}
		
		FileOutputStream outStream = new FileOutputStream(this._fileName);
		
		try {
			this._keyStore.store( outStream, getSignPIN("Salvar o keystore: Introduzir PIN"));
		}
		finally {
			// Closed even when store throws.
			outStream.close();
		}
	}

	@Override
	public boolean canSign() {
		return true;
	}
	
	/**
	 * Muda o PIN de acesso aos certificados. Por precaução, do novo arquivo será retornado um
	 * novo objeto PKCS12Manager. Este será que será manipulado dali em diante.
	 * 
	 * @param newPin Novo PIN de acesso
	 * @throws Exception 
	 */
	public PKCS12Manager changePin(char[] newPin) throws Exception{
		// Reload first so the certificates are read from the current file with the current PIN
		// before the file is moved away.
		reload();
		// The rename result is ignored; on success the old keystore stays beside the new one, e.g.
		// "keys.p12" becomes "keys.p12.old".
		new File(_fileName).renameTo(new File(_fileName+".old"));
		
		// Same path as before, but after a successful rename no file exists there, so this
		// manager's getInputStream yields null.
		PKCS12Manager toRet = new PKCS12Manager(_fileName, newPin);
		toRet.reload();
		
		for ( ICPBravoCertificate cert : getCertificates() ){
			toRet.addCertificate(cert.getAlias(), cert, cert.getChain(), cert.getPrivateKey());
		}
		
		// Written under the original file name and protected by newPin, since toRet already holds
		// it and getSignPIN does not prompt unless newPin is null.
		toRet.saveTofile();
		
		// This object still caches the old PIN; callers should continue with the returned manager.
		return toRet;
	}
	
	public String getFileName(){
		return this._fileName;
	}

}
