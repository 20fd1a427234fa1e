/*
 * Builds a keystore manager on a SunPKCS11 provider, taken from getPkcs11Provider or given
 * directly. The PIN is cached for loading and can be set or cleared by the caller; signing never
 * asks for one. logout and getTokenInfo reach into SunPKCS11 internals, so they work only when the
 * keystore's provider is SunPKCS11. The static loaders configure the installed SunPKCS11 provider
 * from a config string or from config bytes.
 */
package br.com.garvirio.ICPBravo.manager;

import br.com.garvirio.ICPBravo.exceptions.CryptographicDeviceNotFoundException;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.ByteArrayInputStream;
import java.security.KeyStoreException;
import java.security.Provider;

import javax.security.auth.login.LoginException;

import sun.security.pkcs11.SunPKCS11;
import sun.security.pkcs11.wrapper.CK_TOKEN_INFO;

public  class PKCS11Manager extends KeystoreManager {

	public static String ManagerName = "PKCS11";

	public PKCS11Manager() throws CryptographicDeviceNotFoundException, KeyStoreException{
		this((String)null);
	}

	public PKCS11Manager(char [] pin) throws CryptographicDeviceNotFoundException, KeyStoreException{
		this((String)null);
		// Assigned after the chained constructors finish; getLoadPIN then returns it instead of
		// asking.
		_pin = pin;
	}


	public PKCS11Manager(String userResource) throws CryptographicDeviceNotFoundException, KeyStoreException{
		// Defaults forceReload to true.
		this(userResource, true);

	}

	public PKCS11Manager(String userResource, boolean forceReload) throws CryptographicDeviceNotFoundException, KeyStoreException{
		this(getPkcs11Provider(userResource, forceReload));
	}

	public PKCS11Manager (Provider provider) throws CryptographicDeviceNotFoundException, KeyStoreException {
		super("PKCS11", provider );
	}

	@Override
	public void logout() throws LoginException {
		// The cast throws ClassCastException if the keystore uses a provider other than SunPKCS11.
		java.security.Provider p = _keyStore.getProvider();
		((sun.security.pkcs11.SunPKCS11)p).logout();
	}

	private char[] _pin = null;
	@Override
	protected char[] getLoadPIN() {
		// After clearPIN, the next load asks again.
		if (_pin == null){
			_pin = getPIN("Carregar certificado: Introduzir PIN");
		}
		return _pin;
	}

	public void setPIN(char[] pin){
		_pin = pin;
	}

	public void clearPIN(){
		_pin = null;
	}

	@Override
	protected char[] getSignPIN(String label) {
		return null; //não solicitar PIN na assinatura
	}

	@Override
	public boolean canSign() {
		return true;
	}

	public Object getTokenInfo() throws Exception{
		// Uses reflection to call the provider's private getToken and then read that token's
		// private tokenInfo field.
		Object token = ICPBravoUtil.getPrivateMethod(_keyStore.getProvider(), "getToken");
		CK_TOKEN_INFO toReturn = (CK_TOKEN_INFO) ICPBravoUtil.getPrivateAttribute(token, "tokenInfo");
		return toReturn;
	}

	public static Provider loadPKCS11Provider(String config){
		//Carregando o provider
		Provider toReturn;
		try{
			// configure returns a newly configured provider. Any failure, including no SunPKCS11
			// provider being installed, gives null.
			toReturn = java.security.Security.getProvider("SunPKCS11").configure(config);
		}catch (Exception e) {
			return null;
		}
		return toReturn;
	}

	public static Provider loadPKCS11Provider(ByteArrayInputStream stream){
		//Carregando o provider
		Provider toReturn;
		try{
			// SunPKCS11 reads a config argument that starts with "--" as inline config text rather
			// than as a file name. The bytes are decoded with the platform default charset.
			toReturn = java.security.Security.getProvider("SunPKCS11").configure("--" + new String(stream.readAllBytes()));
		}catch (Exception e) {
			return null;
		}
		return toReturn;
	}
}
